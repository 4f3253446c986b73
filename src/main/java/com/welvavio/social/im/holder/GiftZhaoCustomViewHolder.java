/*
 * Shows a centered chat card for a gift-style custom message whose JSON attachment is parsed into
 * a data object. inflateContentView caches the views once, and bindContentView fills them for each
 * message. Items with an empty attachment or no data object hide the whole card. Otherwise the
 * card shows the content text, send time and picture. A tip row appears only on incoming messages.
 * Tapping the card opens a web page for the linked moment.
 */
package com.welvavio.social.im.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.api.model.gift.ZhaoSendData;
import com.netease.nim.uikit.api.model.gift.ZhaoSendDataModel;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.welvavio.social.R;
import com.welvavio.social.html.X5WebActivity;
import com.welvavio.social.utils.Constant;
import com.welvavio.social.utils.GlideManage;

public class GiftZhaoCustomViewHolder extends MsgViewHolderBase {

    public GiftZhaoCustomViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    TextView giftName;
    /**
     * Holds the data from the most recent bind; the click listener reads this field at tap time
     * rather than a captured copy.
     */
    ZhaoSendData sendGiftData;
    ImageView giftPic;
    TextView time;
    LinearLayout ll_tip;
    LinearLayout main;
    ConstraintLayout cl_content;

    @Override
    protected void inflateContentView() {
        giftName = findViewById(R.id.giftName);
        giftPic = findViewById(R.id.giftPic);
        time = findViewById(R.id.time);
        ll_tip = findViewById(R.id.ll_tip);
        main = findViewById(R.id.main);
        cl_content = findViewById(R.id.cl_content);
    }

    @Override
    protected void bindContentView() {
        // With no attachment string there is nothing to parse, so the whole card is hidden.
        if (TextUtils.isEmpty(message.getAttachStr())) {
            main.setVisibility(View.GONE);
            return;
        }
        ZhaoSendDataModel sendGiftDataModel = new Gson().fromJson(message.getAttachStr(), ZhaoSendDataModel.class);
        // The model can parse yet carry no data object, for example JSON without a data field,
        // which the next check handles.
        sendGiftData = sendGiftDataModel.getData();
        if (sendGiftData == null) {
            main.setVisibility(View.GONE);
            return;
        }
        giftName.setText(sendGiftData.content);
        time.setText(sendGiftData.sendTime);
        GlideManage.load(giftPic, sendGiftData.picUrl);
        // Only incoming messages show the tip row; sent messages hide it.
        if (message.getDirect() == MsgDirectionEnum.In){
            ll_tip.setVisibility(View.VISIBLE);
        }else{
            ll_tip.setVisibility(View.GONE);
        }
        // A new listener replaces the previous one on every bind, so a recycled holder never opens
        // the link of an earlier message.
        cl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The URL is built as the H5 host, then "moments/detail?dynamicCode=" and the
                // dynamic code, then "&entryType=1". A dynamic code of abc gives a URL ending in
                // "moments/detail?dynamicCode=abc&entryType=1".
                X5WebActivity.launch(context,Constant.H5_HOST + "moments/detail?dynamicCode=" + sendGiftData.dynamicCode+"&entryType=1", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_gift_zhao_custom;
    }

    @Override
    protected boolean isMiddleItem() {
        // Returning true tells the base class to treat this item as a middle item rather than a
        // left or right bubble.
        return true;
    }

    @Override
    protected void onItemClick() {
        // Only fetches the gift provider and discards it. Tapping the card itself is handled by
        // the listener set in bindContentView.
        NimUIKitImpl.getGiftProvider();
    }
}
