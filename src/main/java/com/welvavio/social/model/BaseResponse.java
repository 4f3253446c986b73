package com.welvavio.social.model;

/**
 * The envelope of every social-gateway reply: resultCode 1 means success, otherwise errorCode and
 * errorDesc say why. Each subclass declares its own data field.
 */
public class BaseResponse {

    private int resultCode;
    private String errorCode;
    private String errorDesc;

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
