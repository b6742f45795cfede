/*
 * Shows a paged, pull-to-refresh list of nearby service providers for one industry and opens a
 * provider's personal page when a row is tapped. newInstance stores the industry in the arguments,
 * and onCreate reads it back; the industry must be present before onCreateView, because both the
 * request and every row bind dereference it. onCreateView calls initViews first, which builds the
 * refresh header and the list adapter, then loadVicinityList, which wires those two into the
 * loader and triggers the first fetch. Each response string reaches the adapter's
 * notifyDataChanged, which parses it into vicinityList and records the returned page on the pager.
 */
package com.elvalia.dingdangmall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.activity.PersonalActivity;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.BaseFragment;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.IndustryChild;
import com.elvalia.dingdangmall.model.SquareInfo;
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

public class ServersFragment extends BaseFragment {

	private View rootView;
	private PtrClassicFrameLayout refreshLayout;
	private ListView listView;

	private PostPageDataSource pager;
	private MVCHelper<String> loader;
	private CommonAdapter adapter;
	private VicinityListInfo vicinityListInfo;
	private IndustryChild industry;
	/**
	 * Holds the rows the adapter renders; onDataLoaded changes it in place, and the row click
	 * handler indexes into it by list position.
	 */
	private List<VicinityInfo> vicinityList = new ArrayList<VicinityInfo>();

