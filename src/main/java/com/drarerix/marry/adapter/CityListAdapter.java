/*
 * Binds each city entry to the item_province row, showing the city name in help_color when the
 * entry is flagged selected and in de_black otherwise.
 */
package com.drarerix.marry.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarerix.marry.R;
import com.drarerix.marry.bean.AreaBean;

import java.util.List;

/**
 * 城市适配器
 */
public class CityListAdapter extends BaseQuickAdapter<AreaBean.CitiesBean, BaseViewHolder> {

    private Context mContext;

    public CityListAdapter(Context context, @Nullable List<AreaBean.CitiesBean> data) {
        super(R.layout.item_province, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean.CitiesBean item) {
        // Both branches set a color, so a recycled row never keeps the previous city's highlight.
        if(item.isSelect()){
            helper.setTextColor(R.id.iv_item,mContext.getResources().getColor(R.color.help_color));
        }else{
            helper.setTextColor(R.id.iv_item,mContext.getResources().getColor(R.color.de_black));
        }
        helper.setText(R.id.iv_item,item.getCityName());
    }
}
