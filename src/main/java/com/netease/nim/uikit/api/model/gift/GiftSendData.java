/*
 * Carries one gift record between server JSON, IM attachments and Android components.
 * GiftMsgAttachment and PrivateGiftAttachment fill it with Gson, and it can also travel as a
 * Parcel or be serialized. getTime turns expireTime into the milliseconds still left. The Parcel
 * constructor must read the fields back in exactly the order writeToParcel writes them.
 */
package com.netease.nim.uikit.api.model.gift;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GiftSendData implements Parcelable,Serializable{

    public  String giftCode;//礼物编号code
    public  String recordCode;//关联码
    public  String expireTime;//到期时间
    public  String giftAmount;//花费金额
    public  String giftName;//礼物名称
    public  String giftPicUrl;//礼物图片Url
    public  String sendUserName;//送礼用户名
    public  String nowTime;//当前时间

    public  String messageId;//消息id

    public int giftType;//礼物类型:-1招呼礼物0私信礼物

    //0为初始状态，1为成功领取，-1为领取失败,2为还没领取是否拒绝
    public int receiveStatus;

    public boolean hasGetFromServer;//是否已经服务器请求过fate详情了

    public String userId;//发送者id

    //时间格式自定义
    public static Long dateToStamp(String s) throws ParseException {
        // Parses the text in the device's default time zone and returns epoch milliseconds. Text
        // that does not match the pattern, such as "0", throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }

    //返回距到期时间的剩余毫秒数，已过期或无法解析时为0
    public Long getTime() {
        try {
            // A null expireTime becomes "0", which fails the pattern, so the catch block returns
            // 0.
            Long endTime = dateToStamp(expireTime == null ? "0" : expireTime);
            Long nowstime = new Date().getTime();
            // Example: if expireTime is 90 seconds ahead of now, the result is about 90000. A time
            // that has already passed gives 0, never a negative value.
            if (nowstime < endTime) {
                return endTime - nowstime;
            } else {
                return 0l;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return 0l;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twelve values go out in a fixed order that the Parcel constructor mirrors.
        // hasGetFromServer is not among them, so a copy rebuilt from a Parcel has it false.
        dest.writeString(this.giftCode);
        dest.writeString(this.recordCode);
        dest.writeString(this.expireTime);
        dest.writeString(this.giftAmount);
        dest.writeString(this.giftName);
        dest.writeString(this.giftPicUrl);
        dest.writeString(this.sendUserName);
        dest.writeString(this.nowTime);
        dest.writeString(this.messageId);
        dest.writeInt(this.giftType);
        dest.writeInt(this.receiveStatus);
        dest.writeString(this.userId);
    }

    public GiftSendData() {
    }

    protected GiftSendData(Parcel in) {
        this.giftCode = in.readString();
        this.recordCode = in.readString();
        this.expireTime = in.readString();
        this.giftAmount = in.readString();
        this.giftName = in.readString();
        this.giftPicUrl = in.readString();
        this.sendUserName = in.readString();
        this.nowTime = in.readString();
        this.messageId = in.readString();
        this.giftType = in.readInt();
        this.receiveStatus = in.readInt();
        this.userId = in.readString();
    }

    public static final Parcelable.Creator<GiftSendData> CREATOR = new Parcelable.Creator<GiftSendData>() {
        @Override
        public GiftSendData createFromParcel(Parcel source) {
            return new GiftSendData(source);
        }

        @Override
        public GiftSendData[] newArray(int size) {
            return new GiftSendData[size];
        }
    };
}
