/*
 * Represents one in-app letter or notice: a content type, a related data id, text, cover image, a
 * jump flag and URL, and a push time. isUser interprets the type code, and Parcelable support lets
 * the object cross component boundaries. Parcel writes and reads use the same order, with
 * contentType first as an int.
 */
package com.welvavio.social.message.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StationLetter implements Parcelable {
    public int contentType;//类型 1：用户
    public String contentDataId;
    public String content; // 内容
    public String coverImgUrl; // 封面
    /**
     * Kept as a String rather than a boolean, so callers compare its text themselves.
     */
    public String isJump;//是否跳转
    public String jumpUrl;//	跳转url
    public String pushTime;

    /**
     * Returns a boxed Boolean that is true only when contentType is exactly 1; any other value,
     * including the default 0, gives false.
     */
    public Boolean isUser(){
        return contentType==1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the constructor's read order field for field, starting with the int
        // contentType.
        dest.writeInt(this.contentType);
        dest.writeString(this.contentDataId);
        dest.writeString(this.content);
        dest.writeString(this.coverImgUrl);
        dest.writeString(this.isJump);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.pushTime);
    }

    public StationLetter() {
    }

    protected StationLetter(Parcel in) {
        this.contentType = in.readInt();
        this.contentDataId = in.readString();
        this.content = in.readString();
        this.coverImgUrl = in.readString();
        this.isJump = in.readString();
        this.jumpUrl = in.readString();
        this.pushTime = in.readString();
    }

    public static final Parcelable.Creator<StationLetter> CREATOR = new Parcelable.Creator<StationLetter>() {
        @Override
        public StationLetter createFromParcel(Parcel source) {
            return new StationLetter(source);
        }

        @Override
        public StationLetter[] newArray(int size) {
            return new StationLetter[size];
        }
    };
}
