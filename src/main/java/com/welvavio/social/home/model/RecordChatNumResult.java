package com.welvavio.social.home.model;

import com.welvavio.social.model.BaseResponse;

/**
 * Reply of recordChatNumber.json: the day's chat count of a dating-event group.
 */
public class RecordChatNumResult extends BaseResponse {

    private Integer data;

    public Integer getData() {
        return data;
    }
}
