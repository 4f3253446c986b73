/*
 * Parcelable wrapper around one MatchNum, nesting it in the parcel with writeParcelable so the
 * whole response can move between components.
 */
package com.welvavio.social.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchNumResponse implements Parcelable {

    public MatchNum data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null data is written as a null marker and read back as null, so receivers must still
        // check it.
        dest.writeParcelable(this.data, flags);
    }

    public MatchNumResponse() {
    }

    protected MatchNumResponse(Parcel in) {
        // MatchNum's class loader is passed so the nested CREATOR can be found when the parcel is
        // read.
        this.data = in.readParcelable(MatchNum.class.getClassLoader());
    }

    public static final Parcelable.Creator<MatchNumResponse> CREATOR = new Parcelable.Creator<MatchNumResponse>() {
        @Override
        public MatchNumResponse createFromParcel(Parcel source) {
            return new MatchNumResponse(source);
        }

        @Override
        public MatchNumResponse[] newArray(int size) {
            return new MatchNumResponse[size];
        }
    };
}
