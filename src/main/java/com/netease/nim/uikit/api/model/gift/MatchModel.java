/*
 * Holds two head-picture URLs for a match message, one for the current user and one for the other
 * side. MatchMsgAttachment fills it through Gson, and Parcelable lets it travel in intents and
 * bundles.
 */
package com.netease.nim.uikit.api.model.gift;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MatchModel implements Parcelable,Serializable {

    public String myHeadPic;
    public String theyHeadPic;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads myHeadPic and then theyHeadPic, so the order of these
        // writes must stay in step with it.
        dest.writeString(this.myHeadPic);
        dest.writeString(this.theyHeadPic);
    }

    public MatchModel() {
    }

    protected MatchModel(Parcel in) {
        this.myHeadPic = in.readString();
        this.theyHeadPic = in.readString();
    }

    public static final Parcelable.Creator<MatchModel> CREATOR = new Parcelable.Creator<MatchModel>() {
        @Override
        public MatchModel createFromParcel(Parcel source) {
            return new MatchModel(source);
        }

        @Override
        public MatchModel[] newArray(int size) {
            return new MatchModel[size];
        }
    };

    public String getMyHeadPic() {
        return myHeadPic;
    }

    public void setMyHeadPic(String myHeadPic) {
        this.myHeadPic = myHeadPic;
    }

    public String getTheyHeadPic() {
        return theyHeadPic;
    }

    public void setTheyHeadPic(String theyHeadPic) {
        this.theyHeadPic = theyHeadPic;
    }
}
