/*
 * Shows the signed-in user's profile page. A lazy load runs once the view is prepared and visible,
 * and it fetches the user record and the brand config entry. The user callback stores the record
 * in the User singleton and calls initData, which fills in the name, number, verification badge,
 * avatar and like counts. A red-dot count is kept in preferences under "mine_red_dot" and kept in
 * step with other screens through "update_red_dot" EventBus events, which this fragment both posts
 * and receives. initView must run before lazyLoad can fetch anything, because it sets isPrepare.
 */
package com.drarerix.marry.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.ToastHelper;
import com.drarerix.marry.R;
import com.drarerix.marry.activity.FeedbackActivity;
import com.drarerix.marry.activity.MyLikeActivity;
import com.drarerix.marry.activity.PersonalCenterActivity;
import com.drarerix.marry.activity.SettingActivity;
import com.drarerix.marry.bean.LikeConfig;
import com.drarerix.marry.bean.ServiceConfigBean;
import com.drarerix.marry.bean.User;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.dialog.ShareCommentDialog;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.GlideUtils;
import com.drarerix.marry.util.PreferenceUtils;
import com.drarerix.marry.util.UserUtils;
import com.welvavio.social.base.BaseFragment;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.html.X5WebActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutMeFragment extends BaseFragment {

    /**
     * 关于我的fragment
     */
    @BindView(R.id.iv_head)
    ImageView mIvHead;//头像
    @BindView(R.id.ll_really)
    ImageView mLlReally;//认证标识
    @BindView(R.id.tv_my_num)
    TextView mTvMyNum;//账号
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    /**
     * Shows LikeConfig.getLike from getLikeCount; mTvBothLike below shows getLikeEach.
     */
    @BindView(R.id.tv_my_like)
    TextView mTvMyLike;
    @BindView(R.id.tv_both_like)
    TextView mTvBothLike;//互赞
    /**
     * Badge for the red-dot count; it shows the number when the count is above zero and is hidden
     * otherwise.
     */
    @BindView(R.id.tv_msg_mine)
    TextView tvMsgMine;

    @BindView(R.id.layout_product)
    ConstraintLayout layoutProduct;//产品品牌介绍

    public static AboutMeFragment newInstance() {
        return new AboutMeFragment();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        JLog.d("懒加载数据 ---- isPrepare " + isPrepare);
        JLog.d("懒加载数据 ---- isVisible " + isVisible);
        JLog.d("懒加载数据 ---- isHasLoadOnce " + isHasLoadOnce);
        // Both flags are needed: isPrepare is set only in initView, so becoming visible before the
        // view exists fetches nothing. Every pass that meets both conditions fetches again, and
        // getProductConfig(false) here only updates the product row's visibility without opening
        // any page.
        if (isPrepare && isVisible) {
            getUserInfo();
            getProductConfig(false);
        }
    }

    /**
     * Does nothing for a logged-out user. The loading dialog shows only until the first non-null
     * record arrives, so later refreshes update quietly. A null record leaves isHasLoadOnce false
     * and the screen unchanged, but the dialog is still hidden.
     */
    public void getUserInfo() {
        if (!User.getInstance().isLogin()) {
            return;
        }
        if (!isHasLoadOnce) {
            showLoadingDialog();
        }
        ApiHelper.getInstance().getUserInfo(this, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                JLog.d("获取用户信息 ---- " + new Gson().toJson(entity));
                UsersBean usersInfo = (UsersBean) entity.getData();
                if (usersInfo != null) {
                    isHasLoadOnce = true;
                    // Must be stored before initData, which reads everything from the User
                    // singleton rather than from usersInfo.
                    User.getInstance().setUsersBean(usersInfo);
                    initData();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFail(String code, String msg) {
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to the matching unregister in onDestroy, and
        // onMessageEvent only receives events in that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        isPrepare = true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.about_me_fragment;
    }

    /**
     * The nickname and like count are always attempted, but the number, badge and avatar are set
     * only when a user record exists. A review status of 1 selects the verified image and any
     * other value the unverified one. The avatar address is URLConfig.getImgPath joined with the
     * stored head image path.
     */
    @Override
    protected void initData() {
        mTvNickName.setText(User.getInstance().getNickName());
        UsersBean usersBean = User.getInstance().getUsersBean();
        if (usersBean != null) {
            mTvMyNum.setText("甜识号：" + User.getInstance().getUsersBean().getUserNo());
            if (User.getInstance().getUsersBean().getIdCardReviewStatus() == 1) {
                mLlReally.setImageResource(R.drawable.mine_real);
            } else {
                mLlReally.setImageResource(R.drawable.mine_no_real);
            }
            JLog.d("用户头像 -1-- " + User.getInstance().getHeadImg());
            GlideUtils.getInstance().loadImage(mContext, mIvHead, URLConfig.getImgPath() + User.getInstance().getHeadImg(), R.drawable.user_edit_bg);
        }
        getLikeCount();
        // Posting the stored count lets every subscriber show the same badge. For example, a
        // stored 3 shows "3" here and posts update_red_dot with 3, and this fragment's own
        // onMessageEvent then writes 3 back and leaves the badge unchanged.
        int showRed = PreferenceUtils.getInt(mContext, "mine_red_dot", 0);
        if (showRed > 0) {
            tvMsgMine.setVisibility(View.VISIBLE);
            tvMsgMine.setText(String.valueOf(showRed));
            EventBus.getDefault().post(new MessageEvent("update_red_dot", showRed));
        } else {
            tvMsgMine.setVisibility(View.GONE);
        }
    }

    private void getLikeCount() {
        if (!User.getInstance().isLogin()) {
            return;
        }
        ApiHelper.getInstance().getLikeCount(this, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                LikeConfig data = (LikeConfig) entity.getData();
                if (data != null) {
                    mTvMyLike.setText(data.getLike());
                    mTvBothLike.setText(data.getLikeEach());
                }
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
    }

    /**
     * One handler for all nine bound views, chosen by id. The fast-double-click check drops a
     * repeated tap before any branch runs.
     */
    @OnClick({R.id.iv_edit, R.id.layout_help, R.id.layout_share, R.id.layout_product, R.id.rv_1,
            R.id.layout_link, R.id.layout_my_like, R.id.layout_like_me, R.id.rl_my_num})
    @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rv_1:
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;
            case R.id.iv_edit:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // MyLikeActivity gets type 0 here and type 1 for layout_like_me; only the type 1 case
            // clears the red dot.
            case R.id.layout_my_like://我赞过的
                Intent intent = new Intent(mContext, MyLikeActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.layout_like_me://赞过我的
                Intent intent1 = new Intent(mContext, MyLikeActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                // Clears the count in three places: the stored preference, this badge, and,
                // through the zero-valued event, any other subscriber.
                PreferenceUtils.putInt(mContext, "mine_red_dot", 0);
                tvMsgMine.setVisibility(View.GONE);
                EventBus.getDefault().post(new MessageEvent("update_red_dot", 0));
                break;
            case R.id.layout_share:
                ShareCommentDialog mShareDialog = new ShareCommentDialog(getActivity());
                mShareDialog.show();
                mShareDialog.setClickListener(new ShareCommentDialog.OnClickClickListener() {
                    @Override
                    public void onClick(int type) {
                        ToastHelper.showToast(getContext(), "分享类型 --- " + type);
                    }
                });
                break;
            case R.id.layout_help://意见反馈
                Intent helpIntent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(helpIntent);
                break;
            case R.id.layout_link://联系月老
                showLoadingDialog();
                UserUtils.matchmakerCount(mContext);
                hideLoadingDialog();
                break;
            case R.id.rl_my_num:
                // A missing record or an empty number ends the handler with no copy and no toast.
                if (User.getInstance().getUsersBean() == null || TextUtils.isEmpty(User.getInstance().getUsersBean().getUserNo())) {
                    return;
                }
                copy(User.getInstance().getUsersBean().getUserNo());
                break;
            case R.id.layout_product://产品品牌介绍
                getProductConfig(true);
                break;
        }
    }

    /**
     * The text goes on the clipboard as an unlabeled plain-text clip, and the success toast shows
     * only if the clipboard then reports a primary clip.
     */
    private void copy(String content) {//调用方法，将内容复制到系统剪贴板
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, content);
        cmb.setPrimaryClip(mClipData);
        if (cmb.hasPrimaryClip()) {
            cmb.getPrimaryClip().getItemAt(0).getText();
            ToastHelper.showToast(mContext, "复制成功！");
        }
    }

    /**
     * Requests only the "marry.brand" entry and shows layoutProduct only when that entry has a
     * non-empty configValue. With auto false, as from lazyLoad, it just sets visibility. With auto
     * true, as from a tap on layoutProduct, it also shows a loading dialog and passes configValue
     * and configName to X5WebActivity.launch.
     */
    private void getProductConfig(boolean auto) {
        if (auto) {
            showLoadingDialog();
        }
        String[] configKeys = new String[]{"marry.brand"};
        Map<String, Object> params = new HashMap<>();
        params.put("configKeys", configKeys);
        ApiHelper.getInstance().getProductConfig(params, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // While the fragment is being removed, all UI work is skipped, including hiding
                // the dialog.
                if (isRemoving()) {
                    return;
                }
                Gson gson = new Gson();
                try {
                    // The entity is turned into JSON with Gson and parsed again with org.json so
                    // the dotted key "marry.brand" can be read by name. A missing data object or a
                    // missing key hides the product row.
                    JSONObject mJsonObject = new JSONObject(gson.toJson(entity));
                    JSONObject dataObject = mJsonObject.optJSONObject("data");
                    JSONObject confObject = null == dataObject ? null : dataObject.optJSONObject("marry.brand");
                    if (confObject == null) {
                        layoutProduct.setVisibility(View.GONE);
                        hideLoadingDialog();
                        return;
                    }
                    JLog.d("获取品牌信息 ---- " + confObject.toString());
                    ServiceConfigBean data = gson.fromJson(confObject.toString(), ServiceConfigBean.class);
                    if (data != null && !TextUtils.isEmpty(data.getConfigValue())) {
                        layoutProduct.setVisibility(View.VISIBLE);
                        if (auto) {
                            X5WebActivity.launch(mContext, data.getConfigValue(), true, data.getConfigName());
                        }
                    } else {
                        layoutProduct.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFail(String code, String msg) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Runs on the main thread, and any event code other than update_red_dot is ignored. A positive
     * count is saved and shown. Zero or less only hides the badge and leaves the preference alone,
     * so clearing the stored value is left to the layout_like_me click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCode()) {
            case "update_red_dot":
                int showRed = event.getPosition();
                if (showRed > 0) {
                    PreferenceUtils.putInt(mContext, "mine_red_dot", showRed);
                    tvMsgMine.setVisibility(View.VISIBLE);
                    tvMsgMine.setText(String.valueOf(showRed));
                } else {
                    tvMsgMine.setVisibility(View.GONE);
                }
                break;
        }
    }
}
