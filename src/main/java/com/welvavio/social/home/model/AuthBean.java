/*
 * Response model extending BaseResponse that holds account flags (phone bound, goddess,
 * information complete), a list of permission names and a user id. AuthUtil keeps one static
 * instance and checks permission names against getAuthEnums().
 */
package com.welvavio.social.home.model;

import com.welvavio.social.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class AuthBean extends BaseResponse {

    private boolean isBindPhone;  //是否绑定手机号
    private boolean isGoddess;  //是否是女神
    private boolean isCompleteInformation;  //是否填完照片等信息 有图片 有城市

    /**
     * May be null when the response had no list or the setter was never called; the getter hides
     * this from callers.
     */
    private List<String> authEnums;//权限组
    private String userId;

    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    public void setGoddess(boolean goddess) {
        isGoddess = goddess;
    }

    public boolean getBindPhone() {
        return isBindPhone;
    }

    public boolean getGoddess() {
        return isGoddess;
    }

    public boolean isCompleteInformation() {
        return isCompleteInformation;
    }

    public void setCompleteInformation(boolean completeInformation) {
        isCompleteInformation = completeInformation;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthEnums(List<String> authEnums) {
        this.authEnums = authEnums;
    }

    /**
     * Returns a fresh empty list, not the field, when the field is null, so anything added to that
     * returned list is not kept in this bean.
     */
    public List<String> getAuthEnums() {
        return authEnums == null ? new ArrayList<>() : authEnums;
    }

}
