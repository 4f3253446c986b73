package com.welvavio.social.bean;

import com.welvavio.social.model.BaseResponse;

import java.util.HashMap;

/**
 * Reply of getSysConfigs.json: config key to value. The field is a HashMap so that Gson builds one
 * (callers cast the data to HashMap).
 */
public class SysConfigsResponse extends BaseResponse {

    private HashMap<String, String> data;

    public HashMap<String, String> getData() {
        return data;
    }
}
