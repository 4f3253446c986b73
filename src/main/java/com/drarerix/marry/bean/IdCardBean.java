/*
 * Holds four strings for an identity-card submission, realName, idCard, idCardHold and idCardHead,
 * each with a plain getter and setter.
 */
package com.drarerix.marry.bean;

public class IdCardBean {

    /**
     * All four start null and change only through their setters; nothing checks their format or
     * that they are filled together.
     */
    private String realName;
    private String idCard;
    private String idCardHold;
    private String idCardHead;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardHead() {
        return idCardHead;
    }

    public void setIdCardHead(String idCardHead) {
        this.idCardHead = idCardHead;
    }

    public String getIdCardHold() {
        return idCardHold;
    }

    public void setIdCardHold(String idCardHold) {
        this.idCardHold = idCardHold;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
