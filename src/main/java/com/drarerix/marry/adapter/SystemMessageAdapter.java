/*
 * Fills each system message row from a MessageModel: time, title and content text, plus an
 * optional cover image and a "more" marker. The cover is loaded with Glide only when its URL is
 * non-empty. The "more" view is shown only when the message has a jump URL.
 */
package com.drarerix.marry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarerix.marry.R;
import com.drarerix.marry.bean.MessageModel;
import com.drarerix.marry.util.GlideUtils;
import com.drarerix.marry.view.RoundedImageView;

public class SystemMessageAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
    private Context mContext;

    public SystemMessageAdapter(Context mContext) {
        super(R.layout.system_message_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel item) {
        helper.setText(R.id.tv_time, item.getShortTimeStr());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        RoundedImageView imageView = helper.getView(R.id.iv_img);
        TextView tvMore = helper.getView(R.id.tv_more);
        // Visibility is set in both branches because row views are reused. A message without a
        // cover must hide an image shown for an earlier message.
        if (TextUtils.isEmpty(item.getCoverImgUrl())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadImage(mContext, imageView, item.getCoverImgUrl());
        }
        // Only the presence of a jump URL is checked here. Nothing in this method reacts to a tap
        // on the "more" view.
        if (TextUtils.isEmpty(item.getJumpUrl())) {
            tvMore.setVisibility(View.GONE);
        } else {
            tvMore.setVisibility(View.VISIBLE);
        }
    }
}
