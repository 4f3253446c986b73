/*
 * Parcelable envelope around one TalkInfoModel. It is written and read as a single nested
 * parcelable so the response can cross an Intent or Bundle.
 */
package com.welvavio.social.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取话题详情的响应
 */
public class TalkInfoResponse implements Parcelable {

    public TalkInfoModel data;

    public static final Parcelable.Creator<TalkInfoResponse> CREATOR = new Parcelable.Creator<TalkInfoResponse>() {

        @Override
        public TalkInfoResponse createFromParcel(Parcel in) {
            return new TalkInfoResponse(in);
        }

        public TalkInfoResponse[] newArray(int size) {
            return new TalkInfoResponse[size];
        }

    };

    public TalkInfoResponse() {
    }

    protected TalkInfoResponse(Parcel in) {
        data = in.readParcelable(TalkDeduction.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags go unchanged to the nested model's writeToParcel. A null data field is written
        // as a null marker.
        dest.writeParcelable(data, flags);
    }
}
