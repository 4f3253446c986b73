/*
 * Five integer order counters that LoginInfoModel parcels as a nested object. writeToParcel and
 * the Parcel constructor handle the counters in declaration order.
 */
package com.welvavio.social.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderData implements Parcelable {

    public int unreceive;
    public int unpay;
    public int unsend;
    public int done;
    public int refund;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unreceive);
        dest.writeInt(this.unpay);
        dest.writeInt(this.unsend);
        dest.writeInt(this.done);
        dest.writeInt(this.refund);
    }

    public OrderData() {
    }

    /**
     * Every field is an int, so a mismatched read order would not fail but would silently swap
     * counts; for example, unpay 3 and unsend 0 would come back reversed.
     */
    protected OrderData(Parcel in) {
        this.unreceive = in.readInt();
        this.unpay = in.readInt();
        this.unsend = in.readInt();
        this.done = in.readInt();
        this.refund = in.readInt();
    }

    public static final Parcelable.Creator<OrderData> CREATOR = new Parcelable.Creator<OrderData>() {
        @Override
        public OrderData createFromParcel(Parcel source) {
            return new OrderData(source);
        }

        @Override
        public OrderData[] newArray(int size) {
            return new OrderData[size];
        }
    };
}
