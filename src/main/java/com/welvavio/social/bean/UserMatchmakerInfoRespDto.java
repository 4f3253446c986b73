/*
 * Plain, non-Serializable holder for a user's matchmaker assignment: code, name, avatar and avatar
 * jump address, remaining days and an expiry time, each with an unchecked getter and setter.
 */
package com.welvavio.social.bean;

public class UserMatchmakerInfoRespDto {
    private String matchmakerCode; //红娘code
    private String matchmakerIcon; //红娘头像
    private String matchmakerIconJumpUrl; //红娘头像跳转地址
    private String matchmakerName; //红娘姓名
    /**
     * Boxed, so it is null until set; the class does not derive it from overdueTime, and nothing
     * here keeps the two consistent.
     */
    private Integer surplusDays; //到期剩余天数，单位天数
    /**
     * Kept as raw text with no parsing, so any date format passes through unchanged.
     */
    private String overdueTime; //到期时间

    public String getMatchmakerCode() {
        return matchmakerCode;
    }

    public void setMatchmakerCode(String matchmakerCode) {
        this.matchmakerCode = matchmakerCode;
    }

    public Integer getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(Integer surplusDays) {
        this.surplusDays = surplusDays;
    }

    public String getMatchmakerIcon() {
        return matchmakerIcon;
    }

    public void setMatchmakerIcon(String matchmakerIcon) {
        this.matchmakerIcon = matchmakerIcon;
    }

    public String getOverdueTime() {
        return overdueTime;
    }

    public void setOverdueTime(String overdueTime) {
        this.overdueTime = overdueTime;
    }

    public String getMatchmakerIconJumpUrl() {
        return matchmakerIconJumpUrl;
    }

    public void setMatchmakerIconJumpUrl(String matchmakerIconJumpUrl) {
        this.matchmakerIconJumpUrl = matchmakerIconJumpUrl;
    }

    public String getMatchmakerName() {
        return matchmakerName;
    }

    public void setMatchmakerName(String matchmakerName) {
        this.matchmakerName = matchmakerName;
    }
}
