/*
 * A single-choice picker for one profile field, chosen by the "STATUS" extra, that saves the
 * picked option's key to the server. initView reads the extras, sets the title and dataType,
 * attaches the tap handler and then calls queryCommonData. queryCommonData fills mListByName,
 * either from AreaUtil or from a generated numeric range, and pre-marks the entry whose key equals
 * the "PARAMETER" extra. mListByName is both the adapter's data and the list that tap positions
 * index, so the two must stay the same list. Saving sends {dataType: key} through updateInfo; on
 * success the screen returns RESULT_OK and closes.
 */
package com.drarerix.marry.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.drarerix.marry.R;
import com.drarerix.marry.adapter.UserJobAdapter;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.LabelConfig;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.util.AreaUtil;
import com.drarerix.marry.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectJobActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Key of the caller's current value; every option key is compared with it to pre-mark one
     * entry.
     */
    private String mParameter = "";
    private String mStatus;
    private UserJobAdapter mUserJobAdapter;
    /**
     * Key of the last tapped option; null until a tap, which is why the save button starts
     * disabled.
     */
    private String selectValue;
    private String dataType;
    /**
     * The same list is given to the adapter and indexed by click position in the tap handler.
     */
    private List<LabelConfig> mListByName = new ArrayList<>();
    /**
     * Reused for each save and cleared after each request is issued.
     */
    private Map<String, Object> mParams = new HashMap<>();
    private Integer mWHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_job;
    }

    @Override
    protected void initView() {
        // The save button is shown but disabled here; only a tap on an option enables it.
        initSaveView();
        mStatus = getIntent().getStringExtra("STATUS");
        mParameter = getIntent().getStringExtra("PARAMETER");
        mUserJobAdapter = new UserJobAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mUserJobAdapter);
        // Each known status sets both the title and dataType; an unmatched status leaves dataType
        // null, so no options are loaded.
        switch (mStatus) {
            case "industry":
                setHeadTitleText(R.string.choose_profession);
                dataType = "industry";
                break;
            case "job":
                setHeadTitleText(R.string.choose_job);
                dataType = "job";
                break;
            case "education":
                setHeadTitleText(R.string.choose_education);
                dataType = "education";
                break;
            case "marriage":
                setHeadTitleText(R.string.marital_style);
                dataType = "marriage";
                break;
            case "income":
                setHeadTitleText(R.string.choose_month_income);
                dataType = "income";
                break;
            case "height":
                setHeadTitleText(R.string.height);
                dataType = "height";
                break;
            case "weight":
                setHeadTitleText(R.string.weight);
                dataType = "weight";
                break;
        }
        mUserJobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry is found by position, and the loop marks only it as selected
                // (compared with equals) while clearing the rest. For example, tapping position 2
                // of 5 selects it and unselects the other four.
                LabelConfig labelConfig = mListByName.get(position);
                for (LabelConfig entity : mListByName) {
                    if (labelConfig.equals(entity)) {
                        entity.setSelect(true);
                        selectValue = entity.getKey();
                    } else {
                        entity.setSelect(false);
                    }
                }
                // Pre-marking in queryCommonData does not set selectValue, so save stays disabled
                // until the user taps an entry.
                getSaveView().setEnabled(!TextUtils.isEmpty(selectValue));
                mUserJobAdapter.notifyDataSetChanged();
            }
        });
        // Options are loaded only after the tap handler is attached.
        queryCommonData();
    }

    public void queryCommonData() {
        // Height and weight options are built from numeric ranges; every other type is looked up
        // by name through AreaUtil.
        if ("height".equals(dataType) || "weight".equals(dataType)) {
            setHeightOrWeight();
        } else {
            if (StringUtil.isNotEmpty(dataType)) {
                mListByName = AreaUtil.getListByName(dataType);
                // The entries are marked after being handed to the adapter; the marks apply to the
                // same objects the adapter was given.
                mUserJobAdapter.setNewData(mListByName);
                for (LabelConfig entity : mListByName) {
                    entity.setSelect(false);
                    if (mParameter.equals(entity.getKey())) {
                        entity.setSelect(true);
                    }
                }
            }
        }
    }

    // Builds the weight (kg) or height (cm) option list
    private void setHeightOrWeight() {
        if ("weight".equals(dataType)) {
            // Weight runs from 30 to 120 inclusive, which gives 91 options; key "65" gets the
            // label "65KG".
            for (int i = 30; i <= 120; i++) {
                LabelConfig labelConfig = new LabelConfig();
                labelConfig.setKey("" + i);
                labelConfig.setLabel(i + "KG");
                // An option is pre-marked when its key string equals mParameter; a PARAMETER of
                // "65" marks 65KG.
                if ((i + "").equals(mParameter)) {
                    labelConfig.setSelect(true);
                } else {
                    labelConfig.setSelect(false);
                }
                // Entries are appended to mListByName, which is still the empty initial list,
                // because only the non-numeric branch replaces it.
                mListByName.add(labelConfig);
            }

        } else {
            // Height runs from 140 to 230 inclusive, also 91 options, labelled in cm.
            for (int i = 140; i <= 230; i++) {
                LabelConfig labelConfig = new LabelConfig();
                labelConfig.setKey("" + i);
                labelConfig.setLabel(i + "cm");
                if ((i + "").equals(mParameter)) {
                    labelConfig.setSelect(true);
                } else {
                    labelConfig.setSelect(false);
                }
                mListByName.add(labelConfig);
            }
        }
        mUserJobAdapter.setNewData(mListByName);
    }

    public void initSaveView() {
        getSaveView().setVisibility(View.VISIBLE);
        getSaveView().setEnabled(false);
        getSaveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are ignored so that the same update is not sent twice.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Height and weight are sent as integers parsed from the key ("175" becomes 175).
                // Other types are sent as the raw key string, for example {"job": key}.
                if ("height".equals(dataType) || "weight".equals(dataType)) {
                    mWHeight = Integer.parseInt(selectValue);
                    mParams.put(dataType, mWHeight);
                    updateDate(mParams);
                } else {
                    mParams.put(dataType, selectValue);
                    updateDate(mParams);
                }
            }
        });
    }

    /**
     * Sends the map through updateInfo. On success it returns RESULT_OK and closes; on failure
     * nothing happens and the screen stays open.
     */
    private void updateDate(Map<String, Object> mParams) {
        ApiHelper.getInstance().updateInfo(SelectJobActivity.this, mParams, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String code, String errorMsg) {
            }
        });
        // The map is cleared right after updateInfo returns, not in a callback, so the next save
        // starts from an empty map.
        mParams.clear();
    }

}
