/*
 * Shows a paged, pull-to-refresh list of liked users: either the people the user likes or those
 * who like each other, chosen by the index argument. getLikeList requests one page of 10 rows. A
 * refresh (page 1) replaces the list through setRefreshData, while a load-more appends to the
 * adapter and ends paging on a short page. checkListDate runs after each response to stop the
 * spinner, show an empty view and hide the loading dialog. The first load is gated by lazyLoad,
 * and an EventBus "update_like" message forces a refresh; the register call in onCreate is paired
 * with unregister in onDestroy.
 */
package com.drarerix.marry.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.netease.nim.uikit.attachment.JLog;
import com.drarerix.marry.R;
import com.drarerix.marry.activity.PersonalCenterActivity;
import com.drarerix.marry.adapter.MyLikeAdapter;
import com.drarerix.marry.bean.MyLikeModel;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseListEntity;
import com.drarerix.marry.impl.ApiListCallBack;
import com.drarerix.marry.util.DoubleClickUtils;
import com.welvavio.social.base.BaseFragment;
import com.welvavio.social.event.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLikeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    //1:我喜欢的人(matchType 10)  其他:互相喜欢的人(matchType 20)
    private int index;

    /**
     * Created on the first initView and reused afterwards.
     */
    private MyLikeAdapter mAdapter;

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * page is the 1-based page number sent to the server; isRefresh decides whether a response
     * replaces the list or extends it.
     */
    private int page = 1;
    private boolean isRefresh = true;

    /**
     * Item clicks read from this list; each refresh response replaces it wholesale.
     */
    private List<MyLikeModel> mList = new ArrayList<>();

    /**
     * The index travels in the arguments and is read back in onCreate, e.g. newInstance(1) asks
     * for matchType 10 and any other value asks for 20.
     */
    public static MyLikeFragment newInstance(int index) {
        MyLikeFragment shareFragment = new MyLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        shareFragment.setArguments(bundle);
        return shareFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_share;
    }

    @Override
    protected void initView(View rootView) {
        // Marks the views as ready, which is one of the three conditions lazyLoad checks.
        isPrepare = true;
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.help_color));

        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycleView.setLayoutManager(linearLayoutManager);
        if (mAdapter == null) {
            mAdapter = new MyLikeAdapter(mContext, index);
            mAdapter.openLoadAnimation();
            mAdapter.setOnLoadMoreListener(this, mRecycleView);
            mAdapter.isFirstOnly(false);
            mAdapter.setHasStableIds(true);
            mRecycleView.setAdapter(mAdapter);
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a second tap in quick succession so the profile screen is not opened
                // twice.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, PersonalCenterActivity.class);
                intent.putExtra("encUserId", mList.get(position).getEncUserId());
                mContext.startActivity(intent);
            }
        });
        // Tries the first load right away; lazyLoad itself decides whether it may run now.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        JLog.d("懒加载数据 ---- isPrepare " + isPrepare);
        JLog.d("懒加载数据 ---- isVisible " + isVisible);
        JLog.d("懒加载数据 ---- isHasLoadOnce " + isHasLoadOnce);
        // Loads only when the views are ready, the fragment is visible and no load has been
        // recorded; checkListDate clears isHasLoadOnce on an empty result so a later call can try
        // again.
        if (!isPrepare || !isVisible || isHasLoadOnce) {
            return;
        }
        showLoadingDialog();
        getLikeList();
    }

    @Override
    protected void initData() {

    }

    public void getLikeList() {
        // For example, index 1 sends matchType 10 and index 0 or 2 sends 20. rows is fixed at 10,
        // which is also the threshold used below to detect the last page.
        String matchType = index == 1 ? "10" : "20";
        Map<String, String> map = new HashMap<>();
        map.put("matchType", matchType);
        map.put("page", String.valueOf(page));
        map.put("rows", "10");
        ApiHelper.getInstance().getLikeList(this, map, new ApiListCallBack<MyLikeModel>() {
            @Override
            public void onSuccess(BaseListEntity<MyLikeModel> data) {
                // The spinner is stopped before the activity check so it does not keep running
                // when the result is discarded.
                mRefreshLayout.setRefreshing(false);
                // A result that arrives while the host activity is closing is dropped, and only
                // the dialog is hidden.
                if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                    hideLoadingDialog();
                    return;
                }
                JLog.d("获取喜欢的列表 ---- " + new Gson().toJson(data));
                List<MyLikeModel> list = data.getData();

                if (isRefresh) {
                    // A null page is treated as empty so the size and isEmpty checks that follow
                    // can run.
                    mList = list != null ? list : new ArrayList<MyLikeModel>();
                    setRefreshData();
                } else {
                    if (list != null) mAdapter.addData(list);
                    // A page shorter than 10 rows, e.g. 7, means the server has nothing more, so
                    // paging ends; a full page of 10 leaves load-more open.
                    if (list == null || list.size() < 10) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
                checkListDate();
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // Rolls back the increment made in onLoadMoreRequested so the next attempt asks
                // for the same page; a failed refresh leaves page at 1.
                if (!isRefresh) {
                    page--;
                    mAdapter.loadMoreFail();
                }
                checkListDate();
            }
        });
    }

    /***
     * 设置列表刷新
     */
    private void setRefreshData() {
        // Empty turns paging off and clears the list, and fewer than 10 turns paging off because
        // there is no next page. 10 or more turns paging on. Only the two non-empty cases record a
        // completed load.
        if (mList.isEmpty()) {
            mAdapter.setEnableLoadMore(false);
            mAdapter.setNewData(mList);
            mAdapter.notifyDataSetChanged();
        } else if (mList.size() < 10) {
            mAdapter.setNewData(mList);
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreComplete();
            isHasLoadOnce = true;
        } else {
            mAdapter.setNewData(mList);
            mAdapter.openLoadAnimation();
            mAdapter.setEnableLoadMore(true);
            isHasLoadOnce = true;
        }
    }

    /**
     * Shared final step for both callbacks, which closes the refresh spinner and the loading
     * dialog.
     */
    private void checkListDate() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        //数据为空
        if (mList == null || mList.isEmpty()) {
            // Builds a new empty view each time, with text matching the list type.
            View view = View.inflate(mContext, R.layout.no_data, null);
            TextView tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
            tvNoData.setText(index == 1 ? "暂无喜欢的人" : "暂无相互喜欢的人");
            mAdapter.setEmptyView(view);
            // Clearing the flag lets lazyLoad fetch again later instead of treating an empty list
            // as loaded.
            isHasLoadOnce = false;
        }
        hideLoadingDialog();
    }

    @Override
    public void onRefresh() {
        // Switches to replace mode from page 1; the update_like event also comes through here.
        isRefresh = true;
        page = 1;
        getLikeList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request and rolled back in onFail if the request fails.
        isRefresh = false;
        page++;
        getLikeList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate so the event bus stops delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // Without arguments, index stays 0, which selects the mutual-likes list.
            index = getArguments().getInt("index");
        }
    }

    /***
     * EventBus消息订阅者
     *
     * @param messageEvent 消息订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only update_like is handled; it reloads from page 1 on the main thread.
        String code = messageEvent.getCode();
        switch (code) {
            case "update_like":
                onRefresh();
                break;
            default:
                break;
        }
    }
}
