/*
 * Lets the user find a place with the Baidu map SDK and return it to the caller. onCreate binds
 * the location service and sets up the map, and onLocationServiceConnected then registers the POI,
 * geocode and suggestion callbacks. Typing asks for suggestions in the current city. Pressing
 * search geocodes the text, the success handler reverse-geocodes the coordinates, and the nearby
 * POIs fill the list. Tapping a row returns its address, name and coordinates with result 1. The
 * city field is updated from location fixes and limits both the suggestion and geocode queries.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.BDLocationService;
import com.elvalia.dingdangmall.base.BaseMapActivity;
import com.elvalia.dingdangmall.util.KeyboardUtils;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 百度地图选择收货地址选项
 */

public class AddressMapActivity extends BaseMapActivity implements BDLocationService.GeoCodeCallback, BDLocationService.PoiResultCallback {

    private TextView titleView;

    private AutoCompleteTextView searchEdit;
    private MapView mapView;
    private Button searchButton;
    private ListView resultList;
    private CommonAdapter resultAdapter;
    /**
     * Backing list shared by resultAdapter and the item click handler. The result handlers replace
     * its contents in place, so the adapter only needs notifyDataSetChanged.
     */
    private List<PoiInfo> poiList = new ArrayList<>();

    private ArrayAdapter<String> suggestAdapter = null;
    /**
     * Stays empty until a location fix with a non-empty city arrives; searches made before then
     * pass an empty city.
     */
    private String city = "";

    private BDLocation currentLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_map);
        // This activity is passed as both listener arguments, so the service callbacks below land
        // here.
        bindLocationServiceWithListener(this, this);
        bindViews();
        // mapView is assigned in bindViews on the line above, so these calls must stay after
        // it.
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        setLocationEnabled(true);
        applyMyLocationConfiguration();
    }

    @Override
    public void handleEvent(Object... obj) {

    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("选择地址");
        searchEdit = (AutoCompleteTextView) findViewById(R.id.address_map_edit);
        searchButton = (Button) findViewById(R.id.address_map_btn);
        mapView = (MapView) findViewById(R.id.address_map);
        resultList = (ListView) findViewById(R.id.address_map_list);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only while the trimmed text is non-empty. Each non-empty
                // edit sends its own suggestion request.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    searchButton.setEnabled(false);
                } else {
                    searchButton.setEnabled(true);
                    getLocationService().requestSuggestion(searchEdit.getText().toString().trim(), city);
                }
            }
        });
        // Drop-down entries for the search box; suggestionListener refills it.
        suggestAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line);
        searchEdit.setAdapter(suggestAdapter);
        // Each row shows the POI name and address; the other two overrides are empty bodies needed
        // by CommonAdapter.
        resultAdapter = new CommonAdapter(this, R.layout.item_address_map, poiList) {
            @Override
            public void convert(ViewHolder holder, Object obj) {
                PoiInfo info = (PoiInfo) obj;
                holder.setText(R.id.address_map_area, info.name);
                holder.setText(R.id.address_map_address, info.address);
            }

            @Override
            public void notifyDataChanged(String obj, boolean isLeftOrRight) {

            }

            @Override
            public String getData() {
                return null;
            }
        };
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i maps straight into poiList because the adapter shows that same list. The
                // extra keys match what AddressAddActivity.onActivityResult reads, and lat/lng go
                // in as doubles.
                PoiInfo info = poiList.get(i);
                Intent intent = new Intent();
                intent.putExtra("address",info.address);
                intent.putExtra("name",info.name);
                intent.putExtra("lat",info.location.latitude);
                intent.putExtra("lng",info.location.longitude);
                AddressMapActivity.this.setResult(1, intent);
                AddressMapActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_map_btn:
                // Hides the keyboard first so the results list is not covered.
                KeyboardUtils.hideKeyboard(searchEdit, appContext);
                //geocode定位
                getLocationService().geocodeAddress(city, searchEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onLocationServiceConnected() {
        super.onLocationServiceConnected();
        getLocationService().initPoiSearch(this);
        getLocationService().setGeoCodeCallback(this);
        getLocationService().initSuggestionSearch(suggestionListener);
        getLocationService().setBuildingNameEnabled(true);
    }

    @Override
    public void onLocationResult(BDLocation location, int locType) {
        super.onLocationResult(location, locType);
        // After a fix whose locType is 200, building-name lookup is turned off, so it stays on
        // only until such a fix arrives.
        if (locType == 200 && getLocationService().getBuildingNameEnabled()) {
            getLocationService().setBuildingNameEnabled(false);
        }
        currentLocation = location;
        String city = location.getAddress().city;
        // The city changes only to a non-empty, different value, so a fix without a city never
        // clears a known one.
        if (!TextUtils.isEmpty(city) && !this.city.equals(city)) {
            this.city = city;
        }
    }

    @Override
    public void onReverseGeoCodeResult(ReverseGeoCodeResult result, BDLocationService.ResultStatus status) {
        // On success the list is replaced; a null POI list leaves it empty. On failure a toast is
        // shown and the old list stays.
        if (status == BDLocationService.ResultStatus.RESULT_SUCCESS && result != null) {
            List<PoiInfo> poiInfoList = result.getPoiList();
            poiList.clear();
            if (poiInfoList != null) {
                poiList.addAll(poiInfoList);
            }
            resultAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(appContext, "没有查询到结果！");
        }
    }

    @Override
    public void onGeoCodeResult(GeoCodeResult result, BDLocationService.ResultStatus status) {
        // Second step of the search: text becomes coordinates here, and the coordinates become
        // nearby POIs in onReverseGeoCodeResult.
        if (status == BDLocationService.ResultStatus.RESULT_SUCCESS) {
            //下一步逆地址编码,坐标转地址
            getLocationService().reverseGeocode(result.getLocation());
        } else {
            ToastUtil.show(appContext, "没有查询到结果！");
        }
    }

    /**
     * poi检索结果.
     *
     * @param poiResult the poi result
     */
    @Override
    public void onPoiResult(PoiResult poiResult) {
        // A null result or "not found" returns silently, and any other error is also ignored; only
        // NO_ERROR replaces the list.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> poiInfos = poiResult.getAllPoi();
            poiList.clear();
            poiList.addAll(poiInfos);
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 搜索建议
     */
    private BDLocationService.SuggestionCallback suggestionListener = new BDLocationService.SuggestionCallback() {
        @Override
        public void onSuggestionResult(SuggestionResult result) {
            // Old suggestions are cleared first, and entries with a null key are skipped.
            suggestAdapter.clear();
            List<SuggestionResult.SuggestionInfo> infos = result.getAllSuggestions();
            for (SuggestionResult.SuggestionInfo info : infos) {
                if (info.key != null)
                    suggestAdapter.add(info.key);
            }
            suggestAdapter.notifyDataSetChanged();
        }
    };

}
