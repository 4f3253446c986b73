/*
 * Carries an integer result code and a string payload between Android components as a Parcelable:
 * writeToParcel writes the two fields and the Parcel constructor reads them back in the same
 * order.
 */
package com.welvavio.social.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DynSvcData implements Parcelable {

    public int resultCode;
    public String data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        dest.writeString(this.data);
    }

    public DynSvcData() {
    }

    /**
     * Reads the int and then the string, mirroring writeToParcel; swapping either side would read
     * the string's bytes as the code.
     */
    protected DynSvcData(Parcel in) {
        this.resultCode = in.readInt();
        this.data = in.readString();
    }

    /**
     * Android finds this static CREATOR by name when unparcelling; newArray backs typed-array
     * reads.
     */
    public static final Parcelable.Creator<DynSvcData> CREATOR = new Parcelable.Creator<DynSvcData>() {
        @Override
        public DynSvcData createFromParcel(Parcel source) {
            return new DynSvcData(source);
        }

        @Override
        public DynSvcData[] newArray(int size) {
            return new DynSvcData[size];
        }
    };
}
