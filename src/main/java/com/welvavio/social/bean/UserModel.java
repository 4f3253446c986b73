/*
 * Holds one user's account and profile data: identity and login tokens, instant-messaging
 * credentials, verification, audit and ban codes, role and matchmaker details, VIP info and
 * discount entries. Every method is a plain getter or setter with no checks or derived values, so
 * each returns exactly what was last stored, or the field's default. Numeric codes keep the
 * meanings given in the field comments, and unset primitives read as 0 or false. Two accessor
 * pairs, getBannedReason/setBannedReason and getBanned/setBanned, read and write the same field.
 */
package com.welvavio.social.bean;

import java.util.List;

public class UserModel {
    /**
     * The class declares no setter for userIdNo, so this returns null unless the field is written
     * without a setter.
     */
    public String getUserIdNo() {
        return userIdNo;
    }

    /**
     * As a primitive int this reads 0 when never set.
     */
    private int albumAvailable;

    public int getAlbumAvailable() {
        return albumAvailable;
    }

    public void setAlbumAvailable(int albumAvailable) {
        this.albumAvailable = albumAvailable;
    }


    /**
     * headPic : 0
     * nickName : 0
     * realNameSet : 0
     * registerType : 0
     * sex : 0
     * token : 0
     * userId : 0
     */
    /**
     * userFlag : 真人标识 true:已认证 false:未认证
     */
    private Integer userRole;//1普通用户，2主理人(教主)

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    private String wechatOpenId;//微信Id
    private String qqOpenId;//qq id

    /**
     * Primitive boolean, so an unset value reads false, which the comment above treats as not
     * verified.
     */
    private boolean userFlag;

    /**
     * Boxed Integer, so null (never set) stays distinct from 0 (switched off).
     */
    private Integer chatStatus;//打招呼开关:0关闭，1开启

    public boolean isUserFlag() {
        return userFlag;
    }

    public void setUserFlag(boolean userFlag) {
        this.userFlag = userFlag;
    }

    private GoddessInfoRespDto goddessInfo;
    public Integer getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(Integer chatStatus) {
        this.chatStatus = chatStatus;
    }
    public GoddessInfoRespDto getGoddessInfo() {
        return goddessInfo;
    }

    public void setGoddessInfo(GoddessInfoRespDto goddessInfo) {
        this.goddessInfo = goddessInfo;
    }


    /**
     * May return null because userRole is a boxed Integer; unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getUserRole() {
        return userRole;
    }

    public void setUserRole(Integer userRole) {
        this.userRole = userRole;
    }


    private String lightUpMatchmakerIcon;//点亮红娘主理人 Icon地址
    private UserMatchmakerInfoRespDto matchmakerInfo;//主理人名片

    public String getLightUpMatchmakerIcon() {
        return lightUpMatchmakerIcon;
    }

    public UserMatchmakerInfoRespDto getMatchmakerInfo() {
        return matchmakerInfo;
    }

    public void setMatchmakerInfo(UserMatchmakerInfoRespDto matchmakerInfo) {
        this.matchmakerInfo = matchmakerInfo;
    }

    public void setLightUpMatchmakerIcon(String lightUpMatchmakerIcon) {
        this.lightUpMatchmakerIcon = lightUpMatchmakerIcon;
    }

    /**
     * The accessors are isMatchmaker()/setMatchmaker(), so bean-style tools name this property
     * matchmaker even though the field is isMatchmaker.
     */
    private boolean isMatchmaker;//true:红娘主理人 ,false:非红娘主理人
    private String lightUpMatchmakerJumpUrl;

    /**
     * Primitive int, so an unset count reads 0, the same as no sessions left.
     */
    private int surplusImCount	;// 剩余有效的sessionList会话数量

    public boolean isMatchmaker() {
        return isMatchmaker;
    }

    public void setMatchmaker(boolean matchmaker) {
        isMatchmaker = matchmaker;
    }

    public String getLightUpMatchmakerJumpUrl() {
        return lightUpMatchmakerJumpUrl;
    }
    public void setLightUpMatchmakerJumpUrl(String lightUpMatchmakerJumpUrl) {
        this.lightUpMatchmakerJumpUrl = lightUpMatchmakerJumpUrl;
    }

    public int getSurplusImCount() {
        return surplusImCount;
    }

