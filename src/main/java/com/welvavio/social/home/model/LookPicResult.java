/*
 * Response wrapper that adds a list of TeamActPicModel entries to the BaseResponse fields; the
 * list is null if never set.
 */
package com.welvavio.social.home.model;

import com.welvavio.social.model.BaseResponse;

import java.util.List;

public class LookPicResult extends BaseResponse {
    private List<TeamActPicModel> data;

    public List<TeamActPicModel> getData() {
        return data;
    }

    public void setData(List<TeamActPicModel> data) {
        this.data = data;
    }
}
