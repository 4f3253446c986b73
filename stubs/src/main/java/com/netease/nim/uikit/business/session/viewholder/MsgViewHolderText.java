// Stand-in for the NetEase NIM UIKit's MsgViewHolderText: text messages, tips (centred), and the
// text of custom messages that no holder is registered for.
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView bodyText;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyText = findViewById(R.id.nim_message_item_text);
    }

    @Override
    protected void bindContentView() {
        String text = message.getContent();
        bodyText.setText(TextUtils.isEmpty(text) ? context.getString(R.string.nim_unknown_message) : text);
        bodyText.setTextSize(isMiddleItem() ? 12 : 15);
    }

    @Override
    protected boolean isMiddleItem() {
        return message.getMsgType() == MsgTypeEnum.tip;
    }
}
