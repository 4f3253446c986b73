package com.welvavio.social.bean;

import com.welvavio.social.model.BaseResponse;

/**
 * Reply of getUserInfo.json: the user's IM account, IM state and sex.
 */
public class GetUserInfoResponse extends BaseResponse {

    private UserModel data;

    public UserModel getData() {
        return data;
    }
}
