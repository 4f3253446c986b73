/*
 * BaseResponse subclass whose data field holds the PolicyCallbackModel returned for a policy
 * callback.
 */
package com.welvavio.social.login.model;

import com.welvavio.social.model.BaseResponse;

public class PolicyCallbackResponse  extends BaseResponse{
    private PolicyCallbackModel data;

    public PolicyCallbackModel getData() {
        return data;
    }

    public void setData(PolicyCallbackModel data) {
        this.data = data;
    }
}
