/*
 * Wraps one TalkDeduction payload in a Parcelable so the response can travel in an Intent or
 * Bundle. The parcel holds only that nested object: writeToParcel writes it and the Parcel
 * constructor reads it back.
 */
package com.welvavio.social.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 抽取话题的响应
 */
public class TalkDeductionResponse implements Parcelable {

    public TalkDeduction data;

    public static final Parcelable.Creator<TalkDeductionResponse> CREATOR = new Parcelable.Creator<TalkDeductionResponse>() {

        @Override
        public TalkDeductionResponse createFromParcel(Parcel in) {
            return new TalkDeductionResponse(in);
        }

        public TalkDeductionResponse[] newArray(int size) {
            return new TalkDeductionResponse[size];
        }

    };

    public TalkDeductionResponse() {
    }

    protected TalkDeductionResponse(Parcel in) {
        // TalkDeduction's class loader lets the nested object be rebuilt. A null data field is
        // written as a null marker and comes back as null.
        data = in.readParcelable(TalkDeduction.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }
}
