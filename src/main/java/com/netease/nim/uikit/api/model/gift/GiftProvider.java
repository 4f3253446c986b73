/*
 * Declares the contract between the chat UI and the gift feature. It covers fetching one or
 * several gifts for a peer, loading a gift's detail, claiming a gift and checking the welcome
 * gift. Each of these takes a Callback to report back. Callback.sendGift carries the gift data
 * together with a text and the IM message it belongs to. RecommendCallback reports how the
 * multi-gift request ended.
 */
package com.netease.nim.uikit.api.model.gift;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welvavio.social.bean.UserDetailModel;

import java.util.List;

/**
 * 礼物提供者，UI和礼物功能之间的接口
 */
public interface GiftProvider {
    interface Callback {

        void sendGift(GiftSendData data, String text, IMMessage imMessage);
        //检测是否开启聊天
        void checkGiftModel(String msg, String giftCode, int count);
    }

    interface RecommendCallback {
        //是否成功发送推荐礼物消息
        void onSendSuccess();

        //取消结束自动轮循礼物
        void onCancel();
    }

    //向后台请求礼物
    void requestGift(Context context, String account, final Callback callback);

    //向后台请求礼物
    void requestGift(Context context, String account, String matchRecord, final Callback callback);

    /**
     * Same gift request, keyed by a full user detail model instead of an account string.
     */
    void requestGift(Context context, UserDetailModel model, String matchRecord, final Callback callback);



    //请求多个礼物
    void requestGifts(final Context context, final List<String> msgArray, final Callback callback, RecommendCallback recommendCallback);

    void setSendSuccess(boolean isSendSuccess);


    //请求礼物详情
    //type:0私信礼物 1招呼礼物
    void getGiftDetail(final Context context, final int type,final GiftSendData data,final Callback callback);

    //领取礼物
    void receiveGift(final Callback callback,final Context context,String giftCode);

    //检验是否领取过新人礼物
    void checkReceiveWelcomeGift(final Callback callback,final String from);

}
