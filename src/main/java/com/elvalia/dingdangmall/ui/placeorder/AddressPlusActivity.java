/*
 * Collects a contact name, phone, a map-picked area and door details for an address, then creates
 * or updates it through OrderSubmitPresenter. The area arrives in onActivityResult, which fills
 * lat, lng, regionId and areaInfo. submitAddress checks the form and may forward-geocode the full
 * text, so that onGetGeoCodeResult can refine the coordinates. postAddress then fills the shared
 * params map. For a new address with type 1 a confirmation dialog comes first, and handleEvent
 * sends the same map through checkParams once it is accepted. showParams is the presenter's
 * success callback and closes the screen with result code 1.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.model.AddrInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.ParamContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.OrderSubmitPresenter;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressPlusActivity extends BaseNormalActivity<OrderSubmitPresenter> implements OnGetGeoCoderResultListener, ParamContract.ParamView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.ll_area)
    LinearLayout mLlArea;
    /**
     * Request body shared by postAddress and handleEvent; the confirmation path relies on
     * postAddress having filled it before the dialog answer arrives.
     */
    private Map<String, Object> params = new HashMap<>();
    // 百度地理编码
    private GeoCoder geoCoder = null;
    private String city = "";
    /**
     * Coordinates are kept as strings, and an empty string means not yet chosen; submitAddress
     * refuses to post while lat, lng or regionId is empty. areaInfo stays empty for an address
     * opened for editing until a new area is picked, and that decides whether geocoding runs.
     */
    private String lat = "", lng = "", regionId = "", addrId = "", areaInfo = "";
    private AddrInfo addrInfo;
    private String serviceName;
    /**
     * 0 adds an ordinary address and 1 binds a service address whose area is locked once saved;
     * read from the launching intent with 0 as the default.
     */
    private int type;
    @BindView(R.id.tv_area_title)
    TextView mTvAreaTitle;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.switch_default)
    SwitchButton mSwitchDefault;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_plus;
    }

    /**
     * Opens the form with no AddrInfo, so postAddress will create rather than update.
     */
    public static void start(Activity activity, String serviceName, int type) {
        startWithAddr(activity, null, serviceName, type);
    }

    /**
     * Passing addrInfo prefills the form and, if it carries an addrId, turns submission into an
     * update; the caller gets the outcome under request code 23.
     */
    public static void startWithAddr(Activity activity, AddrInfo addrInfo, String serviceName, int type) {
        Intent intent = new Intent(activity, AddressPlusActivity.class);
        intent.putExtra("addrInfo", addrInfo);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 23);
    }

    @Override
    public void initView(View mainView, Bundle savedInstanceState) {
        mLlAll.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // One geocoder per screen, released in onDestroy; its only requests are the forward
        // lookups started by submitAddress.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void initData() {
        addrInfo = (AddrInfo) getIntent().getSerializableExtra("addrInfo");
        serviceName = getIntent().getStringExtra("serviceName");
        type = getIntent().getIntExtra("type", 0);
        // Editing copies the stored coordinates, id and region so submitAddress passes its checks
        // without reopening the map. For type 1 the area and address fields are greyed and
        // disabled, and onViewClicked also ignores taps on the area row.
        if (addrInfo != null) {
            mEtName.setText(addrInfo.getName());
            mTvArea.setText(addrInfo.getAreaDesc());
            mEtAddress.setText(addrInfo.getAddrDesc());
            mEtPhone.setText(addrInfo.getPhone());
            lat = addrInfo.getAddrLat();
            lng = addrInfo.getAddrLng();
            addrId = addrInfo.getAddrId();
            regionId = addrInfo.getRegion_id();
            if (type == 1) {
                mTvAreaTitle.setTextColor(getResources().getColor(R.color.grey_99));
                mTvArea.setTextColor(getResources().getColor(R.color.grey_99));
                mTvAddressTitle.setTextColor(getResources().getColor(R.color.grey_99));
                mEtAddress.setTextColor(getResources().getColor(R.color.grey_99));
                mLlArea.setEnabled(false);
                mEtAddress.setEnabled(false);
            }
        } else {
            // The title is only set for a new address; an edited one keeps the layout's title.
            switch (type) {
                case 0:
                    mTvTitle.setText("新添地址");
                    break;
                case 1:
                    mTvTitle.setText("绑定地址");
                    break;
                default:
                    break;
            }

        }
        // city scopes the geocoding in submitAddress; without a known location it is filled later
        // by the "location" event in onEventMainThread.
        if (lastLocation != null) {
            city = lastLocation.getCity();
        } else {
            requestLocationPermission();
        }
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new OrderSubmitPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... o) {
        // The first argument names the dialog that answered. "keeperaddress" is the confirmation
        // shown by postAddress, and only a true answer sends the already-built params.
        switch ((String) o[0]) {
            case "keeperaddress":
                if ((Boolean) o[1]) {
                    presenter.checkParams(params);
                }
                break;
        }
    }

    @OnClick({R.id.ll_area, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_area:
                // An existing address of type 1 cannot change its area, so the picker is not
                // opened for it.
                if (addrInfo == null || type != 1) {
                    AddressMapActivity.start(this, serviceName);
                }
                break;
            case R.id.btn:
                submitAddress();
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 20 brings a picked area back, and resultCode 1 means one was chosen.
            // The door detail is cleared because it belonged to the old area, and missing
            // coordinates fall back to the AppConstants defaults, stored as decimal strings.
            case 20:
                if (resultCode == 1) {//返回成功
                    mTvArea.setText(data.getStringExtra("name"));
                    mEtAddress.setText("");
                    lat = "" + data.getDoubleExtra("lat", AppConstants.defaultLatitude);
                    lng = "" + data.getDoubleExtra("lng", AppConstants.defaultLongitude);
                    regionId = data.getStringExtra("regionId");
                    areaInfo = data.getStringExtra("areaInfo");
                }
                break;
            default:
                break;
        }
    }

    private void submitAddress() {
        // Checks run in form order and stop at the first gap: area and its coordinates, then door
        // detail, phone and name. A missing area reopens the map picker instead of focusing a
        // field.
        if (mTvArea.getText().toString().trim().equals("") || lat.equals("") || lng.equals("") || regionId.equals("")) {
            ToastUtil.show(appContext, "请选择所在地区！");
            AddressMapActivity.start(AddressPlusActivity.this, serviceName);
        } else {
            if (mEtAddress.getText().toString().trim().equals("")) {
                ToastUtil.show(appContext, "请填写楼号、门牌号！");
                mEtAddress.setFocusable(true);
                mEtAddress.setFocusableInTouchMode(true);
                mEtAddress.requestFocus();
            } else {
                if (mEtPhone.getText().toString().trim().equals("")) {
                    ToastUtil.show(appContext, "请填写电话号码！");
                    mEtPhone.setFocusable(true);
                    mEtPhone.setFocusableInTouchMode(true);
                    mEtPhone.requestFocus();
                } else {
                    if (mEtName.getText().toString().trim().equals("")) {
                        ToastUtil.show(appContext, "请填写联系人姓名！");
                        mEtName.setFocusable(true);
                        mEtName.setFocusableInTouchMode(true);
                        mEtName.requestFocus();
                    } else {
                        // A new address gets a fresh AddrInfo here; its addrId stays null, which
                        // postAddress and showParams read as a create.
                        if (addrInfo == null) {
                            addrInfo = new AddrInfo();
                        }
                        addrInfo.setAreaDesc(mTvArea.getText().toString().trim());
                        addrInfo.setAddrDesc(mEtAddress.getText().toString().trim());
                        addrInfo.setPhone(mEtPhone.getText().toString().trim());
                        addrInfo.setName(mEtName.getText().toString().trim());
                        // Without areaInfo the picked coordinates are posted as they are. With it,
                        // the text areaInfo plus area name plus door detail is geocoded within
                        // city, and postAddress runs later from onGetGeoCodeResult.
                        if (areaInfo.equals("")) {
                            postAddress();
                        } else {
                            geoCoder.geocode(new GeoCodeOption()
                                    .city(city)
                                    .address(areaInfo + mTvArea.getText().toString().trim() + mEtAddress.getText().toString().trim()));
                        }
                    }
                }
            }
        }
    }

    private void postAddress() {
        params.put("areaDesc", mTvArea.getText().toString().trim());
        params.put("addrDesc", mEtAddress.getText().toString().trim());
        params.put("phone", mEtPhone.getText().toString().trim());
        params.put("name", mEtName.getText().toString().trim());
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("regionId", regionId);
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        // defaultFlag is sent as the integer 1 or 0, taken from the switch.
        if (mSwitchDefault.isChecked()) {
            params.put("defaultFlag", 1);
        } else {
            params.put("defaultFlag", 0);
        }
        // Create versus update is decided by the AddrInfo's addrId, while an update sends the
        // addrId field copied in initData.
        if (addrInfo.getAddrId() == null) {
            // 新添地址
            if (type == 1) {
                // 绑定地址，确认弹窗
                params.put("addrLng", lng);
                params.put("addrLat", lat);
                // Nothing is sent yet; the answer returns through handleEvent under the same
                // "keeperaddress" key, which then submits params.
                dialogFactory.showConfirmDialogWithTitle("keeperaddress", "请确认地址", "服务地址保存后无法更改，请确定地址是否正确：" + addrInfo.getAreaDesc() + addrInfo.getAddrDesc());
            } else {
                presenter.submitParams(params);
            }
        } else {
            params.put("addrId", addrId);
            presenter.updateParams(params);
        }

    }

    @Override
    public void showParams() {
        // addrInfo is non-null here because submitAddress created it. Other EventBus listeners are
        // told only when a new service address was bound, and result code 1 reports success to the
        // caller.
        if (addrInfo.getAddrId() == null && type == 1) {
            // 广播服务地址已添加
            EventBus.getDefault().post("add_keeper_address");
        }
        setResult(1);
        finish();
    }

    @Override
    public void onEventMainThread(String type) {
        super.onEventMainThread(type);
        switch (type) {
            case "location":
                // Refreshes the city used for geocoding once a location fix arrives after initData
                // asked for permission.
                city = lastLocation.getCity();
                break;
            default:
                break;
        }
    }

    /**
     * This screen requests only forward geocoding, so reverse results need no handling.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        Log.v("lat1", lat);
        Log.v("lng1", lng);
        Log.v("result", geoCodeResult == null ? "null" : String.valueOf(geoCodeResult.getAddress()));
        // A failed lookup leaves the picked coordinates unchanged and still posts. Otherwise the
        // geocoded point replaces them only when it lies under 15000 metres from the picked point:
        // a match 5 km away is taken, and one 20 km away is ignored.
        if (geoCodeResult == null || geoCodeResult.getLocation() == null) {
        } else {
            // 判断所在地址坐标是否在编辑坐标范围内
            double dis = DistanceUtil.getDistance(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), geoCodeResult.getLocation());
            if (dis < 15000) {
                lat = "" + geoCodeResult.getLocation().latitude;
                lng = "" + geoCodeResult.getLocation().longitude;
            }
        }

        Log.v("lat2", lat);
        Log.v("lng2", lng);
        postAddress();
    }

    @Override
    protected void onDestroy() {
        // 释放地理编码检索实例
        geoCoder.destroy();
        // The geocoder is released before the activity is torn down, and nulling the field drops
        // the reference to it.
        geoCoder = null;
        super.onDestroy();
    }
}
