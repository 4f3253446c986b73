/*
 * Lets the user edit their nickname and submit it to the server. initView reads the current name
 * from the "PARAMETER" extra, prefills the field with the cursor at the end and shows a length
 * counter. It then attaches a watcher that updates the counter and enables the save button only
 * while the text is non-empty. The save button, set up disabled by initSaveView, ignores fast
 * repeat taps and otherwise sends the text as "nickname" through updateInfo. Success shows an
 * under-review toast, returns RESULT_OK and closes the screen, while failure shows a toast and
 * stays open.
 */
package com.drarerix.marry.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.util.DoubleClickUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 名称：修改名字
 */

public class EditUserNameActivity extends BaseActivity {

  @BindView(R.id.et_nick_name)
  EditText mEtNickName;
  @BindView(R.id.tv_nick_name)
  TextView mTvNickName;

  /**
   * Current nickname passed in by the caller; when it is absent the field starts empty.
   */
  private String mParameter;

  @Override
  protected int getLayoutResId() {
    return R.layout.edit_user_name;
  }

  @Override
  protected void initView() {
    mParameter = getIntent().getStringExtra("PARAMETER");
    setHeadTitleText("编辑昵称");
    initSaveView();
    // The prefill runs before the watcher is added, so it does not enable saving: a prefilled name
    // keeps the save button disabled until the user edits the text.
    if (StringUtil.isNotEmpty(mParameter)) {
      mEtNickName.setText(mParameter);
      mEtNickName.setSelection(mParameter.length());
      mEtNickName.requestFocus();
      mTvNickName.setText(String.format(getResources().getString(R.string.edit_name_text_count), mEtNickName.length()));
    }
    mEtNickName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The counter shows the raw character count, e.g. typing "Ann" gives 3; clearing the field
        // to zero characters disables save, so an empty nickname cannot be submitted from the
        // button.
        mTvNickName.setText(String.format(getResources().getString(R.string.edit_name_text_count), s.length()));
        if (s.length() > 0) {
          getSaveView().setEnabled(true);
        } else {
          getSaveView().setEnabled(false);
        }
      }
    });
  }

  private void initSaveView() {
    getSaveView().setVisibility(View.VISIBLE);
    getSaveView().setEnabled(false);
    getSaveView().setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      @SensorsDataInstrumented
      public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // A fast repeat tap returns without calling the API, though the click is still reported to
        // analytics.
        if (DoubleClickUtils.isFastDoubleClick()) {
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          return;
        }
        updateTextApi();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  private void updateTextApi() {
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("nickname", mEtNickName.getText().toString());
    ApiHelper.getInstance().updateInfo(this, params, new ApiCallBack() {
      @Override
      public void onSuccess(BaseEntity bean) {
        ToastHelper.showToast(getApplicationContext(), getString(R.string.content_under_review));
        // RESULT_OK tells the caller the request succeeded.
        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void onFail(String code, String msg) {
        ToastHelper.showToast(getApplicationContext(), getString(R.string.save_failed));
      }
    });
  }

}