    public void setSurplusImCount(int surplusImCount) {
        this.surplusImCount = surplusImCount;
    }
    /**
     * Returns null until setVipInfo is called, so callers must check before reading VIP fields.
     */
    public VIPModel getVipInfo() {
        return vipInfo;
    }
    public void setVipInfo(VIPModel vipInfo) {
        this.vipInfo = vipInfo;
    }

    private VIPModel vipInfo;

    private String lightUpVipIcon;//会员主题icon

    private String lightUpVipJumpUrl;//会员主题icon跳转地址

    public String getLightUpVipIcon() {
        return lightUpVipIcon;
    }

    public String getLightUpVipJumpUrl() {
        return lightUpVipJumpUrl;
    }

    public void setLightUpVipJumpUrl(String lightUpVipJumpUrl) {
        this.lightUpVipJumpUrl = lightUpVipJumpUrl;
    }

    /**
     * The setter stores the caller's list and the getter hands back that same reference, so edits
     * through either side change this model.
     */
    private List<MarketResp> marketRespDtos;//优惠券/折扣

    public List<MarketResp> getMarketRespDtos() {
        return marketRespDtos;
    }

    public void setMarketRespDtos(List<MarketResp> marketRespDtos) {
        this.marketRespDtos = marketRespDtos;
    }

    public void setLightUpVipIcon(String lightUpVipIcon) {
        this.lightUpVipIcon = lightUpVipIcon;
    }
    /**
     * 封禁状态
     -1提示原因：注册过快
     -2提示原因：注册ip已达上限
     -3提示原因：注册手机号已达上限
     -4提示原因：注册登录设备已达上限
     -5提示原因：封号期间，不可登录
     */
    private String bannedReason;


    /**
     * Reads the same field as getBanned(), so both getters always agree.
     */
    public String getBannedReason() {
        return bannedReason;
    }

    public void setBannedReason(String bannedReason) {
        this.bannedReason = bannedReason;
    }

    private String wechatId;


    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    /**
     * 阿里云oss桶用户主页 bucket
     */
    private String bucketName;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * 审核状态 0-待审核 1 -审核通过 2-审核驳回
     */
    private int auditStatus;

    /**
     * Defaults to 0, which by the codes above means pending, so an unset value looks like a
     * pending audit.
     */
    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * manCompleteInfoFlag: false
     */
    private Boolean  manCompleteInfoFlag;

    /**
     * Boxed Boolean with three states: null when never set, true or false otherwise; unboxing null
     * throws.
     */
    public Boolean getManCompleteInfoFlag() {
        return manCompleteInfoFlag;
    }

    public void setManCompleteInfoFlag(Boolean manCompleteInfoFlag) {
        this.manCompleteInfoFlag = manCompleteInfoFlag;
    }

    private String headPic;
    private String nickName;
    private String phoneNo;
    /**
     * Login token kept as a plain string with no check on format or expiry.
     */
    private String token;
    private String userId;
    private String introduce;
    private String userIdNo;
    private String imId;
    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    /**
     * Primitive int, reads 0 when unset.
     */
    private int realNameSet;

    public int getRealNameSet() {
        return realNameSet;
    }

    public void setRealNameSet(int realNameSet) {
        this.realNameSet = realNameSet;
    }


    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }


    /**
     * 注册类型 -2-IOS 1-Android 2-其他
     */
    private int registerType;

    /**
     * An unset value reads 0, which is none of the codes listed above.
     */
    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }


    private int sex;
    /**
     * Defaults to 0, which is neither of the two listed outcomes, so it marks that no result has
     * been recorded.
     */
    private int imStatus;//男性的im状态 (1:注册im成功,2:注册im失败)

    public int getSex() {
        return sex;
    }

    public int getImStatus() {
        return imStatus;
    }

    public void setImStatus(int imStatus) {
        this.imStatus = imStatus;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * -1：禁封，0:未认证，1:认证中，2:已认证，3:未通过
     */
    private int status;

    /**
     * Defaults to 0, which by the codes above reads as not verified.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    /**
     * IM token stored alongside imId; the two are set independently, so one can be present without
     * the other.
     */
    private String imToken;

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    /**
     * Alias for bannedReason; it returns the same value as getBannedReason().
     */
    public String getBanned() {
        return bannedReason;
    }

    /**
     * Writes the same field as setBannedReason, so whichever setter runs last wins.
     */
    public void setBanned(String banned) {
        this.bannedReason = banned;
    }
}
