/*
 * Parcelable record of a match count, a deduction status code, a gift code and a gift amount kept
 * as text. The two ints are written before the two strings, and the Parcel constructor reads them
 * back in that order.
 */
package com.welvavio.social.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TalkDeduction implements Parcelable {

    public int matchCount;

    public int deductionStatus;

    public String giftCode;

    public String giftAmount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here defines the parcel layout: matchCount, deductionStatus, giftCode, giftAmount.
        dest.writeInt(this.matchCount);
        dest.writeInt(this.deductionStatus);
        dest.writeString(this.giftCode);
        dest.writeString(this.giftAmount);
    }

    public TalkDeduction() {
    }

    /**
     * Must mirror writeToParcel exactly; reading the strings in the other order would put
     * giftAmount into giftCode.
     */
    protected TalkDeduction(Parcel in) {
        this.matchCount = in.readInt();
        this.deductionStatus = in.readInt();
        this.giftCode = in.readString();
        this.giftAmount = in.readString();
    }

    public static final Parcelable.Creator<TalkDeduction> CREATOR = new Parcelable.Creator<TalkDeduction>() {
        @Override
        public TalkDeduction createFromParcel(Parcel source) {
            return new TalkDeduction(source);
        }

        @Override
        public TalkDeduction[] newArray(int size) {
            return new TalkDeduction[size];
        }
    };
}
