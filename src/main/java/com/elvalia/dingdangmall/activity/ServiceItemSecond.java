/*
 * Shows a two-pane industry picker: a left list of industry names and a right list where each
 * industry expands into a grid of its child services, both fed from one shared list filled by a
 * single POST request. onCreate reads the "from" extra, builds views and adapters in initViews,
 * then loadAllIndustries starts the request whose callback fills the list and attaches both
 * adapters. Tapping a left row scrolls the right list to the same index, and when the right list
 * stops scrolling its first visible row becomes the left highlight, so the two panes stay in step
 * by index. Tapping a child either opens the third-level page with that child or, for status 1,
 * shows a confirmation tagged "status", the key handleEvent acts on.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.AllIndustry;
import com.elvalia.dingdangmall.model.IndustryInfo;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.businesscert.CertActivity;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceItemSecond extends BaseActivity{

    private LinearLayout serviceItemLayout;//布局呈现页面
    private TextView titleView;//标题
    public ListView leftListView;//左侧ListView
    public ListView rightListView;//右侧ListView
    //适配器
    private CommonAdapter leftAdapter;
    private CommonAdapter rightAdapter;
    //数据源
    private PostPageDataSource httpRequest;
    //组件加载
    private MVCHelper<String> pageLoader;
    /**
     * Shared by both the left and right adapters, so index i names the same industry in each pane;
     * it is filled only by dataCallback.
     */
    private List<AllIndustry> industries = new ArrayList<>();
    /**
     * Index of the highlighted left row; it starts at 0 so the first industry is highlighted once
     * data arrives, and both left taps and right-list scrolling update it.
     */
    private int selectedPosition = 0;
    private int fromType = 0;//来源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_item_second);
        fromType = getIntent().getIntExtra("from",0);
        initViews();
        // Views and adapters must exist before loading starts, because the callback attaches
        // leftAdapter and rightAdapter to the lists.
        loadAllIndustries();
    }

    //初始化界面
    private void initViews() {
        //标题
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText(R.string.str_act_apply_merchant_title_serve);
        //呈现
        serviceItemLayout = (LinearLayout) findViewById(R.id.service_item_ll);
        //左侧列表
        leftListView = (ListView) findViewById(R.id.service_item_left_lv);
        //右侧列表
        rightListView = (ListView) findViewById(R.id.service_item_right_lv);
        //左侧列表适配器
        leftAdapter = new CommonAdapter<AllIndustry>(this,R.layout.item_service_industry,industries) {
            @Override
            public void convert(ViewHolder holder, AllIndustry allIndustry) {
                // The highlight is decided at bind time from selectedPosition, so any change to
                // that field needs leftAdapter.notifyDataSetChanged() before the rows repaint.
                if (holder.getPosition() == selectedPosition) {//被选中的
                    holder.setBackgroundRes(R.id.service_industry_rl,R.mipmap.bg_service_industry);
                    holder.setVisible(R.id.service_industry_flag,true);
                } else {
                    holder.setBackgroundColor(R.id.service_industry_rl,getResources().getColor(R.color.white));
                    holder.setVisible(R.id.service_industry_flag,false);
                }
                holder.setImageUrl(R.id.service_industry_img,allIndustry.getIndustryImgPath(),25,25);
                holder.setText(R.id.service_industry_name,allIndustry.getIndustryName());
            }

            @Override
            public String getData() {
                return "";
            }

            @Override
            public void notifyDataChanged(String s, boolean b) {
            }
        };
        //右侧列表适配器
        rightAdapter = new CommonAdapter<AllIndustry>(this,R.layout.item_service_industry_detail,industries) {
            @Override
            public void convert(ViewHolder holder, final AllIndustry industry) {
                holder.setText(R.id.service_industry_detail_name,industry.getIndustryName());
                // Each right row builds a fresh nested adapter over its own industry's children,
                // so a recycled row always shows the children of the industry now bound to it.
                holder.setAdapter(R.id.service_industry_detail_grid,new CommonAdapter<IndustryInfo>(ServiceItemSecond.this,R.layout.item_service_child,industry.getChild()){
                    @Override
                    public void convert(ViewHolder holder, IndustryInfo industryInfo) {
                        holder.setText(R.id.service_child_name,industryInfo.getIndustryName());
                    }

                    @Override
                    public String getData() {
                        return "";
                    }

                    @Override
                    public void notifyDataChanged(String s, boolean b) {
                    }
                });
                // The listener captures the final industry, so position indexes into that
                // industry's own child list rather than the outer list.
                holder.setOnItemClickListener(R.id.service_industry_detail_grid, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A child with status 1 is not opened; a dialog naming the child's title
                        // is shown under the "status" tag instead. Any other child is passed as a
                        // Serializable extra under "info", the key ServiceItemThirdActivity reads
                        // back.
                        if (industry.getChild().get(position).getStatus() == 1) {//开启认证
                            progressHelper.showConfirmDialogWithButtons("status","该项服务需要进行"+industry.getChild().get(position).getTitle()+"认证，请在技能认证中填写相关信息进行认证","去认证","取消");
                        } else {
                            Intent intent = new Intent(ServiceItemSecond.this, ServiceItemThirdActivity.class);
                            intent.putExtra("info",(Serializable) industry.getChild().get(position));
                            startActivity(intent);
                        }

                    }
                });
            }

            @Override
            public String getData() {
                return "";
            }

            @Override
            public void notifyDataChanged(String s, boolean b) {
            }
        };
        //左侧列表绑定点击事件
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight is recorded first and the right list is then scrolled to the same
                // index, which lines up only because both adapters share industries.
                selectedPosition = position;
                rightListView.setSelection(position);
                leftAdapter.notifyDataSetChanged();
            }
        });
        //右侧数据滑动监听
        rightListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only once scrolling has stopped, so the left highlight does not jump around
                // during a fling.
                if (scrollState == SCROLL_STATE_IDLE) {
                    int firstPos = rightListView.getFirstVisiblePosition();
                    // Keeps selectedPosition a valid index into the left list before it is used
                    // for highlighting.
                    if (firstPos < leftAdapter.getCount()) {
                        selectedPosition = firstPos;
                        leftAdapter.notifyDataSetChanged();
                        // Scrolls the left list so the highlighted row sits third from the top;
                        // for example firstPos 5 puts row 3 at the top, while firstPos 0 or 1
                        // scrolls to that row itself so the index stays non-negative.
                        if (firstPos - 2 >= 0) {
                            leftListView.setSelection(firstPos - 2);
                        } else {
                            leftListView.setSelection(firstPos);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    //组件加载
    private void loadAllIndustries() {
        Map<String, Object> params = new HashMap<>();
        // The request body carries only the logged-in user id.
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        httpRequest = new PostPageDataSource(new ApiRequest(ApiUrls.getAllIndustryPath, params, appContext.getApiUrl(ApiPaths.apiGetAllIndustry)), appContext);
        // MVCNormalHelper wraps serviceItemLayout as its content view; the data source and adapter
        // must both be set before refresh() starts the request.
        pageLoader = new MVCNormalHelper<>(serviceItemLayout);
        pageLoader.setDataSource(httpRequest);
        pageLoader.setAdapter(dataCallback);
        pageLoader.refresh();
    }
    //数据请求回调
    private IDataAdapter<String> dataCallback = new IDataAdapter<String>() {
        // Raw response string, kept so getData and isEmpty reflect the last load.
        private String data;//全部数据

        @Override
        public String getData() {
            return data;
        }

        @Override
        public void notifyDataChanged(String s, boolean b) {
            data = s;
            // Appends without clearing first. If notifyDataChanged() runs again, for example once for
            // cached data and once for fresh data, the industries are duplicated.
            industries.addAll(AllIndustry.getList(s));
            // Adapters are attached here rather than in initViews, so both lists stay without
            // adapters until the first response has been parsed.
            leftListView.setAdapter(leftAdapter);
            leftAdapter.notifyDataSetChanged();
            rightListView.setAdapter(rightAdapter);
            rightAdapter.notifyDataSetChanged();
            for (AllIndustry industry : industries) {
                Log.v(industry.getIndustryName(),industry.toString());
            }
        }

        @Override
        public boolean isEmpty() {
            // Counts as empty only until a response string has been stored.
            return data == null;
        }
    };

    @Override
    public void handleEvent(Object... argObjets) {
        // argObjets[0] must be a String; a null key throws NullPointerException in the string
        // switch, and an unknown key does nothing.
        switch ((String)argObjets[0]) {
            case "status"://去完善信息
                // argObjets[1] is cast to Boolean and only true proceeds, so false leaves the user
                // on this page.
                if ((Boolean) argObjets[1]) {
                    UserInfo userInfo = UserSession.getUserInfo(appContext);
                    // Either of the two status values leads to the skill certification page and
                    // any other pair goes to CertActivity; getPersonalStatus must not be null
                    // here, since equals is called on it.
                    if (userInfo.getPersonalStatus().equals("2") || userInfo.getMerchantStatus().equals("5")) {//已经实名认证了进入技能认证页面
                        Intent intent = new Intent(ServiceItemSecond.this, CertificationSkillActivity.class);
                        startActivity(intent);

                    } else {//未实名认证进入认证页面
                        CertActivity.launch(this);
                    }
                }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){

        }
    }

}
