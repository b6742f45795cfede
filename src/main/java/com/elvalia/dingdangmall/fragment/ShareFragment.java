/*
 * Shows a pull-to-refresh list of shared items filtered by a category tab, under a list header
 * that holds an advert banner, the category indicator and a flipper of recent-share lines.
 * onCreateView builds the views, then loadShares connects a paged request to an MVCUltraHelper,
 * which passes each JSON page to the anonymous CommonAdapter; the first erasing page also starts
 * the advert and news requests, whose replies come back through requestCallback and are routed by
 * request type. Report and shield buttons store a row index and open a dialog, and the answer
 * returns through handleEvent, which sends the matching request. Voice clips share one MediaPlayer
 * field, with voiceIcon and currentVoiceUrl recording the row whose animation last started.
 */
package com.elvalia.dingdangmall.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.activity.ShareDetailActivity;
import com.elvalia.dingdangmall.activity.ShareReleaseActivity;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.BaseFragment;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.Advert;
import com.elvalia.dingdangmall.model.Share;
import com.elvalia.dingdangmall.model.ShareAll;
import com.elvalia.dingdangmall.model.ShareNews;
import com.elvalia.dingdangmall.ui.common.AdvertActivity;
import com.elvalia.dingdangmall.util.DensityUtils;
import com.elvalia.dingdangmall.util.DistanceFormatter;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.SoundFileManager;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.autolayout.AutoLayoutUtils.AutoLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCUltraHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment handles its own back and publish clicks through onClick, and receives dialog
 * answers in handleEvent and location updates in onEventMainThread.
 */
