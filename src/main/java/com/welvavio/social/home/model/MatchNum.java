/*
 * Parcelable pair of counts, matchCount and tollCount, so the object can be passed between Android
 * components in a Parcel.
 */
package com.welvavio.social.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchNum implements Parcelable {

    public int matchCount;

    public int tollCount;

    public MatchNum(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes matchCount then tollCount; the Parcel constructor must read in the same order or
        // the two values swap.
        dest.writeInt(this.matchCount);
        dest.writeInt(this.tollCount);
    }

    protected MatchNum(Parcel in) {
        this.matchCount = in.readInt();
        this.tollCount = in.readInt();
    }

    /**
     * CREATOR is the static field Android's Parcelable mechanism looks up to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<MatchNum> CREATOR = new Parcelable.Creator<MatchNum>() {
        @Override
        public MatchNum createFromParcel(Parcel source) {
            return new MatchNum(source);
        }

        @Override
        public MatchNum[] newArray(int size) {
            return new MatchNum[size];
        }
    };
}
