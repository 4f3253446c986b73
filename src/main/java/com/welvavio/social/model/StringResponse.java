/*
 * Extends BaseResponse with an encryption-success flag, defaulting to false, and a String data
 * payload, which is null when the response omits it.
 */
package com.welvavio.social.model;

public class StringResponse extends BaseResponse {
    private boolean encryptionSuccess;

    //  返回数据集
    private String data;

    public boolean isEncryptionSuccess() {
        return encryptionSuccess;
    }

    public void setEncryptionSuccess(boolean encryptionSuccess) {
        this.encryptionSuccess = encryptionSuccess;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
