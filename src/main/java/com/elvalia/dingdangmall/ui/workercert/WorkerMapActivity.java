/*
 * Lets a worker choose service areas on a Baidu map. showAreas and showAreaStatus receive the area
 * polygons and the worker's area status, each list row tap toggles an area's checked flag, and
 * drawAreas redraws every polygon from that flag. The camera moves to the last known location, to
 * places geocoded from the search box, and, on a map tap, to the center of the area containing the
 * tapped point. The submit button joins the checked area ids with commas and passes them to the
 * presenter unless the loaded status is 0, and the `type` extra decides what happens afterwards.
 * The areas list is shared by the adapter, the overlays and the hit tests, so it is changed in
 * place and never replaced.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WorkerArea;
import com.elvalia.dingdangmall.model.WorkerAreaStatus;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.AreaContract;
import com.elvalia.dingdangmall.ui.workercert.presenter.WorkerAreaPresenter;
import com.elvalia.dingdangmall.util.KeyboardUtils;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Map screen where a worker picks service areas by tapping list rows; checked areas are drawn
 * darker and their ids are submitted as a comma-joined string.
 */
public class WorkerMapActivity extends BaseNormalActivity<WorkerAreaPresenter> implements OnGetGeoCoderResultListener,
        AreaContract.AreaView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.lv_location)
    ListView mLvLocation;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;

    /**
     * Created in initMap and destroyed in onDestroy; it delivers both forward and reverse
     * geocoding results to this activity's listener callbacks.
     */
    private GeoCoder geoCoder = null;
    private BaiduMap baiduMap = null;
    private UiSettings uiSettings = null;

    /**
     * Set from the intent in initData and overwritten from the last location in
     * moveToLastLocation; it limits the geocode search typed into mEtSearch to that city.
     */
    private String city = "";
    /**
     * Flow selector read from the intent; 0 and 1 are the only values the switches in this class
     * handle.
     */
    private int type = 0;
    /**
     * Zoom used by every camera move in animateToLocation; it lies inside the 7 to 21 range set in
     * initMap.
     */
    private int zoomLevel = 14;
    /**
     * Last status delivered by showAreaStatus; only the submit button reads it.
     */
    private WorkerAreaStatus status;
    /**
     * Handed to the adapter by reference, so showAreas refills it with clear and addAll rather
     * than reassigning it. An area counts as checked only when getIsChecked() is 1, and that flag
     * drives the rows, the overlays and the submission.
     */
    private List<WorkerArea> areas = new ArrayList<>();
    private CommonAdapter adapter;

    /**
     * Starts this screen for a result with request code 29; handleEvent's "back" case returns
     * result code 1 with the checked area names under "area".
     */
    public static void start(Activity context, String city, int type) {
        Intent starter = new Intent(context, WorkerMapActivity.class);
        starter.putExtra("city", city);
        starter.putExtra("type", type);
        context.startActivityForResult(starter, 29);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_map;
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return new WorkerAreaPresenter(appContext);
    }

    @Override
    public void initView(View view, Bundle bundle) {
        // initMap has to run first, because the text watcher and the row click handler below use
        // geoCoder and baiduMap.
        initMap();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(mEtSearch, appContext);
                finish();
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves non-blank text starts a geocode in the current city, and
                // the result arrives later in onGetGeoCodeResult; blank text starts nothing.
                if (!mEtSearch.getText().toString().trim().equals("")) {
                    geoCoder.geocode(new GeoCodeOption().city(city).address(mEtSearch.getText().toString().trim()));
                }
            }
        });
        // Each row shows the area name and an on or off check icon chosen by getIsChecked() == 1;
        // getData and notifyDataChanged return null and do nothing here.
        adapter = new CommonAdapter<WorkerArea>(this, R.layout.item_worker_map, areas) {

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String item, boolean isSelected) {

            }

            @Override
            public void convert(ViewHolder holder, WorkerArea data) {
                holder.setText(R.id.tv_address, data.getName());
                if (data.getIsChecked() == 1) {
                    holder.setImageResource(R.id.iv_check, R.drawable.ic_vector_gou_on);
                } else {
                    holder.setImageResource(R.id.iv_check, R.drawable.ic_vector_gou_off);
                }
            }
        };
        mLvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the flag between 1 and 0, and any other stored value counts as unchecked
                // and becomes 1. The list and the map overlays are both refreshed so that they
                // stay in step.
                if (areas.get(position).getIsChecked() == 1) {
                    areas.get(position).setIsChecked(0);
                } else {
                    areas.get(position).setIsChecked(1);
                }
                adapter.notifyDataSetChanged();
                drawAreas();
            }
        });
    }

    @Override
    public void initData() {
        // The extras are read before the presenter is called, so the presenter receives the city
        // from the intent.
        city = getIntent().getStringExtra("city");
        type = getIntent().getIntExtra("type", 0);
        presenter.load();
        presenter.selectProvince(city);
        // lastLocation is inherited from the base class; when it is cached the camera moves at
        // once, otherwise location permission is requested.
        if (lastLocation != null) {
            moveToLastLocation();
        } else {
            requestLocationPermission();
        }
    }

    @OnClick({R.id.btn, R.id.iv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // status is only set once showAreaStatus has run; before the status reply arrives
                // the areas are submitted as usual. Status 0 means a change is already pending, so
                // nothing is submitted.
                if (status != null && status.getStatus() == 0) {
                    switch (type) {
                        case 0:
                            WorkerCertSkillActivity.start(this);
                            finish();
                            break;
                        case 1:
                            dialogFactory.showActionDialog("tips", "您正在申请区域修改，现在区域正在审核中…", "我知道了");
                            break;
                    }
                    return;
                }
                // Example: with ids 3 and 8 checked the builder holds "3,8,", and removing the
                // trailing comma gives "3,8". If nothing is checked the builder stays empty and a
                // toast asks for a selection instead.
                StringBuilder sb = new StringBuilder();
                for (WorkerArea area : areas) {
                    if (area.getIsChecked() == 1) {
                        sb.append(area.getId() + ",");
                    }
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    presenter.selectCity(sb.toString());
                } else {
                    ToastUtil.show(appContext, "请选择服务区域");
                }
                break;
            case R.id.iv_location:
                // Moves to the cached location when there is one, and requests location permission
                // in either case.
                if (lastLocation != null) {
                    moveToLastLocation();
                }
                requestLocationPermission();
                break;
        }
    }

    @Override
    public void handleEvent(Object... objects) {
        // Only the "back" event is handled, and it is the same tag that onAreaSaved passes to
        // showActionDialog. objects[0] must be a String, or the cast throws ClassCastException.
        switch ((String) objects[0]) {
            case "back":
                // Names rather than ids are joined here, so the caller receives, for example,
                // "A,B" for two checked areas, or an empty string when none is checked.
                StringBuilder sb = new StringBuilder();
                for (WorkerArea area : areas) {
                    if (area.getIsChecked() == 1) {
                        sb.append(area.getName() + ",");
                    }
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                Intent intent = new Intent();
                intent.putExtra("area", sb.toString());
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        // The MapView is paused before the activity and resumed after it, so it follows the
        // activity's own lifecycle order.
        mMap.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    protected void onDestroy() {
        // The map view and the geocoder are released before super.onDestroy runs.
        mMap.onDestroy();
        geoCoder.destroy();
        baiduMap = null;
        geoCoder = null;
        super.onDestroy();
    }

    /**
     * 地图操作
     */
    private void initMap() {
        // This activity is the geocoder's listener, so both geocode callbacks below are delivered
        // here.
        geoCoder = GeoCoder.newInstance();
//        地理编码监听
        geoCoder.setOnGetGeoCodeResultListener(this);

        baiduMap = mMap.getMap();
        uiSettings = baiduMap.getUiSettings();
//隐藏地图缩放按钮
        mMap.showZoomControls(false);
        // Zoom is limited to levels 7 through 21 (the maximum is given first), and overlook (tilt)
        // gestures are turned off.
        baiduMap.setMaxAndMinZoomLevel(21, 7);
        uiSettings.setOverlookingGesturesEnabled(false);
        baiduMap.setMyLocationEnabled(true);
        // NORMAL mode draws the location marker without moving the camera when the location
        // updates; true turns on direction display, and the drawable is used as the marker icon.
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
                BitmapDescriptorFactory.fromResource(R.drawable.ic_vector_map_location_now)));
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // When a pan or zoom ends, the new center is tested against the areas without
                // moving the camera, so this listener cannot start another camera move and call
                // itself again.
                focusAreaAt(mapStatus.target, false);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                // A tap passes true, so tapping inside an area animates the camera to that area's
                // stored center. That move then ends in onMapStatusChangeFinish, which tests the
                // point again with false.
                focusAreaAt(latLng, true);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps unhandled here.
                return false;
            }
        });
    }

    /**
     * 初始化页面数据
     */
    private void moveToLastLocation() {
        // The city comes from the location, so later searches use the device's city rather than
        // the intent extra.
        city = lastLocation.getCity();
        LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        animateToLocation(latLng);
        // The accuracy radius and the heading feed the my-location marker that was enabled in
        // initMap.
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(lastLocation.getRadius()) //半径
                .direction(lastLocation.getDirection()) //方向
                .latitude(lastLocation.getLatitude())
                .longitude(lastLocation.getLongitude())
                .build();
        baiduMap.setMyLocationData(locationData);
        if (areas != null) {
            focusAreaAt(latLng, false);
        }
    }

    /**
     * 反向地理编码，获得省市片区
     */
    private void reverseGeocode(LatLng latLng) {
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 地理编码，获得中心点坐标
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A geocode that finds no location is ignored without a message, whereas a failed reverse
        // geocode shows a toast.
        if (geoCodeResult == null || geoCodeResult.getLocation() == null) {
            return;
        }
        animateToLocation(geoCodeResult.getLocation());
        focusAreaAt(geoCodeResult.getLocation(), false);
    }

    /**
     * 反地理编码，获得具体的位置
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.show(appContext, "抱歉，未能找到结果");
            return;
        }
    }

    @Override
    public void onEventMainThread(String code) {
        super.onEventMainThread(code);
        // The "location" event moves the camera to the newly cached location.
        switch (code) {
            case "location":
                moveToLastLocation();
                break;
        }
    }

    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public void showAreaStatus(WorkerAreaStatus data) {
        // The status is stored for the submit button. For type 0 the button looks the same
        // whatever the status, while for type 1 each of the statuses -1, 0, 1 and 2 sets its own
        // text, and 0 greys the button.
        status = data;
        switch (type) {
            case 0:
                mBtn.setBackgroundResource(R.color.theme_orange);
                mBtn.setText("设置完成，下一步");
                break;
            case 1:
                switch (data.getStatus()) {
                    case -1:
                        mBtn.setBackgroundResource(R.color.theme_orange);
                        mBtn.setText("设置服务区域");
                        break;
                    case 0:
                        mBtn.setBackgroundResource(R.color.grey_99);
                        mBtn.setText("正在申请修改服务区域…");
                        break;
                    case 1:
                        mBtn.setBackgroundResource(R.color.theme_orange);
                        mBtn.setText("申请修改服务区域");
                        //审核不通过
                        dialogFactory.showActionDialog("tips", "您申请的服务区域修改未通过，未通过原因：" + data.getReason(), "我知道了");
                        break;
                    case 2:
                        mBtn.setBackgroundResource(R.color.theme_orange);
                        mBtn.setText("申请修改服务区域");
                        break;
                }
                break;
        }
    }

    @Override
    public void showAreas(List<WorkerArea> data) {
        // The list is refilled in place because the adapter holds this same list, and setAdapter
        // is called on each delivery so that the list view rebinds.
        areas.clear();
        areas.addAll(data);
        mLvLocation.setAdapter(adapter);
        drawAreas();
        mMap.onResume();

        // Tests the cached location against the new polygons without moving the camera.
        if (lastLocation != null) {
            focusAreaAt(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), false);
        }
    }


    /**
     * 绘制服务区域
     */
    private void drawAreas() {
        // Clears every overlay and then redraws all areas, so each call shows the current checked
        // flags.
        baiduMap.clear();
        for (WorkerArea area : areas) {
            if (area.getIsChecked() == 1) {
                // Checked areas use alpha 0x66 and unchecked areas 0x33 on the same colour, for
                // both the fill and the 1-pixel stroke. Checked polygons are therefore twice as
                // opaque, at 102 against 51 out of 255.
                PolygonOptions mPolygonOptions = new PolygonOptions()
                        .points(area.getPts())
                        .stroke(new Stroke(1, 0x66FF6F4A))
                        .fillColor(0x66FF6F4A);
                baiduMap.addOverlay(mPolygonOptions);
            } else {
                PolygonOptions mPolygonOptions = new PolygonOptions()
                        .points(area.getPts())
                        .stroke(new Stroke(1, 0x33FF6F4A))
                        .fillColor(0x33FF6F4A);
                baiduMap.addOverlay(mPolygonOptions);
            }
        }
    }

    @Override
    public void onAreaSaved() {
        // Type 0 moves on to the skill screen and closes this one. Type 1 stays here and shows a
        // dialog tagged "back", which is the event handleEvent acts on.
        KeyboardUtils.hideKeyboard(mEtSearch, appContext);
        switch (type) {
            case 0:
                WorkerCertSkillActivity.start(this);
                finish();
                break;
            case 1:
                dialogFactory.showActionDialog("back", "您已成功提交服务区域修改，请耐心等待结果…", "我知道了");
                break;
        }
    }

    /**
     * 遍历服务区域，判定当前中心位置是否在服务区域内
     */
    private void focusAreaAt(LatLng latLng, boolean isOptimizate) {
        // Returns at the first polygon that contains the point, so where areas overlap the one
        // earlier in the list wins; a point that lies in no area changes nothing.
        if (areas == null) {
            return;
        }
        for (int i = 0; i < areas.size(); i++) {
            WorkerArea area = areas.get(i);
            SpatialRelationUtil sru = new SpatialRelationUtil();
            if (SpatialRelationUtil.isPolygonContainsPoint(area.getPts(), latLng)) {
                // Only map taps pass true and snap the camera to the area's center fields.
                if (isOptimizate) {
                    animateToLocation(new LatLng(area.getCenter_lat(), area.getCenter_lng()));
                }
                return;
            }
        }
    }

    /**
     * 移动摄像头
     */
    private void animateToLocation(LatLng latLng) {
        // Every camera move also resets the zoom to zoomLevel, which replaces any zoom level the
        // user has chosen.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, zoomLevel); // 设置地图中心点以及缩放级别
        baiduMap.animateMapStatus(mapStatusUpdate);
    }
}
