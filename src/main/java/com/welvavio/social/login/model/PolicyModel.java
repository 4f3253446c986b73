/*
 * BaseResponse subclass whose data field carries an UploadPicRespDto, exposed through getData and
 * setData.
 */
package com.welvavio.social.login.model;

import com.welvavio.social.model.BaseResponse;

public class PolicyModel extends BaseResponse{
    private UploadPicRespDto data;

    public UploadPicRespDto getData() {
        return data;
    }

    public void setData(UploadPicRespDto data) {
        this.data = data;
    }
}
