/*
 * Lists job labels. Each row shows a LabelConfig's label and marks its icon as selected when the
 * item's isSelect is true.
 */
package com.drarerix.marry.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarerix.marry.R;
import com.drarerix.marry.bean.LabelConfig;

public class UserJobAdapter extends BaseQuickAdapter<LabelConfig, BaseViewHolder> {
    private Context mContext;

    public UserJobAdapter(Context mContext) {
        super(R.layout.user_job_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelConfig item) {
        helper.setText(R.id.tv_tittle, item.getLabel());
        ImageView imageView=helper.getView(R.id.iv_job_sel);
        // Called for every row with true or false, so a reused row drops an earlier selection.
        imageView.setSelected(item.isSelect());
    }
}
