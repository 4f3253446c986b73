/*
 * Parcelable envelope around one TalkModel. It is written and read as a single nested parcelable,
 * so a response with a replacement sentence can be handed between Android components.
 */
package com.welvavio.social.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 替换一句说话的响应
 */
public class TalkModelResponse implements Parcelable {

    public TalkModel data;

    public static final Parcelable.Creator<TalkModelResponse> CREATOR = new Parcelable.Creator<TalkModelResponse>() {

        @Override
        public TalkModelResponse createFromParcel(Parcel in) {
            return new TalkModelResponse(in);
        }

        public TalkModelResponse[] newArray(int size) {
            return new TalkModelResponse[size];
        }

    };

    public TalkModelResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

    protected TalkModelResponse(Parcel in) {
        // The nested object is rebuilt with TalkModel's class loader. A null data field
        // round-trips as null.
        data = in.readParcelable(TalkModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
