/*
 * Carries eight string values named after payment-request parameters, plus an order number and a
 * price, all kept as plain strings with no parsing or validation. Its only behaviour is Parcelable
 * support, so it can be passed in an Intent or Bundle; the write and read sequences follow
 * declaration order and must stay in step.
 */
package com.welvavio.social.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WXModel implements Parcelable {
    public String appid;
    public String partnerid;
    public String sign;
    public String nonceStr;
    public String prepayid;
    public String timeStamp;
    public String orderNo;
    public String payPrice;

    public WXModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appid);
        dest.writeString(this.partnerid);
        dest.writeString(this.sign);
        dest.writeString(this.nonceStr);
        dest.writeString(this.prepayid);
        dest.writeString(this.timeStamp);
        dest.writeString(this.orderNo);
        dest.writeString(this.payPrice);
    }

    protected WXModel(Parcel in) {
        this.appid = in.readString();
        this.partnerid = in.readString();
        this.sign = in.readString();
        this.nonceStr = in.readString();
        this.prepayid = in.readString();
        this.timeStamp = in.readString();
        this.orderNo = in.readString();
        this.payPrice = in.readString();
    }

    public static final Creator<WXModel> CREATOR = new Creator<WXModel>() {
        @Override
        public WXModel createFromParcel(Parcel source) {
            return new WXModel(source);
        }

        @Override
        public WXModel[] newArray(int size) {
            return new WXModel[size];
        }
    };
}
