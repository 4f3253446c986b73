/*
 * Wraps one string, smsUniqueCode, with a getter and a setter.
 */
package com.drarerix.marry.bean;

public class SmsCode {

    private String smsUniqueCode;

    public String getSmsUniqueCode() {
        return smsUniqueCode;
    }

    public void setSmsUniqueCode(String smsUniqueCode) {
        this.smsUniqueCode = smsUniqueCode;
    }
}
