/*
 * Holds four WeChat account strings and mirrors them to and from shared preferences through
 * SpHelper. One constructor loads them from preferences and saveToSp writes them back under the
 * same four keys, so the two must use matching keys. The lang field is stored under
 * Constant.KEY_WEIXIN_EXPIRES_IN in both directions. Parcelable support uses a fixed field order
 * shared by writeToParcel and the Parcel constructor.
 */
package com.welvavio.social.login.model;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.welvavio.social.utils.Constant;
import com.welvavio.social.utils.SpHelper;

public class WeixinInfoModel implements Parcelable {
    public static final String KEY_WEIXIN_INFO_MODEL = "key_weixin_info_model";
    public String openId;
    public String code;
    public String lang;
    public String unionid;

    public WeixinInfoModel() {
    }

    /**
     * Each key missing from preferences yields null, so a fresh install produces an object whose
     * four fields are all null.
     */
    public WeixinInfoModel(SpHelper spHelper) {
        this.openId = spHelper.getString(Constant.KEY_WEIXIN_OPENID, null);
        this.code = spHelper.getString(Constant.KEY_WEIXIN_CODE, null);
        this.lang = spHelper.getString(Constant.KEY_WEIXIN_EXPIRES_IN, null);
        this.unionid = spHelper.getString(Constant.KEY_WEIXIN_UNIONID, null);
    }

    /**
     * All four fields are written even when null. With SharedPreferences, putString with a null
     * value removes the key, so saving a null field clears what was stored before.
     */
    public void saveToSp(SpHelper spHelper) {
        SharedPreferences.Editor editor = spHelper.getConfigEditor();
        editor.putString(Constant.KEY_WEIXIN_OPENID, this.openId);
        editor.putString(Constant.KEY_WEIXIN_CODE, this.code);
        editor.putString(Constant.KEY_WEIXIN_EXPIRES_IN, this.lang);
        editor.putString(Constant.KEY_WEIXIN_UNIONID, this.unionid);
        editor.apply();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor below: openId, code, lang, unionid.
        dest.writeString(this.openId);
        dest.writeString(this.code);
        dest.writeString(this.lang);
        dest.writeString(this.unionid);
    }

    protected WeixinInfoModel(Parcel in) {
        this.openId = in.readString();
        this.code = in.readString();
        this.lang = in.readString();
        this.unionid = in.readString();
    }

    public static final Creator<WeixinInfoModel> CREATOR = new Creator<WeixinInfoModel>() {
        @Override
        public WeixinInfoModel createFromParcel(Parcel source) {
            return new WeixinInfoModel(source);
        }

        @Override
        public WeixinInfoModel[] newArray(int size) {
            return new WeixinInfoModel[size];
        }
    };

}
