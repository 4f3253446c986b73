/*
 * Holds the post content, picture, send time and post code behind a greeting gift.
 * GiftZhaoAttachment fills it from JSON with Gson, and it can travel as a Parcel or be serialized.
 */
package com.netease.nim.uikit.api.model.gift;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//招呼礼物发送数据
public class ZhaoSendData implements Parcelable, Serializable {
    //动态内容
    public String content;
    //动态图片
    public String picUrl;
    //招呼发送时间
    public String sendTime;

    //动态实体code
    public String dynamicCode;

    //时间格式自定义
    public static Long dateToStamp(String s) throws ParseException {
        // Reads "yyyy-MM-dd HH:mm:ss" in the device's default time zone into epoch milliseconds.
        // Text that does not fit the pattern throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings are written in the same order the Parcel constructor reads them. Reordering
        // only one side would shift every field.
        dest.writeString(this.content);
        dest.writeString(this.picUrl);
        dest.writeString(this.sendTime);
        dest.writeString(this.dynamicCode);
    }

    public ZhaoSendData() {
    }

    protected ZhaoSendData(Parcel in) {
        this.content = in.readString();
        this.picUrl = in.readString();
        this.sendTime = in.readString();
        this.dynamicCode = in.readString();
    }

    public static final Parcelable.Creator<ZhaoSendData> CREATOR = new Parcelable.Creator<ZhaoSendData>() {
        @Override
        public ZhaoSendData createFromParcel(Parcel source) {
            return new ZhaoSendData(source);
        }

        @Override
        public ZhaoSendData[] newArray(int size) {
            return new ZhaoSendData[size];
        }
    };
}
