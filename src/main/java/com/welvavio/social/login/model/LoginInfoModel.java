/*
 * Holds a signed-in user's profile, account values and order counts. saveToSp copies a subset of
 * these fields into preferences through one editor and applies them once. The class is also a
 * Parcelable: writeToParcel and the Parcel constructor move all 27 fields in one fixed sequence,
 * with OrderData nested as its own Parcelable. Most fields are public, so callers and saveToSp
 * read some of them directly rather than through accessors.
 */
package com.welvavio.social.login.model;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.drarerix.marry.util.StringUtils;
import com.welvavio.social.utils.Constant;
import com.welvavio.social.utils.SpHelper;

public class LoginInfoModel implements Parcelable {

    public String userPhone;
    public String resultCode;
    public int userType;
    public String userId;
    public String userName;
    public String userNickName;
    public String wechatNickName;
    public String token;
    public String userCardNo;
    public int userStatus;
    public int isRealName;
    public int payPasswordFlag = 0;
    public String createTime;
    public String userHeadPic;
    /**
     * Both balanceAmount and microCoin start as "0" only for the no-arg constructor; the Parcel
     * constructor overwrites them with whatever was written, which may be null.
     */
    public String balanceAmount = "0";
    public String microCoin = "0";
    public String userMobileNo;
    public int isBindWechat;    // 0未绑定;1已绑定
    public String recommender;  // 推荐人
    public String recomCode;
    public String recomQrCode;
    public String totalInvite;
    public String inviteReward;
    public OrderData orderData;
    public String errorDesc;
    public String mchtNo;
    public String extData;

    /**
     * Only the exact value 1 counts as bound; 0 or any other code returns false.
     */
    public boolean isBindWeiXin() {
        return isBindWechat == 1;
    }

    /**
     * 判断用户是否为分销商
     */
    public boolean isDistributor() {
        // userType 1 is the only value that yields true; 0 or any other value returns false.
        return userType == 1;
    }

    /**
     * Optional string fields are written only when StringUtils.isNotEmpty passes, so an empty
     * value leaves the previously stored entry untouched instead of clearing it. The userId,
     * avatar, phone and the three int flags are written every time.
     */
    public void saveToSp(SpHelper spHelper) {
        SharedPreferences.Editor editor = spHelper.getConfigEditor();
        if (StringUtils.isNotEmpty(getToken())) {
            editor.putString(Constant.KEY_SP_TOKEN, getToken());
        }
        // Written unconditionally; under SharedPreferences rules, putting a null string removes
        // the key, so a null userId erases the stored one.
        editor.putString(Constant.KEY_USER_ID, getUserId());
        if (StringUtils.isNotEmpty(getUsername())) {
            editor.putString(Constant.KEY_USER_NAME, getUsername());
        }

        if (StringUtils.isNotEmpty(userNickName)) {
            editor.putString(Constant.KEY_USER_NIKE_NAME, userNickName);
        }

        if (StringUtils.isNotEmpty(recomQrCode)) {
            editor.putString(Constant.KEY_RECOM_QRCODE, recomQrCode);
        }

        if (StringUtils.isNotEmpty(recomCode)) {
            editor.putString(Constant.KEY_RECOMCODE, recomCode);
        }

        if (StringUtils.isNotEmpty(totalInvite)) {
            editor.putString(Constant.KEY_TOTALINVITE, totalInvite);
        }

        if (StringUtils.isNotEmpty(userCardNo)) {
            editor.putString(Constant.KEY_USER_CARDNO, userCardNo);
        }

        if (StringUtils.isNotEmpty(recommender)) {
            editor.putString(Constant.KEY_RECOMMENDER, recommender);
        }

        if (StringUtils.isNotEmpty(wechatNickName)) {
            editor.putString(Constant.KEY_WECHAT_NICKNAME, wechatNickName);
        }

        if (StringUtils.isNotEmpty(mchtNo)) {
            editor.putString(Constant.KEY_MCHTNO, mchtNo);
        }

        if (StringUtils.isNotEmpty(extData)) {
            editor.putString(Constant.KEY_EXTDATA, extData);
        }

        // Avatar and phone are also unconditional, so null values here remove their stored
        // entries; the int flags always overwrite, e.g. a payPasswordFlag of 0 replaces a stored
        // 1.
        editor.putString(Constant.KEY_USER_AVATER, getUserHeadPic());
        editor.putString(Constant.KEY_USER_PHONE, getUserPhone());
        editor.putInt(Constant.KEY_USER_TYPE, getUserType());
        editor.putInt(Constant.KEY_PAYPASSWORD_FLAG, getPayPasswordFlag());
        editor.putInt(Constant.KEY_IS_REALNAME, getIsRealName());
        // Nothing above is persisted until this call; apply commits the whole batch asynchronously
        // and reports no success or failure.
        editor.apply();
    }

