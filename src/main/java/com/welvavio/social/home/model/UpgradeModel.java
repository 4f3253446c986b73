/*
 * Version and upgrade details, kept as five strings: a download URL, a size, the upgrade text, and
 * two flag-like strings. They are flattened into a Parcel and restored from it.
 */
package com.welvavio.social.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本号
 */
public class UpgradeModel implements Parcelable {

	public String url;//apk 下载地址

	public String size;//apk大小

	public String content;//升级内容

	public String lastest;//是否最新

	public String upgrade;//是否强制升级

	public static final Parcelable.Creator<UpgradeModel> CREATOR = new Parcelable.Creator<UpgradeModel>() {

		public UpgradeModel createFromParcel(Parcel in) {
			return new UpgradeModel(in);
		}

		public UpgradeModel[] newArray(int size) {
			return new UpgradeModel[size];
		}

	};

	public UpgradeModel() {
		super();
	}

	/**
	 * Fields are read as content, lastest, size, upgrade, url. This differs from the declaration
	 * order but matches writeToParcel exactly, and both sides must change together or the values
	 * shift into the wrong fields.
	 */
	protected UpgradeModel(Parcel in) {
		content = in.readString();
		lastest = in.readString();
		size = in.readString();
		upgrade = in.readString();
		url = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeString(lastest);
		dest.writeString(size);
		dest.writeString(upgrade);
		dest.writeString(url);
	}
}
