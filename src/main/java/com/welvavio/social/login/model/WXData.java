/*
 * Carries an integer result code, an error description and a nested WXModel between Android
 * components as a Parcelable. The write and read orders match field by field.
 */
package com.welvavio.social.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WXData implements Parcelable {

    public int resultCode;
    public String errorDesc;
    public WXModel data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        dest.writeString(this.errorDesc);
        // writeParcelable stores the nested WXModel's class name with its fields, or a null marker
        // when data is null.
        dest.writeParcelable(this.data, flags);
    }

    public WXData() {
    }

    protected WXData(Parcel in) {
        this.resultCode = in.readInt();
        this.errorDesc = in.readString();
        // WXModel's class loader lets the nested object be rebuilt; a null written earlier comes
        // back as null, and the read order must stay int, string, then Parcelable.
        this.data = in.readParcelable(WXModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<WXData> CREATOR = new Parcelable.Creator<WXData>() {
        @Override
        public WXData createFromParcel(Parcel source) {
            return new WXData(source);
        }

        @Override
        public WXData[] newArray(int size) {
            return new WXData[size];
        }
    };
}
