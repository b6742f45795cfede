/*
 * Shows a pull-to-refresh list of nearby service providers. The list is unfiltered, filtered by an
 * industry id, or matched by keyword, depending on the intent extras read in onCreate. onCreate
 * builds the views and one list adapter, hands that adapter to an MVCUltraHelper, then calls
 * loadData, which builds a POST page request and starts the first refresh. Each page of response
 * text comes back through the adapter's notifyDataChanged, which parses it, appends it to
 * vicinityList and passes the parsed page info back to the current PostPageDataSource. The title
 * shows the current street, either at start or when a "location" event arrives.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.HotInfo;
import com.elvalia.dingdangmall.model.SquareInfo;
import com.elvalia.dingdangmall.model.SquareInfo.PictureInfo;
import com.elvalia.dingdangmall.model.VicinityInfo;
import com.elvalia.dingdangmall.model.VicinityListInfo;
import com.elvalia.dingdangmall.util.DistanceFormatter;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.TagCloudView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses currentLocation, appContext and toastHelper, which are not declared here and come from
 * BaseActivity.
 */
public class ServersSearchActivity extends BaseActivity {

    private PtrClassicFrameLayout refreshLayout;
    private ListView listView;
    private MVCHelper<String> refreshHelper;
    private CommonAdapter adapter;
    private TextView titleView, searchText;
    private ImageView clearButton;
    private RelativeLayout searchBarLayout;

    /**
     * Backing list shared by the adapter and the row click handler; row positions index straight
     * into it, so it should change only together with notifyDataSetChanged.
     */
    private List<VicinityInfo> vicinityList = new ArrayList<VicinityInfo>();
    /**
     * Replaced on every loadData call; notifyDataChanged writes the returned page info into
     * whichever instance is current at that moment.
     */
    private PostPageDataSource pageRequest;
    private VicinityListInfo listInfo;

