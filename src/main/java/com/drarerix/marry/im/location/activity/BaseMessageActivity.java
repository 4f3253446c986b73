package com.drarerix.marry.im.location.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarerix.marry.R;
import com.netease.nim.uikit.business.session.fragment.SingleChatFragment;

/**
 * Base of the chat screens, as the UIKit's message activity: shows the subclass's layout, reads
 * the session account from the "account" extra and puts the subclass's chat fragment into the
 * fragment's container. The title bar's texts are nim_title and nim_sub_title.
 */
public abstract class BaseMessageActivity extends AppCompatActivity {
    protected String sessionId;
    protected SingleChatFragment messageFragment;

    protected abstract int getContentViewId();

    protected abstract SingleChatFragment fragment();

    protected abstract void initToolBar();

    /** Whether the screen wants the proximity sensor (for audio playback, which this chat does not have). */
    protected boolean enableSensor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        sessionId = getIntent().getStringExtra("account");
        messageFragment = fragment();
        getSupportFragmentManager().beginTransaction().replace(messageFragment.getContainerId(), messageFragment).commitAllowingStateLoss();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView titleView = findViewById(R.id.nim_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** An empty subtitle hides it. */
    public void setSubTitle(String subTitle) {
        TextView subTitleView = findViewById(R.id.nim_sub_title);
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }
}
