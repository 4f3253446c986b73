/*
 * Lets the user keep up to three preferred cities, each held in a slot tagged by a sort value:
 * 1000 for the first, 999 for the second and 998 for the third. initView loads the saved cities
 * from the server into parallel lists, asks for location permission and runs a one-shot location
 * fix that fills the first label and gives province data to the first-slot picker. Each pick or
 * delete edits both lists, redraws slot visibility through showUi or deleteUi, sets isUpdate and
 * enables Save only while a city remains. Save posts mModelList and closes the screen; Back asks
 * first when there are unsaved changes.
 */
package com.drarerix.marry.activity;

import android.app.Dialog;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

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
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.base.BaseActivity;
import com.drarerix.marry.bean.AreaModel;
import com.drarerix.marry.dialog.NormalDialog;
import com.drarerix.marry.dialog.SelectAreaDialog;
import com.drarerix.marry.http.ApiHelper;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.impl.ApiCallBack;
import com.drarerix.marry.util.DoubleClickUtils;
import com.welvavio.social.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 推荐偏好
 */

public class UpdateAreaActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.layout_top)
    LinearLayout mLayoutTop;
    @BindView(R.id.layout_first)
    RelativeLayout mLayoutFirst;
    @BindView(R.id.layout_second)
    RelativeLayout mLayoutSecond;
    @BindView(R.id.layout_add_one)
    RelativeLayout mLayoutAddOne;
    @BindView(R.id.layout_three)
    RelativeLayout mLayoutThree;
    @BindView(R.id.layout_add)
    RelativeLayout mLayoutAdd;
    @BindView(R.id.tv_first)
    TextView mTvFirst;
    @BindView(R.id.tv_second)
    TextView mTvSecond;
    @BindView(R.id.tv_three)
    TextView mTvThree;

    /**
     * Created only in showLocation, so it stays null when location permission is refused;
     * onDestroy checks for that.
     */
    AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * These four are set only by a successful fix in onLocationChanged and stay null until then;
     * mCity, mProvince and mProvinceCode are passed to the picker.
     */
    private String mCity;
    private String mProvince;
    private String mProvinceCode;
    private String mCityCode;
    /**
     * List that saveData sends. getData fills it with the same AreaModel objects as mBeanList, and
     * every pick and delete applies the same change to both lists.
     */
    private List<AreaModel> mModelList = new ArrayList<>();
    /**
     * Drives the on-screen slots: its size picks the layout in showUi, and its first two entries
     * give the codes handed to the picker.
     */
    private List<AreaModel> mBeanList = new ArrayList<>();
    private List<AreaModel> mNormalList = new ArrayList<>();
    /**
     * Set by any pick or delete; together with an enabled Save button it makes back() ask before
     * leaving.
     */
    private boolean isUpdate;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_area;
    }

    @Override
    protected void initView() {
        // The server list and the location fix both arrive asynchronously, so either may write the
        // first label first; a late server result overwrites the located text.
        setHeadTitleText("推荐偏好");
        iniSaveView();
        getData();
        onBackView();
        location();
    }

    private void iniSaveView() {
        getSaveView().setVisibility(View.VISIBLE);
        // Stays disabled until a pick or delete leaves at least one city in mModelList.
        getSaveView().setEnabled(false);
        getSaveView().setOnClickListener(new View.OnClickListener() {//保存
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // A second tap inside the debounce window is still tracked but does not save
                // again.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                saveData();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void getData() {
        HashMap<String, String> mMap = new HashMap<>();
        ApiHelper.getInstance().getCityConfig(this, mMap, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entityObj) {
                JLog.d("地址推荐 --- " + new Gson().toJson(entityObj));
                // The payload is cast unchecked to a list of AreaModel. mModelList receives the
                // elements through addAll, so a later removal from one list does not shorten the
                // other.
                mBeanList = (List<AreaModel>) entityObj.getData();
                mNormalList = (List<AreaModel>) entityObj.getData();
                mModelList.addAll(mBeanList);
                setItemText();
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    private void setItemText() {

        // Only the first three entries are shown. Each index calls showUi with its own slot's
        // sort, so the last call decides visibility; for example, two entries end with
        // showUi(999), which shows slot two and the add button for slot three.
        for (int j = 0; j < mBeanList.size(); j++) {
            if (j == 0) {
                showUi(1000);
                mTvFirst.setText(mBeanList.get(0).getCityName());
            } else if (j == 1) {
                showUi(999);
                mTvSecond.setText(mBeanList.get(1).getCityName());
            } else if (j == 2) {
                showUi(998);
                mTvThree.setText(mBeanList.get(2).getCityName());
            }
        }
    }

    /**
     * Shows a loading dialog that onLocationChanged hides; one-shot mode means a single fix is
     * delivered for each start.
     */
    private void showLocation() {
        showLoadingDialog();
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次,
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    private void location() {
        // Location is attempted only after permission is granted. On refusal nothing further runs,
        // so the province fields stay null for the first-slot picker.
        PermissionUtils.getLocationPermission(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess() {
                // 获取定位权限,定位当前位置所在的城市
                showLocation();
            }

            @Override
            public void onFailed() {
                JLog.d("GPS定位 ---- ");

            }
        });
    }


    @OnClick({R.id.layout_add, R.id.iv_again, R.id.iv_three_del, R.id.layout_add_one, R.id.iv_second_del})
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (DoubleClickUtils.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The add and reselect buttons pass their slot's sort to showAreaDialog, and the delete
        // icons pass it to delete; slot one has only a reselect button (iv_again) and no delete.
        switch (v.getId()) {
            case R.id.layout_add:
                // 选择城市
                showAreaDialog(998);
                break;
            case R.id.iv_again:
                // 重新选择第一个城市
                showAreaDialog(1000);
                break;
            case R.id.iv_three_del:
                // 删除第三个城市
                delete(998);
                break;
            case R.id.layout_add_one:
                // 选择城市
                showAreaDialog(999);
                break;
            case R.id.iv_second_del:
                // 删除第二个城市
                delete(999);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void saveData() {
        // Sends mModelList as it stands. On success a toast confirms the save and the screen
        // closes; on failure the screen stays open.
        ApiHelper.getInstance().updateCity(this, mModelList, new ApiCallBack() {
            @Override
            public void onSuccess(BaseEntity entityObj) {
                ToastHelper.showToast(mContext, "推荐偏好已保存，下次将按最新要求给你推荐");
                finish();
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    /**
     * Removes only the first entry with the given sort from each list, then redraws. If no entry
     * has that sort, the lists are unchanged but deleteUi still runs.
     */
    private void delete(int type) {
        Iterator<AreaModel> iterator = mModelList.iterator();
        while (iterator.hasNext()) {
            AreaModel goodsInfo = iterator.next();
            if (goodsInfo.getSort() == type) {
                iterator.remove();
                break;
            }
        }

        Iterator<AreaModel> iterator2 = mBeanList.iterator();
        while (iterator2.hasNext()) {
            AreaModel goodsInfo = iterator2.next();
            if (goodsInfo.getSort() == type) {
                iterator2.remove();
                break;
            }
        }
        deleteUi(type);
    }

    /**
     * Sets the visibility of slots two and three and their add buttons after a slot is filled. 998
     * and 999 fix the layout directly. 1000 reads mBeanList's size, because filling slot one says
     * nothing about the other slots; for example, size 2 shows slot two plus the add button for
     * slot three. A size of 0, or of more than 3, leaves the layout as it was.
     */
    public void showUi(int sort) {
        switch (sort){
            case 998:
                mLayoutSecond.setVisibility(View.VISIBLE);
                mLayoutAddOne.setVisibility(View.GONE);
                mLayoutThree.setVisibility(View.VISIBLE);
                mLayoutAdd.setVisibility(View.GONE);
                break;
            case 999:
                mLayoutSecond.setVisibility(View.VISIBLE);
                mLayoutAddOne.setVisibility(View.GONE);
                mLayoutThree.setVisibility(View.GONE);
                mLayoutAdd.setVisibility(View.VISIBLE);
                break;
            case 1000:
                if (mBeanList.size() == 1) {
                    mLayoutSecond.setVisibility(View.GONE);
                    mLayoutAddOne.setVisibility(View.VISIBLE);
                    mLayoutThree.setVisibility(View.GONE);
                    mLayoutAdd.setVisibility(View.GONE);
                } else if (mBeanList.size() == 2) {
                    mLayoutSecond.setVisibility(View.VISIBLE);
                    mLayoutAddOne.setVisibility(View.GONE);
                    mLayoutThree.setVisibility(View.GONE);
                    mLayoutAdd.setVisibility(View.VISIBLE);
                } else if (mBeanList.size() == 3) {
                    mLayoutSecond.setVisibility(View.VISIBLE);
                    mLayoutAddOne.setVisibility(View.GONE);
                    mLayoutThree.setVisibility(View.VISIBLE);
                    mLayoutAdd.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Redraws after delete, marks the screen as changed and enables Save only if a city is left.
     */
    public void deleteUi(int type) {
        switch (type){
            case 999:

                // If both lists still hold two entries after slot two is deleted, a third city
                // existed. It moves up by taking sort 999 and the second label; for example, sorts
                // [1000, 999, 998] become [1000, 998] and then [1000, 999].
                if (mModelList.size() == 2 && mBeanList.size() == 2) {
                    mLayoutSecond.setVisibility(View.VISIBLE);
                    mLayoutAddOne.setVisibility(View.GONE);
                    mLayoutThree.setVisibility(View.GONE);
                    mLayoutAdd.setVisibility(View.VISIBLE);
                    mModelList.get(1).setSort(999);
                    mBeanList.get(1).setSort(999);
                    mTvSecond.setText(mModelList.get(1).getCityName());
                } else {
                    // Otherwise only slot one is left, so slot two is hidden and its add button is
                    // shown.
                    mLayoutSecond.setVisibility(View.GONE);
                    mLayoutAddOne.setVisibility(View.VISIBLE);
                    mLayoutThree.setVisibility(View.GONE);
                    mLayoutAdd.setVisibility(View.GONE);
                }
                break;
            case 998:

                // After slot three is deleted, slots one and two remain, so slot three's add
                // button reappears.
                mLayoutSecond.setVisibility(View.VISIBLE);
                mLayoutAddOne.setVisibility(View.GONE);
                mLayoutThree.setVisibility(View.GONE);
                mLayoutAdd.setVisibility(View.VISIBLE);
                break;
        }
        isUpdate = true;
        getSaveView().setEnabled(mModelList.isEmpty() ? false : true);
    }


    /**
     * cityCode2 and cityCode3 carry the codes of cities already chosen. Slots one and two get the
     * first city's code and slot three gets the first two. Both stay empty when mBeanList is
     * empty, or when slot three is opened with fewer than two cities.
     */
    private void showAreaDialog(final int position) {
        String cityCode2 = "";
        String cityCode3 = "";

        if (!mBeanList.isEmpty()) {
            if (position == 1000) {
                cityCode2 = mBeanList.get(0).getCityCode();
            } else if (position == 999) {
                cityCode2 = mBeanList.get(0).getCityCode();
            } else if (position == 998) {
                if (mBeanList.size() >= 2) {
                    cityCode2 = mBeanList.get(0).getCityCode();
                    cityCode3 = mBeanList.get(1).getCityCode();
                }
            }
        }
        SelectAreaDialog dialog = new SelectAreaDialog(mContext, mCity, cityCode2, cityCode3, "");
        // Only slot one passes the located province to the picker; those values stay null until a
        // fix succeeds.
        if (position == 1000) {
            dialog.show(position, mProvinceCode, mProvince);
        } else {
            dialog.show();
        }
        dialog.setClickListener(new SelectAreaDialog.OnClickClickListener() {
            @Override
            public void dismiss(String province, String provinceCode, String city, String cityCode) {
                // The new entry's sort is the slot it was picked for, and delete and deleteUi
                // later match on that value.
                AreaModel model = new AreaModel();
                model.setCityCode(cityCode);
                model.setCityName(city);
                model.setSort(position);
                switch (position) {
                    case 998:
                        // The label is the province followed by the city; when there is no
                        // province, the city name fills both parts.
                        mTvThree.setText((StringUtil.isEmpty(province) ? city : province) + city);
                        mModelList.add(model);
                        mBeanList.add(model);
                        break;
                    case 999:
                        mTvSecond.setText((StringUtil.isEmpty(province) ? city : province) + city);
                        mModelList.add(model);
                        mBeanList.add(model);
                        break;
                    case 1000:
                        mTvFirst.setText((StringUtil.isEmpty(province) ? city : province) + city);
                        // The first city is replaced when present; an empty list just gets the pick.
                        if (!mModelList.isEmpty()) mModelList.remove(0);
                        if (!mBeanList.isEmpty()) mBeanList.remove(0);
                        mModelList.add(0, model);
                        mBeanList.add(0, model);
                        break;
                }
                isUpdate = true;
                // showUi redraws with the picked slot's sort; for slot one it reads the list size
                // after the replacement.
                showUi(position);
                getSaveView().setEnabled(mModelList.isEmpty() ? false : true);
            }
        });
    }

    @Override
    @Instrumented
    public void onLocationChanged(AMapLocation amapLocation) {
        VdsAgent.onLocationChanged(this, amapLocation);
        if (amapLocation != null) {
            try {
                // An error code of 0 means the fix succeeded; location updates are stopped once a
                // fix is in hand.
                if (amapLocation.getErrorCode() == 0) {//可在其中解析amapLocation获取相应内容。
                    mlocationClient.stopLocation();
                    // The city code keeps all but the last two characters of the adcode and
                    // appends "00". The province code keeps the first two characters and appends
                    // "0000"; for example, 123456 gives 123400 and 120000.
                    String totalCity = amapLocation.getAdCode().substring(0, amapLocation.getAdCode().length() - 2);
                    String cityCode = totalCity + "00";

                    String save = amapLocation.getAdCode().substring(0, 2);
                    String proCode = save + "0000";

                    mCity = amapLocation.getCity();
                    mProvince = amapLocation.getProvince();
                    mCityCode = cityCode;
                    mProvinceCode = proCode;
                    JLog.d("地图定位 ----- " + new Gson().toJson(amapLocation));
                    // The located place fills slot one's label only when the server returned no
                    // saved city.
                    if (mBeanList.isEmpty())
                    mTvFirst.setText(amapLocation.getProvince() + amapLocation.getCity());

                } else {
                    //定位失败
                    ToastHelper.showToast(mContext, "定位失败");

                }
                // The loading dialog from showLocation is hidden both after a handled result and
                // when parsing throws.
                hideLoadingDialog();
            } catch (Exception e) {
                hideLoadingDialog();
                e.printStackTrace();
            }
        }
    }


    public void onBackView() {
        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                back();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Asks to save only when Save is enabled and something changed. Choosing save runs saveData,
     * which closes the screen on success, and choosing cancel discards the changes. In every other
     * case the default back handling closes the screen.
     */
    private void back() {
        if (getSaveView().isEnabled() && isUpdate) {
            final NormalDialog dialog = new NormalDialog(mContext);
            dialog.setMessage("你有修改的内容，是否需要保存？");
            dialog.setYesOnclickListener("保存", new NormalDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    dialog.dismiss();
                    saveData();
                }
            });
            dialog.setNoOnclickListener("取消", new NormalDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setCancelOnTouchOutside(true);
            dialog.show();
            VdsAgent.showDialog((Dialog) dialog);
        } else {
            // Calls the superclass directly because this class's onBackPressed would route
            // straight back into back().
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through the same save check as the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if location permission was granted and showLocation ran; it is
        // released here.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }
}
