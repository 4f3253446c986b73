/*
 * Serializable holder of a boolean existence flag and an integer status, exposed through plain
 * getters and setters and used as the payload of ExistUserResponse.
 */
package com.welvavio.social.login.model;

import java.io.Serializable;

public class ExistModel implements Serializable{
    private boolean existFlag;
    private int status;

    public boolean isExistFlag() {
        return existFlag;
    }

    public void setExistFlag(boolean existFlag) {
        this.existFlag = existFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
