package com.drarerix.marry.http.bean;

import com.drarerix.marry.http.HttpResponse;

/**
 * A gateway reply carrying one payload of type T under "data" (an object, a list, a number…).
 */
public class BaseEntity<T> extends HttpResponse {

    private T data;

    public T getData() {
        return data;
    }
}