    public String getMchtNo() {
        return mchtNo;
    }

    public void setMchtNo(String mchtNo) {
        this.mchtNo = mchtNo;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the userName field; saveToSp stores this value under KEY_USER_NAME when it is
     * non-empty.
     */
    public String getUsername() {
        return userName;
    }

    public void setUsername(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public int getPayPasswordFlag() {
        return payPasswordFlag;
    }

    public void setPayPasswordFlag(int payPasswordFlag) {
        this.payPasswordFlag = payPasswordFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public void setUserHeadPic(String userHeadPic) {
        this.userHeadPic = userHeadPic;
    }

    public String getUserMobileNo() {
        return userMobileNo;
    }

    public void setUserMobileNo(String userMobileNo) {
        this.userMobileNo = userMobileNo;
    }

    public int getIsBindWechat() {
        return isBindWechat;
    }

    public void setIsBindWechat(int isBindWechat) {
        this.isBindWechat = isBindWechat;
    }

    public String getRecommender() {
        return recommender;
    }

    public void setRecommender(String recommender) {
        this.recommender = recommender;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getUserCardNo() {
        return userCardNo;
    }

    public void setUserCardNo(String userCardNo) {
        this.userCardNo = userCardNo;
    }

    /**
     * Returns 0 because the parcel holds only strings, ints and a nested Parcelable, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match LoginInfoModel(Parcel) exactly.
        dest.writeString(this.userPhone);
        dest.writeString(this.resultCode);
        dest.writeInt(this.userType);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userNickName);
        dest.writeString(this.wechatNickName);
        dest.writeString(this.token);
        dest.writeString(this.userCardNo);
        dest.writeInt(this.userStatus);
        dest.writeInt(this.isRealName);
        dest.writeInt(this.payPasswordFlag);
        dest.writeString(this.createTime);
        dest.writeString(this.userHeadPic);
        dest.writeString(this.balanceAmount);
        dest.writeString(this.microCoin);
        dest.writeString(this.userMobileNo);
        dest.writeInt(this.isBindWechat);
        dest.writeString(this.recommender);
        dest.writeString(this.recomCode);
        dest.writeString(this.recomQrCode);
        dest.writeString(this.totalInvite);
        dest.writeString(this.inviteReward);
        // writeParcelable records the nested object's class name before its fields, or a null
        // marker when orderData is null, so the reader can rebuild it or restore null.
        dest.writeParcelable(this.orderData, flags);
        dest.writeString(this.errorDesc);
        dest.writeString(this.mchtNo);
        dest.writeString(this.extData);
    }

    /**
     * Leaves strings null and ints 0, apart from balanceAmount and microCoin, which keep their "0"
     * initial values.
     */
    public LoginInfoModel() {
    }

    /**
     * Reads in exactly the sequence writeToParcel writes; because ints and strings are
     * interleaved, a single misplaced line shifts every later field. For example, dropping the
     * userType read would make userId receive the int's bytes.
     */
    protected LoginInfoModel(Parcel in) {
        this.userPhone = in.readString();
        this.resultCode = in.readString();
        this.userType = in.readInt();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userNickName = in.readString();
        this.wechatNickName = in.readString();
        this.token = in.readString();
        this.userCardNo = in.readString();
        this.userStatus = in.readInt();
        this.isRealName = in.readInt();
        this.payPasswordFlag = in.readInt();
        this.createTime = in.readString();
        this.userHeadPic = in.readString();
        this.balanceAmount = in.readString();
        this.microCoin = in.readString();
        this.userMobileNo = in.readString();
        this.isBindWechat = in.readInt();
        this.recommender = in.readString();
        this.recomCode = in.readString();
        this.recomQrCode = in.readString();
        this.totalInvite = in.readString();
        this.inviteReward = in.readString();
        // OrderData's class loader lets the parcel instantiate the nested type; a null written
        // above comes back as null here.
        this.orderData = in.readParcelable(OrderData.class.getClassLoader());
        this.errorDesc = in.readString();
        this.mchtNo = in.readString();
        this.extData = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, including from Intents and
     * Bundles.
     */
    public static final Parcelable.Creator<LoginInfoModel> CREATOR = new Parcelable.Creator<LoginInfoModel>() {
        @Override
        public LoginInfoModel createFromParcel(Parcel source) {
            return new LoginInfoModel(source);
        }

        @Override
        public LoginInfoModel[] newArray(int size) {
            return new LoginInfoModel[size];
        }
    };
}
