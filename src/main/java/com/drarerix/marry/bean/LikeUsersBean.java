/*
 * Pairs a UsersBean with an int type so that both can cross Android component boundaries as one
 * Parcelable. writeToParcel and the Parcel constructor must stay in step: the user goes first and
 * the type second, and they are read back in that order.
 */
package com.drarerix.marry.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LikeUsersBean implements Parcelable {
    private UsersBean uersBean;//user信息
    private int type;

    public UsersBean getUersBean() {
        return uersBean;
    }

    public void setUersBean(UsersBean uersBean) {
        this.uersBean = uersBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uersBean, flags);
        // The Parcel constructor reads the parcelable before the int, so reordering either side
        // mixes up the fields.
        dest.writeInt(this.type);
    }

    public LikeUsersBean() {
    }

    protected LikeUsersBean(Parcel in) {
        // Passing the UsersBean class loader lets the nested object be rebuilt; UsersBean has to
        // be Parcelable for writeParcelable to accept it.
        this.uersBean = in.readParcelable(UsersBean.class.getClassLoader());
        this.type = in.readInt();
    }

    /**
     * Android reads this static CREATOR to rebuild instances from a Parcel, either singly or as an
     * array.
     */
    public static final Parcelable.Creator<LikeUsersBean> CREATOR = new Parcelable.Creator<LikeUsersBean>() {
        @Override
        public LikeUsersBean createFromParcel(Parcel source) {
            return new LikeUsersBean(source);
        }

        @Override
        public LikeUsersBean[] newArray(int size) {
            return new LikeUsersBean[size];
        }
    };
}
