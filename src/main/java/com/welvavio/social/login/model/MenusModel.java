/*
 * One menu entry with icon names, colour strings, a title, a target uri and selection state.
 * getURL derives the link from the uri through UriUtils. The entry travels as a Parcelable inside
 * MenusData, but only ten of its twelve fields go into the parcel.
 */
package com.welvavio.social.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavio.social.utils.UriUtils;

public class MenusModel implements Parcelable {

    /**
     * The Boolean fields are boxed, so null stands apart from false; they are parcelled with
     * writeValue to keep that distinction.
     */
    public Boolean accessLevel;
    public String iconChecked;
    public String icon;
    public Boolean checked;
    public int index;
    public String textColorChecked;
    public String title;
    public String uri;
    public int type;
    public String textColor;
    /**
     * iconInt and iconCheckedInt are not written to the parcel, so an instance rebuilt from a
     * Parcel has both at 0.
     */
    public int iconInt;
    public int iconCheckedInt;

    /**
     * Passes the raw uri to UriUtils.getURL on every call and returns that result; nothing is
     * cached.
     */
    public String getURL() {
        return UriUtils.getURL(uri);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.accessLevel);
        dest.writeString(this.iconChecked);
        dest.writeString(this.icon);
        dest.writeValue(this.checked);
        dest.writeInt(this.index);
        dest.writeString(this.textColorChecked);
        dest.writeString(this.title);
        dest.writeString(this.uri);
        dest.writeInt(this.type);
        dest.writeString(this.textColor);
    }

    public MenusModel() {
    }

    /**
     * Reads the ten parcelled fields in writeToParcel's order; the two int icon fields keep their
     * default 0.
     */
    protected MenusModel(Parcel in) {
        this.accessLevel = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.iconChecked = in.readString();
        this.icon = in.readString();
        this.checked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.index = in.readInt();
        this.textColorChecked = in.readString();
        this.title = in.readString();
        this.uri = in.readString();
        this.type = in.readInt();
        this.textColor = in.readString();
    }

    public static final Parcelable.Creator<MenusModel> CREATOR = new Parcelable.Creator<MenusModel>() {
        @Override
        public MenusModel createFromParcel(Parcel source) {
            return new MenusModel(source);
        }

        @Override
        public MenusModel[] newArray(int size) {
            return new MenusModel[size];
        }
    };
}