    private HotInfo.HotIndustryList hotIndustry = null;
    /**
     * These three fields are filled from the intent extras "id", "content" and "type"; a
     * searchType of 1 hides the search bar in initViews.
     */
    private String industryId = "";
    private String searchContent = "";
    private int searchType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers_search);
        industryId = getIntent().getStringExtra("id");
        searchContent = getIntent().getStringExtra("content");
        searchType = getIntent().getIntExtra("type", 0);

        // Order matters here: initViews creates the adapter that initRefreshHelper gives to the
        // helper, and loadData needs that helper to exist.
        initViews();
        initRefreshHelper();
        // Empty search text loads the unfiltered list (type -1), which still sends the industryId
        // field. Otherwise a non-empty industryId wins over the keyword: id "5" with content "x"
        // searches by category "5".
        if (searchContent.equals("")) {
            loadData("", -1);
        } else {
            searchText.setText(searchContent);
            clearButton.setVisibility(View.VISIBLE);
            if (industryId.equals("")) {
                loadData(searchContent, 1);// 按关键词搜索
            } else {
                loadData(industryId, 0);// 按照类别搜索
            }
        }
        // Without a known location the title keeps "附近" until onEventMainThread handles a
        // "location" event.
        if (currentLocation == null) {
            requestLocationPermission();
        } else {
            titleView.setText(currentLocation.getAddress().street + currentLocation.getAddress().streetNumber);
        }
    }

    private void initViews() {

        titleView = (TextView) findViewById(R.id.servers_search_title);
        titleView.setText("附近");
        searchBarLayout = (RelativeLayout) findViewById(R.id.servers_search_rl);
        searchText = (TextView) findViewById(R.id.servers_search);
        clearButton = (ImageView) findViewById(R.id.servers_search_x);
        listView = (ListView) findViewById(R.id.servers_search_list);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.servers_search_ptr);

        // The padding is in pixels. The header is also added as a UI handler so it receives the
        // pull and refresh progress of refreshLayout.
        MaterialHeader header = new MaterialHeader(appContext);
        // The header fills the width and wraps its content height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(refreshLayout);
        // Keeps the loading header visible for at least 800 ms and takes 800 ms to close it.
        refreshLayout.setLoadingMinTime(800);
        refreshLayout.setDurationToCloseHeader(800);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        if (searchType == 1) {
            searchBarLayout.setVisibility(View.GONE);
        } else {
            searchBarLayout.setVisibility(View.VISIBLE);
        }
        // Renders each VicinityInfo row, and through notifyDataChanged receives every page the
        // refresh helper loads.
        adapter = new CommonAdapter<VicinityInfo>(ServersSearchActivity.this, R.layout.item_vicinity, vicinityList) {
            @Override
            public void convert(ViewHolder holder, final VicinityInfo vicinityInfo) {
                SimpleDraweeView headImage = (SimpleDraweeView) holder.getView(R.id.vicinity_head);
                GenericDraweeHierarchy hierarchy = headImage.getHierarchy();
                // Only a sex value of "1" gets the male placeholder; any other value, including an
                // unexpected one, gets the female placeholder.
                if (vicinityInfo.getSex().equals("1")) {
                    hierarchy.setPlaceholderImage(R.mipmap.default_img_man);
                } else {
                    hierarchy.setPlaceholderImage(R.mipmap.default_img_woman);
                }
                headImage.setHierarchy(hierarchy);
                holder.setImageUrl(R.id.vicinity_head, vicinityInfo.getSmallHeadIcon(), 30, 30);
                // Certification badge: level "1" shows blue, "2" shows orange, and any other value
                // hides the badge.
                if (vicinityInfo.getCertLevel().equals("1")) {
                    holder.setImageResource(R.id.vicinity_head_v, R.mipmap.icon_v_blue);
                    holder.setVisible(R.id.vicinity_head_v, true);
                } else if (vicinityInfo.getCertLevel().equals("2")) {
                    holder.setImageResource(R.id.vicinity_head_v, R.mipmap.icon_v_orange);
                    holder.setVisible(R.id.vicinity_head_v, true);
                } else {
                    holder.setVisible(R.id.vicinity_head_v, false);
                }
                if (vicinityInfo.getTitle().equals("")) {
                    holder.setVisible(R.id.vicinity_certification, false);
                } else {
                    holder.setVisible(R.id.vicinity_certification, true);
                }
                holder.setText(R.id.vicinity_name, vicinityInfo.getNickName());
                holder.setText(R.id.vicinity_distance, DistanceFormatter.formatDistance(vicinityInfo.getDistance()));
                holder.setText(R.id.vicinity_introduct, vicinityInfo.getPersonalDesc());
                TagCloudView serviceCloud = (TagCloudView) holder.getView(R.id.vicinity_service);
                List<String> serviceList = new ArrayList<String>();
                // The industry names become the tag list; the current search text and the theme
                // orange color are passed to the tag view along with them.
                if (vicinityInfo.getIndustryInfo().size() != 0) {
                    for (int i = 0; i < vicinityInfo.getIndustryInfo().size(); i++) {
                        serviceList.add(vicinityInfo.getIndustryInfo().get(i).getIndustryName());
                    }
                }
                serviceCloud.setTags(serviceList, searchContent, getResources().getColor(R.color.theme_orange));
                // The coupon mark is shown only when the flag equals "0".
                if (vicinityInfo.getIfHaveCoupons().equals("0")) {
                    holder.setVisible(R.id.vicinity_coupon, true);
                } else {
                    holder.setVisible(R.id.vicinity_coupon, false);
                }
                // 最多显示三张图片
                int imageCount = vicinityInfo.getWallImg().size();
                if (imageCount > 3) {
                    imageCount = 3;
                }
                // Wall images are wrapped as PictureInfo objects for the photo popup and the grid
                // adapter; with 5 wall images, only the first 3 are wrapped.
                final List<SquareInfo.PictureInfo> pictures = new ArrayList<PictureInfo>();
                for (int i = 0; i < imageCount; i++) {
                    PictureInfo picture = new SquareInfo().new PictureInfo();
                    picture.setBigPicturePath(vicinityInfo.getWallImg().get(i).getImgPath());
                    pictures.add(picture);
                }
                // 0 pictures hide both views, 1 picture uses the single 244x136 view, and 2 or 3
                // pictures use the 110x110 grid.
                if (pictures.size() == 0) {
                    holder.setVisible(R.id.vicinity_image_grid, false);
                    holder.setVisible(R.id.vicinity_image_single, false);
                } else if (pictures.size() == 1) {
                    holder.setVisible(R.id.vicinity_image_grid, false);
                    holder.setVisible(R.id.vicinity_image_single, true);
                    holder.setImageUrl(R.id.vicinity_image_single, pictures.get(0).getBigPicturePath(), 244, 136);
                } else {
                    holder.setVisible(R.id.vicinity_image_grid, true);
                    holder.setVisible(R.id.vicinity_image_single, false);
                    holder.setAdapter(R.id.vicinity_image_grid, new CommonAdapter<PictureInfo>(ServersSearchActivity.this, R.layout.item_photo, pictures) {
                        @Override
                        public void convert(ViewHolder holder, PictureInfo item) {
                            holder.setImageUrl(R.id.photo, item.getBigPicturePath(), 110, 110);
                        }

                        // The nested grid adapter holds a fixed list and is not given to the
                        // refresh helper, so these overrides do nothing.
                        @Override
                        public void notifyDataChanged(String from, boolean refresh) {
                        }

                        @Override
                        public String getData() {
                            return "";
                        }
                    });
                }
                // Both listeners are attached on every bind, whichever view is visible. The popup
                // opens at index 0 for the single image, or at the tapped grid position.
                holder.setOnClickListener(R.id.vicinity_image_single, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toastHelper.createPhotoPopup(pictures, 0).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                });
                holder.setOnItemClickListener(R.id.vicinity_image_grid, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        toastHelper.createPhotoPopup(pictures, position).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                });
            }

            @Override
            public void notifyDataChanged(String from, boolean refresh) {
                // On a refresh the old rows are dropped and the adapter is set again, which puts
                // the list back at its first row.
                if (refresh) {
                    vicinityList.clear();
                    listView.setAdapter(adapter);
                }
                // Pages are appended: after a refresh of 15 rows and one load-more of 15,
                // vicinityList holds 30 rows. The parsed page info is handed back to pageRequest.
                listInfo = VicinityListInfo.getAll(from);
                vicinityList.addAll(listInfo.getData());
                pageRequest.setPage(listInfo.getPage());
                adapter.notifyDataSetChanged();
                Log.v("page", listInfo.getPage().toString());
            }

            @Override
            public String getData() {
                return "";
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ServersSearchActivity.this, PersonalActivity.class);
                intent.putExtra("merchant_id", vicinityList.get(position).getServiceUserId());
                startActivity(intent);
            }
        });
    }

    private void initRefreshHelper() {
        refreshHelper = new MVCUltraHelper<String>(refreshLayout);
        refreshHelper.setAdapter(adapter);
    }

    /**
     * The parameter searchContent shadows the field. For type 0 it carries an industry id, and for
     * type 1 a keyword. Type -1 ignores it and sends the industryId field plus a "type" value of
     * -1. The coordinates come from the AppConstants defaults, not from currentLocation. Every
     * request starts at page 1 with 15 rows, and any other type leaves pageRequest unchanged.
     */
    private void loadData(String searchContent, int type) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("lat", AppConstants.defaultLatitude + "");
        data.put("lng", AppConstants.defaultLongitude + "");
        data.put("loginUserId", UserSession.getLoginUserId(appContext));
        data.put("pageSize", "15");
        data.put("currPage", "1");
        switch (type) {
            case -1:
                data.put("industryId", industryId);
                data.put("type", type);
                pageRequest = new PostPageDataSource(new ApiRequest(ApiUrls.getServiceListPath, data, appContext.getApiUrl(ApiPaths.apiGetServiceList)), appContext);
                break;
            case 0:// 服务类型
                data.put("industryId", searchContent);
                pageRequest = new PostPageDataSource(new ApiRequest(ApiUrls.getServiceListPath, data, appContext.getApiUrl(ApiPaths.apiGetServiceList)), appContext);
                break;
            case 1:// 搜索关键字
                data.put("keyword", searchContent);
                pageRequest = new PostPageDataSource(new ApiRequest(ApiUrls.getServiceListByKeywordPath, data, appContext.getApiUrl(ApiPaths.apiGetServiceListByKeyword)), appContext);
                break;
        }
        // The new data source replaces the previous one before the refresh, so a new search starts
        // again from page 1.
        refreshHelper.setDataSource(pageRequest);
        refreshHelper.refresh();
    }

    @Override
    public void onClick(View v) {

        // Tapping the search bar or its clear icon closes this screen; tapping the title opens the
        // map.
        switch (v.getId()) {

            case R.id.servers_search_rl:
                finish();
                break;
            case R.id.servers_search_x:
                finish();
                break;
            case R.id.servers_search_title:
                startActivity(new Intent(this, MapActivity.class));
                break;
        }
    }

    @Override
    public void handleEvent(Object... objects) {

    }

    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        // Only the "location" event is handled here; it reads currentLocation and expects it to be
        // set by the time the event arrives.
        switch (event) {
            case "location":
                titleView.setText(currentLocation.getAddress().street + currentLocation.getAddress().streetNumber);
                break;
        }
    }
}
