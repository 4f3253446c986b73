/*
 * Carries a user's sentence and a list of random words between Android components. It writes the
 * string and then the string list into a Parcel, and reads them back in the same order.
 */
package com.welvavio.social.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TalkModel implements Parcelable {

    public String userTalk;

    public ArrayList<String> randomWords;

    public static final Parcelable.Creator<TalkModel> CREATOR = new Parcelable.Creator<TalkModel>() {

        @Override
        public TalkModel createFromParcel(Parcel in) {
            return new TalkModel(in);
        }

        public TalkModel[] newArray(int size) {
            return new TalkModel[size];
        }

    };

    public TalkModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userTalk);
        dest.writeStringList(randomWords);
    }

    protected TalkModel(Parcel in) {
        userTalk = in.readString();
        // createStringArrayList pairs with writeStringList and builds a new ArrayList. It returns
        // null when the list was written as null, so randomWords can be null after unparcelling.
        randomWords = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
