/*
 * Shows a work order's service address on a Baidu map and plans a route there from the user's
 * current position. The order arrives as an intent extra. initView sets up the map. initData marks
 * the destination, asks for location permission and shows the open button only when a supported
 * map app is installed. Each "location" event runs planRoute, which draws the user's position,
 * starts a biking search and lets the radio group switch to walking, bike or e-bike searches.
 * Results come back through routePlanListener, which replaces what is on the map with the first
 * route line. The open button either launches the single installed map app or shows a list dialog
 * whose choice returns through handleEvent.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.util.MapAppHelper;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.model.WorkerOrder;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.SimpleContract;
import com.elvalia.dingdangmall.ui.workerorder.presenter.WorkerOrderPresenter;
import com.elvalia.dingdangmall.view.overlay.BikingRouteOverlay;
import com.elvalia.dingdangmall.view.overlay.MassTransitRouteOverlay;
import com.elvalia.dingdangmall.view.overlay.WalkingRouteOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单地理位置
 */

public class WorkerOrderMapActivity extends BaseNormalActivity<WorkerOrderPresenter> implements SimpleContract.SimpleView {

    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.group)
    RadioGroup mGroup;
    @BindView(R.id.tv_open)
    TextView mTvOpen;

    /**
     * Null until initMap runs, and set back to null in onDestroy; the route callbacks check it, so
     * a result that arrives after destroy draws nothing.
     */
    private BaiduMap baiduMap = null;
    private UiSettings uiSettings = null;
    private RoutePlanSearch routePlanSearch = null;

    /**
     * Set only by planRoute, so it stays null until the first location event; openMapApp passes it
     * on as it is.
     */
    private LatLng currentLocation;
    /**
     * Set from the order in initData; it is the end point of every route search and of external
     * navigation.
     */
    private LatLng destination;
    /**
     * Starting zoom for moveToLocation; 14 lies inside the 7 to 21 range that initMap allows.
     */
    private int zoomLevel = 14;

    private WorkerOrder order;

    /**
     * Filled from MapAppHelper in initData; openMapApp acts only on names that match its three
     * case labels.
     */
    private List<String> openMapNames = new ArrayList<>(); //安装了的地图

    /**
     * The "order" key must match the one initData reads back with getSerializableExtra.
     */
    public static void start(Activity from, WorkerOrder order) {
        Intent intent = new Intent(from, WorkerOrderMapActivity.class);
        intent.putExtra("order", order);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_order_map;
    }

    /**
     * Sets up baiduMap, which initData's marker and the route callbacks rely on.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //初始化地图
        initMap();
    }

    @Override
    public void initData() {
        order = (WorkerOrder) getIntent().getSerializableExtra("order");
        requestLocationPermission();
        //查询安装的地图软件
        openMapNames.clear();
        openMapNames.addAll(MapAppHelper.getInstalledMapNames(this));
        // An empty list hides the button, so onViewClicked can only run with at least one
        // installed app.
        if (openMapNames.size() > 0) {
            mTvOpen.setVisibility(View.VISIBLE);
        } else {
            mTvOpen.setVisibility(View.GONE);
        }

        // The order stores its coordinates as strings, and parseDouble throws on null or
        // non-numeric text, so the order must carry both values.
        destination = new LatLng(Double.parseDouble(order.getAddrLat()), Double.parseDouble(order.getAddrLng()));
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_center);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(destination).icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
        // Centres on the destination at zoomLevel; once a route is drawn, zoomToSpan moves the
        // view again to fit it.
        moveToLocation(destination);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new WorkerOrderPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... objArr) {
        // objArr[0] names the dialog that raised the event; for the "map" list dialog, this
        // handler reads the chosen map name from objArr[2].
        String apiName = (String) objArr[0];
        switch (apiName) {
            case "map":
                openMapApp((String) objArr[2]);
                break;
        }
    }

    @Override
    protected void onPause() {
        // MapView needs the host's lifecycle calls passed on so it can pause and resume drawing.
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
        mMap.onDestroy();
        // routePlanSearch exists only after planRoute has run at least once.
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        // Clearing the reference makes any route callback that arrives late skip its drawing step.
        baiduMap = null;
        super.onDestroy();
    }


    /**
     * 初始化地图
     */
    private void initMap() {
        baiduMap = mMap.getMap();
        uiSettings = baiduMap.getUiSettings();
        mMap.showZoomControls(false);//不显示缩放按钮
        // Restricts zooming to levels 7 through 21.
        baiduMap.setMaxAndMinZoomLevel(21.0f, 7.0f);//地图放大缩小级别
        uiSettings.setOverlookingGesturesEnabled(false);//不允许俯视
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //设置我的位置样式
        MyLocationConfiguration config =
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                        true, BitmapDescriptorFactory.fromResource(R.drawable.ic_vector_map_location_now));
        // NORMAL mode draws the position icon without making the map follow it; the true flag
        // shows its direction.
        baiduMap.setMyLocationConfiguration(config);
    }

    /**
     * 定位成功回调
     */
    private void planRoute() {
        //设置我的位置显示位置于图层
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(lastLocation.getRadius())
                .direction(lastLocation.getDirection())
                .latitude(lastLocation.getLatitude())
                .longitude(lastLocation.getLongitude())
                .build();
        // The accuracy circle and heading of the position icon come from the radius and direction
        // of the latest fix in lastLocation.
        baiduMap.setMyLocationData(locationData);

        currentLocation = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

        // A new search object is made on each location event, and the listener is attached before
        // the first search so that its result is received.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);
        // These nodes are fixed for this call and captured by the radio listener below, so tab
        // changes plan from this fix until the next location event replaces the listener.
        final PlanNode fromNode = PlanNode.withLocation(currentLocation);
        final PlanNode toNode = PlanNode.withLocation(destination);
        // Draws a biking route right away, before the user changes any radio button.
        routePlanSearch.bikingSearch(new BikingRoutePlanOption().from(fromNode).to(toNode));

        // The listener fires only on a change, so tapping the button that is already checked
        // starts no new search.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_walk:
                        //步行
                        routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(fromNode).to(toNode));
                        break;
                    case R.id.rb_bike:
                        //自行车
                        routePlanSearch.bikingSearch(new BikingRoutePlanOption().from(fromNode).to(toNode).ridingType(0));
                        break;
                    case R.id.rb_ebike:
                        routePlanSearch.bikingSearch(new BikingRoutePlanOption().from(fromNode).to(toNode).ridingType(1));
                        break;
                }
            }
        });

    }

    @Override
    public void onEventMainThread(String msg) {
        super.onEventMainThread(msg);
        // Each "location" message plans the routes again from the latest fix.
        switch (msg) {
            case "location":
                planRoute();
                break;
        }
    }


    /**
     * Receives every result from routePlanSearch; walking, mass-transit and biking results are
     * drawn, and transit, driving and indoor results are ignored.
     */
    private OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            // A null result or any error code shows the not-found toast and stops there.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.show(appContext, "抱歉，未找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                //起终点或途经点地址有歧义
                ToastUtil.show(appContext, "检索地址有歧义，请重新设置");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Only the first route line is drawn; an empty list or a destroyed map leaves the
                // map as it is.
                if (result.getRouteLines().size() > 0 && baiduMap != null) {
                    //获取路线规划数据
                    WalkingRouteLine route = result.getRouteLines().get(0);
                    WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
                    overlay.setData(route);
                    // clear removes the destination marker and any earlier route before the new
                    // overlay goes on, so one route shows at a time; zoomToSpan then fits the view
                    // to it.
                    baiduMap.clear();
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.show(appContext, "抱歉，未找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                //起终点或途经点地址有歧义
                ToastUtil.show(appContext, "检索地址有歧义，请重新设置");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getRouteLines().size() > 0 && baiduMap != null) {
                    //获取路线规划数据
                    MassTransitRouteOverlay overlay = new MassTransitRouteOverlay(baiduMap);
                    // The overlay is registered as the map's marker click listener so that taps on
                    // its markers reach it.
                    baiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.setData(result.getRouteLines().get(0));
                    // Compares the city ids of origin and destination; equal ids, such as the same
                    // city at both ends, give setSameCity(true).
                    if (result.getOrigin().getCityId() == result.getDestination().getCityId()) {
                        overlay.setSameCity(true);
                    } else {
                        overlay.setSameCity(false);
                    }
                    baiduMap.clear();
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
            }
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult result) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.show(appContext, "抱歉，未找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                //起终点或途经点地址有歧义
                ToastUtil.show(appContext, "检索地址有歧义，请重新设置");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Same flow as walking: draw the first biking line, replacing the marker and any
                // earlier route.
                if (result.getRouteLines().size() > 0 && baiduMap != null) {
                    //获取路线规划数据
                    BikingRouteLine route = result.getRouteLines().get(0);
                    BikingRouteOverlay overlay = new BikingRouteOverlay(baiduMap);
                    overlay.setData(route);
                    baiduMap.clear();
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
            }
        }
    };


    /**
     * 移动位置
     */
    private void moveToLocation(LatLng location) {
        //定义地图状态
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(location, zoomLevel);
        //改变地图状态
        baiduMap.animateMapStatus(status);
    }

    @OnClick(R.id.tv_open)
    public void onViewClicked() {
        // Nothing installed means there is nothing to open.
        if (openMapNames.size() == 0) {
            return;
        }
        // With one app, such as only 高德地图, it opens at once; with two or more, the "map" list
        // dialog appears and the choice returns through handleEvent.
        if (openMapNames.size() == 1) {
            openMapApp(openMapNames.get(0));
        } else {
            dialogFactory.showListDialog("map", openMapNames.toArray(new String[openMapNames.size()]));
        }
    }

    private void openMapApp(String mapName) {
        // Each case starts that app's route from currentLocation ("我的位置") to destination ("服务地点");
        // any other name does nothing.
        switch (mapName) {
            case "高德地图":
                MapAppHelper.startAmapRoute(this, currentLocation, "我的位置", destination, "服务地点");
                break;
            case "百度地图":
                MapAppHelper.startBaiduRoute(this, currentLocation, "我的位置", destination, "服务地点");
                break;
            case "腾讯地图":
                MapAppHelper.startTencentRoute(this, currentLocation, "我的位置", destination, "服务地点");
                break;
            default:
                break;
        }
    }

}
