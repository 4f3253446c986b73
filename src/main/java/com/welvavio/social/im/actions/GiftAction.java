/*
 * Adds a gift button to the chat input panel. Taps within two seconds of the last accepted one are
 * dropped; otherwise the registered gift provider shows its picker for the current peer. On send,
 * the choice is reported through ApiServiceInstance, then the gift message and any description
 * text go into this session.
 */
package com.welvavio.social.im.actions;

import com.netease.nim.uikit.api.model.gift.GiftProvider;
import com.netease.nim.uikit.api.model.gift.GiftSendData;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.drarerix.marry.util.StringUtils;
import com.welvavio.social.R;
import com.welvavio.social.http.ApiServiceInstance;

public class GiftAction extends BaseAction {
    public GiftAction() {
        super(R.drawable.liaotian_icon_liwu, R.string.input_panel_gift);
    }

    @Override
    public void onClick() {
        requestGift();
    }

    /**
     * Time in ms of the last accepted tap; starting at 0 lets the first tap through.
     */
    long lastTime = 0;
    int CLICK_THRESHOLD = 2000;

    public void requestGift() {
            if (doubleClick()) {
                return;
            }

        // With no provider registered the tap does nothing, yet lastTime was already updated by
        // doubleClick.
        if (NimUIKitImpl.getGiftProvider() != null) {
            NimUIKitImpl.getGiftProvider().requestGift(getActivity(), getAccount(), new GiftProvider.Callback() {
                @Override
                public void checkGiftModel(final String giftImageUrl, final String giftName, final int amount) {
                }

                @Override
                public void sendGift(GiftSendData data, String desc, IMMessage giftMessage) {
                    ApiServiceInstance.getInstance().record("1066", data != null ? data.giftCode : null);
                    // 发送即时消息
                    if (data != null) {
                        sendMessage(giftMessage);
                    }
                    // 发送描述文本
                    if (StringUtils.isNotEmpty(desc)) {
                        sendMessage(MessageBuilder.createTextMessage(getAccount(), getSessionType(), desc));
                    }
                }
            });
        }
    }

    public boolean doubleClick() {
        // E.g. a tap accepted at 10000, then one at 11500: 1500 < 2000, so it is dropped and
        // lastTime is not moved. A tap at 12100 then passes.
        if (System.currentTimeMillis() - lastTime < CLICK_THRESHOLD) {
            return true;
        } else {
            lastTime = System.currentTimeMillis();
            return false;
        }
    }
}