public class ShareFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private LinearLayout backLayout;//返回按钮
    private TextView titleText;//标题当前位置
    private TextView releaseText;//标题发布
    private ListView listView;
    private View headerView;//头视图
    private SimpleDraweeView advertView;//广告位
    private ScrollIndicatorView tabIndicator;//列表分类切换
    private ViewFlipper newsFlipper;//新闻滚动
    private PtrClassicFrameLayout refreshLayout;//下拉刷新
    /**
     * One player is shared by every row. Starting a new clip or stopping the fragment stops and
     * releases it, so only the latest clip can sound.
     */
    private MediaPlayer player;
    /**
     * This is the voice image of the row whose animation last started. It stays null until a
     * cached clip has played once.
     */
    private ImageView voiceIcon;
    private AnimationDrawable animation;
    private List<Advert> adverts = new ArrayList<Advert>();//广告
    private List<ShareNews> shareNews = new ArrayList<ShareNews>();//好友动态
    private List<Share> shares = new ArrayList<Share>();//共享列表
    private PostPageDataSource pageRequest;
    private CommonAdapter shareAdapter;
    private MVCHelper<String> listHelper;
    private ShareAll shareAll;
    private int reportPosition;//当前举报位置
    private int shieldPosition;//当前屏蔽位置
    /**
     * This holds the url of the last clip started from cache. A click on the same url stops
     * playback instead of restarting it.
     */
    private String currentVoiceUrl = "";
    /**
     * The tab index doubles as the request's type value. 0 sends no type parameter at all.
     */
    private int shareType = 0;
    /**
     * giftName and giftId are filled from the publish screen's result and read by the share_dialog
     * event.
     */
    private String giftName = "";
    private String giftId = "";

    /**
     * The category index is stored under "type", which onCreate reads back. Without arguments
     * shareType stays 0.
     */
    public static ShareFragment newInstance(int shareType) {
        ShareFragment fragmentThird = new ShareFragment();
        Bundle args = new Bundle();
        args.putInt("type", shareType);
        fragmentThird.setArguments(args);
        return fragmentThird;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shareType = getArguments().getInt("type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_share, container, false);
        // initViews must run first, because loadShares needs refreshLayout and shareAdapter to
        // exist.
        initViews();
        loadShares();
        requestWritePermission();
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (this.player != null) {
                this.player.stop();
                // The released player stays referenced. The next voice click calls stop on it
                // inside a catch for IllegalStateException.
                this.player.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        try {
            animation = (AnimationDrawable) voiceIcon.getDrawable();
            animation.stop();
            voiceIcon.setImageResource(R.mipmap.icon_voice_white_3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取控件
     */

    private void initViews() {
        backLayout = (LinearLayout) rootView.findViewById(R.id.share_back);
        titleText = (TextView) rootView.findViewById(R.id.share_title);
        releaseText = (TextView) rootView.findViewById(R.id.share_release);
        listView = (ListView) rootView.findViewById(R.id.share_list);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.share_ptr);

        //下拉控件布局
        final MaterialHeader refreshHeader = new MaterialHeader(appContext);
        refreshHeader.setLayoutParams(new in.srain.cube.views.ptr.PtrFrameLayout.LayoutParams(
                in.srain.cube.views.ptr.PtrFrameLayout.LayoutParams.MATCH_PARENT,
                in.srain.cube.views.ptr.PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        refreshHeader.setPadding(0, 15, 0, 15);
        refreshHeader.setPtrFrameLayout(refreshLayout);
        // The header stays visible for at least 500 ms per refresh and takes 500 ms to close.
        refreshLayout.setLoadingMinTime(500);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.addPtrUIHandler(refreshHeader);
        //头视图
        headerView = LayoutInflater.from(activity).inflate(R.layout.head_share, null, false);
        // Adding a header shifts every list position by one, which the item click listener below
        // offsets.
        listView.addHeaderView(headerView);

        advertView = (SimpleDraweeView) headerView.findViewById(R.id.share_advert);
        tabIndicator = (ScrollIndicatorView) headerView.findViewById(R.id.share_indicator);
        newsFlipper = (ViewFlipper) headerView.findViewById(R.id.share_flipper);
        //绑定事件
        backLayout.setOnClickListener(this);
        releaseText.setOnClickListener(this);

        //设置顶部分类切换
        tabIndicator.setOnTransitionListener(
                new OnTransitionTextListener()
                        .setColor(getResources().getColor(R.color.theme_orange),
                                getResources().getColor(R.color.grey_66)
                        )
        );
        tabIndicator.setScrollBar(
                new ColorBar(activity,
                        getResources().getColor(R.color.theme_orange),
                        DensityUtils.dp2px(appContext, 3.0F),
                        ScrollBar.Gravity.BOTTOM)
        );
        tabIndicator.setSplitAuto(true);
        // One tab is created per entry of AppConstants.shareTypeLabels. The tab index becomes
        // shareType, so tab i sends type i and tab 0 sends none.
        tabIndicator.setAdapter(new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return AppConstants.shareTypeLabels.length;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.tab_servers, container, false);
                    AutoLayoutHelper.autoSize(convertView);
                }
                TextView textView = (TextView) convertView;
                textView.setText(AppConstants.shareTypeLabels[position]);//设置分类内容
                return convertView;
            }
        });
        tabIndicator.setCurrentItem(shareType);
        tabIndicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Switching tabs swaps in a new page source for the chosen type and refreshes from
                // page 1.
                shareType = select;
                reloadShares();
            }
        });
        //适配器
        shareAdapter = new CommonAdapter(activity, R.layout.item_share, shares) {
            @Override
            public void convert(ViewHolder holder, Object item) {
                convert(holder, (Share) item);
            }

            @Override
            public void notifyDataChanged(Object item, boolean erase) {
                notifyDataChanged((String) item, erase);
            }

            @Override
            public String getData() {
                return getStringData();
            }

            public void notifyDataChanged(String json, boolean erase) {
                // On an erasing load the old rows are cleared and the adapter is set on the list
                // again. The advert and news requests run only while no advert has been loaded
                // yet.
                if (erase) {
                    shares.clear();
                    listView.setAdapter(shareAdapter);
                    if (adverts.size() == 0) {
                        loadAdverts();
                        loadShareNews();
                    }
                }
                // Each page is parsed and appended, and the page value from the response is stored
                // in pageRequest for the next load. For example, page 1 with erase set leaves 15
                // rows, and a following page without erase grows the list to 30.
                shareAll = ShareAll.getAll(json);
                shares.addAll(shareAll.getData());//获取列表数据
                pageRequest.setPage(shareAll.getPage());
                shareAdapter.notifyDataSetChanged();
            }

            public void convert(ViewHolder holder, Share item) {
                final Share share = item;//得到每条数据
                // A new handler is created for each bound row. A message with what 1 carries a
                // duration in milliseconds in arg1, shown in whole seconds (4500 becomes "4s"). It
                // then hides the spinner and clicks the voice area again so the click handler runs
                // once more.
                final Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message message) {
                        super.handleMessage(message);
                        switch (message.what) {
                            case 1:
                                // Rows are recycled. If the voice area is now tagged with a
                                // different share, the message belongs to an old binding and is
                                // ignored.
                                if (holder.getView(R.id.share_voice_ll).getTag(R.id.share_voice_ll) != share) {
                                    break;
                                }
                                holder.setText(R.id.share_voice_duration, message.arg1 / 1000 + "s");
                                holder.setVisible(R.id.share_voice_progress, false);
                                ((LinearLayout) holder.getView(R.id.share_voice_ll)).performClick();
                                break;
                        }
                    }
                };
                // The tag records which share this row currently shows, for the handler check
                // above.
                holder.getView(R.id.share_voice_ll).setTag(R.id.share_voice_ll, share);
                holder.setImageUrl(R.id.share_user_head, share.getSmallHeadIcon(), 30, 30);

                // A certification level of "1" shows the blue badge, "2" shows the orange badge,
                // and any other value hides the badge.
                if (share.getCertLevel().equals("1")) {
                    holder.setImageResource(R.id.share_user_head_v, R.mipmap.icon_v_blue);
                    holder.setVisible(R.id.share_user_head_v, true);
                } else if (share.getCertLevel().equals("2")) {
                    holder.setImageResource(R.id.share_user_head_v, R.mipmap.icon_v_orange);
                    holder.setVisible(R.id.share_user_head_v, true);
                } else {
                    holder.setVisible(R.id.share_user_head_v, false);
                }
                holder.setText(R.id.share_user_name, share.getNickName());
                // An empty title hides the certification label.
                if (share.getTitle().equals("")) {
                    holder.setVisible(R.id.share_user_certification, false);
                } else {
                    holder.setVisible(R.id.share_user_certification, true);
                }
                // Only types 2, 3, 4, 11 and 12 set the type label text.
                switch (share.getType()) {
                    case 2://玩具
                        holder.setText(R.id.share_type, "玩具");
                        break;
                    case 3://账号
                        holder.setText(R.id.share_type, "账号");
                        break;
                    case 4://其它
                        holder.setText(R.id.share_type, "其它");
                        break;
                    case 11://纸质书籍
                        holder.setText(R.id.share_type, "纸质书籍");
                        break;
                    case 12://电子书籍
                        holder.setText(R.id.share_type, "电子书籍");
                        break;
                }
                holder.setText(R.id.share_user_distance, DistanceFormatter.formatDistance(share.getDistance()));
                holder.setText(R.id.share_name, share.getName());
                // The nested grid adapter only draws image urls at 100 by 100. Its data and notify
                // hooks do nothing, because the images come from the share itself.
                holder.setAdapter(R.id.share_image_grid, new CommonAdapter(activity, R.layout.item_photo, share.getImgs()) {
                    @Override
                    public void convert(ViewHolder holder, Object item) {
                        convert(holder, (String) item);
                    }

                    @Override
                    public void notifyDataChanged(Object item, boolean erase) {
                        notifyDataChanged((String) item, erase);
                    }

                    @Override
                    public String getData() {
                        return getStringData();
                    }

                    public String getStringData() {
                        return "";
                    }

                    public void notifyDataChanged(String json, boolean erase) {
                    }

                    public void convert(ViewHolder holder, String item) {
                        String url = item;
                        holder.setImageUrl(R.id.photo, url, 100, 100);
                    }
                });
                holder.setOnItemClickListener(R.id.share_image_grid, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tapped image opens the photo popup at that image's index, anchored to
                        // the bottom of the window.
                        presenterHelper.createStringPhotoPopup(share.getImgs(), position)
                                .showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                });
                //语音
                if (share.getVoices().size() == 0) {
                    holder.setVisible(R.id.share_voice_ll, false);
                } else {
                    holder.setVisible(R.id.share_voice_ll, true);
                    holder.setText(R.id.share_voice_duration, share.getDuration() + "s");
                }
                holder.setText(R.id.share_time, share.getCreateTime());
                holder.setText(R.id.share_price, share.getAmount() + "");
                // An empty price shows the reference price as "无". Otherwise the price is followed
                // by "元".
                if (share.getPrice().equals("")) {
                    holder.setText(R.id.share_reference_price, "市场参考价格：无");
                } else {
                    holder.setText(R.id.share_reference_price, "市场参考价格：" + share.getPrice() + "元");
                }
                // Shares posted by the logged-in user hide the report and shield buttons.
                if (share.getLoginUserId().equals(UserSession.getLoginUserId(appContext))) {
                    holder.setVisible(R.id.share_report, false);
                    holder.setVisible(R.id.share_shield, false);
                } else {
                    holder.setVisible(R.id.share_report, true);
                    holder.setVisible(R.id.share_shield, true);
                }
                //举报
                holder.setOnClickListener(R.id.share_report, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row position is saved now because the report dialog returns later
                        // through handleEvent("report"), which reads shares at that index. Only
                        // one report can be pending at a time.
                        reportPosition = holder.getItemPosition();
                        dialogHelper.showInputDialogWithMaxLength("report", "请填写举报内容", "", "", 200);
                    }
                });
                //屏蔽
                holder.setOnClickListener(R.id.share_shield, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As with reporting, the index is saved before the confirm dialog. Its
                        // answer returns as handleEvent("shield", Boolean).
                        shieldPosition = holder.getItemPosition();
                        dialogHelper.showConfirmDialog("shield", "是否屏蔽这条信息？");
                    }
                });

                //语音
                holder.setOnClickListener(R.id.share_voice_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (share.getVoices().size() == 0) {
                            return;
                        }
                        // Only the first voice url of a share is ever played.
                        final String url = share.getVoices().get(0);

                        try {
                            if (player != null) {
                                player.stop();
                                player.release();
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (voiceIcon != null) {
                                animation = (AnimationDrawable) voiceIcon.getDrawable();
                                animation.stop();
                                voiceIcon.setImageResource(R.mipmap.icon_voice_white_3);
                                if (url.equals(currentVoiceUrl)) {
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A cached clip plays at once from the file named by the MD5 of its url.
                        // The row's image becomes the animated drawable, and this row becomes
                        // voiceIcon.
                        if (SoundFileManager.isSoundCached(url)) {
                            currentVoiceUrl = url;
                            holder.setImageDrawable(R.id.share_voice_img, getResources().getDrawable(R.drawable.animation_voice_white));
                            ImageView voiceView = (ImageView) holder.getView(R.id.share_voice_img);
                            voiceIcon = (ImageView) holder.getView(R.id.share_voice_img);
                            animation = (AnimationDrawable) voiceView.getDrawable();
                            animation.start();
                            // A fresh player is made for each clip, because the previous one was
                            // released above.
                            player = new MediaPlayer();
                            playFile(new File("/mnt/sdcard/DingDangMall/sound_files", Md5Utils.md5(url)), player);
                            // The listener is attached after playFile has already started
                            // playback, since playFile prepares synchronously. On completion it
                            // restores the still icon and releases the player.
                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    ImageView voiceView = (ImageView) holder.getView(R.id.share_voice_img);
                                    animation = (AnimationDrawable) voiceView.getDrawable();
                                    animation.stop();
                                    holder.setImageResource(R.id.share_voice_img, R.mipmap.icon_voice_white_3);
                                    player.release();
                                }
                            });
                        } else {
                            // An uncached clip is handed to SoundFileManager with this row's
                            // handler, and the spinner stays shown until the handler's message
                            // hides it.
                            SoundFileManager.playSound(appContext, url, handler);
                            holder.setVisible(R.id.share_voice_progress, true);
                        }
                    }
                });
            }


            public String getStringData() {
                return "";
            }

            ;


            // Returns false whatever the size of shares.
            public boolean isEmpty() {
                return false;
            }
        };
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.v("position",position+"");
                // Position 0 is the header view, so it is ignored. Row positions map to
                // shares[position - 1]; for example, position 3 opens shares[2]. Request code 1 is
                // handled in onActivityResult.
                if(position>0){
                    Intent intent=new Intent(activity, ShareDetailActivity.class);
                    intent.putExtra("share",(Serializable) shares.get(position-1));
                    startActivityForResult(intent,1);
                }
            }
        });
        // With a known location the title shows street and street number. Otherwise location
        // permission is requested, and onEventMainThread fills the title once a "location" event
        // arrives.
        if (BaseActivity.currentLocation != null) {
            titleText.setText(BaseActivity.currentLocation.getAddress().street
                    + BaseActivity.currentLocation.getAddress().streetNumber);
        } else {
            requestLocationPermission();
        }
    }

    //展示广告
    private void showAdvert() {
        // Only the first advert is used, loaded with the size values 90 and 31. With no adverts
        // the banner is hidden.
        if (adverts.size() > 0) {
            advertView.setVisibility(View.VISIBLE);
            advertView.setController(ImageUtils.buildDraweeController(appContext, advertView,
                    Uri.parse(adverts.get(0).getImg()), 90, 31));
            advertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = adverts.get(0).getUrl();
                    // An empty url does nothing on tap. A url starting with "http" opens
                    // AdvertActivity, and any other url shows a toast.
                    if (!url.equals("")) {
                        if (url.startsWith("http")) {
                            AdvertActivity.start(activity, url, "详情");
                        } else {
                            ToastUtil.show(appContext, "当前版本过低，无法查看该内容");
                        }
                    }
                }
            });
        } else {
            advertView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取共享列表
     */
    private void loadShares() {
        // The first page is requested with 15 rows and the default coordinates. The type is sent
        // only for a non-zero shareType.
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("lat", AppConstants.defaultLatitude);
        params.put("lng", AppConstants.defaultLongitude);
        params.put("pageSize", "15");
        params.put("currPage", "1");
        if (shareType != 0) {
            params.put("type", shareType);
        }
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getSellerOrderPath, params,
                appContext.getApiUrl(ApiPaths.apiGetSellerOrder));
        pageRequest = new PostPageDataSource(apiRequest, appContext);
        // The helper drives refresh and paging on refreshLayout, feeding each response into
        // shareAdapter. refresh triggers the first load.
        listHelper = new MVCUltraHelper<>(refreshLayout);
        listHelper.setDataSource(pageRequest);
        listHelper.setAdapter(shareAdapter);
        listHelper.refresh();
    }

    /**
     * 切换分类后重新获取共享列表
     */
    private void reloadShares() {
        // Builds the same request as loadShares but reuses the existing listHelper, changing only
        // its data source. It therefore depends on loadShares having run first.
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("lat", AppConstants.defaultLatitude);
        params.put("lng", AppConstants.defaultLongitude);
        params.put("pageSize", "15");
        params.put("currPage", "1");
        if (shareType != 0) {
            params.put("type", shareType);
        }
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getSellerOrderPath, params,
                appContext.getApiUrl(ApiPaths.apiGetSellerOrder));
        pageRequest = new PostPageDataSource(apiRequest, appContext);
        listHelper.setDataSource(pageRequest);
        listHelper.refresh();
    }

    /**
     * 获取广告
     */
    private void loadAdverts() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("position", "share");
        // Request type 105 tells requestCallback to treat the reply as the advert list.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getAdverIndexPath, params,
                appContext.getApiUrl(ApiPaths.apiGetAdverIndex), 105);
        refreshHelper.execute(new PostUploadDataSource(apiRequest, appContext), requestCallback);
    }

    /**
     * 获取新闻列表
     */
    private void loadShareNews() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The news request asks for 5 items, and type 142 routes the reply into the flipper.
        params.put("num", 5);
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getShareNewsPath, params,
                appContext.getApiUrl(ApiPaths.apiGetNews), 142);
        refreshHelper.execute(new PostUploadDataSource(apiRequest, appContext), requestCallback);
    }

    /**
     * 举报分享
     */
    private void reportShare(String id, String reason) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("shareOrderId", id);
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("reason", reason);
        // Type 128 makes the callback show a success toast.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.shareOrderReportPath, params,
                appContext.getApiUrl(ApiPaths.apiShareOrderReport), 128);
        refreshHelper.execute(new PostUploadDataSource(apiRequest, appContext), requestCallback);
    }

    /**
     * 屏蔽分享
     */
    private void shieldShare(String shareOrderId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("shareOrderId", shareOrderId);
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        // Type 129 makes the callback remove the shielded row locally.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.shareOrderForbidPath, params,
                appContext.getApiUrl(ApiPaths.apiShareOrderForbid), 129);
        refreshHelper.execute(new PostUploadDataSource(apiRequest, appContext), requestCallback);
    }

    //网络请求回调事件
    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object data) {
            PostUploadDataSource request = (PostUploadDataSource) data;
        }

        @Override
        public void onProgress(Object data, int progress, long current, long total, Object extra) {
        }

        @Override
        public void onPostExecute(Object data, Code type, Exception e, String json) {
            PostUploadDataSource request = (PostUploadDataSource) data;
            // The host activity's loading view is hidden after every request, whether it succeeded
            // or failed.
            activity.loadingView.setVisibility(View.GONE);
            switch (type) {
                case EXCEPTION:
                    // A failed request shows the exception message as a toast.
                    ToastUtil.show(appContext, e.getMessage());
                    break;
                case SUCCESS:
                    switch (request.getRequest().getType()) {
                        case 75:
                            break;
                        case 105://广告
                            adverts.clear();
                            adverts.addAll(Advert.getList(json));
                            showAdvert();
                            break;
                        case 128://举报分享订单
                            ToastUtil.show(appContext, "举报成功");
                            break;
                        case 129://屏蔽分享订单
                            // The row saved when the shield button was tapped is removed locally,
                            // without reloading the list.
                            shares.remove(shieldPosition);
                            shareAdapter.notifyDataSetChanged();
                            break;
                        case 142://好友动态
                            shareNews.clear();
                            shareNews.addAll(ShareNews.getList(json));
                            // The flipper is rebuilt with one line per news item, made of the
                            // nickname, "刚刚共享了" and the item name.
                            newsFlipper.removeAllViews();
                            for (ShareNews item : shareNews) {//添加滚动文字
                                View view = LayoutInflater.from(activity).inflate(R.layout.item_share_flipper, null, false);
                                TextView desText = (TextView) view.findViewById(R.id.share_flipper_content);
                                desText.setText(item.getNick_name() + "刚刚共享了" + item.getName());
                                newsFlipper.addView(view);
                            }
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the detail screen and code 2 is the publish screen. In both cases a result
        // code of 1 refreshes the list.
        switch (requestCode) {
            case 1://详情页返回
                if (resultCode == 1) {
                    listHelper.refresh();
                }
                break;
            case 2://发布
                if (resultCode==1){
                    listHelper.refresh();
                    // The name and id of the published item are kept for the share dialog.
                    // handleEvent("share_dialog") builds the invitation text and link from them.
                    giftName=data.getStringExtra("name");
                    giftId=data.getStringExtra("id");
                    // After a successful publish, share permission is requested with the item's
                    // name and id already stored.
                    requestSharePermission();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the host activity. The publish button first requests record permission.
        switch (v.getId()) {
            case R.id.share_back:
                activity.finish();//关闭当前页面
                break;
            case R.id.share_release:
                //跳转至发布页面
                requestRecordPermission();
                break;
        }
    }

    @Override
    public void handleEvent(final Object... whats) {
        // whats[0] names the event and whats[1] carries its answer: the report text for "report",
        // a Boolean for "shield", and a SHARE_MEDIA platform for "share_dialog".
        switch ((String) whats[0]) {
            case "record"://语音提交界面
                // The release screen is opened with request code 2, so its result reaches
                // onActivityResult case 2.
                startActivityForResult(new Intent(activity, ShareReleaseActivity.class), 2);
                break;
            case "share":
                dialogHelper.showWeixinShareDialog("share_dialog");
                break;
            case "report":
                //调用举报接口
                reportShare(shares.get(reportPosition).getShareOrderId(), (String) whats[1]);
                break;
            case "shield":
                // Only a true confirmation sends the shield request.
                if ((Boolean) whats[1]) {
                    //调用屏蔽接口
                    shieldShare(shares.get(shieldPosition).getShareOrderId());
                }
                break;
            case "share_dialog":
                // The invitation title uses the user's nickname, the text names the published
                // item, and the link is built from giftId.
                String title = UserSession.getUserInfo(appContext).getNickName() + "邀请您开启诚信共享生活";
                String content = "我正在免费赠送[" + giftName + "]";
                UMImage image = new UMImage(activity, R.mipmap.icon_logo_share);
                activity.shareWebLinkToPlatform(title, content, image, ApiUrls.shareInfoUrl(giftId),
                        (SHARE_MEDIA) whats[1]);
                break;
        }
    }

    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        switch (event) {
            // A "location" event rewrites the title from BaseActivity.currentLocation, which must
            // be set by then.
            case "location":
                titleText.setText(BaseActivity.currentLocation.getAddress().street
                        + BaseActivity.currentLocation.getAddress().streetNumber);
                break;
        }
    }

    /**
     * play sound file
     */
    private void playFile(File file, MediaPlayer player) {
        // The file is set as the player's source, prepared synchronously and started. Any failure
        // is printed and leaves the player unstarted, so its completion listener never runs.
        try {//play current file
            Log.d("OrderDetailActivity", "now playing music ...and file is " + file);
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            player.start();
            Log.v("duration",player.getDuration()+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
