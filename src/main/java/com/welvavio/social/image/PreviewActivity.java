/*
 * Shows a list of image paths in a swipeable pager and lets the user confirm them. The paths come
 * from the "images" intent extra and feed the PreviewAdapter. They also drive the commit button
 * label, which shows the current page number against the list size as the user swipes. Confirming
 * posts a PreviewFinishEvent and returns the same list under "select_result" with RESULT_OK, or
 * RESULT_CANCELED when the list is null or empty. The back button just finishes.
 */
package com.welvavio.social.image;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.drarerix.marry.base.BaseActivity;
import com.welvavio.social.R;
import com.welvavio.social.event.PreviewFinishEvent;
import com.welvavio.social.image.adapter.PreviewAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片预览类，方便拖动和点击事件处理 图片预览
 */
public class PreviewActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.commit)
    Button commitBt;

    private PreviewAdapter previewAdapter;
    private ArrayList<String> urls = new ArrayList<>();

    @Override
    protected void initView() {
        setTitleShow(false);
        // The extra replaces the initial empty list and may be null; updateDoneText and onClick
        // check for null before reading its size.
        urls = getIntent().getStringArrayListExtra("images");
        init();
        // Labels the first page as 1; later pages are labelled by the page listener set up in
        // init.
        updateDoneText(1);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_preview;
    }

    //更新确定
    private void updateDoneText(int sub) {
        // With 5 urls and sub 3, the button is enabled and its text is built from the done label,
        // 3 and 5. With no urls it is disabled and size stays 0.
        int size = 0;
        if (urls != null && urls.size() > 0) {
            size = urls.size();
            commitBt.setEnabled(true);
        } else {
            commitBt.setText(R.string.mis_action_done);
            commitBt.setEnabled(false);
        }
        commitBt.setText(getString(R.string.mis_action_button_string,
                getString(R.string.mis_action_done), sub, size));
    }

    private void init() {
        previewAdapter = new PreviewAdapter(urls, this);
        viewPager.setAdapter(previewAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Converts the zero-based page index to the one-based number shown on the button,
                // so index 2 becomes 3.
                updateDoneText(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @OnClick({R.id.button_before, R.id.commit})
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.button_before:
                finish();
                break;
            case R.id.commit:
                EventBus.getDefault().post(new PreviewFinishEvent("aa"));
                // The intent extra is handed back unchanged, so the caller gets every previewed
                // path, not just the current page.
                if (urls != null && urls.size() > 0) {
                    // 返回已选择的图片数据
                    Intent data = new Intent();
                    data.putStringArrayListExtra("select_result", urls);
                    setResult(RESULT_OK, data);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
                break;
            default:
                break;
        }
    }
}
