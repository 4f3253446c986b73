/*
 * Shows a read-only history of recommended users for today and the two previous days, grouped
 * under date header rows. The screen first requests today's list. getLookHistory then chains two
 * more requests, one per earlier day, and appends each response into the shared mList. When the
 * chain ends, initRecyclerView builds the adapter over everything collected, and checkListDate
 * stops the refresh indicator and the loading dialog. Pull-to-refresh is switched off, so the list
 * is loaded once per screen.
 */
package com.drarerix.marry.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.nim.uikit.attachment.JLog;
import com.drarerix.marry.R;
import com.drarerix.marry.adapter.ReminisceListAdapter;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.RecommendBean;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.view.CustomRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回看列表
 */
public class ReminisceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recycle_view)
    CustomRecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private ReminisceListAdapter mAdapter;
    /**
     * Holds header rows (isTitle true) and user rows, in display order; the adapter is built over
     * this same list.
     */
    private List<UsersBean> mList = new ArrayList<>();
    /**
     * Dates that already have a header row in mList; indexOf on it decides whether a user needs a
     * new header.
     */
    private List<String> mHeaderDates = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reminisce;
    }

    @Override
    protected void initView() {
        setHeadTitleText("回看");
        mRefreshLayout.setOnRefreshListener(this);
        // Swipe-to-refresh is disabled, so onRefresh is not reached by a pull gesture.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.help_color));
        Date date = new Date();
        // Uses the same yyyy-MM-dd pattern as getDateDaysAgo, so every step sends its date in one
        // format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = simpleDateFormat.format(date);
        JLog.d("回看列表 ---- " + today);
        // Index 1 starts the three-step chain; the index, not the date, decides which step comes
        // next.
        getLookHistory(1, today);
    }

    /**
     * Loads one day's recommendations into mList. Then, by index, it either requests the next day
     * or ends the chain. Steps 1, 2 and 3 cover today, yesterday and two days ago. Only step 3, or
     * a response with no users, builds the adapter. mList and mHeaderDates are never cleared, so each
     * step appends.
     */
    private void getLookHistory(int index, String time) {
        // Each step shows the dialog again; only checkListDate or onFail hides it.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("matchType", "0");
        map.put("date", time);
        ApiHelper.getInstance().getRecommendListHistory(this, map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity result) {
                JLog.d("回看列表 ---- " + new Gson().toJson(result));
                RecommendBean data = (RecommendBean) result.getData();
                if (data != null && data.getRecommendUsers() != null) {
                    List<UsersBean> recommendUsers = data.getRecommendUsers();
                    for (int i = 0; i < recommendUsers.size(); i++) {
                        UsersBean bean = recommendUsers.get(i);
                        // Like and dislike counts come once per response and are copied onto every
                        // user, so all rows for that day carry the same totals. For example, like
                        // 3 and dislike 2 give a look value of 5.
                        bean.setLook(data.getDislike() + data.getLike());
                        bean.setLike(data.getLike());
                        bean.setDisLike(data.getDislike());
                        // Keeps the text before the first space of checkedTime, which is used as
                        // the grouping date and header title.
                        String[] time = bean.getCheckedTime().split(" ");
                        String s = time[0];
                        // The first user of each response gets a header row before it. Its date is
                        // recorded in mHeaderDates so the lookup below finds it.
                        if (i == 0) {
                            UsersBean usersBean = new UsersBean();
                            usersBean.setIsTitle(true);
                            usersBean.setTitle(s);
                            usersBean.setCheckedTime(s);
                            usersBean.setLook(data.getDislike() + data.getLike());
                            usersBean.setLike(data.getLike());
                            usersBean.setDisLike(data.getDislike());
                            mList.add(usersBean);
                            mHeaderDates.add(s);
                        }
                        // For i == 0 the date was just recorded, so this is never -1. A later user
                        // whose date differs from every recorded header gets its own header. For
                        // example, users dated A, A, B become: header A, user, user, header B,
                        // user.
                        int dateIndex = mHeaderDates.indexOf(s);
                        JLog.d("列表 ---- " + mHeaderDates.size());
                        JLog.d("列表 ---- " + dateIndex);
                        if (dateIndex == -1) {
                            UsersBean usersBean = new UsersBean();
                            usersBean.setIsTitle(true);
                            usersBean.setCheckedTime(s);
                            usersBean.setTitle(s);
                            usersBean.setLook(data.getDislike() + data.getLike());
                            usersBean.setLike(data.getLike());
                            usersBean.setDisLike(data.getDislike());
                            mList.add(usersBean);
                            mHeaderDates.add(s);
                        }
                        bean.setIsTitle(false);
                        bean.setTitle(s);
                        mList.add(bean);
                    }
                    // Steps 1 and 2 only append rows and start the next request; the list is not
                    // shown until step 3 returns.
                    if (index == 1) {
                        getLookHistory(2, getDateDaysAgo(1));
                    } else if (index == 2) {
                        getLookHistory(3, getDateDaysAgo(2));
                    }
                    if (index == 3) {
                        initRecyclerView();
                        checkListDate();
                    }
                } else {
                    initRecyclerView();
                    checkListDate();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                // A failure ends the chain, showing the rows collected by earlier steps.
                hideLoadingDialog();
                initRecyclerView();
                checkListDate();
            }
        });
    }

    /**
     * Subtracts the given number of days from the current date and formats the result as
     * yyyy-MM-dd; for example, 1 gives yesterday's date.
     */
    private String getDateDaysAgo(int day) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -day);
        SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd");
        return formatTime.format(calendar.getTime());
    }

    /**
     * 验证列表数据
     */
    private void checkListDate() {
        // The null check covers a call made before the view is bound.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        hideLoadingDialog();
    }

    /**
     * 初始化适配器
     */
    private void initRecyclerView() {
        // Builds a fresh layout manager and adapter over mList on every call.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycleView.setLayoutManager(manager);
        mAdapter = new ReminisceListAdapter(mList, mContext);
        mRecycleView.setAdapter(mAdapter);
        tvNoData.setText("暂无数据");
        // Registers layoutEmpty as the recycler's empty view, with its text set to the no-data
        // message just above.
        mRecycleView.setEmptyView(layoutEmpty);
    }

    @Override
    public void onRefresh() {

    }
}
