/*
 * Holds the outcome of a login call: token, user id and type, nickname, avatar, phone, result
 * code, error text and nested upgrade info. saveToSp copies a subset of these into shared
 * preferences through SpHelper's editor. The Parcelable members let the object travel between
 * Android components. writeToParcel and the Parcel constructor must walk the fields in the same
 * order, so they must be changed together.
 */
package com.welvavio.social.login.model;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.drarerix.marry.util.StringUtils;
import com.welvavio.social.home.model.UpgradeModel;
import com.welvavio.social.utils.Constant;
import com.welvavio.social.utils.SpHelper;

public class WXLoginModel implements Parcelable {
    public String resultCode;
    public String token;
    public int userType;
    public String userId;
    public String errorDesc;
    // 微信信息
    public String wechatHeadImg = ""; // 头像
    public String wechatNickName = ""; // 名称
    public String userPhone = ""; // 手机
    public UpgradeModel upgradeInfo; // 升级信息

    public WXLoginModel() {

    }

    /**
     * Token, nickname and user type are always written. userId and userPhone are written only when
     * StringUtils.isNotEmpty accepts them; otherwise the value already stored under that key is
     * left unchanged.
     */
    public void saveToSp(SpHelper spHelper) {
        SharedPreferences.Editor editor = spHelper.getConfigEditor();
        editor.putString(Constant.KEY_SP_TOKEN, token);
        if (StringUtils.isNotEmpty(userId))
            editor.putString(Constant.KEY_USER_ID, userId);
        editor.putString(Constant.KEY_USER_NAME, wechatNickName);
        if (StringUtils.isNotEmpty(userPhone))
            editor.putString(Constant.KEY_USER_PHONE, userPhone);
        editor.putInt(Constant.KEY_USER_TYPE, userType);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // nothing here reports a write failure.
        editor.apply();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.userId);
        dest.writeInt(this.userType);
        dest.writeString(this.wechatNickName);
        dest.writeString(this.resultCode);
        dest.writeString(this.wechatHeadImg);
        dest.writeString(this.userPhone);
        dest.writeString(this.errorDesc);
        dest.writeParcelable(this.upgradeInfo, flags);
    }

    protected WXLoginModel(Parcel in) {
        this.token = in.readString();
        this.userId = in.readString();
        this.userType = in.readInt();
        this.wechatNickName = in.readString();
        this.resultCode = in.readString();
        this.wechatHeadImg = in.readString();
        this.userPhone = in.readString();
        this.errorDesc = in.readString();
        // The nested value is rebuilt with UpgradeModel's class loader; a null written by
        // writeToParcel is read back as null.
        this.upgradeInfo = in.readParcelable(UpgradeModel.class.getClassLoader());
    }

    public static final Creator<WXLoginModel> CREATOR = new Creator<WXLoginModel>() {
        @Override
        public WXLoginModel createFromParcel(Parcel source) {
            return new WXLoginModel(source);
        }

        @Override
        public WXLoginModel[] newArray(int size) {
            return new WXLoginModel[size];
        }
    };
}
