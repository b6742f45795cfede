/*
 * Shows one tab per pricing option of a cleaning service, each a CleaningDescribeFragment, with a
 * bottom button that starts ordering. start packs the Cleaning and a list of CleaningInfo into the
 * intent; initData reads them back and builds one page per entry. DetailPagerAdapter links those
 * pages to the indicator and pager set up in initView. The button opens a dialog keyed "unit" or
 * "block", the same keys handleEvent switches on to build order parameters and open
 * AddressActivity. The screen closes on either of two string events.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.Cleaning;
import com.elvalia.dingdangmall.model.CleaningInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.SupportFragment;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.ui.placeorder.contract.PlaceholderContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.SkillSelectPresenter;
import com.elvalia.dingdangmall.util.DensityUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.autolayout.AutoLayoutUtils.AutoLayoutHelper;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleaningDetailActivity extends BaseNormalActivity<SkillSelectPresenter> implements PlaceholderContract.PlaceholderView {

    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.indicator) ScrollIndicatorView mIndicator;
    @BindView(R.id.rl_indicator) RelativeLayout mRlIndicator;
    @BindView(R.id.pager) ViewPager mPager;
    @BindView(R.id.btn) TextView mBtn;
    private IndicatorViewPager indicatorHelper;
    /**
     * Indexed in step with the pager position and with fragments, so all three must keep the same
     * order and size.
     */
    private List<CleaningInfo> infoList;
    private List<SupportFragment> fragments = new ArrayList<>();
    @BindView(R.id.ll_all) LinearLayout mLlAll;
    private Cleaning cleaning;

    /**
     * Type 1 wraps a single entry from getDetail, and type 2 uses the list from getList. Any other
     * type shows a toast and opens nothing.
     */
    public static void start(Activity activity, Cleaning cleaning) {
        Intent intent = new Intent(activity, CleaningDetailActivity.class);
        intent.putExtra("cleaning", cleaning);
        switch (cleaning.getType()) {
            case 1:
                List<CleaningInfo> list = new ArrayList<>();
                list.add(CleaningInfo.getDetail(cleaning.getInfo()));
                intent.putExtra("list_info", (Serializable) list);
                activity.startActivity(intent);
                break;
            case 2:
                intent.putExtra("list_info", (Serializable) CleaningInfo.getList(cleaning.getInfo()));
                activity.startActivity(intent);
                break;
            default:
                ToastUtil.show(activity, "该服务尚未开通，敬请期待");
                break;
        }
    }

    @Override
    public void initView(View source, Bundle savedInstanceState) {
        mIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.theme_orange), getResources().getColor(R.color.grey_99))
                .setSizeId(appContext, R.dimen.x14, R.dimen.x14));
        mIndicator.setScrollBar(
                new ColorBar(
                        this,
                        getResources().getColor(R.color.theme_orange),
                        DensityUtils.dp2px(appContext, 1.0F),
                        ScrollBar.Gravity.BOTTOM));
        mIndicator.setSplitAuto(true);
        // Keeps up to two pages on each side of the current one alive.
        mPager.setOffscreenPageLimit(2);
        indicatorHelper = new IndicatorViewPager(mIndicator, mPager);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The title and button text follow the pay name of the selected tab.
                mTitle.setText("按" + infoList.get(i).getPay_name() + "服务");
                mBtn.setText("请选择" + infoList.get(i).getPay_name());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cleaning_detail;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        cleaning = (Cleaning) getIntent().getSerializableExtra("cleaning");
        infoList = (List<CleaningInfo>) getIntent().getSerializableExtra("list_info");
        fragments.clear();
        // Every page shares the cleaning id and differs only by info type and name.
        for(CleaningInfo cleaningInfo : infoList) {
            fragments.add(CleaningDescribeFragment.newInstance(cleaning.getId(), cleaningInfo.getInfo_type(), cleaningInfo.getName()));
        }
        // The adapter is set only after fragments is filled, since getCount reads that list.
        indicatorHelper.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
        // The tab strip is hidden when there are zero or one options.
        if (infoList.size() <= 1) {
            mRlIndicator.setVisibility(View.GONE);
        } else {
            mRlIndicator.setVisibility(View.VISIBLE);
        }
        // onPageSelected does not fire for the first page shown, so tab 0's texts are set here.
        if (infoList.size() > 0) {
            mTitle.setText("按" + infoList.get(0).getPay_name() + "服务");
            mBtn.setText("请选择" + infoList.get(0).getPay_name());
        }
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return new SkillSelectPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... event) {
        // event[0] is the dialog key. The rest hold amount (1), count (2), time (3), list name (4)
        // and unit (5). Both branches build the same map.
        switch ((String) event[0]) {
            case "unit": {
                Map<String, Object> params = new HashMap<>();
                params.put("loginUserId", UserSession.getLoginUserId(appContext));
                params.put("type", 5);
                params.put("category", cleaning.getName());
                params.put("amount_old", (String) event[1]);        //金额
                // The service type comes from the tab on screen, not from the dialog's event.
                params.put("serviceType", infoList.get(mPager.getCurrentItem()).getPay_name());     //服务类型
                params.put("serviceTime", (String) event[3]);       //服务时间
                params.put("reqSkillNum", (String) event[2]);       //数量
                params.put("unit", (String) event[5]);              //数量单位
                params.put("listName", (String) event[4]);
                params.put("doorType", 1);
                AddressActivity.start(this, params, cleaning.getId(), 2);
                break;
            }
            case "block": {
                Map<String, Object> params = new HashMap<>();
                params.put("loginUserId", UserSession.getLoginUserId(appContext));
                params.put("type", 5);
                params.put("category", cleaning.getName());
                params.put("amount_old", (String) event[1]);        //金额
                params.put("serviceType", infoList.get(mPager.getCurrentItem()).getPay_name());     //服务类型
                params.put("serviceTime", (String) event[3]);       //服务时间
                params.put("reqSkillNum", (String) event[2]);       //数量
                params.put("unit", (String) event[5]);              //数量单位
                params.put("listName", (String) event[4]);
                params.put("doorType", 1);
                AddressActivity.start(this, params, cleaning.getId(), 2);
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        // Both events fall through to the same finish call.
        switch (event) {
            case "cleaning_detail_finish":
            case "place_success":
                finish();
                break;
        }
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // When isSkillAvailable returns false, the login screen opens instead of a dialog.
        if (UserSession.isSkillAvailable(appContext)) {
            CleaningInfo info = infoList.get(mPager.getCurrentItem());
            // Pay type 1 opens a time dialog, the newer one only when pay_info_new has entries.
            // Pay type 2 opens a meter dialog. Any other type does nothing.
            switch (info.getPay_type()){
                case 1:
                    if(info.getPay_info_new().getInfo().size()>0){
                        dialogFactory.showCleaningTimeDialogNew("unit",info.getPay_info(),info.getPay_info_new(),cleaning.getName(),0);
                    }else {
                        dialogFactory.showCleaningTimeDialog("unit",info.getPay_info(),cleaning.getName(),0);
                    }
                    break;
                case 2:
                    dialogFactory.showCleaningMeterDialog("block",info.getPay_info());
                    break;
            }
        } else {
            LoginActivity.start(this);
        }
    }

    /**
     * Reads the outer fragments and infoList lists, so tab titles and pages line up by index.
     */
    private class DetailPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // autoSize runs only on a freshly inflated tab, not on a reused one.
            if (convertView == null) {
                convertView = LayoutInflater.from(CleaningDetailActivity.this).inflate(R.layout.tab_cleaning, container, false);
                AutoLayoutHelper.autoSize(convertView);
            }
            // 设置标题
            TextView textView = (TextView) convertView;
            // The tab layout's root must be a TextView, because convertView is cast to one above.
            textView.setText(infoList.get(position).getName());
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int i) {
            return fragments.get(i);
        }


    }

}
