/*
 * Third of four sign-up steps: it picks the user's province and city and forwards them to
 * RealPhotoActivity with the sex and birthday received in the intent. The area comes either from
 * an AMap location fix or from SelectAreaDialog. initView requests location permission and, if it
 * is granted, showLocation starts a one-shot high-accuracy fix whose result arrives in
 * onLocationChanged. The first automatic fix only stores names and codes. A fix requested by
 * tapping layout_location also fills the label, the coordinates and the Next button. A
 * "login_success" EventBus event finishes the screen.
 */
package com.drarerix.marry.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.ToastHelper;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.dialog.SelectAreaDialog;
import com.drarerix.marry.util.DoubleClickUtils;
import com.welvavio.social.event.MessageEvent;
import com.welvavio.social.utils.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所在的地区
 */
public class AreaActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.layout_location)
    LinearLayout mLayoutLocation;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    /**
     * Replaced by a new client on every showLocation call and destroyed in onDestroy.
     */
    AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Stays 0.0 unless a fix requested by tapping layout_location succeeds; choosing an area in
     * the dialog never changes the coordinates.
     */
    private double longitude;
    private double latitude;
    private String mSex;
    private String mBirthday;
    /**
     * Six-digit strings set either by onLocationChanged or by the dialog's callback; null until
     * one of them runs.
     */
    private String mProvinceCode;
    private String mCityCode;
    private String mProvince;
    private String mCity;
    private TextView mSaveView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_area;
    }

    private void showLocation() {
        //启动定位
        showLoadingDialog();
        // Destroys the previous client before creating a new one, so repeated relocation does not
        // leave older clients running and calling back.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 在一次定位后不在进行定位
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();

    }

    /**
     * Becomes true when layout_location is tapped and is never reset, so every later successful
     * fix updates the UI.
     */
    boolean isClick;

    @Override
    @Instrumented
    public void onLocationChanged(AMapLocation amapLocation) {
        VdsAgent.onLocationChanged(this, amapLocation);
        if (amapLocation != null) {
            try {
                // Error code 0 means success; any other code shows a toast and hides the loading
                // dialog, without stopping the client.
                if (amapLocation.getErrorCode() == 0) {
                    mlocationClient.stopLocation();
                    JLog.d("地图定位 ----- " + new Gson().toJson(amapLocation));
                    mCity = amapLocation.getCity();// 获取城市
                    mProvince = amapLocation.getProvince();
                    // E.g. an adcode "440305" gives the city code "440300" (last two digits
                    // replaced with "00") and the province code "440000" (first two digits plus
                    // "0000"). An adcode shorter than two characters makes substring throw, and
                    // the catch below then hides the loading dialog.
                    String city_code = amapLocation.getAdCode().substring(0, amapLocation.getAdCode().length() - 2) + "00";
                    String province_code = amapLocation.getAdCode().substring(0, 2) + "0000";
                    JLog.d("地图定位 ----- " + city_code);
                    JLog.d("地图定位 ----- " + province_code);
                    mProvinceCode = province_code;
                    mCityCode = city_code;
                    // On the automatic fix, the codes are kept silently and the label, coordinates
                    // and button stay as they are; the loading dialog is hidden here because the
                    // return skips the later hide.
                    if (!isClick) {
                        hideLoadingDialog();
                        return;
                    }
                    //地址
                    mTvArea.setText(amapLocation.getProvince() + amapLocation.getCity());
                    longitude = amapLocation.getLongitude();
                    latitude = amapLocation.getLatitude();
                    changeButtonStatus();
                } else {
                    //如果定位失败
                    ToastHelper.showToast(mContext, "定位失败");
                }
                hideLoadingDialog();
            } catch (Exception e) {
                hideLoadingDialog();
                e.printStackTrace();
            }

        }
    }

    private void changeButtonStatus(){
        // Compares the label with the placeholder text: a chosen area gets the highlighted style,
        // the placeholder the normal style, and both branches enable the button.
        if (!getString(R.string.click_choose_area).equals(mTvArea.getText().toString())) {
            mTvNext.setBackground(getResources().getDrawable(R.drawable.sex_enter_select));
            mTvNext.setTextColor(getResources().getColor(R.color.white));
        } else {
            mTvNext.setTextColor(getResources().getColor(R.color.sex_enter));
            mTvNext.setBackground(getResources().getDrawable(R.drawable.sex_enter_normal));
        }
        mTvNext.setEnabled(true);
    }
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initSaveView();
        getHeadTitle().setVisibility(View.GONE);
        mSex = getIntent().getStringExtra("sex");
        mBirthday = getIntent().getStringExtra("birthday");
        // Next stays disabled until a user-requested fix or a dialog selection calls
        // changeButtonStatus.
        mTvNext.setEnabled(false);
        // The automatic fix at start-up only prefills the province, city and codes that the area
        // dialog receives.
        location();
    }

    private void initSaveView() {
        mSaveView = getSaveView();
        mSaveView.setVisibility(View.VISIBLE);
        mSaveView.setText("第 3/4 步");
        mSaveView.setTextColor(mContext.getResources().getColor(R.color.sex_no));
    }

    @OnClick({R.id.tv_area, R.id.tv_next, R.id.layout_location})
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_location:
                //重新定位
                isClick = true;
                // isClick is set before locating so the resulting fix also updates the label and
                // coordinates.
                location();
                break;
            case R.id.tv_area:
                showAreaDialog();
                break;
            case R.id.tv_next:
                // 下一页
                Intent intent = new Intent(mContext, RealPhotoActivity.class);
                intent.putExtra("sex", mSex);
                intent.putExtra("birthday", mBirthday);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                intent.putExtra("province_code", mProvinceCode);
                intent.putExtra("City_code", mCityCode);
                startActivity(intent);
                break;
        }
    }

    private void showAreaDialog() {

        // Passes the current city, codes and province, which are null if no fix has arrived yet;
        // the selection callback overwrites the codes and the label.
        SelectAreaDialog selectAreaDialog = new SelectAreaDialog(mContext, mCity, mProvinceCode, mCityCode);
        selectAreaDialog.show(mProvince);
        selectAreaDialog.setClickListener(new SelectAreaDialog.OnClickClickListener() {
            @Override
            public void dismiss(String province, String province_code, String city, String city_code) {
                mProvinceCode = province_code;
                mCityCode = city_code;
                mTvArea.setText(province + city);
                changeButtonStatus();
            }
        });
    }

    //定位
    private void location() {

        // On denial only a log line is written, so the user must pick the area in the dialog.
        PermissionUtils.getLocationPermission(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess() {
                //定位并获取地址
                showLocation();
            }

            @Override
            public void onFailed() {
                JLog.d("GPS定位 ---- ");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is null when permission was never granted, since showLocation never ran.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String code = event.getCode();
        // Closes this step when another screen posts "login_success"; other codes are ignored.
        switch (code) {
            case "login_success":
                finish();
                break;
            default:
                break;
        }
    }
}
