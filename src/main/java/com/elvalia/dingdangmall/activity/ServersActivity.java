/*
 * Shows the services of one industry as swipeable tabs, plus a drop-down grid that jumps to a tab.
 * onCreate turns the "industry" extra into industryChildren: one entry for the industry itself,
 * followed by its services. That single list backs the tab titles, the fragments and the grid, so
 * a position means the same entry in all three. The title shows the street address, set in
 * onCreate when a location is already known or later on the "location" event after permission is
 * requested.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.BaseFragment;
import com.elvalia.dingdangmall.fragment.ServersFragment;
import com.elvalia.dingdangmall.model.Industry;
import com.elvalia.dingdangmall.model.IndustryChild;
import com.elvalia.dingdangmall.util.DensityUtils;
import com.elvalia.dingdangmall.view.autolayout.AutoLayoutUtils.AutoLayoutHelper;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

public class ServersActivity extends BaseActivity implements BaseFragment.FragmentCallback {

    // 最顶部 区域
    private TextView titleView;

    //下标栏
    private ScrollIndicatorView indicator;

    //主界面
    private ViewPager pager;

    //更多
    private ImageView moreButton;

    /**
     * Holds one ServersFragment per industryChildren entry, in the same order, and TabPagerAdapter
     * serves its pages from here.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private PopupWindow moreMenu;

    private GridView menuGrid;

    private IndicatorViewPager tabHelper;

    private CommonAdapter menuAdapter;

    /**
     * The first entry stands for the whole industry, built from its id and name, and the rest come
     * from getServices.
     */
    private List<IndustryChild> industryChildren = new ArrayList<>();

    private Industry industry;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers);

        // 获取行业信息
        industry = (Industry) getIntent().getSerializableExtra("industry");
        // The extra must be present, since its id, name and services are read at once.
        // industryChildren has to be complete before initViews, which creates one fragment per
        // entry.
        industryChildren.clear();
        // 构造列表头信息
        industryChildren.add(new IndustryChild(industry.getId(),industry.getIndustry_name()));
        industryChildren.addAll(industry.getServices());

        initViews();
        initMoreMenu();
        // initViews has already put "附近" in the title. It is replaced here when a location is
        // known, and otherwise onEventMainThread fills it once the location arrives.
        if(currentLocation == null){
            requestLocationPermission();
        }else{
            titleView.setText(currentLocation.getAddress().street+currentLocation.getAddress().streetNumber);
        }
    }

    private void initViews() {

        // 获取view
        titleView = (TextView)findViewById(R.id.servers_title);
        titleView.setText("附近");
        moreButton = (ImageView) findViewById(R.id.servers_more);
        indicator = (ScrollIndicatorView) findViewById(R.id.servers_indicator);
        pager = (ViewPager) findViewById(R.id.servers_pager);

        // 分类栏高亮变色渲染
        indicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.theme_orange),
                        getResources().getColor(R.color.grey_66)));

        // 分类栏高亮下标横向滑动渲染
        indicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(this,
                getResources().getColor(R.color.theme_orange), DensityUtils.dp2px(appContext, 3.0F), ScrollBar.Gravity.BOTTOM));

        // 分类栏高亮下标宽度的样式 ， 使高亮分类栏文本同宽
        indicator.setSplitAuto(true);

        // 允许预加载的页数
        pager.setOffscreenPageLimit(2);
        //显示的内容区域， 一般都是fragment
        //添加所有分类
        for(int i = 0,size = industryChildren.size();i < size;i ++){
            fragments.add(ServersFragment.newInstance(industryChildren.get(i)));
        }

        // Binds the indicator to the pager. The adapter reads from fragments, which the loop above
        // has already filled.
        tabHelper = new IndicatorViewPager(indicator, pager);
        tabHelper.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
    }

    private void initMoreMenu(){
        View popMenu = LayoutInflater.from(ServersActivity.this).inflate(R.layout.pop_servers,null);
        // The last argument makes the popup focusable. Together with the non-null background set
        // next, this lets an outside touch or the back key close it, which fires the dismiss
        // listener below.
        moreMenu = new PopupWindow(popMenu, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        moreMenu.setBackgroundDrawable(new ColorDrawable());
        menuGrid = (GridView) popMenu.findViewById(R.id.servers_grid);
        // Grid cells follow tab order because both read industryChildren, which is why the click
        // below can pass the grid position straight to the pager.
        menuAdapter = new CommonAdapter(ServersActivity.this,R.layout.item_servers_grid,industryChildren) {
            @Override
            public void convert(ViewHolder viewHolder, Object item) {
                IndustryChild industryChild = (IndustryChild) item;
                viewHolder.setText(R.id.servers_grid_name,industryChild.getIndustry_name());
            }

            @Override
            public void notifyDataChanged(String value, boolean selected) {

            }

            @Override
            public String getData() {
                return null;
            }
        };
        menuGrid.setAdapter(menuAdapter);
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 点击菜单后，显示对应的 tab
                pager.setCurrentItem(position);
                // Dismissing fires the OnDismissListener, which restores the open icon.
                moreMenu.dismiss();
            }
        });

        moreMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 关闭菜单时图标变回菜单图标
                moreButton.setImageResource(R.mipmap.icon_servers_open);
            }
        });
        moreMenu.setContentView(popMenu);
    }


    /**
     * Serves a tab label and a page for each position from industryChildren and fragments, which
     * have the same length and order.
     */
    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            // 导入Fragment管理器
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates only when there is no view to reuse. The layout's root must be a TextView,
            // because the view is cast straight to one below.
            if (convertView == null) {
                convertView = LayoutInflater.from(ServersActivity.this).inflate(R.layout.tab_servers, container, false);
                AutoLayoutHelper.autoSize(convertView);
            }
            TextView textView = (TextView) convertView;
            textView.setText(industryChildren.get(position).getIndustry_name());
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void handleEvent(Object... vars) {

    }

    /**
     * Expects currentLocation to be set before the "location" event is posted. Other tags reach
     * only the superclass.
     */
    @Override
    public void onEventMainThread(String tag) {
        super.onEventMainThread(tag);
        switch (tag) {
            case "location":
                titleView.setText(currentLocation.getAddress().street+currentLocation.getAddress().streetNumber);
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 搜索
            case R.id.servers_search:
                Intent intent = new Intent(ServersActivity.this,SearchActivity.class);
                intent.putExtra("from",0);
                startActivity(intent);
                break;
            // 更多按钮的显示及隐藏
            case R.id.servers_more:
                // The icon switches to close only here. Every way of closing, this dismiss
                // included, brings back the open icon through the listener set in initMoreMenu,
                // and the menu drops down under the indicator.
                if(moreMenu.isShowing()){
                    moreMenu.dismiss();
                }else{
                    moreButton.setImageResource(R.mipmap.icon_servers_close);
                    moreMenu.showAsDropDown(indicator);
                }
                break;
        }
    }

    @Override
    public void onFragmentInteraction(Object... vars) {
        
    }

}
