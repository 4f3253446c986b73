package com.drarerix.marry.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.drarerix.marry.R;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.welvavio.social.utils.dialog.LoadingToastDialog;

/**
 * Base of the app's screens. onCreate puts the screen's layout (getLayoutResId) under a shared
 * title bar (back, centred title, a right-hand "save" and "submit" action, both hidden until
 * shown), binds ButterKnife, then calls initView(), applies the status bar and calls initData().
 * The status bar is transparent with dark text over a strip of its height (white, see
 * setCompatColor) unless a screen calls setLmmersive(false) in initView to handle it itself.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected FragmentActivity mContext = this;
    protected ImmersionBar bar;

    private View mStatusBarView;
    private View mTitleBar;
    private View mBackView;
    private TextView mHeadTitle;
    private TextView mSaveView;
    private TextView mSubmitView;
    private LoadingToastDialog mLoadingDialog;
    private boolean mImmersive = true;

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_title);
        mStatusBarView = findViewById(R.id.base_status_bar);
        mTitleBar = findViewById(R.id.base_title_bar);
        mBackView = findViewById(R.id.base_title_back);
        mHeadTitle = findViewById(R.id.base_title_text);
        mSaveView = findViewById(R.id.base_title_save);
        mSubmitView = findViewById(R.id.base_title_submit);
        mBackView.setOnClickListener(v -> finish());
        ViewGroup content = findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(getLayoutResId(), content, true);
        ButterKnife.bind(this);
        initView();
        if (mImmersive) {
            bar = ImmersionBar.with(this);
            bar.statusBarDarkFont(true, 0.2f).init();
            mStatusBarView.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
            mStatusBarView.requestLayout();
        } else {
            mStatusBarView.setVisibility(View.GONE);
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        if (bar != null) {
            bar.destroy();
        }
        super.onDestroy();
    }

    /** Shows or hides the whole title bar. */
    public void setTitleShow(boolean show) {
        mTitleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * false (call it in initView): this screen styles the status bar itself, so the base applies
     * no ImmersionBar and shows no status-bar strip.
     */
    public void setLmmersive(boolean immersive) {
        mImmersive = immersive;
    }

    /** Colour of the status-bar strip, e.g. "#00000000". */
    public void setCompatColor(String color) {
        mStatusBarView.setBackgroundColor(Color.parseColor(color));
    }

    /** Removes the status-bar strip, so the content starts under the status bar. */
    public void closeCompatStatusBar() {
        mStatusBarView.setVisibility(View.GONE);
    }

    /** true: white status-bar text (for a dark or coloured bar); false: dark text. */
    public void setStatusBarTextColor(boolean white) {
        bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(!white, 0.2f).init();
    }

    public void setHeadTitleText(String title) {
        mHeadTitle.setText(title);
    }

    public void setHeadTitleText(@StringRes int resId) {
        mHeadTitle.setText(resId);
    }

    public TextView getHeadTitle() {
        return mHeadTitle;
    }

    /** The back button; by default it finishes the screen. */
    public View getBackView() {
        return mBackView;
    }

    /** The right-hand "保存" action, hidden until a screen shows it. */
    public TextView getSaveView() {
        return mSaveView;
    }

    /** The right-hand "提交" action, hidden until a screen shows it. */
    public TextView getSubmitView() {
        return mSubmitView;
    }

    public void showLoadingDialog() {
        showLoadingDialog(true);
    }

    /** Shows the loading dialog (replacing one already shown); cancelable lets Back close it. */
    public void showLoadingDialog(boolean cancelable) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        hideLoadingDialog();
        mLoadingDialog = new LoadingToastDialog(this, cancelable);
        mLoadingDialog.showDialog();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
