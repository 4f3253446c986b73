/*
 * Binds each province entry to the item_province row, showing the province name in help_color when
 * flagged selected and in de_black otherwise.
 */
package com.drarerix.marry.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarerix.marry.R;
import com.drarerix.marry.bean.AreaBean;

import java.util.List;

/**
 * 省份适配器
 */
public class ProvinceListAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {

    private Context mContext;

    public ProvinceListAdapter(Context context, @Nullable List<AreaBean> data) {
        super(R.layout.item_province, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {
        // The view_line divider is hidden on every bind; the city list uses the same layout but
        // leaves the divider as it is.
        helper.getView(R.id.view_line).setVisibility(View.GONE);
        // Both branches set a color, so a recycled row loses any stale highlight.
        if(item.isSelect()){
            helper.setTextColor(R.id.iv_item,mContext.getResources().getColor(R.color.help_color));
        }else{
            helper.setTextColor(R.id.iv_item,mContext.getResources().getColor(R.color.de_black));
        }
        helper.setText(R.id.iv_item,item.getProvinceName());
    }
}
