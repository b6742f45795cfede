/*
 * Shows the detail page for one cleaning service option. The page is a list view: its header holds
 * a pager of top media plus the name, price, tag and tips; each row is a content image; the footer
 * opens the phone dialer. The "from" argument picks how data arrives in initData: mode 0 passes
 * the id and type to the presenter's saveDescribe, and mode 1 hands a ready object straight to
 * showCleaningDescribe. showCleaningDescribe writes into header views and an adapter that only
 * initView creates, so initView must run first. It then rebuilds the pager pages and row list, and
 * calls the presenter's updateDescribe.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.MyFragmentAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.CleaningDescribe;
import com.elvalia.dingdangmall.model.LastBuyer;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.CleaningDescribeContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.CleaningDetailPresenter;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CleaningDescribeFragment extends BaseMvpFragment<CleaningDetailPresenter> implements View.OnClickListener,CleaningDescribeContract.CleaningDescribeView {


    @BindView(R.id.lv_detail) ListView mLvDetail;
    private CommonAdapter adapter;

    private String cleaningId;
    private String infoType;
    private String title;

    private MyFragmentAdapter pagerAdapter;
    /**
     * Image URLs shown as rows. The adapter holds this same list object, so it is refilled in
     * place with clear and addAll rather than replaced.
     */
    private List<String> contentList = new ArrayList<>();

    /**
     * Pages for the header pager: the video page first when there is a video, then one page per
     * banner image.
     */
    private List<Fragment> fragments = new ArrayList<>();


    ViewPager pager;
    RadioGroup groupTop;
    TextView tvTopJustBuy;
    TextView tvTopPosition;
    TextView tvName;
    TextView tvPrice;
    TextView tvTopNotice;
    TextView tvTopTag;
    TextView tvTopTips;
    LinearLayout llTopTips;
    LinearLayout llCustomerService;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    private View headerView;
    private View footerView;

    private CleaningDescribe cleaningDescribe;

    /**
     * 0 means the data is loaded by id and type, 1 means a ready describe object was passed in.
     */
    private int fromType = 0;

    private DecimalFormat priceFormat = new DecimalFormat("#0.00");

    public CleaningDescribeFragment() {
        // Required empty public constructor
    }


    /**
     * Mode 1 sets no id or type argument, so cleaningId and infoType stay null and updateDescribe
     * later receives nulls.
     */
    public static CleaningDescribeFragment newInstance(CleaningDescribe describe, String title) {
        Bundle bundle = new Bundle();
        CleaningDescribeFragment fragment = new CleaningDescribeFragment();
        bundle.putInt("from", 1);
        bundle.putSerializable("desc", describe);
        bundle.putString("name", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    public static CleaningDescribeFragment newInstance(String id, String infoType, String name) {
        Bundle bundle = new Bundle();
        CleaningDescribeFragment fragment = new CleaningDescribeFragment();
        bundle.putInt("from", 0);
        bundle.putString("id", id);
        bundle.putString("type", infoType);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleEvent(Object... event) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Inflated with no parent, so the root's layout_* attributes from the XML are not applied.
        headerView = LayoutInflater.from(appContext).inflate(R.layout.head_place_describe,null,false);
        // The header and footer are added before setAdapter below, which older Android versions
        // require.
        mLvDetail.addHeaderView(headerView);

        pager = (ViewPager) headerView.findViewById(R.id.pager);
        groupTop = (RadioGroup) headerView.findViewById(R.id.group_top);
        tvTopJustBuy = (TextView) headerView.findViewById(R.id.tv_top_justbuy);
        tvTopPosition = (TextView) headerView.findViewById(R.id.tv_top_position);
        tvName = (TextView)headerView.findViewById(R.id.tv_name);
        tvPrice = (TextView)headerView.findViewById(R.id.tv_price);
        tvTopNotice = (TextView)headerView.findViewById(R.id.tv_top_jgbz);
        tvTopTag = (TextView)headerView.findViewById(R.id.tv_top_tag);
        tvTopTips = (TextView)headerView.findViewById(R.id.tv_top_wxts);
        llTopTips = (LinearLayout)headerView.findViewById(R.id.ll_top_wxts);

        footerView = LayoutInflater.from(appContext).inflate(R.layout.foot_place_describe,null,false);
        mLvDetail.addFooterView(footerView);
        llCustomerService = (LinearLayout)footerView.findViewById(R.id.ll_kefu);

        llCustomerService.setOnClickListener(this);

        adapter = new CommonAdapter<String>(activity,R.layout.item_place_describe,contentList) {
            @Override
            public void convert(ViewHolder holder, String item) {
                SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.iv_detail);
                // Each row image is loaded against the x375 dimension, read again on every bind.
                int width = (int) CleaningDescribeFragment.this.getResources().getDimension(R.dimen.x375);
                ImageUtils.loadImageFitWidth(imageView,item,width);
            }

            @Override
            public void notifyDataChanged(String item, boolean checked) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        mLvDetail.setAdapter(adapter);
        mLvDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The size checks keep the pager from being asked for a page that does not exist. When
        // there is a video, page 1 is the first banner.
        groupTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_video){
                    if (fragments.size() > 0){
                        pager.setCurrentItem(0);
                    }
                }else if (checkedId == R.id.rb_img){
                    if (fragments.size()>1){
                        pager.setCurrentItem(1);
                    }
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With a video, page 0 is not counted. For a video plus 3 banners (4 pages),
                // position 2 shows "2/3". With no video and 3 pages, position 2 shows "3/3".
                if (cleaningDescribe.getNewV2().getVideo().equals("")){
                    tvTopPosition.setVisibility(View.VISIBLE);
                    tvTopPosition.setText(position+1+"/"+fragments.size());
                }else{
                    // the first page is the video, so it is not counted
                    if (position == 0){
                        tvTopPosition.setVisibility(View.GONE);
                    }else{
                        tvTopPosition.setVisibility(View.VISIBLE);
                        tvTopPosition.setText(position+"/"+(fragments.size()-1));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cleaning_describe;
    }

    @Override
    public void initData() {
        // getInt returns 0 when the key is missing, so a fragment built without arguments would
        // fall into mode 0.
        fromType = getArguments().getInt("from");
        title = getArguments().getString("name");
        // Any other value leaves the screen unfilled.
        switch (fromType) {
            case 0:
                cleaningId = getArguments().getString("id");
                infoType = getArguments().getString("type");
                presenter.saveDescribe(cleaningId,infoType);
                break;
            case 1:
                CleaningDescribe describe = (CleaningDescribe)getArguments().getSerializable("desc");
                showCleaningDescribe(describe);
                break;
        }


    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return new CleaningDetailPresenter(appContext);
    }

    @Override
    public ViewGroup getRefreshLayout2() {
        return mLlAll;
    }

    @Override
    public void showCleaningDescribe(CleaningDescribe describe) {
        // Kept for the page-change listener, which reads the video field on every page switch.
        cleaningDescribe = describe;
        tvName.setText(describe.getNewV2().getName());
        tvPrice.setText(describe.getNewV2().getPrice()+describe.getNewV2().getUnit());
        tvTopNotice.setText(describe.getNewV2().getJgbz());
        if (describe.getTop().getTag().equals("")){
            tvTopTag.setVisibility(View.GONE);
        }else{
            tvTopTag.setVisibility(View.VISIBLE);
            tvTopTag.setText(describe.getTop().getTag());
        }
        if (describe.getTop().getWxts() == null || describe.getTop().getWxts().equals("")){
            llTopTips.setVisibility(View.GONE);
        }else{
            llTopTips.setVisibility(View.VISIBLE);
            String tips = describe.getTop().getWxts();
            // Both the ASCII and the full-width semicolon get a blank line after them, so "a;b"
            // becomes "a;", an empty line, then "b".
            tips = tips.replaceAll(";",";\n\n");
            tips = tips.replaceAll("；","；\n\n");
            this.tvTopTips.setText(tips);
        }

        contentList.clear();
        contentList.addAll(describe.getNewV2().getContent());
        adapter.notifyDataSetChanged();

        // Pages are rebuilt from scratch on every call, together with a new pager adapter below.
        fragments.clear();

        if (!describe.getNewV2().getVideo().equals("")){
            fragments.add(PlaceDescribeTopFragment.newInstance(describe.getNewV2().getVideo_img(),describe.getNewV2().getVideo()));
            groupTop.setVisibility(View.VISIBLE);
            // The counter is hidden because page 0 is the video, which the counter never numbers.
            tvTopPosition.setVisibility(View.GONE);
        }else{
            groupTop.setVisibility(View.GONE);
        }

        for (String item : describe.getNewV2().getBanner()){
            fragments.add(PlaceDescribeTopFragment.newInstance(item,""));
        }

        // The child fragment manager is used because these pages live inside this fragment.
        pagerAdapter = new MyFragmentAdapter(getChildFragmentManager(),fragments);
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        // Only the text is set here; visibility stays as set above. When there is a video, the
        // counter remains hidden until another page is selected.
        if (fragments.size() > 1){
            tvTopPosition.setText("1"+"/"+fragments.size());
        }else{
            tvTopPosition.setVisibility(View.GONE);
        }

        // The same id and type are passed again; in mode 1 both are null.
        presenter.updateDescribe(cleaningId,infoType);
    }

    @Override
    public void showLastBuyer(LastBuyer buyer){
        // The "just bought" line is hidden when the info text is empty.
        if (buyer.getInfo().equals("")){
            tvTopJustBuy.setVisibility(View.GONE);
        }else{
            tvTopJustBuy.setVisibility(View.VISIBLE);
            tvTopJustBuy.setText(buyer.getInfo());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_kefu:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intentPhone = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:"+getResources().getString(R.string.kefu_phone)));
                intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPhone);
                break;
        }
    }
}
