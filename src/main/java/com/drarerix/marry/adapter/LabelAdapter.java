/*
 * Renders each label as a user_job_item row: the label text plus an indicator image whose selected
 * state follows the label's select flag.
 */
package com.drarerix.marry.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarerix.marry.R;
import com.drarerix.marry.bean.LabelConfig;

public class LabelAdapter extends BaseQuickAdapter<LabelConfig, BaseViewHolder> {

    private Context mContext;

    public LabelAdapter(Context context) {
        super(R.layout.user_job_item);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelConfig item) {
        helper.setText(R.id.tv_tittle,item.getLabel());
        ImageView mIvJobSel = helper.getView(R.id.iv_job_sel);
        // The flag is applied on every bind, true or false, so a recycled row drops another
        // label's state.
        mIvJobSel.setSelected(item.isSelect());
    }
}
