package com.drarerix.marry.http.bean;

import com.drarerix.marry.http.HttpResponse;

import java.util.List;

/**
 * A gateway reply carrying one page of a list under "data"; T is the type of one row.
 */
public class BaseListEntity<T> extends HttpResponse {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
