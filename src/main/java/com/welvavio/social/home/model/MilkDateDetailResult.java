/*
 * Response wrapper adding a list of MilkDateListBean items to BaseResponse; getData returns null
 * if no list was set.
 */
package com.welvavio.social.home.model;

import com.welvavio.social.model.BaseResponse;

import java.util.List;

public class MilkDateDetailResult extends BaseResponse {

    private List<MilkDateListBean> data;

    public List<MilkDateListBean> getData() {
        return data;
    }

    public void setData(List<MilkDateListBean> data) {
        this.data = data;
    }
}
