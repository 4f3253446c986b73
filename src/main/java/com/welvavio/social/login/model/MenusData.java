/*
 * Menu configuration payload that carries a result code, an error code, a version number, an
 * optional update flag and a list of MenusModel entries. It crosses component boundaries as a
 * Parcelable whose read and write orders match field by field.
 */
package com.welvavio.social.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MenusData implements Parcelable {

    public String resultCode;
    public String errorCode;
    public int version;
    public Boolean shouldUpdate;
    public List<MenusModel> menus;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resultCode);
        dest.writeString(this.errorCode);
        dest.writeInt(this.version);
        // writeValue keeps the Boolean boxed, so a null shouldUpdate is written as null and read
        // back as null instead of collapsing to false.
        dest.writeValue(this.shouldUpdate);
        // Each element is written through MenusModel.writeToParcel; a null list is written as a
        // marker and read back as null.
        dest.writeTypedList(this.menus);
    }

    public MenusData() {
    }

    protected MenusData(Parcel in) {
        this.resultCode = in.readString();
        this.errorCode = in.readString();
        this.version = in.readInt();
        this.shouldUpdate = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Rebuilds each entry with MenusModel.CREATOR, so the element layout must match what
        // writeTypedList wrote.
        this.menus = in.createTypedArrayList(MenusModel.CREATOR);
    }

    public static final Parcelable.Creator<MenusData> CREATOR = new Parcelable.Creator<MenusData>() {
        @Override
        public MenusData createFromParcel(Parcel source) {
            return new MenusData(source);
        }

        @Override
        public MenusData[] newArray(int size) {
            return new MenusData[size];
        }
    };
}
