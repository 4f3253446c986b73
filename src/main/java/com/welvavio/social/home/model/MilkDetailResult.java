/*
 * Response wrapper adding a single MilkDateListBean to BaseResponse; data is null unless set.
 */
package com.welvavio.social.home.model;

import com.welvavio.social.model.BaseResponse;

public class MilkDetailResult extends BaseResponse {

    private MilkDateListBean data;

    public MilkDateListBean getData() {
        return data;
    }

    public void setData(MilkDateListBean data) {
        this.data = data;
    }
}
