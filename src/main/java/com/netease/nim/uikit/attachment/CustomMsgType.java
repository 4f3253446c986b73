/*
 * Integer codes written to the "type" key of custom message JSON, one per message kind.
 * CustomMsgAttachment subclasses pass one to their constructor, and CustomMsgAttachmentParser
 * switches on them. Each value must therefore stay distinct, and must stay unchanged so that
 * messages already stored with it still decode.
 */
package com.netease.nim.uikit.attachment;

public interface CustomMsgType {

    //招呼聊天
    public static final int START_CHAT = 1;

    //阅后即焚
    public static final int SNAP_MSG = 2;//自定义消息

    //礼物
    public static final int MSG_GIFT = 3;

    //招呼礼物
    public static final int ZHAO_HU_GIFT = 4;

    //匹配消息
    public static final int MSG_MATCH = 5;

    //新人招呼礼物
    public static final int MSG_PRIVATE_GIFT = 7;

    //缘分推荐
    public static final int MSG_FATE = 8;

    //点击跳转
    public static final int MSG_POINT_TO= 10;


    /**
     * 看对眼，参与成功，系统通知
     * */
    public static final int DATING_EVENT_PARTAKE_SUCCESS = 20;

    /**
     * 组队邀请
     * */
    public static final int DATING_EVENT_INVITATION = 21;

    /**
     * 提醒激活组局
     */
    public static final int DATING_EVENT_REMIND_INVITATION = 22;


    /**
     * 提醒查看图片
     */
    public static final int DATING_EVENT_REMIND_VIEW_PICTURE = 23;


    /**
     * 组队牵手成功
     */
    public static final int DATING_EVENT_SUCCESS = 24;

}
