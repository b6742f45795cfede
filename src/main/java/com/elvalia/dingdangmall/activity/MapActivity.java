/*
 * Finds service providers near a location and keeps numbered map markers in step with a horizontal
 * strip of provider cards. On create it requests providers around a default coordinate. Typing
 * asks the location service for address suggestions in the current city, and searching geocodes
 * the text and requests providers around the result. listCallback refills vicinities, drawMarkers
 * places one marker per entry, and selection works both ways. Tapping a marker scrolls the strip
 * to that card, and when the strip stops scrolling the first visible card's marker is highlighted
 * and centred.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.ItemClickListener;
import com.elvalia.dingdangmall.adapter.RecyclerCommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.BDLocationService;
import com.elvalia.dingdangmall.base.BaseMapActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.VicinityInfo;
import com.elvalia.dingdangmall.model.VicinityListInfo;
import com.elvalia.dingdangmall.util.DistanceFormatter;
import com.elvalia.dingdangmall.util.KeyboardUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyRecyclerView;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapActivity extends BaseMapActivity {

    /**
     * Shared by the card adapter, the markers and the click handlers. Index i is card position i
     * and markers entry i, and both display the number i + 1.
     */
    private List<VicinityInfo> vicinities = new ArrayList<>();
    /**
     * Stays null until drawMarkers first runs, and is rebuilt on every non-empty result.
     */
    private List<Marker> markers;
    /**
     * One reusable marker view. Each marker icon is a bitmap snapshot taken from it with fromView,
     * so its number, background and distance must be set just before each snapshot.
     */
    private View markerView;
    /**
     * The marker currently drawn with the blue background. It is restored to the normal background
     * when another marker is selected.
     */
    private Marker selectedMarker;

    private MyRecyclerView userRecycler;
    private TextView markerNum;
    private TextView markerContent;

    private RecyclerCommonAdapter userAdapter;
    private AutoCompleteTextView searchInput;
    private ArrayAdapter<String> suggestAdapter = null;
    private MapView mapView;

    private TextView searchButton;
    /**
     * Empty until a location result reports a city. Suggestion and geocode lookups are scoped to
     * it.
     */
    private String city   = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // bindViews binds the views and must run before initMap and any result callback,
        // because they use markerView, markerNum and the adapter.
        bindLocationServiceWithListener(this, this);
        bindViews();
        initMap();
        // An empty industryId means the request carries no industry filter.
        requestVicinity("", AppConstants.defaultLatitude+"", AppConstants.defaultLongitude+"");
    }

    private void bindViews() {
        searchInput = (AutoCompleteTextView) findViewById(R.id.actv_search_content);
        searchButton = (TextView) findViewById(R.id.btn_search);
        mapView = (MapView) findViewById(R.id.map_view);
        userRecycler = (MyRecyclerView) findViewById(R.id.map_recycler);
        // A staggered grid with one horizontal row acts as a horizontally scrolling strip of
        // cards.
        userRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        markerView = LayoutInflater.from(this).inflate(R.layout.layout_marker, null, false);
        markerNum = (TextView) markerView.findViewById(R.id.marker_num);
        markerContent = (TextView) markerView.findViewById(R.id.marker_content);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button is enabled only when the trimmed text is non-empty. The
                // suggestion request sends the untrimmed text.
                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    searchButton.setEnabled(false);
                } else {
                    searchButton.setEnabled(true);
                    getLocationService().requestSuggestion(s.toString(), city);
                }
            }
        });

        //设置软键盘点击事件
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id sent for the Enter key, so both the search action and
                // Enter start a geocode. The listener returns true for every action, so it
                // consumes all of them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String tempSearchContent = searchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(tempSearchContent)) {
                        getLocationService().geocodeAddress(city, tempSearchContent);
                        KeyboardUtils.hideKeyboard(searchInput, appContext);
                    } else {
                        ToastUtil.show(appContext, R.string.str_hint_search_not_null);
                    }
                }
                return true;
            }
        });
        suggestAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line);
        searchInput.setAdapter(suggestAdapter);

        userAdapter = new RecyclerCommonAdapter<VicinityInfo>(this, R.layout.item_map_user, vicinities) {
            @Override
            public void convert(ViewHolder holder, final VicinityInfo vicinityInfo) {
                // The displayed number is position + 1, which matches the number in the marker
                // title built by drawMarkers.
                holder.setText(R.id.map_user_num, (holder.getPosition() + 1) + "");
                holder.setText(R.id.map_user_distance, DistanceFormatter.formatDistance(vicinityInfo.getDistance()));
                holder.setImageUrl(R.id.map_user_icon, vicinityInfo.getSmallHeadIcon(), 90, 90);
                // Certification level "1" shows a blue badge and "2" an orange one. Any other
                // value hides the badge.
                if (vicinityInfo.getCertLevel().equals("1")) {
                    holder.setImageResource(R.id.map_user_v, R.mipmap.icon_v_blue);
                    holder.setVisible(R.id.map_user_v, true);
                } else if (vicinityInfo.getCertLevel().equals("2")) {
                    holder.setImageResource(R.id.map_user_v, R.mipmap.icon_v_orange);
                    holder.setVisible(R.id.map_user_v, true);
                } else {
                    holder.setVisible(R.id.map_user_v, false);
                }
                holder.setText(R.id.map_user_name, vicinityInfo.getNickName());
                holder.setText(R.id.map_user_age, vicinityInfo.getAgeGroup() + "后");
                holder.setText(R.id.map_user_service_item, vicinityInfo.getPersonalDesc());
                String data = "";
                // Industry names are joined with "/", and the trailing slash is then removed. For
                // example, names A and B become "A/B/" and then "A/B". An empty list leaves the
                // text empty.
                if (vicinityInfo.getIndustryInfo().size() != 0) {
                    for (int i = 0; i < vicinityInfo.getIndustryInfo().size(); i++) {
                        String data1 = vicinityInfo.getIndustryInfo().get(i).getIndustryName() + "/";
                        data += data1;
                    }
                    data = data.substring(0, data.length() - 1);
                }
                holder.setText(R.id.map_user_introduct, data);
                // The coupon badge is visible only when ifHaveCoupons equals "0".
                if (vicinityInfo.getIfHaveCoupons().equals("0")) {
                    holder.setVisible(R.id.map_user_is_coupons, true);
                } else {
                    holder.setVisible(R.id.map_user_is_coupons, false);
                }
            }

            @Override
            public void notifyDataChanged(String result, boolean clear) {

            }

            @Override
            public String getData() {
                return "";
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        userRecycler.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                Intent intent = new Intent(MapActivity.this, PersonalActivity.class);
                // The position is taken modulo the list size before indexing. With 5 entries,
                // position 7 maps to entry 2.
                intent.putExtra("merchant_id", vicinities.get(position % vicinities.size()).getServiceUserId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        userRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the first visible card picks the marker to highlight. The
                // previous selection is redrawn with the normal background, then the new one is
                // redrawn blue and centred. A title such as "3,1.2km" splits into the number "3"
                // and the text "1.2km".
                if (newState == MyRecyclerView.SCROLL_STATE_IDLE) {
                    Marker markerToShow = markers.get(userRecycler.getFirstVisiblePosition() % vicinities.size());
                    if (selectedMarker != null) {
                        markerNum.setText(selectedMarker.getTitle().split(",")[0]);
                        markerNum.setBackgroundResource(R.mipmap.bg_marker_num);
                        markerContent.setText(selectedMarker.getTitle().split(",")[1]);
                        selectedMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));
                    }
                    markerNum.setText(markerToShow.getTitle().split(",")[0]);
                    markerNum.setBackgroundResource(R.mipmap.bg_marker_num_blue);
                    markerContent.setText(markerToShow.getTitle().split(",")[1]);
                    markerToShow.setIcon(BitmapDescriptorFactory.fromView(markerView));
                    selectedMarker = markerToShow;
                    animateToLatLng(markerToShow.getPosition());
                }
            }
        });

    }

    private void initMap() {
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // Turns on the my-location layer and applies its display configuration to the freshly
        // obtained baiduMap.
        setLocationEnabled(true);
        applyMyLocationConfiguration();
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // Redraws the previous selection normally, then highlights the tapped marker,
                // using the same snapshot steps as the scroll handler.
                if (selectedMarker != null) {
                    markerNum.setText(selectedMarker.getTitle().split(",")[0]);
                    markerNum.setBackgroundResource(R.mipmap.bg_marker_num);
                    markerContent.setText(selectedMarker.getTitle().split(",")[1]);
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));
                }
                markerNum.setText(marker.getTitle().split(",")[0]);
                markerNum.setBackgroundResource(R.mipmap.bg_marker_num_blue);
                markerContent.setText(marker.getTitle().split(",")[1]);
                marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
                // Raises the tapped marker above any overlapping markers.
                marker.setToTop();
                selectedMarker = marker;

                // The number in the title minus 1 is the card position. For example, a title
                // starting "3," scrolls the strip to position 2.
                int selectedPosition = Integer.parseInt(marker.getTitle().split(",")[0]) - 1;
                userRecycler.scrollToPosition(selectedPosition);
                animateToLatLng(marker.getPosition());
                return false;
            }
        });
    }

    private ICallback<String> listCallback = new ICallback<String>() {

        @Override
        public void onPreExecute(Object o) {
            PostUploadDataSource dataSource = (PostUploadDataSource) o;
        }

        @Override
        public void onProgress(Object o, int i, long l, long l1, Object o1) {

        }

        @Override
        public void onPostExecute(Object o, Code loadResultType, Exception e, String s) {
            PostUploadDataSource dataSource = (PostUploadDataSource) o;
            // The loading view is hidden for every outcome, including empty results and
            // exceptions.
            loadingView.setVisibility(View.GONE);
            switch (loadResultType) {
                case SUCCESS:
                    // Type 22 marks the provider request built in requestVicinity. Other request
                    // types are ignored.
                    switch (dataSource.getRequest().getType()) {
                        case 22:
                            vicinities.clear();
                            VicinityListInfo vicinityListInfo = VicinityListInfo.getAll(s);
                            vicinities.addAll(vicinityListInfo.getData());
                            // When the result is empty, the map is not redrawn, but the adapter is
                            // notified so the list is emptied.
                            if (vicinities.size() == 0) {
                                userAdapter.notifyDataSetChanged();
                                return;
                            }
                            drawMarkers();
                            userAdapter.notifyDataSetChanged();
                            break;
                    }
                    break;
                // Only EXCEPTION shows a toast. Any other non-success code just hides the loading
                // view.
                case EXCEPTION:
                    ToastUtil.show(appContext, e.getMessage());
                    break;
            }

        }
    };

    /**
     * When geocoding succeeds, providers are requested around the found coordinate with no
     * industry filter. When it fails, a toast is shown and no request is made.
     */
    private BDLocationService.GeoCodeCallback locationCallback2 = new BDLocationService.GeoCodeCallback() {

        @Override
        public void onGeoCodeResult(GeoCodeResult result, BDLocationService.ResultStatus status) {
            if (status == BDLocationService.ResultStatus.RESULT_FAILED) {
                ToastUtil.show(appContext, "没有查询到结果！");
                return;
            }
            requestVicinity("", result.getLocation().latitude + "", result.getLocation().longitude + "");
        }

        @Override
        public void onReverseGeoCodeResult(ReverseGeoCodeResult result, BDLocationService.ResultStatus status) {

        }
    };

    /**
     * Builds the request for the first page of up to 60 providers around lat/lng, including the
     * logged-in user id. industryId is sent only when it is non-empty. Type 22 routes the response
     * to the matching branch of listCallback, and the loading view is shown once the request is
     * queued.
     */
    private void requestVicinity(String industryId, String lat, String lng) {

        Map<String, Object> param = new HashMap<>();
        param.put("lat", lat);
        param.put("lng", lng);
        if (!TextUtils.isEmpty(industryId)) {
            param.put("industryId", industryId);
        }
        param.put("currPage", "1");
        param.put("pageSize", "60");
        param.put("loginUserId", UserSession.getLoginUserId(appContext));
        ApiRequest request = new ApiRequest(ApiUrls.getServiceListPath, param, appContext.getApiUrl(ApiPaths.apiGetServiceList), 22);
        requestQueue.add(new PostUploadDataSource(request, appContext), listCallback);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears all overlays and rebuilds markers in list order. For each entry the shared marker
     * view is filled, snapshotted and added with the title "number,distance". The first entry is
     * drawn blue and becomes selectedMarker. Latitude and longitude are parsed as doubles, so a
     * non-numeric value throws NumberFormatException.
     */
    protected void drawMarkers() {
        // Returns without drawing if initMap has not yet assigned baiduMap.
        if (baiduMap == null) {
            return;
        }
        baiduMap.clear();
        markers = new ArrayList<>();
        for (int i = 0; i < this.vicinities.size(); i++) {
            VicinityInfo vicinityInfo = this.vicinities.get(i);
            String num = (i + 1) + "";
            String content = DistanceFormatter.formatDistance(vicinityInfo.getDistance());
            if (i == 0) {
                markerNum.setBackgroundResource(R.mipmap.bg_marker_num_blue);
            } else {
                markerNum.setBackgroundResource(R.mipmap.bg_marker_num);
            }
            markerNum.setText(num);
            markerContent.setText(content);
            // the title holds "number,distance" and is read back when a marker is selected
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(vicinityInfo.getLat()), Double.parseDouble(vicinityInfo.getLng())))
                    .icon(BitmapDescriptorFactory.fromView(markerView))
                    .title(num + "," + content);
            markers.add((Marker) addOverlay(markerOptions));
            if (i == 0) {
                selectedMarker = markers.get(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // An empty trimmed input shows a toast. Otherwise the trimmed text is geocoded
                // within the current city, and the result arrives in locationCallback2.
                if (searchInput.getText().toString().trim().equals("")){
                    ToastUtil.show(appContext, "请输入详细地址！");
                }else{
                    Log.v("sCity", city);
                    Log.v("et_search", searchInput.getText().toString().trim());
                    getLocationService().geocodeAddress(city, searchInput.getText().toString().trim());
                }

                break;
        }
    }

    @Override
    public void handleEvent(Object... params) {

    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped and the service unbound before the MapView is destroyed.
        // mapView is then set to null, so the lifecycle forwards below must not run afterwards.
        getLocationService().stopLocation();
        unbindLocationService();
        setLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        setFirstLocate(true);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Forwards resume and pause to the MapView, which must receive the activity's lifecycle
        // calls.
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onLocationServiceConnected() {
        super.onLocationServiceConnected();
        // The suggestion and geocode callbacks are registered only once the location service is
        // connected, since getLocationService is used from this point.
        getLocationService().initSuggestionSearch(suggestionCallback);
        getLocationService().setGeoCodeCallback(locationCallback2);
    }

    private BDLocationService.SuggestionCallback suggestionCallback = new BDLocationService.SuggestionCallback() {

        @Override
        public void onSuggestionResult(SuggestionResult result) {
            // Replaces the dropdown contents with every suggestion key that is not null.
            suggestAdapter.clear();
            for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
                if (info.key != null) {
                    suggestAdapter.add(info.key);
                }
            }
            suggestAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onLocationResult(BDLocation location, int locType) {
        super.onLocationResult(location, locType);
        String sCity = location.getAddress().city;
        // An empty city in a location result keeps the previous value.
        if (!TextUtils.isEmpty(sCity) && !city.equals(sCity)) {
            city = sCity;
        }
    }

    @Override
    protected void animateToLatLng(LatLng latLng) {
        if (baiduMap == null) {
            return;
        }
        MapStatusUpdate statusUpdate;
        statusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(statusUpdate);
    }
}
