/*
 * Renders a profile card for a chat message whose attachment carries a user record. ButterKnife
 * fills the annotated view fields when the content view is inflated. Binding first uses the
 * messaging SDK's user info for the session partner's avatar and name, and falls back to the
 * attachment's photo and nickname. It then fills age, sex icon, city, height, zodiac, job and
 * school with education from the record. Label lookups go through AreaUtil by category and id, and
 * an empty label hides its view. Tapping the avatar opens the personal center for the record's
 * encrypted user id.
 */
package com.welvavio.social.im.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.attachment.MarryChatAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.activity.PersonalCenterActivity;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.util.AreaUtil;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.GlideUtils;
import com.drarerix.marry.view.RoundedImageView;
import com.welvavio.social.R;

public class MarryChatViewHolder extends MsgViewHolderBase implements View.OnClickListener {
    @BindView(R.id.iv_head)
    RoundedImageView mIvHead;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.layout_city)
    RelativeLayout mLayoutCity;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_star)
    TextView mTvStar;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_edu)
    TextView mTvEdu;
    @BindView(R.id.tv_year_money)
    TextView mTvYearMoney;
    @BindView(R.id.layout_user_info)
    RelativeLayout mLayoutUserInfo;
    MarryChatAttachment mFateRecommendAttachment;
    /**
     * The user record from the last bound attachment; onClick reads its encUserId when the avatar
     * is tapped.
     */
    public UsersBean item;
    private LatLng mPosition;

    public MarryChatViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        // Fills every @BindView field through the generated MarryChatViewHolder_ViewBinding. It
        // must run before bindContentView touches those fields.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void bindContentView() {
        // Returns without touching the views when there is no attachment, so they keep whatever
        // the holder last showed.
        if (message.getAttachment() == null){
            return;
        }
        // The cast assumes this holder is only used for MarryChatAttachment messages.
        mFateRecommendAttachment = (MarryChatAttachment) message.getAttachment();
        contentContainer.setBackgroundResource(R.color.transparent);
        item = mFateRecommendAttachment.mUsersBean;

        // Looks up the SDK's user info for the session id, which is the chat partner's account in
        // a one-to-one chat. Its avatar and name take precedence over the attachment's photo and
        // nickname.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(message.getSessionId());
        JLog.d("聊天的用户信息 ----- " + new Gson().toJson(userInfo));
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                GlideUtils.getInstance().loadCirclePic(context, mIvHead, userInfo.getAvatar());
            } else {
                // A relative photo name is joined to the image base path by plain concatenation.
                GlideUtils.getInstance().loadCirclePic(context, mIvHead, URLConfig.getImgPath() + item.getPhoto());
            }

            if (!TextUtils.isEmpty(userInfo.getName())) {
                mTvNickName.setText(userInfo.getName());
            } else {
                mTvNickName.setText(item.getNickname());
            }
        } else {
            GlideUtils.getInstance().loadCirclePic(context, mIvHead, URLConfig.getImgPath() + item.getPhoto());
            mTvNickName.setText(item.getNickname());
        }


        // An age of 28 shows as "28岁".
        mTvAge.setText(String.valueOf(item.getAge()) + "岁");
        // A sex value of 1 gets the male icon; any other value, including 0, gets the female icon.
        if (item.getSex() == 1) {
            mIvSex.setImageResource(R.drawable.icon_man_12);
        } else {
            mIvSex.setImageResource(R.drawable.icon_woman_12);
        }
        mTvCity.setText(AreaUtil.getCityName(item.getProvinceCode(), item.getCityCode()));

        // A height of 170 shows as "170cm".
        mTvHeight.setText(item.getHeight() + "cm");

        mTvStar.setText(item.getZodiac());
        // The job id is turned into a string and looked up under the "job" category. An empty
        // result hides the view; otherwise the same lookup runs again for the text.
        if (TextUtils.isEmpty(AreaUtil.getLabelById("job", String.valueOf(item.getJob())))){
            mTvJob.setVisibility(View.GONE);
        }else{
            mTvJob.setVisibility(View.VISIBLE);
            mTvJob.setText(AreaUtil.getLabelById("job", String.valueOf(item.getJob())));
        }


        // Despite its name, mTvYearMoney shows the school and education. It is hidden whenever the
        // education label is empty, even when a school is present.
        if (TextUtils.isEmpty(AreaUtil.getLabelById("education", String.valueOf(item.getEducation())))){
            mTvYearMoney.setVisibility(View.GONE);
        }else{
            mTvYearMoney.setVisibility(View.VISIBLE);
            // School names longer than 4 characters are cut to the first 4 plus "...". A
            // 6-character name shows its first 4 characters and then "...". A null school is
            // treated as empty.
            String schoolName = item.getSchool() == null ? "" : item.getSchool();
            if (schoolName.length() > (4)) {
                String school = schoolName.substring(0, 4);
                String schoolStr =  school + "...";
                mTvYearMoney.setText(schoolStr + " 丨 " + AreaUtil.getLabelById("education", String.valueOf(item.getEducation())));
            } else {
                // A school of four or fewer characters is shown whole, for example a name followed
                // by " 丨 " and the education label.
                mTvYearMoney.setText(schoolName + " 丨 " + AreaUtil.getLabelById("education", String.valueOf(item.getEducation())));
            }
        }


        // Both branches leave mTvEdu hidden. Its text is set only when an education label exists
        // and is built from the raw school value.
        if (TextUtils.isEmpty(AreaUtil.getLabelById("education", String.valueOf(item.getEducation())))){
            mTvEdu.setVisibility(View.GONE);
        }else{
            mTvEdu.setVisibility(View.GONE);
            mTvEdu.setText(item.getSchool() + " 丨 " + AreaUtil.getLabelById("education", String.valueOf(item.getEducation())));
        }

        // Only the avatar gets this holder as its click listener, so onClick handles only the
        // iv_head case.
        mIvHead.setOnClickListener(this);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_frist_chat;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void onItemClick() {

    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A fast second tap is still reported to the analytics tracker, but no page is opened.
        if (DoubleClickUtils.isFastDoubleClick()){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.iv_head:
                //跳转到个人主页
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                // Passes the encrypted id of the record bound most recently, under the extra key
                // "encUserId".
                intent.putExtra("encUserId", item.getEncUserId());
                context.startActivity(intent);
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
