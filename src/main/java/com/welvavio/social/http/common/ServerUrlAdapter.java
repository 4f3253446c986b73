/*
 * Shows server environments in a RecyclerView list and allows one selection at a time. The chosen
 * row is tracked as a data index in mSelectPos. A click clears the previous row's view and flag,
 * marks the clicked bean, and passes it to an optional listener. Each bean's isSelected flag
 * drives its row's selected state when the row is bound.
 */
package com.welvavio.social.http.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.welvavio.social.R;

import java.util.List;

public class ServerUrlAdapter extends BaseQuickAdapter<ServerUrlBean, BaseViewHolder> {
    /**
     * -1 means nothing is selected. Otherwise it is an index into mData, not an adapter position.
     */
    private int mSelectPos = -1;
    private ServerSelectListener mListener;

    public ServerUrlAdapter(@Nullable List<ServerUrlBean> datas) {
        super(R.layout.server_url_item_layout, datas);
        // Only the first bean flagged as selected sets mSelectPos; the loop stops there.
        for (int i = 0; datas != null && i < datas.size(); i++) {
            if (mData.get(i).isSelected) {
                mSelectPos = i;
                break;
            }
        }
    }

    public void setListener(ServerSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerUrlBean item) {
        TextView textView = helper.getView(R.id.tv_env);
        helper.setText(R.id.tv_tag, item.tag);
        LinearLayout layout = helper.getView(R.id.ll_root);
        layout.setSelected(item.isSelected);
        helper.setText(R.id.tv_env, "Java环境:" + item.javaServerUrl + "\n" + ".h5环境" + ":" + item.pNetServerUrl);
        // A new listener is made on each bind; it captures this holder and item.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 取消上一个选中项（无选中项时跳过）
                if (mSelectPos >= 0) {
                    // If the previous row is on screen, its view is cleared directly. Otherwise
                    // notifyItemChanged makes it rebind later, from the flag cleared below.
                    BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(mSelectPos);
                    if (holder != null) {
                        holder.getView(R.id.ll_root).setSelected(false);
                    } else {
                        notifyItemChanged(mSelectPos);
                    }
                    mData.get(mSelectPos).isSelected = false;
                }
                // Removes the header count to turn the layout position into a data index. For
                // example, with one header, layout position 3 becomes index 2.
                mSelectPos = helper.getLayoutPosition() - getHeaderLayoutCount();
                mData.get(mSelectPos).isSelected = true;
                layout.setSelected(true);
                if (mListener != null) {
                    mListener.onSelect(item, mSelectPos);
                }
                // Reports the click to analytics after the selection is handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface ServerSelectListener {
        void onSelect(ServerUrlBean item, int pos);
    }
}
