/*
 * Shows system messages in a paged list with pull-to-refresh and load-more. initView builds the
 * adapter, shows a loading dialog and fetches page 0; onRefresh and onLoadMoreRequested set
 * isRefresh and mPage before calling getSystemMessage, whose callback either replaces the list or
 * appends a page. checkListDate runs after every response to stop the spinner, set the empty view
 * and hide the loading dialog. Tapping a message that has a jump URL opens it in a web page.
 */
package com.drarerix.marry.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarerix.marry.R;
import com.drarerix.marry.adapter.SystemMessageAdapter;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.MessageModel;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseListEntity;
import com.drarerix.marry.impl.ApiListCallBack;
import com.welvavio.social.html.X5WebActivity;
import com.welvavio.social.im.commom.util.JLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    private SystemMessageAdapter mAdapter;
    /**
     * true makes the next response replace the list, and false appends it; it is set before each
     * request.
     */
    private boolean isRefresh = true;
    /**
     * Zero-based page index sent as "page"; mSize is sent as "rows".
     */
    private int mPage = 0;
    private int mSize = 10;
    /**
     * Replaced on each refresh; appended pages are added only to the adapter.
     */
    private List<MessageModel> mList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initView() {
        setHeadTitleText("系统消息");
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.help_color));
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // The null check keeps a single adapter per activity instance.
        if (mAdapter == null) {
            mAdapter = new SystemMessageAdapter(mContext);
            mAdapter.openLoadAnimation();
            mAdapter.setOnLoadMoreListener(this, mRecycleView);
            mAdapter.isFirstOnly(false);
            mAdapter.setHasStableIds(true);
            mRecycleView.setAdapter(mAdapter);
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is looked up in mList by its adapter position.
                MessageModel message = mList.get(position);
                // Messages without a jump URL ignore taps.
                if(TextUtils.isEmpty(message.getJumpUrl())){
                    return;
                }
                X5WebActivity.launch(mContext,message.getJumpUrl(),true,message.getTitle());
            }
        });
        showLoadingDialog();
        getSystemMessage();
    }

    private void getSystemMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(mPage));
        params.put("relationType", "0");
        params.put("rows", String.valueOf(mSize));
        ApiHelper.getInstance().getSystemMessage(this, params, new ApiListCallBack<MessageModel>() {
            @Override
            public void onSuccess(BaseListEntity<MessageModel> entity) {
                JLog.d("系统消息 ---- " + new Gson().toJson(entity));
                mRefreshLayout.setRefreshing(false);
                // If the activity is closing, only the loading dialog is dismissed and the list
                // stays as it is.
                if (isFinishing() || isDestroyed()) {
                    hideLoadingDialog();
                    return;
                }
                List<MessageModel> dateList = entity.getData();
                if (isRefresh) {
                    // A null data field becomes an empty list, so setRefreshData and checkListDate
                    // never see null after a refresh.
                    mList = dateList != null ? dateList : new ArrayList<MessageModel>();
                    setRefreshData();
                } else {
                    if (dateList != null) {
                        mAdapter.addData(dateList);
                    }
                    // A page with fewer than 10 items ends load-more and shows the end view; for
                    // example, 7 items stop paging, while 10 allow another request.
                    if (dateList == null || dateList.size() < 10) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
                checkListDate();
            }

            @Override
            public void onFail(String code, String message) {
                if (!isRefresh) {
                    // A failed load-more rolls the page back, so a retry asks for the same page:
                    // if page 2 fails, mPage returns to 1 and the next request is for 2 again.
                    mPage -= 1;
                    mAdapter.loadMoreFail();
                }
                checkListDate();
            }
        });

    }

    private void setRefreshData() {
        // An empty first page disables load-more, so no request for page 1 follows.
        if (mList.isEmpty()) {
            mAdapter.setEnableLoadMore(false);
            mAdapter.setNewData(mList);
            mAdapter.notifyDataSetChanged();
        } else {
            // Fewer than 10 items fit within a single page, so load-more is turned off; a full
            // page turns it on.
            if (mList.size() < 10) {
                mAdapter.setNewData(mList);
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.setNewData(mList);
                mAdapter.openLoadAnimation();
                mAdapter.setEnableLoadMore(true);
            }
        }

    }

    private void checkListDate() {
        // Covers the failure path too, since onFail does not stop the spinner itself.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (mList == null || mList.isEmpty()) {
            View emptyView = View.inflate(mContext, R.layout.no_data, null);
            TextView mTvNoData = emptyView.findViewById(R.id.tv_no_data);
            mTvNoData.setText("暂无系统消息");
            mAdapter.setEmptyView(emptyView);
        }
        hideLoadingDialog();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always restarts from page 0.
        mPage = 0;
        getSystemMessage();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        mPage += 1;
        getSystemMessage();
    }
}
