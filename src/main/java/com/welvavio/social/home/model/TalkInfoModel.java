/*
 * Holds one topic's details: an IM id, an avatar, a nickname, a sex value, the topic text and its
 * id, plus two other int values. It copies them field by field into a Parcel and back, so the
 * object can be passed between Android components.
 */
package com.welvavio.social.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/***
 * 获取话题详情model
 */
public class TalkInfoModel implements Parcelable {

    public String imId;
    public String headPic;
    public String nickName;
    public int userSex;
    public int lastCount;
    public int deductionStatus;
    public String talkContent;
    public String talkId;

    public static final Parcelable.Creator<TalkInfoModel> CREATOR = new Parcelable.Creator<TalkInfoModel>() {

        @Override
        public TalkInfoModel createFromParcel(Parcel in) {
            return new TalkInfoModel(in);
        }

        public TalkInfoModel[] newArray(int size) {
            return new TalkInfoModel[size];
        }

    };

    public TalkInfoModel() {
    }

    /**
     * Null strings are allowed here, because writeString records null and readString returns it as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imId);
        dest.writeString(headPic);
        dest.writeString(nickName);
        dest.writeInt(userSex);
        dest.writeInt(lastCount);
        dest.writeInt(deductionStatus);
        dest.writeString(talkContent);
        dest.writeString(talkId);
    }

    /**
     * Reads in exactly the order writeToParcel writes: imId, headPic and nickName as strings, then
     * userSex, lastCount and deductionStatus as ints, then talkContent and talkId as strings. If
     * only one side were reordered, every later value would land in the wrong field.
     */
    protected TalkInfoModel(Parcel in) {
        imId = in.readString();
        headPic = in.readString();
        nickName = in.readString();
        userSex = in.readInt();
        lastCount = in.readInt();
        deductionStatus = in.readInt();
        talkContent = in.readString();
        talkId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
