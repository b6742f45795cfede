/*
 * Lets the user pick a delivery address from a map and hands it back to the calling screen only
 * when the point falls inside a worker service area. Panning the map reverse-geocodes its centre,
 * and typing in the search box requests suggestions for the current city. Both callbacks refill
 * the one shared poiList, which the list view renders. Worker-area polygons arrive from the
 * presenter through showWorkerAreas, and findAreaIndex tests each tapped entry against them. A
 * match finishes with result code 1 and the address extras; a miss shows a toast and reports the
 * point to the presenter instead.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WorkerArea;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.WorkerAreaContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.WorkerAreaPresenter;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the screen, the listener for both geocoding and suggestion results, and the view side
 * of the worker-area contract.
 */
public class AddressMapActivity extends BaseNormalActivity<WorkerAreaPresenter> implements OnGetGeoCoderResultListener, OnGetSuggestionResultListener, WorkerAreaContract.WorkerAreaView {

    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.lv_location)
    ListView mLvLocation;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_map)
    RelativeLayout mRlMap;

    /**
     * Both are created in initMapAndSearch, deliver their results back to this activity, and are
     * destroyed and set to null in onDestroy.
     */
    private SuggestionSearch suggestionSearch = null;
    private GeoCoder geoCoder = null;
    private BaiduMap baiduMap = null;
    private UiSettings uiSettings = null;
    /**
     * Stays empty until showCurrentLocation reads it from the last fix; it limits suggestion
     * searches to that city and is passed to the presenter.
     */
    private String city = "";
    /**
     * Shared backing list of poiAdapter; both result callbacks clear and refill it in place so the
     * adapter sees the change after notifyDataSetChanged.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    private CommonAdapter poiAdapter;
    /**
     * Zoom used by every moveMapTo call; it lies inside the 7 to 21 range set in initMapAndSearch.
     */
    private int zoomLevel = 18;
    private int selectedIndex = -1;

    /**
     * Null until the presenter calls showWorkerAreas; findAreaIndex treats null as "no area
     * contains the point".
     */
    private List<WorkerArea> workerAreas;
    private String serviceName;

    /**
     * Launches with request code 20, the same code onActivityResult checks, so a result this
     * screen forwards with code 1 reaches the caller.
     */
    public static void start(Activity activity, String serviceName) {
        Intent intent = new Intent(activity, AddressMapActivity.class);
        intent.putExtra("serviceName", serviceName);
        activity.startActivityForResult(intent, 20);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_map2;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Creates the map, the geocoder and the suggestion search before the text watcher and
        // adapter are attached, because both of those use them.
        initMapAndSearch();

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches for non-blank, trimmed text in the current city. Clearing the box only
                // shows the map panel again; the list keeps its last entries until the next result
                // arrives.
                if (!mEtSearch.getText().toString().trim().equals("")) {
                    suggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(mEtSearch.getText().toString().trim()).city(city));
                } else {
                    mRlMap.setVisibility(View.VISIBLE);
                }
            }
        });

        // The adapter shares poiList, so the callbacks that refill the list only need to call
        // notifyDataSetChanged.
        poiAdapter = new CommonAdapter<PoiInfo>(appContext, R.layout.item_address_map2, poiList) {

            @Override
            public void convert(ViewHolder holder, PoiInfo item) {
                bindPoi(holder, item);
            }

            @Override
            public void notifyDataChanged(String key, boolean checked) {
                setItemCheckedKey(key, checked);
            }

            @Override
            public String getData() {
                return getDefaultKey();
            }

            public void bindPoi(ViewHolder holder, PoiInfo poi) {
                holder.setText(R.id.tv_address, poi.name);
                holder.setText(R.id.tv_area, poi.address);

                // Points outside every worker area are drawn in light grey so the user can see
                // they cannot be chosen. Before showWorkerAreas has run, findAreaIndex returns -1,
                // so every row is grey.
                int index = findAreaIndex(new LatLng(poi.location.latitude, poi.location.longitude));
                if(index == -1){
                    holder.setTextColorRes(R.id.tv_address, R.color.grey_cc);
                    holder.setTextColorRes(R.id.tv_area, R.color.grey_cc);
                }else{
                    holder.setTextColorRes(R.id.tv_address, R.color.grey_33);
                    holder.setTextColorRes(R.id.tv_area, R.color.grey_99);
                }
            }

            // No row carries a checked state: getData yields null, and checked-state changes are
            // ignored.
            public String getDefaultKey() {
                return null;
            }

            public void setItemCheckedKey(String key, boolean checked) {
            }

        };
        mLvLocation.setAdapter(poiAdapter);
        mLvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The position indexes poiList directly, so the row a user taps is the entry from
                // the most recent geocode or suggestion result.
                PoiInfo poiInfo = poiList.get(position);
                int index = findAreaIndex(new LatLng(poiInfo.location.latitude, poiInfo.location.longitude));
                // Out of range: the toast says the point is outside the service area, and the
                // coordinates are sent as strings together with the name, city and service name.
                if(index == -1){
                    ToastUtil.show(appContext, "不在服务范围内");
                    presenter.selectWorkerArea(poiInfo.location.latitude + "", poiInfo.location.longitude + "",
                            poiInfo.name, city, serviceName);
                }else {
                    // In range: the matched area's id becomes regionId. areaInfo repeats the
                    // address, and result code 1 tells the caller a point was chosen.
                    Intent intent = new Intent();
                    intent.putExtra("address", poiInfo.address);
                    intent.putExtra("name", poiInfo.name);
                    intent.putExtra("lat", poiInfo.location.latitude);
                    intent.putExtra("lng", poiInfo.location.longitude);
                    intent.putExtra("regionId", workerAreas.get(index).getId());
                    intent.putExtra("areaInfo", poiInfo.address);
                    setResult(1, intent);
                    finish();
                }



            }
        });

    }

    @Override
    public void initData() {
        // Read before anything else, because the out-of-range branch of the list click passes it
        // to the presenter.
        serviceName = getIntent().getStringExtra("serviceName");
        // Worker areas are requested before the map is centred. Until showWorkerAreas delivers them,
        // every point counts as out of range.
        presenter.loadWorkerAreas();
        // Uses a fix that is already known. Otherwise permission is requested, and the "location"
        // event handled in onEventMainThread centres the map later.
        if (lastLocation != null) {
            showCurrentLocation();
        } else {
            requestLocationPermission();
        }
    }

    @Override
    public void handleEvent(Object... event) {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new WorkerAreaPresenter(appContext) ;
    }

    @OnClick({R.id.iv_location, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                // Only the locate icon has a branch here. It recentres when a fix exists and
                // requests permission whether or not it does.
                if (lastLocation != null) {
                    showCurrentLocation();
                }
                requestLocationPermission();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a nested pick from request 20 up to this screen's own caller with the same extras
        // except areaInfo, then closes.
        if(requestCode == 20 && resultCode ==1){
            Intent intent = new Intent();
            intent.putExtra("address", data.getStringExtra("address"));
            intent.putExtra("name", data.getStringExtra("name"));
            intent.putExtra("lat", data.getDoubleExtra("lat",0));
            intent.putExtra("lng", data.getDoubleExtra("lng",0));
            intent.putExtra("regionId", data.getStringExtra("regionId"));
            setResult(1, intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        mMap.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMap.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Overlays are cleared before the map view is destroyed. The search objects are destroyed
        // before their references are nulled so that no listener outlives the screen.
        baiduMap.clear();
        baiduMap = null;
        mMap.onDestroy();
        geoCoder.destroy();
        suggestionSearch.destroy();
        suggestionSearch = null;
        geoCoder = null;
        super.onDestroy();
    }

    private void initMapAndSearch() {
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        // Hides the zoom buttons, limits zoom to the range 7 to 21 and turns off the tilt gesture,
        // so the map stays a flat top-down view.
        baiduMap = mMap.getMap();
        uiSettings = baiduMap.getUiSettings();
        //隐藏缩放按钮
        mMap.showZoomControls(false);

        //设置地图缩放范围
        baiduMap.setMaxAndMinZoomLevel(21.0f,7.0f);
        //禁止俯视手势
        uiSettings.setOverlookingGesturesEnabled(false);

        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // NORMAL mode shows the user's position without following it, so panning away is not
        // undone by later location updates.
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true,
                BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_vector_map_location_now)));

        // Every pan or zoom that settles reverse-geocodes the new centre, so the list always shows
        // places near the middle of the map.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 地图状态改变开始
             *
             * @param mapStatus
             *            地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            /**
             * 地图状态将要发生变化
             *
             * @param mapStatus
             *            地图状态改变开始时的地图状态
             * @param reason
             */
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

            }

            /**
             * 地图状态变化中
             *
             * @param mapStatus
             *            当前地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            /**
             * 地图状态改变结束
             *
             * @param mapStatus
             *            地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // 将当前坐标点转换为地址
                reverseGeocode(mapStatus.target);

            }
        });

        // Taps on the map or on its POIs do nothing. Returning false from onMapPoiClick leaves the
        // event unconsumed.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * Requires lastLocation to be non-null; both callers check this or run only after the
     * "location" event.
     */
    private void showCurrentLocation() {
        city = lastLocation.getCity();
        LatLng point = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

        moveMapTo(point);

        reverseGeocode(point);

        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(lastLocation.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(lastLocation.getDirection())
                .latitude(lastLocation.getLatitude())
                .longitude(lastLocation.getLongitude()).build();
        // 设置定位数据
        baiduMap.setMyLocationData(locData);

    }

    /**
     * Asynchronous; the result arrives in onGetReverseGeoCodeResult.
     */
    private void reverseGeocode(LatLng location) {
        geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(location));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A forward-geocoded point hides the map panel, moves the map there and then
        // reverse-geocodes it to fill the list with nearby places.
        if (geoCodeResult == null || geoCodeResult.getLocation() == null) {
            return;
        }
        mRlMap.setVisibility(View.GONE);
        moveMapTo(geoCodeResult.getLocation());
        reverseGeocode(geoCodeResult.getLocation());
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On failure the toast says no result was found and the previous list is left as it was.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.show(appContext, "抱歉，未能找到结果");
            return;
        }
        // A successful result replaces the list. A null POI list leaves it empty and selectedIndex
        // at -1.
        poiList.clear();
        if (result.getPoiList() != null) {
            poiList.addAll(result.getPoiList());
        }
        if (poiList.size() > 0) {// 默认选中一个
            selectedIndex = 0;
        } else {
            selectedIndex = -1;
        }
        poiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        switch (event) {
            case "location":
                showCurrentLocation();
                break;
        }
    }

    /**
     * Stores the areas for findAreaIndex and draws each one as a polygon with the same translucent
     * ARGB colour for its stroke and fill. Rows already shown keep their grey colour until the
     * adapter next redraws them.
     */
    @Override
    public void showWorkerAreas(List<WorkerArea> workerAreas) {
        this.workerAreas = workerAreas;
        for (WorkerArea workerArea : workerAreas) {
            PolygonOptions options = new PolygonOptions().points(workerArea.getPts())
                    .stroke(new Stroke(1, 0x33ff6f4a)).fillColor(0x33ff6f4a);
            baiduMap.addOverlay(options);
        }
    }

    /**
     * Returns the first area, in list order, whose polygon contains the point. For areas [A, B], a
     * point inside both gives 0, a point inside neither gives -1, and a null list gives -1.
     */
    private int findAreaIndex(LatLng point) {
        if (workerAreas == null) {
            return -1;
        }
        for (int i = 0; i < workerAreas.size(); i++) {
            WorkerArea workerArea = workerAreas.get(i);
            new SpatialRelationUtil();
            if (SpatialRelationUtil.isPolygonContainsPoint(workerArea.getPts(), point)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Animates the centre to the location at zoomLevel, for example zoom 18 at the user's fix.
     */
    private void moveMapTo(LatLng location) {
        MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLngZoom(location, zoomLevel);
        baiduMap.animateMapStatus(mapStatus);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null result keeps the current list; only a real result clears it.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }
        poiList.clear();
        // Suggestions without a coordinate are dropped. The rest become PoiInfo rows whose address
        // is the city followed by the district, with nothing between them.
        for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
            if (info.pt != null) {
                PoiInfo item = new PoiInfo();
                item.address = info.city + info.district;
                item.name = info.key;
                item.location = info.pt;
                poiList.add(item);
            }
        }
        if (poiList.size() > 0) {
            selectedIndex = 0;
            // The text is checked again because suggestions can arrive after the user has cleared
            // the box; hiding the map then would cover an empty search.
            if(mEtSearch != null && !mEtSearch.getText().toString().trim().equals("")){
                mRlMap.setVisibility(View.GONE);
            }
        } else {
            selectedIndex = -1;
        }
        poiAdapter.notifyDataSetChanged();
    }
}
