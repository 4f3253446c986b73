/*
 * Parcelable record of a matched user's IM id and token, head image, nickname, sex and a talk
 * content and id pair. writeToParcel and the Parcel constructor handle the seven fields in the
 * same fixed order, so a new field has to be added at the same position in both.
 */
package com.welvavio.social.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchObject implements Parcelable {

    public String imId;

    public String imToken;

    public String headPic;

    public String nickName;

    public int userSex;

    public String talkContent;

    public String talkId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is imId, imToken, headPic, nickName, userSex, talkContent, talkId; null strings
        // are carried through by writeString and readString.
        dest.writeString(this.imId);
        dest.writeString(this.imToken);
        dest.writeString(this.headPic);
        dest.writeString(this.nickName);
        dest.writeInt(this.userSex);
        dest.writeString(this.talkContent);
        dest.writeString(this.talkId);
    }

    public MatchObject() {
    }

    /**
     * Reads must follow the write order exactly, or the strings land in the wrong fields.
     */
    protected MatchObject(Parcel in) {
        this.imId = in.readString();
        this.imToken = in.readString();
        this.headPic = in.readString();
        this.nickName = in.readString();
        this.userSex = in.readInt();
        this.talkContent = in.readString();
        this.talkId = in.readString();
    }

    public static final Parcelable.Creator<MatchObject> CREATOR = new Parcelable.Creator<MatchObject>() {
        @Override
        public MatchObject createFromParcel(Parcel source) {
            return new MatchObject(source);
        }

        @Override
        public MatchObject[] newArray(int size) {
            return new MatchObject[size];
        }
    };
}
