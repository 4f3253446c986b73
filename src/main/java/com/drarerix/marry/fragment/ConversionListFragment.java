package com.drarerix.marry.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.drarerix.marry.R;
import com.drarerix.marry.activity.SystemMessageActivity;
import com.drarerix.marry.bean.MessageModel;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.http.bean.BaseListEntity;
import com.drarerix.marry.im.location.activity.P2PMessageActivity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.impl.ApiListCallBack;
import com.drarerix.marry.util.GlideUtils;
import com.drarerix.marry.util.UserUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.welvavio.social.base.BaseFragment;
import com.welvavio.social.event.SetMessageCountEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The messages tab: a row for system messages (latest one, unread count), a row for the
 * matchmaker's chat, and the user's other one-to-one chats, newest first, from the IM SDK's recent
 * contacts. Each time the tab shows, on pull-to-refresh and when the IM's recent contacts change,
 * it reloads and posts the total unread count (SetMessageCountEvent) for the bottom menu; a user
 * name that arrives later redraws the list.
 */
public class ConversionListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.stationTime)
    TextView mStationTime;
    @BindView(R.id.tv_system_message)
    TextView tvSystemMessage;
    @BindView(R.id.redPush)
    TextView mRedPush;
    @BindView(R.id.layout_system)
    LinearLayout mLayoutSystem;
    @BindView(R.id.stationContext)
    TextView mStationContext;
    @BindView(R.id.tv_link_time)
    TextView mTvLinkTime;
    @BindView(R.id.tv_link_red)
    TextView mTvLinkRed;
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.iv_link)
    ImageView mIvLink;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private final List<RecentContact> mContacts = new ArrayList<>();
    private ContactAdapter mAdapter;
    private int mSystemUnread;
    private int mChatUnread;
    private final Observer<List<RecentContact>> mRecentObserver = contacts -> {
        if (User.getInstance().isLogin()) {
            loadRecentContacts();
        }
    };
    private final UserInfoObserver mUserInfoObserver = accounts -> {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    };

    public static ConversionListFragment newInstance() {
        return new ConversionListFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_conversion_list;
    }

    @Override
    protected void initView(View view) {
        isPrepare = true;
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.help_color));
        // The list sits in a frame with the empty view, so the pull must ask the list itself.
        mRefreshLayout.setOnChildScrollUpCallback((parent, child) -> mRecyclerview.canScrollVertically(-1));
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ContactAdapter();
        mRecyclerview.setAdapter(mAdapter);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mRecentObserver, true);
        NimUIKit.getUserInfoObservable().registerObserver(mUserInfoObserver, true);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mRecentObserver, false);
        NimUIKit.getUserInfoObservable().registerObserver(mUserInfoObserver, false);
        super.onDestroyView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isPrepare && isVisible) {
            refresh();
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        GlideUtils.getInstance().loadCirclePic(mContext, mIvLink, URLConfig.LINK_PATH, R.drawable.bg_user_default);
        if (!User.getInstance().isLogin()) {
            mRefreshLayout.setRefreshing(false);
            showContacts();
            return;
        }
        loadSystemMessages();
        loadRecentContacts();
    }

    private void loadSystemMessages() {
        ApiHelper.getInstance().getSystemMessageCount(this, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                Integer count = (Integer) entity.getData();
                mSystemUnread = count == null ? 0 : count;
                showBadge(mRedPush, mSystemUnread);
                postUnreadCount();
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("page", "0");
        params.put("relationType", "0");
        params.put("rows", "1");
        ApiHelper.getInstance().getSystemMessage(this, params, new ApiListCallBack<MessageModel>() {
            @Override
            public void onSuccess(BaseListEntity<MessageModel> entity) {
                List<MessageModel> list = entity.getData();
                if (list != null && !list.isEmpty()) {
                    MessageModel latest = list.get(0);
                    mStationContext.setText(latest.getContent() != null ? latest.getContent() : latest.getTitle());
                    mStationTime.setText(latest.getShortTimeStr());
                }
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
    }

    private void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> contacts) {
                onContacts(contacts);
            }

            @Override
            public void onFailed(int code) {
                onContacts(null);
            }

            @Override
            public void onException(Throwable exception) {
                onContacts(null);
            }
        });
    }

    /**
     * Splits the recent contacts into the matchmaker's chat (its own row) and the other one-to-one
     * chats (the list, newest first), and sums their unread messages.
     */
    private void onContacts(List<RecentContact> contacts) {
        if (!isAdded() || mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setRefreshing(false);
        mContacts.clear();
        mChatUnread = 0;
        String matchmaker = UserUtils.getImAccount();
        mTvLinkTime.setText("");
        showBadge(mTvLinkRed, 0);
        if (contacts != null) {
            for (RecentContact contact : contacts) {
                if (contact.getSessionType() != SessionTypeEnum.P2P) {
                    continue;
                }
                mChatUnread += contact.getUnreadCount();
                if (contact.getContactId() != null && contact.getContactId().equalsIgnoreCase(matchmaker)) {
                    mTvLinkTime.setText(formatTime(contact.getTime()));
                    showBadge(mTvLinkRed, contact.getUnreadCount());
                } else {
                    mContacts.add(contact);
                }
            }
        }
        Collections.sort(mContacts, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        showContacts();
        postUnreadCount();
    }

    private void showContacts() {
        mAdapter.notifyDataSetChanged();
        mEmpty.setVisibility(mContacts.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerview.setVisibility(mContacts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void postUnreadCount() {
        EventBus.getDefault().post(new SetMessageCountEvent(mSystemUnread + mChatUnread));
    }

    private static void showBadge(TextView badge, int count) {
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /** "HH:mm" today, "昨天" yesterday, "MM-dd" this year, "yyyy-MM-dd" before. */
    static String formatTime(long time) {
        if (time <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            return "昨天";
        } else {
            pattern = "MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(then.getTime());
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_system:
                if (UserUtils.isToLogin(mContext)) {
                    return;
                }
                if (mSystemUnread == 0) {
                    startActivity(new Intent(mContext, SystemMessageActivity.class));
                    return;
                }
                // The count is cleared before the screen opens: the request is bound to this
                // fragment, which would cancel it once paused.
                ApiHelper.getInstance().clearSystemMessageCount(this, new ApiCallBack() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        mSystemUnread = 0;
                        showBadge(mRedPush, 0);
                        postUnreadCount();
                        startActivity(new Intent(mContext, SystemMessageActivity.class));
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        startActivity(new Intent(mContext, SystemMessageActivity.class));
                    }
                });
                break;
            case R.id.layout_link:
                if (UserUtils.isToLogin(mContext)) {
                    return;
                }
                UserUtils.matchmakerCount(mContext);
                break;
            default:
                break;
        }
    }

    private class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            RecentContact contact = mContacts.get(position);
            holder.name.setText(UserInfoHelper.getUserTitleName(contact.getContactId(), SessionTypeEnum.P2P));
            holder.content.setText(contact.getContent());
            holder.time.setText(formatTime(contact.getTime()));
            showBadge(holder.unread, contact.getUnreadCount());
            holder.itemView.setOnClickListener(v ->
                    P2PMessageActivity.start(mContext, contact.getContactId(), null, null));
        }

        @Override
        public int getItemCount() {
            return mContacts.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView content;
            final TextView time;
            final TextView unread;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_conversation_name);
                content = itemView.findViewById(R.id.tv_conversation_content);
                time = itemView.findViewById(R.id.tv_conversation_time);
                unread = itemView.findViewById(R.id.tv_conversation_unread);
            }
        }
    }
}
