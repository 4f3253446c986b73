/*
 * Check-upgrade result: a result code string plus one nested UpgradeModel, flattened into a Parcel
 * so it can be passed between Android components.
 */
package com.welvavio.social.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 检查升级返回内容
 */
public class UpgradeInfo implements Parcelable {
	public String resultCode;

	public UpgradeModel upgradeInfo;

	public static final Parcelable.Creator<UpgradeInfo> CREATOR = new Parcelable.Creator<UpgradeInfo>() {

		public UpgradeInfo createFromParcel(Parcel in) {
			return new UpgradeInfo(in);
		}

		public UpgradeInfo[] newArray(int size) {
			return new UpgradeInfo[size];
		}

	};

	public UpgradeInfo() {
	}

	/**
	 * Reads resultCode first and then the nested model, matching the order in writeToParcel. A
	 * null upgradeInfo round-trips as null.
	 */
	protected UpgradeInfo(Parcel in) {
		resultCode = in.readString();
		upgradeInfo = in.readParcelable(UpgradeModel.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(resultCode);
		parcel.writeParcelable(upgradeInfo, i);
	}


}
