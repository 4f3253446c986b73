/*
 * An editor for one free-text profile field (about, love, hobby or ideal), chosen by the "STATUS"
 * extra and pre-filled from "PARAMETER". initView wires the save button, fills the text and
 * counter, sets the title and hint, then fetches an example text from the product config under a
 * key that depends on the field. initData adds the live character counter and input filters, and
 * onResume brings up the keyboard after a short delay. Saving checks a minimum length and then
 * sends only that field's value through updateInfo.
 */
package com.drarerix.marry.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.ServiceConfigBean;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.thread.ThreadDispatcher;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.view.EditTextEnterFilter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfIntroductionActivity extends BaseActivity {

    @BindView(R.id.et_school_name)
    EditText mEtContextText;
    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.other_person_text)
    TextView mOtherPersonText;

    /**
     * One of "about", "love", "hobby" or "ideal"; it picks the title, hint, config key and server
     * field name.
     */
    private String mStatus;
    /**
     * Existing text for the field, used to pre-fill the editor.
     */
    private String mParameter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_self_introduction;
    }

    @Override
    protected void initView() {
        initSaveView();
        mStatus = getIntent().getStringExtra("STATUS");
        mParameter = getIntent().getStringExtra("PARAMETER");

        // Stays "" if the status matches none of the four cases, and is still passed to
        // getProductConfig.
        String mConfigKey = "";

        if (StringUtil.isNotEmpty(mParameter)) {
            mEtContextText.setText(mParameter);
            // The cursor is placed after the pre-filled text, and the counter is set here because
            // the text watcher only counts later edits.
            mEtContextText.setSelection(mParameter.length());
            mEtContextText.requestFocus();
            mTvSchoolName.setText(String.format(getResources().getString(R.string.edit_text_count), mEtContextText.length()));
        }

        switch (mStatus) {
            case "about":
                setHeadTitleText(R.string.self_introduction);
                mEtContextText.setHint(getString(R.string.about_normal_text));
                // The example area is cleared until the config response fills it.
                mOtherPersonText.setText("");
                mConfigKey = "profile.example.introduction";
                break;
            case "love":
                setHeadTitleText(R.string.love_concept);
                mEtContextText.setHint(getString(R.string.love_normal_text));
                mOtherPersonText.setText("");
                mConfigKey = "profile.example.loverView";
                break;
            case "hobby":
                setHeadTitleText(R.string.hobby);
                mEtContextText.setHint(getString(R.string.hobby_normal_text));
                mOtherPersonText.setText("");
                mConfigKey = "profile.example.hobby";
                break;
            case "ideal":
                setHeadTitleText(R.string.Ideal_object);
                mEtContextText.setHint(getString(R.string.ideal_normal_text));
                mOtherPersonText.setText("");
                mConfigKey = "profile.example.idealLover";
                break;

        }
        getProductConfig(mConfigKey);
    }

    // Loads the example text for the given config key and shows it below the input
    private void getProductConfig(final String key) {
        showLoadingDialog();
        // The request body is {"configKeys": [key]}, with one key per request.
        String[] mParams = new String[]{key};
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("configKeys", mParams);
        ApiHelper.getInstance().getProductConfig(mMap, new ApiCallBack() {

            @Override
            public void onSuccess(BaseEntity mEntity) {
                Gson gson = new Gson();
                try {
                    // The response is turned back into JSON with Gson to read data[key], for
                    // example data["profile.example.hobby"]. If data or the key is missing, the
                    // dialog is hidden and the example area stays empty.
                    JSONObject mJsonObject = new JSONObject(gson.toJson(mEntity)).optJSONObject("data");
                    JSONObject jsonObject = null == mJsonObject ? null : mJsonObject.optJSONObject(key);
                    if (null == jsonObject) {
                        hideLoadingDialog();
                        return;
                    }
                    JLog.d("获取配置信息 ---- " + jsonObject.toString());
                    // The key's object is mapped to ServiceConfigBean, and its configValue is the
                    // example text shown.
                    ServiceConfigBean mServiceConfigBean = gson.fromJson(jsonObject.toString(), ServiceConfigBean.class);
                    if (null != mServiceConfigBean) {
                        // The view is not touched once the activity is finishing.
                        if (!isFinishing()) {
                            mOtherPersonText.setText(mServiceConfigBean.getConfigValue());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFail(String code, String errorMsg) {
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void initData() {
        mEtContextText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the text length after every edit, using the same format string
                // as the initial count.
                mTvSchoolName.setText(String.format(getResources().getString(R.string.edit_text_count), s.length()));
            }
        });
        // setFilters replaces any existing filters: EditTextEnterFilter plus a cap of 2000
        // characters.
        mEtContextText.setFilters(new InputFilter[]{new EditTextEnterFilter(), new InputFilter.LengthFilter(2000)});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard request is posted 200 ms after onResume, because showSoftInput can be
        // ignored before the window has focus.
        ThreadDispatcher.getDispatcher().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtContextText, 0);
            }
        }, 200);
    }
    
    public void initSaveView() {
        getSaveView().setVisibility(View.VISIBLE);
        getSaveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                // "about" needs at least 30 characters, so 29 shows a toast and stops. The other
                // fields need at least 2.
                if ("about".equals(mStatus)) {
                    if (mEtContextText.getText().length() < 30) {
                        ToastHelper.showToastLong(mContext, getString(R.string.about_least_30));
                        return;
                    }
                } else {
                    if (mEtContextText.getText().length() < 2) {
                        ToastHelper.showToastLong(mContext, getString(R.string.text_least_2));
                        return;
                    }
                }
                updateTextApi();
            }
        });
    }

    //更新接口
    private void updateTextApi() {
        // Each status maps to its own server field; an unmatched status sends an empty map.
        Map<String, Object> map = new HashMap<>();
        switch (mStatus) {
            case "about":
                map.put("introduction", mEtContextText.getText().toString());
                break;
            case "love":
                map.put("loverView", mEtContextText.getText().toString());
                break;
            case "hobby":
                map.put("hobby", mEtContextText.getText().toString());
                break;
            case "ideal":
                map.put("idealLover", mEtContextText.getText().toString());
                break;
        }
        // On success a toast says the content is under review, and the screen returns RESULT_OK
        // and closes. On failure a toast is shown, and the text stays for another try.
        ApiHelper.getInstance().updateInfo(SelfIntroductionActivity.this, map, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                ToastHelper.showToast(getApplicationContext(), getString(R.string.content_under_review));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String code, String errorMsg) {
                ToastHelper.showToast(getApplicationContext(), getString(R.string.save_failed));
            }
        });

    }
}
