/*
 * Holds one user's membership data: expiry, remaining days, name, rate, icon and the icon's jump
 * target, plus the member flag. Each member is a plain getter or setter with no conversion, so
 * every value is returned in the form it was stored.
 */
package com.welvavio.social.bean;

/**
 * 会员信息模型
 */
public class VIPModel {
    /**
     * isVip : true
     * overdueTime : 逾期时间戳
     * surplusDays : 剩余天数
     * userId : userId
     * vipIcon :
     * vipName : vipName
     * vipRate : 9.0
     */

    private String overdueTime;
    /**
     * Boxed Integer, so null (never set) stays distinct from 0 days left.
     */
    private Integer surplusDays;
    private String userId;
    private String vipIcon;
    private String vipIconJumpUrl;//主题跳转地址

    public Integer getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(Integer surplusDays) {
        this.surplusDays = surplusDays;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipRate() {
        return vipRate;
    }

    public void setVipRate(String vipRate) {
        this.vipRate = vipRate;
    }

    private String vipName;
    /**
     * Kept as text, for example "9.0", so any arithmetic needs the caller to parse it first.
     */
    private String vipRate;
    /**
     * The accessors are isVip()/setVip(), so bean-style tools name this property vip; an unset
     * value reads false.
     */
    private boolean isVip;

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
    /**
     * The expiry is returned as the stored string, with no parsing into a time.
     */
    public String getOverdueTime() {
        return overdueTime;
    }
    public void setOverdueTime(String overdueTime) {
        this.overdueTime = overdueTime;
    }

    public String getVipIconJumpUrl() {
        return vipIconJumpUrl;
    }

    public void setVipIconJumpUrl(String vipIconJumpUrl) {
        this.vipIconJumpUrl = vipIconJumpUrl;
    }
}
