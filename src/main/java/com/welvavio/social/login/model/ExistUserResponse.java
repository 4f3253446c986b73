/*
 * BaseResponse subclass whose data field carries the ExistModel with the existence flag and
 * status.
 */
package com.welvavio.social.login.model;

import com.welvavio.social.model.BaseResponse;

public class ExistUserResponse extends BaseResponse{
    private ExistModel data;

    public ExistModel getData() {
        return data;
    }

    public void setData(ExistModel data) {
        this.data = data;
    }
}
