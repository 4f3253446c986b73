/*
 * Gender choice screen. It works in two modes chosen by the intent extra type: with type 1 it
 * saves the choice and opens MainActivity; otherwise it is step one of four in registration and
 * passes the choice on to BirthdayActivity. Tapping the man or woman row stores "1" or "2" in sex,
 * swaps the icons and colours, and enables the next button. The screen registers with EventBus in
 * initView and closes itself on either registration close event or a login_success message.
 */
package com.drarerix.marry.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.User;
import com.welvavio.social.event.CloseNoRegisterEvent;
import com.welvavio.social.event.CloseRegisterEvent;
import com.welvavio.social.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SexActivity extends BaseActivity {

    @BindView(R.id.ll_woman)
    LinearLayout llWoman;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.iv_woman)
    ImageView womanIv;
    @BindView(R.id.iv_man)
    ImageView manIv;
    @BindView(R.id.tv_next)
    TextView nextTv;
    @BindView(R.id.tv_man)
    TextView manTv;
    @BindView(R.id.tv_woman)
    TextView womanTv;

    /**
     * "1" for man and "2" for woman; it stays null until the first pick and is parsed as an int
     * when type is 1.
     */
    private String sex;
    private String mPhone;
    private String mVerification;
    private String mWeToken;
    private String mQqToken;
    private String mQqID;
    /**
     * Read from the intent extra type, defaulting to 0; the value 1 selects the save-and-open-main
     * path, and any other value the registration path.
     */
    private int mType;

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // events only while registered.
        EventBus.getDefault().register(this);
        mType = getIntent().getIntExtra("type",0);
        setHeadTitleText("");
        if(mType == 1){
            getSaveView().setVisibility(View.GONE);
            nextTv.setText("选好了");
        } else {
            getSaveView().setVisibility(View.VISIBLE);
            getSaveView().setText("第 1/4 步");
            getSaveView().setTextColor(mContext.getResources().getColor(R.color.sex_no));
            nextTv.setText(R.string.next);
        }
        // The button stays disabled until check runs, so sex is already "1" or "2" whenever
        // tv_next can be clicked.
        nextTv.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void changeButtonStatus() {
        // 更改按钮的状态
        if (!manIv.isSelected() && !womanTv.isSelected()) {
            nextTv.setTextColor(getResources().getColor(R.color.sex_enter));
            nextTv.setBackground(getResources().getDrawable(R.drawable.sex_enter_normal));
        } else {
            nextTv.setBackground(getResources().getDrawable(R.drawable.sex_enter_select));
            nextTv.setTextColor(getResources().getColor(R.color.white));
        }
        nextTv.setEnabled(manIv.isSelected() || womanTv.isSelected());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sex;
    }

    @OnClick({R.id.tv_next, R.id.ll_man, R.id.ll_woman})
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ll_man: {// 男
                check(true);
                break;
            }
            case R.id.ll_woman: {// 女
                check(false);
                break;
            }

            case R.id.tv_next: {// 下一步
                if(mType == 1){
                    // Choosing woman, for example, stores 2 on User before MainActivity opens and
                    // this screen finishes.
                    User.getInstance().setSex(Integer.parseInt(sex));
                    startActivity(new Intent(mContext,MainActivity.class));
                    finish();
                }else{
                    // On the registration path this screen stays open; the close events or
                    // login_success finish it later.
                    Intent intent = new Intent(mContext, BirthdayActivity.class);
                    intent.putExtra("sex", sex);
                    startActivity(intent);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * 选择不同的性别
     *
     * @param isMan 是否是男
     */
    private void check(boolean isMan) {
        if (isMan) {
            sex = "1";
            manIv.setImageResource(R.drawable.icon_man_select);
            womanIv.setImageResource(R.drawable.icon_woman_unselect);
            manTv.setTextColor(getResources().getColor(R.color.login_text));
            womanTv.setTextColor(getResources().getColor(R.color.sex_no));
            // After each call exactly one of manIv and womanTv is selected, and changeButtonStatus
            // reads those two flags.
            manIv.setSelected(true);
            womanTv.setSelected(false);
        } else {
            sex = "2";
            manIv.setImageResource(R.drawable.icon_man_unselect);
            womanIv.setImageResource(R.drawable.icon_woman_select);
            womanTv.setTextColor(getResources().getColor(R.color.help_color));
            manTv.setTextColor(getResources().getColor(R.color.sex_no));
            manIv.setSelected(false);
            womanTv.setSelected(true);
        }
        changeButtonStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseRegisterEvent(CloseRegisterEvent closeRegisterEvent) {
        // 关闭掉当前页面
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseNoRegisterEvent(CloseNoRegisterEvent closeNoRegisterEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String code = messageEvent.getCode();
        // Only the login_success code closes the screen; any other code leaves it open.
        switch (code) {
            case "login_success":// 登录成功
                finish();
                break;
        }

    }

}
