/*
 * Shows a bottom-anchored two-column area picker: the left list holds provinces loaded from
 * AreaUtil.getBeanList(), and the right list holds the cities of whichever province was tapped
 * last. Tapping a city whose code is not one of the excluded codes given to a constructor sends
 * the province name, province code, city name and city code to the registered
 * OnClickClickListener, then closes the dialog. Both constructors bind views before initEvent()
 * builds the lists. The default-city label reports the preset values only after show(String) has
 * run. Click handlers and the show overloads share state through the fields.
 */
package com.drarerix.marry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.adapter.CityListAdapter;
import com.drarerix.marry.adapter.ProvinceListAdapter;
import com.drarerix.marry.bean.AreaBean;
import com.drarerix.marry.util.AreaUtil;
import com.welvavio.social.utils.dialog.LoadingToastDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context mContext;
    private View mView;

    /**
     * Overwritten by initEvent() with the first province's code when the list is non-empty, then
     * by each province tap or by show(int, String, String).
     */
    private String provinceCode = "";
    private String cityCode;
    /**
     * cityCodeTwo and cityCodeThree are set only by the five-argument constructor; left null
     * otherwise, they match no city because String.equals(null) returns false.
     */
    private String cityCodeTwo;
    private String cityCodeThree;
    /**
     * Reported with a city pick until a province is tapped or a show overload replaces it;
     * initEvent() does not sync it with the first province.
     */
    private String provinceName = "北京市";
    private String cityName;
    /**
     * Sent as the province code when the default-city label is used; it keeps its empty initial
     * value under the five-argument constructor.
     */
    private String defaultprovinceCode = "";
    private String defaultCityCode;
    private OnClickClickListener mClickListener;

    @BindView(R.id.tv_default)
    TextView mTvDefault;
    @BindView(R.id.tv_default_city)
    TextView mTvDefaultCity;
    @BindView(R.id.rv_province)
    RecyclerView mRvProvince;
    @BindView(R.id.rv_city)
    RecyclerView mRvCity;
    private ProvinceListAdapter mProvinceListAdapter;
    private CityListAdapter mCityListAdapter;
    private List<AreaBean> mProvinceList = new ArrayList<>();
    private List<AreaBean.CitiesBean> mCityList = new ArrayList<AreaBean.CitiesBean>();
    /**
     * Holds 1000 only after show(String); onClick() checks for that value before reporting the
     * preset city.
     */
    private int mPosition;
    protected LoadingToastDialog mToastDialog;
    private String clickProvince;

    /**
     * cityCode serves both as the starting city and as defaultCityCode, so the city it names
     * cannot be picked again from the list.
     */
    public SelectAreaDialog(final Context mContext, String cityName,String province,String cityCode) {
        this.mContext = mContext;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.defaultprovinceCode = province;
        this.defaultCityCode = cityCode;
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_area, null);
        dialog = new Dialog(mContext, R.style.DialogStyleBottom);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Binding has to happen before mTvDefaultCity is written below and before initEvent()
        // touches the RecyclerViews, because the bound fields are null until then.
        ButterKnife.bind(this, mView);
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);

        // Full width, with a fixed height of 560dp converted to pixels.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(560));
        if (!TextUtils.isEmpty(cityName)) {
            mTvDefaultCity.setText(cityName);
        }

        mToastDialog = new LoadingToastDialog(mContext, true);
        initEvent();
    }

    /**
     * Excludes up to three city codes from the list; defaultprovinceCode keeps its empty initial
     * value here.
     */
    public SelectAreaDialog(final Context mContext, String cityName, String defaultCityCode, String cityCodeTwo, String cityCodeThree) {
        this.mContext = mContext;
        this.defaultCityCode = defaultCityCode;
        this.cityCodeTwo = cityCodeTwo;
        this.cityCodeThree = cityCodeThree;
        this.cityName = cityName;
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_area, null);
        dialog = new Dialog(mContext, R.style.DialogStyleBottom);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        ButterKnife.bind(this, mView);
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(560));
        if (!TextUtils.isEmpty(cityName)) {
            mTvDefaultCity.setText(cityName);
        }
        mToastDialog = new LoadingToastDialog(mContext, true);
        initEvent();
    }


    private void initEvent() {
        // The loading dialog is shown and dismissed within this synchronous call, including on the
        // early return when no area data comes back, in which case neither list gets an adapter.
        mToastDialog.showDialog();
        mProvinceList = AreaUtil.getBeanList();
        if (mProvinceList == null || mProvinceList.isEmpty()) {
            mToastDialog.dismiss();
            return;
        }
        // Clears the select flag on every province and city so no row starts highlighted.
        for (AreaBean areaBean : mProvinceList) {
            List<AreaBean.CitiesBean> cities = areaBean.getCities();
            for (AreaBean.CitiesBean citiesBean : cities) {
                citiesBean.setSelect(false);
            }
            areaBean.setSelect(false);
        }
        // The first province is the initial context: its cities fill the right list and its code
        // becomes provinceCode before any tap.
        mCityList = mProvinceList.get(0).getCities();
        provinceCode = mProvinceList.get(0).getProvinceCode();
        mRvProvince.setLayoutManager(new LinearLayoutManager(mContext));
        mProvinceListAdapter = new ProvinceListAdapter(mContext, mProvinceList);
        mRvProvince.setAdapter(mProvinceListAdapter);
        mProvinceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JLog.d("当前选择的是 ---- " + mProvinceList.get(position).getCities().size());
                // Swaps the adapter data and keeps mCityList pointing at the same list, because
                // the city click handler indexes mCityList by adapter position.
                mCityList = mProvinceList.get(position).getCities();
                mCityListAdapter.setNewData(mCityList);
                // Marks only the tapped province selected; with four provinces and position 2 the
                // flags become false, false, true, false.
                for (int i = 0; i < mProvinceList.size(); i++) {
                    if (i == position) {
                        mProvinceList.get(position).setSelect(true);
                    } else {
                        mProvinceList.get(i).setSelect(false);
                    }
                }
                mProvinceListAdapter.notifyDataSetChanged();
                provinceCode = mProvinceList.get(position).getProvinceCode();
                provinceName = mProvinceList.get(position).getProvinceName();

                // Recolors the default label once any province is tapped.
                mTvDefault.setTextColor(mContext.getResources().getColor(R.color.de_black));
            }
        });
        mRvCity.setLayoutManager(new LinearLayoutManager(mContext));
        // Seeded with the first province's cities, matching the mCityList set above, until a
        // province tap swaps the data.
        mCityListAdapter = new CityListAdapter(mContext, AreaUtil.getBeanList().get(0).getCities());
        mRvCity.setAdapter(mCityListAdapter);
        mCityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                cityName = mCityList.get(position).getCityName();
                cityCode = mCityList.get(position).getCityCode();
                JLog.d("城市选择 ---- " + cityCode);
                JLog.d("城市选择 ---- " + defaultCityCode);
                // Refuses any city whose code equals one of the excluded codes, showing a toast
                // and leaving the dialog open.
                if (cityCode.equals(defaultCityCode) || cityCode.equals(cityCodeTwo) || cityCode.equals(cityCodeThree)) {
                    ToastHelper.showToast(mContext, "无法选择相同的城市");
                    return;
                }
                for (int i = 0; i < mCityList.size(); i++) {
                    if (i == position) {
                        mCityList.get(position).setSelect(true);
                    } else {
                        mCityList.get(i).setSelect(false);
                    }
                }

                mCityListAdapter.notifyDataSetChanged();

                // provinceName can be null when a show overload passed null, so an empty string is
                // sent instead; the dialog closes whether or not a listener is registered.
                if (mClickListener != null) {
                    mClickListener.dismiss(provinceName == null ? "" : provinceName,
                            provinceCode, cityName, cityCode);
                }
                dialog.dismiss();
            }
        });

        mToastDialog.dismiss();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }


    /**
     * Shows the dialog, then overrides the reported province name and code until the next province
     * tap; mPosition is stored, but only the value 1000 has an effect.
     */
    public void show(int mPosition, String provinceCode, String provinceName) {
        if (dialog != null) {
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
        this.mPosition = mPosition;
        this.provinceName = provinceName;
        this.provinceCode = provinceCode;
    }

    public void show(String province) {
        if (dialog != null) {
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
        // The value 1000 enables the default-city label in onClick(), which then reports province
        // as the province name.
        mPosition = 1000;
        this.clickProvince = province;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Handles taps on the default-city label, which are routed here by the generated view binding.
     * After show(String) it reports the stored province name, defaultprovinceCode, the current
     * cityName and defaultCityCode, then dismisses. Otherwise the tap only reaches the analytics
     * hooks.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    @OnClick({R.id.tv_default_city})
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_default_city:
                if (mPosition == 1000) {
                    provinceName = clickProvince;
                    if (mClickListener != null) {
                        mClickListener.dismiss(provinceName == null ? "" : provinceName,
                                defaultprovinceCode, cityName, defaultCityCode);
                    }
                    dialog.dismiss();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Receives the chosen area; it is called from a city tap or from the default-city label, not
     * on outside-touch dismissal.
     */
    public interface OnClickClickListener {
        void dismiss(String provinceName, String provinceCode, String cityName,
                     String cityCode);
    }

    public void setClickListener(OnClickClickListener onClickClickListener) {
        this.mClickListener = onClickClickListener;
    }


}
