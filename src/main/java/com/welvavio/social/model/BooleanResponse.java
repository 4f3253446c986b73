/*
 * Extends BaseResponse with an encryption-success flag and a boolean data payload; both primitives
 * default to false when the response omits them.
 */
package com.welvavio.social.model;

public class BooleanResponse extends BaseResponse {

    private boolean encryptionSuccess;

    //  返回数据集
    private boolean data;

    public boolean isEncryptionSuccess() {
        return encryptionSuccess;
    }

    public void setEncryptionSuccess(boolean encryptionSuccess) {
        this.encryptionSuccess = encryptionSuccess;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