	/**
	 * The industry travels as a Serializable under the key "industry", the same key onCreate
	 * reads.
	 */
	public static ServersFragment newInstance(IndustryChild industry) {
		ServersFragment fragment = new ServersFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("industry", industry);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			industry = (IndustryChild) getArguments().getSerializable("industry");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_servers, container, false);
		initViews();
		loadVicinityList();
		return rootView;
	}

	@Override
	public void handleEvent(Object... params) {
	}

	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.servers_list);

		refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.servers_ptr);
		// The header is built by hand so that refreshLayout can be given its padding and its
		// timing: the spinner stays at least 800 ms and takes 800 ms to close.
		MaterialHeader header = new MaterialHeader(appContext);
		// The header spans the full width.
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(
				PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
		header.setPadding(0, 15, 0, 15);
		header.setPtrFrameLayout(refreshLayout);
		refreshLayout.setLoadingMinTime(800);
		refreshLayout.setDurationToCloseHeader(800);
		refreshLayout.setHeaderView(header);
		// Registering the header as a UI handler lets it follow the pull and refresh states of the
		// layout it is attached to.
		refreshLayout.addPtrUIHandler(header);

		adapter = new CommonAdapter(activity, R.layout.item_vicinity, vicinityList) {

			@Override
			public void convert(ViewHolder viewHolder, Object object) {
				bindItem(viewHolder, (VicinityInfo) object);
			}

			public String getDataText() {
				return "";
			}

			@Override
			public void notifyDataChanged(Object object, boolean addMore) {
				// The response arrives as an Object and is cast to String here, so the data source
				// must deliver text.
				onDataLoaded((String) object, addMore);
			}

			@Override
			public String getData() {
				return getDataText();
			}

			public void onDataLoaded(String object, boolean addMore) {
				// A true flag replaces the content: the list is cleared and the adapter reattached
				// before the new items are appended. A false flag appends the new items after the
				// existing rows.
				if (addMore) {
					vicinityList.clear();
					listView.setAdapter(adapter);
				}
				vicinityListInfo = VicinityListInfo.getAll(object);
				vicinityList.addAll(vicinityListInfo.getData());
				// The page info from the response is pushed back into the pager so that its next
				// request can continue from there.
				pager.setPage(vicinityListInfo.getPage());
				adapter.notifyDataSetChanged();
				Log.v("page", vicinityListInfo.getPage().toString());
			}

			public void bindItem(ViewHolder viewHolder, VicinityInfo item) {
				SimpleDraweeView vicinityHead = (SimpleDraweeView) viewHolder.getView(R.id.vicinity_head);
				GenericDraweeHierarchy hierarchy = vicinityHead.getHierarchy();
				// A sex of "1" gets the male placeholder; any other value, including an empty one,
				// gets the female placeholder.
				if (item.getSex().equals("1")) {
					hierarchy.setPlaceholderImage(R.mipmap.default_img_man);
				} else {
					hierarchy.setPlaceholderImage(R.mipmap.default_img_woman);
				}
				vicinityHead.setHierarchy(hierarchy);

				viewHolder.setImageUrl(R.id.vicinity_head, item.getSmallHeadIcon(), 30, 30);
				// A certLevel of "1" shows a blue badge and "2" shows an orange one; any other
				// level hides the badge, so a recycled row never keeps a stale badge.
				if (item.getCertLevel().equals("1")) {
					viewHolder.setImageResource(R.id.vicinity_head_v, R.mipmap.icon_v_blue);
					viewHolder.setVisible(R.id.vicinity_head_v, true);
				} else if (item.getCertLevel().equals("2")) {
					viewHolder.setImageResource(R.id.vicinity_head_v, R.mipmap.icon_v_orange);
					viewHolder.setVisible(R.id.vicinity_head_v, true);
				} else {
					viewHolder.setVisible(R.id.vicinity_head_v, false);
				}

				if (item.getTitle().equals("")) {
					viewHolder.setVisible(R.id.vicinity_certification, false);
				} else {
					viewHolder.setVisible(R.id.vicinity_certification, true);
				}
				viewHolder.setText(R.id.vicinity_name, item.getNickName());
				viewHolder.setText(R.id.vicinity_distance, DistanceFormatter.formatDistance(item.getDistance()));
				viewHolder.setText(R.id.vicinity_introduct, item.getPersonalDesc());

				TagCloudView service = (TagCloudView) viewHolder.getView(R.id.vicinity_service);
				// Industry names are deduplicated while keeping their first-seen order; for
				// example, A, B, A becomes A, B.
				List<String> industries = new ArrayList<String>();
				if (item.getIndustryInfo().size() != 0) {
					for (int i = 0; i < item.getIndustryInfo().size(); i++) {
						if (!industries.contains(item.getIndustryInfo().get(i).getIndustryName())) {
							industries.add(item.getIndustryInfo().get(i).getIndustryName());
						}
					}
				}
				// The fragment's own industry name and the theme orange colour are passed along
				// with the tags.
				service.setTags(industries, industry.getIndustry_name(), activity.getResources().getColor(R.color.theme_orange));

				// The coupon marker is shown when the flag equals "0" and hidden for any other
				// value.
				if (item.getIfHaveCoupons().equals("0")) {
					viewHolder.setVisible(R.id.vicinity_coupon, true);
				} else {
					viewHolder.setVisible(R.id.vicinity_coupon, false);
				}

				// at most three wall images are shown
				int imageCount = item.getWallImg().size();
				if (imageCount > 3) {
					imageCount = 3;
				}
				// Each wall image path is wrapped in a SquareInfo.PictureInfo, so the photo popup
				// can take the same list type it receives elsewhere.
				final List<SquareInfo.PictureInfo> imageList = new ArrayList<>();
				for (int i = 0; i < imageCount; i++) {
					SquareInfo info = new SquareInfo();
					SquareInfo.PictureInfo pictureInfo = info.new PictureInfo();
					pictureInfo.setBigPicturePath(item.getWallImg().get(i).getImgPath());
					imageList.add(pictureInfo);
				}
				// Layout depends on the image count. With zero images, both views are hidden. With
				// one image, it fills the single 244x136 view. With two or three images, a grid of
				// 110x110 cells is used; for example, five wall images yield three grid cells.
				if (imageList.size() == 0) {
					viewHolder.setVisible(R.id.vicinity_image_grid, false);
					viewHolder.setVisible(R.id.vicinity_image_single, false);
				} else if (imageList.size() == 1) {
					viewHolder.setVisible(R.id.vicinity_image_grid, false);
					viewHolder.setVisible(R.id.vicinity_image_single, true);
					viewHolder.setImageUrl(R.id.vicinity_image_single, imageList.get(0).getBigPicturePath(), 244, 136);
				} else {
					viewHolder.setVisible(R.id.vicinity_image_grid, true);
					viewHolder.setVisible(R.id.vicinity_image_single, false);
					// This nested adapter gets its rows only from imageList; its notifyDataChanged
					// path adds nothing.
					CommonAdapter photoAdapter = new CommonAdapter(activity, R.layout.item_photo, imageList) {

						@Override
						public void convert(ViewHolder viewHolder, Object object) {
							bindPhoto(viewHolder, (SquareInfo.PictureInfo) object);
						}

						public String getDataText() {
							return "";
						}

						@Override
						public void notifyDataChanged(Object object, boolean addMore) {
							onDataLoaded((String) object, addMore);
						}

						@Override
						public String getData() {
							return getDataText();
						}

						public void onDataLoaded(String object, boolean addMore) {

						}

						public void bindPhoto(ViewHolder viewHolder, SquareInfo.PictureInfo item) {
							viewHolder.setImageUrl(R.id.photo, item.getBigPicturePath(), 110, 110);
						}
					};
					viewHolder.setAdapter(R.id.vicinity_image_grid, photoAdapter);
				}
				// Both listeners are set on every bind, even when the view is hidden. The single
				// image opens the popup at index 0, and a grid tap opens it at the tapped
				// position.
				viewHolder.setOnClickListener(R.id.vicinity_image_single, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						presenterHelper.createPhotoPopup(imageList, 0)
								.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
					}
				});
				viewHolder.setOnItemClickListener(R.id.vicinity_image_grid, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						presenterHelper.createPhotoPopup(imageList, position)
								.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
					}
				});
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, PersonalActivity.class);
				// The list position indexes vicinityList directly, so this relies on the list
				// having no header rows.
				intent.putExtra("merchant_id", vicinityList.get(position).getServiceUserId());
				startActivity(intent);
			}
		});
	}

	/**
	 * Always requests page 1 of 15 items, using the fixed default coordinates converted to strings
	 * and the current user's id.
	 */
	private void loadVicinityList() {
		Map<String, Object> para = new HashMap<String, Object>();
		para.put("lat", AppConstants.defaultLatitude + "");
		para.put("lng", AppConstants.defaultLongitude + "");
		para.put("loginUserId", UserSession.getLoginUserId(appContext));
		para.put("pageSize", "15");
		para.put("currPage", "1");
		para.put("industryId", industry.getId());
		ApiRequest apiRequest = new ApiRequest(ApiUrls.getServiceListPath, para, appContext.getApiUrl(ApiPaths.apiGetServiceList));
		pager = new PostPageDataSource(apiRequest, appContext);
		// The helper drives refreshLayout and feeds pager results into adapter; refresh() starts
		// the first load, and it needs initViews to have run first.
		loader = new MVCUltraHelper<>(refreshLayout);
		loader.setDataSource(pager);
		loader.setAdapter(adapter);
		loader.refresh();
	}
}
