/*
 * Builds the home screen as an MVP fragment: initData asks HomePresenter for share types, adverts,
 * home detail, packages and, when UserSession allows, coupons, and the presenter answers through
 * the show* methods. Each show* method clears and refills a list field that an adapter or fixed
 * slot was set up over in initView, then refreshes the view, so initView has to have run before
 * any reply arrives. The home detail reply feeds the paged service navigation, the two horizontal
 * appliance rows and the industry grid and list, while adverts feed an auto-playing banner. Taps
 * open detail, industry, share, package or login screens, and a "login" EventBus message reloads
 * packages and coupons.
 */
package com.elvalia.dingdangmall.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.activity.ServersActivity;
import com.elvalia.dingdangmall.activity.ShareActivity;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.RecyclerCommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.Advert;
import com.elvalia.dingdangmall.model.Cleaning;
import com.elvalia.dingdangmall.model.CouponNew;
import com.elvalia.dingdangmall.model.HomeAll;
import com.elvalia.dingdangmall.model.Industry;
import com.elvalia.dingdangmall.model.ShareType;
import com.elvalia.dingdangmall.model.Taocan;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.common.AdvertActivity;
import com.elvalia.dingdangmall.ui.home.contract.HomeContract;
import com.elvalia.dingdangmall.ui.home.presenter.HomePresenter;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.ui.placeorder.CleaningDescribeActivity;
import com.elvalia.dingdangmall.ui.placeorder.CleaningDetailActivity;
import com.elvalia.dingdangmall.ui.placeorder.TaocanActivity;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.view.indicator.FixedIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页界面
 */

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View2 {
    /** 公共 **/
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.scroll)
    ScrollView mScroll;

    /** 广告栏 **/
    @BindView(R.id.indicator_banner)
    FixedIndicatorView mIndicatorBanner;
    @BindView(R.id.pager_banner)
    ViewPager mPagerBanner;
    /**
     * Replaced by a new BannerComponent each time startBanner runs; it drives the banner pager and
     * indicator from bannerAdapter.
     */
    private com.shizhefei.view.indicator.BannerComponent bannerHelper;
    /**
     * Read by position in bannerAdapter; showAdverts clears and refills this same list object.
     */
    private List<Advert> adverts = new ArrayList<>();
    /**
     * Banner adapter with one page per advert, each page a drawee showing that advert's image, and
     * one plain tab view per advert for the indicator.
     */
    private com.shizhefei.view.indicator.IndicatorViewPager.IndicatorPagerAdapter bannerAdapter = new com.shizhefei.view.indicator.IndicatorViewPager.IndicatorViewPagerAdapter() {
        @Override
        public int getCount() {
            // An empty advert list gives zero pages and zero tabs.
            return adverts.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the recycled tab view when one is passed in, inflating tab_banner only when
            // there is none.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.tab_banner, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(final int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_banner, container, false);
            }
            // The root of item_banner is cast to SimpleDraweeView, so that layout must keep a
            // drawee as its root.
            SimpleDraweeView draweeView = (SimpleDraweeView) convertView;
            // Image request for this advert through ImageUtils, sized 360 by 124.
            DraweeController controller = ImageUtils.buildDraweeController(appContext,draweeView, Uri.parse(adverts.get(position).getImg()),360,124);
            draweeView.setController(controller);
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The url is looked up at click time, so it belongs to whatever advert sits at
                    // this position in the list when tapped.
                    String url = adverts.get(position).getUrl();
                    // Routing: an empty url does nothing; exactly "syczk" posts "advert_keeper" on
                    // EventBus; any url starting with http opens AdvertActivity titled with the
                    // detail label; anything else shows the version toast.
                    if(!url.equals("")){
                        if(url.equals("syczk")){
                            EventBus.getDefault().post("advert_keeper");
                        }else if(url.startsWith("http")){
                            AdvertActivity.start(activity, url, "详情");
                        }else{
                            ToastUtil.show(appContext,"当前版本过低，无法查看该内容");
                        }
                    }
                }
            });
            return convertView;
        }

        @Override
        public int getItemPosition(Object data) {
            // Returning POSITION_NONE reports every page as changed, so after a data change the
            // pager rebuilds its pages instead of keeping old ones.
            return FragmentPagerAdapter.POSITION_NONE;
        }
    };

    /** 服务导航 **/
    @BindView(R.id.indicator_service)
    FixedIndicatorView mIndicatorService;
    @BindView(R.id.pager_service)
    ViewPager mPagerService;
    /**
     * Pairs the service indicator with its pager; created in initView, but its adapter is only set
     * once home data arrives.
     */
    private com.shizhefei.view.indicator.IndicatorViewPager serviceHelper;
    /**
     * Service entries from the home reply, minus any named exactly "速洁管家", later split into pages
     * of ten.
     */
    private List<Cleaning> firstCleanings = new ArrayList<>();
    /**
     * Child fragments, one per page of up to ten services, returned by HomePagerAdapter.
     */
    private List<Fragment> pages = new ArrayList<>();

    /** 套餐 **/
    @BindView(R.id.iv_taocan_1)
    SimpleDraweeView mIvTaocan1;
    @BindView(R.id.ll_taocan_yuyue)
    LinearLayout mLlTaocanYuyue;
    @BindView(R.id.rl_taocan_1)
    RelativeLayout mRlTaocan1;
    @BindView(R.id.tv_taocan_type_1)
    TextView mTvTaocanType1;
    @BindView(R.id.tv_taocan_name_1)
    TextView mTvTaocanName1;
    @BindView(R.id.iv_taocan_2)
    SimpleDraweeView mIvTaocan2;
    @BindView(R.id.rl_taocan_2)
    RelativeLayout mRlTaocan2;
    @BindView(R.id.tv_taocan_type_2)
    TextView mTvTaocanType2;
    @BindView(R.id.tv_taocan_name_2)
    TextView mTvTaocanName2;
    @BindView(R.id.tv_taocan_name_3)
    TextView mTvTaocanName3;
    @BindView(R.id.iv_taocan_3)
    SimpleDraweeView mIvTaocan3;
    @BindView(R.id.rl_taocan_3)
    RelativeLayout mRlTaocan3;
    @BindView(R.id.tv_taocan_type_3)
    TextView mTvTaocanType3;
    /**
     * The first three packages fill the three fixed package slots; the click handler indexes this
     * list with matching size checks.
     */
    private List<Taocan> taocans = new ArrayList<>();

    /** 家电单品和家电套餐 **/
    @BindView(R.id.rg_appliance)
    RadioGroup mRgAppliance;
    @BindView(R.id.rb_appliance_single)
    RadioButton mRbApplianceSingle;
    @BindView(R.id.rb_appliance_set)
    RadioButton mRbApplianceSet;
    @BindView(R.id.rv_appliance_single)
    RecyclerView mRvApplianceSingle;
    @BindView(R.id.rv_appliance_set)
    RecyclerView mRvApplianceSet;
    /**
     * Items for the single-appliance row, cleared and refilled by showHomeDetail.
     */
    private List<Cleaning> jddpList = new ArrayList<>();
    /**
     * Items for the appliance-set row, cleared and refilled by showHomeDetail.
     */
    private List<Cleaning> jdtcList = new ArrayList<>();
    private RecyclerCommonAdapter applianceSingleAdapter;
    private RecyclerCommonAdapter applianceSetAdapter;

    /** 行业列表 **/
    @BindView(R.id.gv_home)
    MyMesureGridView mGvHome;
    @BindView(R.id.lv_home)
    ListView mLvHome;
    /**
     * Backs the list view, which shows each industry's background image.
     */
    private List<Industry> industries = new ArrayList<>();
    /**
     * Backs the grid, which shows each industry's icon and name; filled with the same entries as
     * industries.
     */
    private List<Industry> gridIndustries = new ArrayList<>();
    private CommonAdapter industryGridAdapter;
    private CommonAdapter industryListAdapter;


    /** 共享工具 **/
    @BindView(R.id.ll_share_more)
    LinearLayout mLlShareMore;
    @BindView(R.id.gv_share)
    MyMesureGridView mGvShare;
    /**
     * Share types in reply order; a grid tap passes the tapped entry's getType() to openShare.
     */
    private List<ShareType> shareTypes = new ArrayList<>();
    private CommonAdapter shareAdapter;

    private HomeAll homeData;//首页数据

    /**
     * Factory returning a new fragment that carries an empty argument Bundle.
     */
    public static HomeFragment getRefreshLayout2() {
        HomeFragment fragment = new HomeFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home2;
    }

    /**
     * Sets up every adapter over its list field before any data exists, so the show* methods only
     * need to refill the lists and refresh.
     */
    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        //初始化家电
        applianceSingleAdapter = new RecyclerCommonAdapter<Cleaning>(activity,R.layout.item_home_appliance,jddpList) {
            // Binds one appliance card: a 130 by 130 icon, the name, and a tap on the card that
            // opens the cleaning detail for this item.
            @Override
            public void convert(ViewHolder holder, final Cleaning item) {
                holder.setImageUrl(R.id.iv_appliance,item.getIcon(),130,130);
                holder.setText(R.id.tv_appliance,item.getName());
                holder.setOnClickListener(R.id.cv_appliance, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openCleaningDetail(item);
                    }
                });
            }

            @Override
            public void notifyDataChanged(String toast, boolean topOrBottom) {
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public String getData() {
                return null;
            }
        };
        // One-row horizontal staggered grid, so the appliance cards scroll sideways.
        mRvApplianceSingle.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));
        mRvApplianceSingle.setAdapter(applianceSingleAdapter);

        applianceSetAdapter = new RecyclerCommonAdapter<Cleaning>(activity,R.layout.item_home_appliance,jdtcList) {
            @Override
            public void convert(ViewHolder holder, final Cleaning item) {
                holder.setImageUrl(R.id.iv_appliance,item.getIcon(),130,130);
                holder.setText(R.id.tv_appliance,item.getName());
                holder.setOnClickListener(R.id.cv_appliance, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openCleaningDetail(item);
                    }
                });
            }

            @Override
            public void notifyDataChanged(String toast, boolean topOrBottom) {
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public String getData() {
                return null;
            }
        };
        // The set row uses the same sideways one-row layout, item layout and binding as the single
        // row.
        mRvApplianceSet.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));
        mRvApplianceSet.setAdapter(applianceSetAdapter);

        // Shows one row and hides the other according to the checked radio id; any other id leaves
        // both unchanged.
        mRgAppliance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rb_appliance_set:
                        mRvApplianceSingle.setVisibility(View.GONE);
                        mRvApplianceSet.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_appliance_single:
                        mRvApplianceSingle.setVisibility(View.VISIBLE);
                        mRvApplianceSet.setVisibility(View.GONE);
                        break;
                }
            }
        });
        //初始化首页产品列表
        industryGridAdapter = new CommonAdapter<Industry>(activity,R.layout.item_home_industry_grid,gridIndustries) {
            @Override
            public void convert(ViewHolder holder, Industry item) {
                // Grid cell: 20 by 20 industry icon and the industry name.
                holder.setImageUrl(R.id.home_industry_img,item.getIndex_icon(),20,20);
                holder.setText(R.id.home_industry_name,item.getIndustry_name());
            }

            @Override
            public void notifyDataChanged(String toast, boolean topOrBottom) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        mGvHome.setAdapter(industryGridAdapter);
        // Grid and list taps both pass the tapped Industry to openIndustry, each indexing the list
        // that backs its own view.
        mGvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openIndustry(gridIndustries.get(position));
            }
        });
        industryListAdapter = new CommonAdapter<Industry>(activity,R.layout.item_home_industry_list,industries) {
            @Override
            public void convert(ViewHolder holder, Industry item) {
                // List rows show only the industry's background image, 116 by 116.
                holder.setImageUrl(R.id.home_industry_img,item.getBackground(),116,116);
            }

            @Override
            public void notifyDataChanged(String toast, boolean topOrBottom) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        mLvHome.setAdapter(industryListAdapter);
        mLvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openIndustry(industries.get(position));
            }
        });
        //初始化共享工具
        shareAdapter = new CommonAdapter<ShareType>(activity,R.layout.item_home_share2,shareTypes) {
            @Override
            public void convert(ViewHolder holder, ShareType item) {
                // Share cells show only the type's image, 78 by 78.
                holder.setImageUrl(R.id.home_share_img,item.getImg(),78,78);
            }

            @Override
            public void notifyDataChanged(String toast, boolean topOrBottom) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        mGvShare.setAdapter(shareAdapter);
        mGvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openShare(shareTypes.get(position).getType());
            }
        });
        //初始化顶部导航
        mPagerService.setOffscreenPageLimit(2);
        // The limit just set keeps two pages on each side of the current one alive; the helper
        // pairs indicator and pager, and its adapter is set later in showHomeDetail.
        serviceHelper = new com.shizhefei.view.indicator.IndicatorViewPager(mIndicatorService,mPagerService);
    }

    /**
     * Issues the presenter requests one after another; results come back through the show* methods
     * below.
     */
    @Override
    public void initData() {
        // 请求共享工具类型
        presenter.loadShareTypes();
        // 请求首页广告
        presenter.loadAdverts();
        // 请求首页数据
        presenter.loadHomeDetail();
        // 请求套餐
        presenter.loadTaocans();
        // 登录用户要请求优惠券
        if(UserSession.isSkillAvailable(appContext)){
            presenter.loadCoupons();
        }
        // Location permission is requested only while BaseMvpActivity.lastLocation is still null.
        if(BaseMvpActivity.lastLocation == null){
            activity.requestLocationPermission();
        }
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        // The presenter is built on the application context.
        return new HomePresenter(appContext);
    }

    @Override
    public void handleEvent(Object... params) {

    }

    @Override
    public ViewGroup getContainer() {
        return mScroll;
    }

    /**
     * 显示首页数据
     * **/
    @Override
    public void showHomeDetail(HomeAll data){
        homeData = data;
        //服务模块赋值
        firstCleanings.clear();
        // Copies the first-level services, skipping any whose name equals "速洁管家", and logs each
        // kept one.
        for(Cleaning cleaning :data.getFir()){
            if(!cleaning.getName().equals("速洁管家")){
                firstCleanings.add(cleaning);
                Log.v("cleaning",cleaning.toString());
            }

        }
        pages.clear();
        // Paging example: 23 services give page = 2 and remain = 3, so the pages hold items 0 to
        // 9, 10 to 19 and 20 to 22; 20 services give two full pages and no extra one; none gives
        // no pages.
        int remain = firstCleanings.size()%10;
        int page = firstCleanings.size()/10;
        for(int i = 0 ;i< page;i++){
            List<Cleaning> page_data = new ArrayList<>();
            // addAll into a new list copies the sublist's items, so each page fragment receives
            // its own list rather than a view onto firstCleanings.
            page_data.addAll(firstCleanings.subList(i*10,(i+1)*10));
            pages.add(HomeTopFragment.newInstance(page_data));
        }
        // The last, partial page holds the remain items that follow the final full page.
        if(remain > 0){{
            List<Cleaning> page_data = new ArrayList<>();
            page_data.addAll(firstCleanings.subList(page*10,page*10+remain));
            pages.add(HomeTopFragment.newInstance(page_data));
        }}

        // A new adapter is built on each reply using the child fragment manager, because the page
        // fragments live inside this fragment, and the pager then returns to the first page.
        serviceHelper.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        mPagerService.setCurrentItem(0);
        // 家电单品和家电套餐赋值
        jddpList.clear();
        jdtcList.clear();
        // Both appliance lists were cleared just before, so the rows show only this reply's items
        // once their adapters are notified.
        jddpList.addAll(data.getJddp());
        jdtcList.addAll(data.getJdtc());
        applianceSingleAdapter.notifyDataSetChanged();
        applianceSetAdapter.notifyDataSetChanged();
        // 行业列表赋值
        industries.clear();
        gridIndustries.clear();
        // The same industry entries go to both the list view and the grid.
        industries.addAll(data.getList());
        gridIndustries.addAll(data.getList());
        // The grid is hidden while both adapters are set again and notified, then shown again,
        // which makes the views rebuild their rows from the refilled lists.
        mGvHome.setVisibility(View.GONE);
        mLvHome.setAdapter(industryListAdapter);
        mGvHome.setAdapter(industryGridAdapter);
        industryListAdapter.notifyDataSetChanged();
        industryGridAdapter.notifyDataSetChanged();
        mGvHome.setVisibility(View.VISIBLE);
    }

    /**
     * 显示广告列表
     * **/
    @Override
    public void showAdverts(List<Advert> data) {
        // Refills the advert list in place, then startBanner builds a new banner component over
        // it.
        adverts.clear();
        adverts.addAll(data);
        startBanner();
    }

    /**
     * 显示套餐列表
     * **/
    @Override
    public void showTaocans(List<Taocan> data) {
        taocans.clear();
        taocans.addAll(data);
        // Each slot is filled only when that many packages exist; with fewer, the remaining slots
        // keep what they showed before. The first slot loads its image at 199 by 133, the other
        // two at 148 by 62.
        if(taocans.size() > 0){
            DraweeController controller = ImageUtils.buildDraweeController(appContext,mIvTaocan1,Uri.parse(taocans.get(0).getImg()),199, 133);
            mIvTaocan1.setController(controller);
            mTvTaocanName1.setText(taocans.get(0).getName());
            mTvTaocanType1.setText(taocans.get(0).getTag());
        }
        if(taocans.size() > 1){
            DraweeController controller = ImageUtils.buildDraweeController(appContext,mIvTaocan2,Uri.parse(taocans.get(1).getImg()),148, 62);
            mIvTaocan2.setController(controller);
            mTvTaocanName2.setText(taocans.get(1).getName());
            mTvTaocanType2.setText(taocans.get(1).getTag());
        }
        if(taocans.size() > 2){
            DraweeController controller = ImageUtils.buildDraweeController(appContext,mIvTaocan3,Uri.parse(taocans.get(2).getImg()),148, 62);
            mIvTaocan3.setController(controller);
            mTvTaocanName3.setText(taocans.get(2).getName());
            mTvTaocanType3.setText(taocans.get(2).getTag());
        }
    }

    /**
     * 显示分享类型列表
     * **/
    @Override
    public void showShareTypes(List<ShareType> data) {
        shareTypes.clear();
        shareTypes.addAll(data);
        // The grid is hidden, given its adapter again and shown, so it redraws from the refilled
        // list without a notify call.
        mGvShare.setVisibility(View.GONE);
        mGvShare.setAdapter(shareAdapter);
        mGvShare.setVisibility(View.VISIBLE);

    }

    @Override
    public void showCoupons(List<CouponNew> coupons) {
        // The new-coupon dialog is only shown when the list is not empty, so an empty reply shows
        // nothing.
        if(coupons.size()>0){
            // The dialog is requested under the "newcoupon" key with the whole coupon list.
            activityHelper.showNewCouponDialog("newcoupon",coupons);

        }
    }

    @OnClick({2131297907, R.id.iv_search, R.id.ll_share_more,R.id.ll_taocan_yuyue,R.id.rl_taocan_1,R.id.rl_taocan_2,R.id.rl_taocan_3})
    public void onViewClicked(View view) {
        // Package tiles open their package's description only when the list reaches that index, so
        // taps before the packages load do nothing.
        switch (view.getId()) {
            case R.id.ll_share_more:// 分享工具更多按钮
                // The share-more button opens sharing with type 0.
                openShare(0);
                break;
            case R.id.ll_taocan_yuyue:// 套餐预约
                // Package booking opens TaocanActivity without passing any package.
                TaocanActivity.start(activity);
                break;
            case R.id.rl_taocan_1:// 套餐一
                if(taocans.size() > 0){
                    CleaningDescribeActivity.start(activity,taocans.get(0));
                }
                break;
            case R.id.rl_taocan_2:// 套餐二
                if(taocans.size() > 1){
                    CleaningDescribeActivity.start(activity,taocans.get(1));
                }
                break;
            case R.id.rl_taocan_3:// 套餐三
                if(taocans.size() > 2){
                    CleaningDescribeActivity.start(activity,taocans.get(2));
                }
                break;
        }
    }

    /***
     * 跳转清洗详情页面
     */
    private void openCleaningDetail(Cleaning cleaning){
        // Logs the item's info, then opens CleaningDetailActivity with the whole Cleaning.
        Log.v("info",cleaning.getInfo());
        CleaningDetailActivity.start(activity,cleaning);
    }

    private void openIndustry(Industry industry){
        Intent intent = new Intent(activity, ServersActivity.class);
        // The tapped Industry travels in the intent under the "industry" key.
        intent.putExtra("industry", industry);
        startActivity(intent);
    }

    /**
     * 跳转分享
     * **/
    private void openShare(int type){
        // The share screen opens, with the type under the "type" key, only when
        // UserSession.isSkillAvailable is true; otherwise the login screen opens instead.
        if(UserSession.isSkillAvailable(appContext)){
            Intent intent = new Intent(activity,ShareActivity.class);
            intent.putExtra("type",type);
            startActivity(intent);
        }else {
            LoginActivity.start(activity);
        }
    }

    /**
     * 开启广告轮播
     * **/
    private void startBanner(){
        // A new component is made on every call and set to advance the banner every 3000 ms.
        bannerHelper = new com.shizhefei.view.indicator.BannerComponent(mIndicatorBanner, mPagerBanner, false);
        bannerHelper.setAdapter(bannerAdapter);
        bannerHelper.setAutoPlayTime(3000L);
        bannerHelper.startAutoPlay();
    }

    @Override
    public void onEventMainThread(String message) {
        // The base class handles each message first; a "login" message then reloads the packages
        // and requests coupons.
        super.onEventMainThread(message);
        switch (message){
            // After login, the packages and the coupons are requested again. A
            // "location" message is received but nothing is done with it.
            case "login":// 用户登录成功，请求优惠券，重新加载套餐
                presenter.loadTaocans();
                presenter.loadCoupons();
                break;
            case "location":// 定位成功
                break;
        }
    }

    /**
     * 首页导航fragment
     * **/
    private class HomePagerAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Inflater taken from the application context, used only for the tab views.
         */
        private LayoutInflater inflater;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            inflater = LayoutInflater.from(appContext);
        }

        @Override
        public int getCount() {
            // The page count follows pages, which showHomeDetail rebuilds before creating this
            // adapter.
            return pages.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Tab views are inflated from tab_home_top only when the pager has none to reuse.
                convertView = inflater.inflate(R.layout.tab_home_top, container, false);
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the fragment already built for this page instead of creating a new one.
            return pages.get(position);
        }

    }
}
