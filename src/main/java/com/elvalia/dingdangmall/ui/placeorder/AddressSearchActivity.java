/*
 * Lets the user type a place, look it up with the Baidu geocoder and pick one of the nearby points
 * of interest. Typed text is forward-geocoded, the point found is reverse-geocoded, and its POI
 * list fills the ListView. Worker areas arrive from WorkerAreaPresenter through showWorkerAreas.
 * findAreaIndex tests each POI against their polygons, both to grey out rows and to decide what a
 * tap does. A tap inside an area returns the POI and its area id with result code 1, and one
 * outside hands the point to the presenter.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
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
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.WorkerAreaContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.WorkerAreaPresenter;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchActivity extends BaseMvpActivity<WorkerAreaPresenter> implements OnGetGeoCoderResultListener, WorkerAreaContract.WorkerAreaView {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.lv_location)
    ListView mLvLocation;
    // 百度地理编码
    private GeoCoder geoCoder = null;
    private String city = "";
    /**
     * Backing list for the adapter; it is refilled in place on each reverse-geocode result, so the
     * adapter keeps the same reference.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    private CommonAdapter adapter;
    private String serviceName;
    // 服务范围集合
    private List<WorkerArea> workerAreas;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_search;
    }

    /**
     * Starts for a result under request code 20, animating the given layout as a shared element
     * under the transition_name string.
     */
    public static void start(Activity activity, LinearLayout linearLayout, String serviceName) {
        Intent intent = new Intent(activity, AddressSearchActivity.class);
        intent.putExtra("serviceName", serviceName);
        ActivityCompat.startActivityForResult
                (activity, intent, 20, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, linearLayout, activity.getResources().getString(R.string.transition_name)).toBundle());
    }

    @Override
    public void initView(View mainView, Bundle savedInstanceState) {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every non-blank edit starts a new lookup scoped to city; blank text leaves the
                // current list on screen.
                if (!mEtSearch.getText().toString().trim().equals("")) {
                    geoCoder.geocode(new GeoCodeOption()
                            .city(city)
                            .address(mEtSearch.getText().toString().trim()));
                }
            }
        });
        adapter = new CommonAdapter<PoiInfo>(this, R.layout.item_address_map2, poiList) {
            @Override
            public void convert(ViewHolder viewHolder, PoiInfo o) {
                viewHolder.setVisible(R.id.iv_check, false);
                viewHolder.setText(R.id.tv_address, o.name);
                viewHolder.setText(R.id.tv_area, o.address);
                // Rows outside every service area are drawn in grey_cc; rows inside use the darker
                // title and lighter subtitle colours.
                if (findAreaIndex(new LatLng(o.location.latitude, o.location.longitude)) == -1) {
                    viewHolder.setTextColorRes(R.id.tv_address, R.color.grey_cc);
                    viewHolder.setTextColorRes(R.id.tv_area, R.color.grey_cc);
                } else {
                    viewHolder.setTextColorRes(R.id.tv_address, R.color.grey_33);
                    viewHolder.setTextColorRes(R.id.tv_area, R.color.grey_99);
                }

            }

            @Override
            public void notifyDataChanged(String value, boolean isChecked) {

            }

            @Override
            public String getData() {
                return null;
            }
        };
        mLvLocation.setAdapter(adapter);
        mLvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                PoiInfo poiInfo = poiList.get(position);
                int index = findAreaIndex(new LatLng(poiInfo.location.latitude, poiInfo.location.longitude));
                // Outside all areas the user is told so and the presenter receives the point,
                // name, city and service name, while the screen stays open. Inside, the index maps
                // the POI to its area, so that area's id goes back as regionId.
                if (index == -1) {
                    ToastUtil.show(appContext, "不在服务范围内");
                    presenter.selectWorkerArea(poiInfo.location.latitude+"", poiInfo.location.longitude+"", poiInfo.name, city, serviceName);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("address", poiInfo.address);
                    intent.putExtra("name", poiInfo.name);
                    intent.putExtra("lat", poiInfo.location.latitude);
                    intent.putExtra("lng", poiInfo.location.longitude);
                    intent.putExtra("regionId", workerAreas.get(index).getId());
                    setResult(1, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        serviceName = getIntent().getStringExtra("serviceName");
        // Area loading and the location search run independently, so POIs can be listed before
        // areas arrive.
        presenter.loadWorkerAreas();
        // With a known fix the screen opens on the POIs around it; otherwise a location request
        // starts, and the "location" event later runs the same search.
        if (lastLocation != null) {
            searchCurrentLocation();
        } else {
            // 定位
            startLocation();
        }
    }

    private void searchCurrentLocation() {
        city = lastLocation.getCity();
        reverseGeocode(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new WorkerAreaPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... o) {

    }

    @Override
    protected void onDestroy() {
        geoCoder.destroy();
        super.onDestroy();
    }

    @Override
    public void showWorkerAreas(List<WorkerArea> workerAreas) {
        this.workerAreas = workerAreas;
    }

    /**
     * The result arrives asynchronously in onGetReverseGeoCodeResult.
     */
    private void reverseGeocode(LatLng latLng) {
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A failed forward lookup is dropped with no message; a point that is found is turned into
        // nearby POIs by a reverse lookup.
        if (geoCodeResult == null || geoCodeResult.getLocation() == null) {
            return;
        }else{
            reverseGeocode(geoCodeResult.getLocation());
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // An error keeps the previous list and shows a toast; a successful result with no POI list
        // empties the list.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.show(appContext, "抱歉，未能找到结果");
        } else {
            poiList.clear();
            if (reverseGeoCodeResult.getPoiList() != null) {
                poiList.addAll(reverseGeoCodeResult.getPoiList());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEventMainThread(String type) {
        super.onEventMainThread(type);
        switch (type) {
            case "location":
                searchCurrentLocation();
                break;
            default:
                break;
        }
    }

    /**
     * 查找所需坐标在服务区的index
     */
    private int findAreaIndex(LatLng latLng) {
        // Returns the first match in list order, so a point inside both area 1 and area 2 gives 1.
        // -1 means no areas are loaded or no polygon contains the point.
        if ((workerAreas == null)) {
            return -1;
        } else {
            for (int i = 0; i < workerAreas.size(); i++) {
                // 判断坐标是否在服务区范围内
                WorkerArea workerArea = workerAreas.get(i);
                // Containment is tested against the boundary points from getPts, using a new
                // SpatialRelationUtil on each pass.
                SpatialRelationUtil spatialRelationUtil = new SpatialRelationUtil();
                if (spatialRelationUtil.isPolygonContainsPoint(workerArea.getPts(), latLng)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
