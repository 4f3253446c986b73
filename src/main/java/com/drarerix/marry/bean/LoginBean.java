/*
 * Read-only holder for a login result, with two user ids, a token and two expiry strings; it has
 * getters but no setters.
 */
package com.drarerix.marry.bean;

public class LoginBean {
    private String userId;
    private String encUserId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getEncUserId() {
        return encUserId;
    }

    public String getToken() {
        return token;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getExpireTtl() {
        return expireTtl;
    }

    private String expireTime;
    private String expireTtl;
}
