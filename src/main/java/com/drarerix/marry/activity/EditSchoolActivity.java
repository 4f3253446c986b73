/*
 * Lets the user edit a school name. The field is prefilled from the PARAMETER intent extra, a
 * counter follows its length, and the keyboard is requested shortly after each resume. The save
 * view puts the text under the school key in a shared map and sends it through
 * ApiHelper.updateInfo. On success the activity returns RESULT_OK and closes; on failure it stays
 * open and shows nothing.
 */
package com.drarerix.marry.activity;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.thread.ThreadDispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑学校
 */
public class EditSchoolActivity extends BaseActivity {

    @BindView(R.id.et_school_name)
    EditText mEtSchoolName;
    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;

    /**
     * The starting school text from the intent. It is read only in initView.
     */
    private String mParameter;
    /**
     * Reused across saves. The click handler fills it with one key, and updateDate empties it
     * after each request is issued.
     */
    private Map<String, Object> mParams = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_school;
    }

    @Override
    protected void initView() {
        setHeadTitleText("编辑学校");
        initSaveView();
        mParameter = getIntent().getStringExtra("PARAMETER");
        // A null or empty extra skips the prefill. The counter then keeps whatever the layout
        // shows until the first edit.
        if (StringUtil.isNotEmpty(mParameter)) {
            mEtSchoolName.setText(mParameter);
            // Puts the cursor after the prefilled text, so typing appends instead of inserting at
            // the start.
            mEtSchoolName.setSelection(mParameter.length());
            mEtSchoolName.requestFocus();
            // The text watcher is attached only below, so the prefill's setText would not update
            // the counter. It is formatted here by hand instead.
            mTvSchoolName.setText(String.format(getResources().getString(R.string.edit_school_text_count), mEtSchoolName.length()));
        }
        mEtSchoolName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvSchoolName.setText(String.format(getString(R.string.edit_school_text_count), s.length()));
            }
        });
        // Newline input is dropped; length is capped at 20 characters
        mEtSchoolName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("\n")) {
                    // Returning the span being replaced leaves dest as it was. This cancels the
                    // newline, even when it would have overwritten a selection.
                    return dest.subSequence(dstart, dend);
                }
                // dest.subSequence(dstart, dstart) is always empty, so this returns the whole
                // source as a plain String. LengthFilter(20) trims it next: with 18 characters
                // present and "abcde" typed at the end, only "ab" is kept.
                return dest.subSequence(dstart, dstart) + source.toString();
            }
        }, new InputFilter.LengthFilter(20)});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the keyboard for the school field 200 ms after every resume, through the app's
        // dispatcher, rather than at once.
        ThreadDispatcher.getDispatcher().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtSchoolName, 0);
            }
        }, 200);
    }

    private void initSaveView() {
        // Shows the base activity's save view and makes it the trigger that sends the school name.
        getSaveView().setVisibility(View.VISIBLE);
        getSaveView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The VdsAgent and SensorsDataAutoTrackHelper calls report the click to the two
                // analytics SDKs. The save itself is the two lines between them.
                VdsAgent.onClick(this, v);
                // An empty field is still sent, as an empty string under school.
                mParams.put("school", mEtSchoolName.getText().toString());
                updateDate(mParams);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void updateDate(Map<String, Object> params) {

        ApiHelper.getInstance().updateInfo(this, params, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // The caller sees RESULT_OK only after a successful update. After a failure the
                // user can press save again.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String err_code, String err_msg) {

            }
        });
        // Runs as soon as updateInfo returns, not when the request completes, so the next save
        // starts from an empty map.
        params.clear();
    }
}
