/*
 * Shows the third-level service choices for the IndustryInfo passed in under "info": a grid of
 * sibling services and, for the chosen one, a list of detail groups whose option strings the user
 * can toggle. loadThirdIndustries posts the user id and an industry id cut to at most six
 * characters; the callback fills thirdList, preselects the entry whose name matches the passed
 * IndustryInfo and shows its groups. showSelectedDetails copies the chosen entry's groups into
 * detailList and, when the name matches the passed one, restores earlier picks from the passed
 * info. The next button writes the chosen id, name and picked options back into that IndustryInfo,
 * posts it on the default EventBus and opens ServiceAddActivity.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.IndustryInfo;
import com.elvalia.dingdangmall.model.IndustryThird;
import com.elvalia.dingdangmall.model.IndustryThirdInfo;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 第三级服务选择页面
 */
public class ServiceItemThirdActivity extends BaseActivity{

    //标题
    private TextView titleView;
    private TextView nextButton;
    private MyMesureGridView gridView;
    private MyMesureListView detailListView;
    private ScrollView scrollView;
    private LinearLayout detailLayout;
    //适配器
    private CommonAdapter industryAdapter;
    private CommonAdapter detailAdapter;
    //组件加载
    private MVCHelper<String> pageLoader;
    //数据请求
    private PostPageDataSource httpRequest;

    //缓存数据
    private List<IndustryThird> thirdList = new ArrayList<>();
    /**
     * Backing list of detailAdapter; showSelectedDetails clears and refills it from
     * selectedIndustry on each selection.
     */
    private List<IndustryThirdInfo> detailList = new ArrayList<>();
    /**
     * Null until data arrives or the user taps the grid; it is compared by industry name, not
     * identity, both when painting the grid and when restoring picks.
     */
    private IndustryThird selectedIndustry;
    //上个页面传递数据
    private IndustryInfo industryInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_item_third);
        // Must be present: initViews and loadThirdIndustries dereference it straight away.
        industryInfo = (IndustryInfo) getIntent().getSerializableExtra("info");
        initViews();
        loadThirdIndustries();
    }

    //初始化界面
    private void initViews() {
        //标题
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText(industryInfo.getIndustryName());
        //下一步按钮
        nextButton = (TextView) findViewById(R.id.activity_btn);
        nextButton.setText("下一步");
        scrollView = (ScrollView) findViewById(R.id.service_item_third_scroll);
        //服务项目列表
        gridView = (MyMesureGridView) findViewById(R.id.service_item_third_grid);
        //详细信息
        detailListView = (MyMesureListView) findViewById(R.id.service_item_third_detail);
        //详细信息开关
        detailLayout = (LinearLayout) findViewById(R.id.service_item_third_detail_ll);
        //设置适配器
        industryAdapter = new CommonAdapter<IndustryThird>(this,R.layout.item_service_item_third_child,thirdList) {
            @Override
            public void convert(ViewHolder holder, IndustryThird industry) {
                holder.setText(R.id.service_item_third_child_name,industry.getIndustry_name());
                // Matching is by name, so any entry whose name equals the selected one is painted
                // orange with white text and all others grey.
                if (selectedIndustry != null && selectedIndustry.getIndustry_name().equals(industry.getIndustry_name())) {//被选中的
                    holder.setTextColor(R.id.service_item_third_child_name,getResources().getColor(R.color.white));
                    holder.setBackgroundRes(R.id.service_item_third_child_ll,R.drawable.block_2_4_orange);
                } else {
                    holder.setTextColor(R.id.service_item_third_child_name,getResources().getColor(R.color.grey_33));
                    holder.setBackgroundRes(R.id.service_item_third_child_ll,R.drawable.block_2_4_ee);
                }
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String s, boolean b) {
            }
        };
        gridView.setAdapter(detailAdapter);
        //设置点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Order matters: record the selection, repaint the grid highlight, then rebuild
                // the detail list for the new selection.
                selectedIndustry = thirdList.get(position);
                industryAdapter.notifyDataSetChanged();
                showSelectedDetails();
            }
        });
        //详情适配器
        detailAdapter = new CommonAdapter<IndustryThirdInfo>(this,R.layout.item_service_item_third_detail,detailList) {
            @Override
            public void convert(ViewHolder holder, final IndustryThirdInfo thirdInfo) {
                holder.setText(R.id.service_item_third_detail_name,thirdInfo.getName());
                // Each group row gets a fresh nested adapter over that group's option strings,
                // with thirdInfo captured so the highlight and the click listener read the same
                // group.
                holder.setAdapter(R.id.service_item_third_detail_grid, new CommonAdapter<String>(ServiceItemThirdActivity.this, R.layout.item_service_item_third_child, thirdInfo.getDetail()) {
                    @Override
                    public void convert(ViewHolder holder, String string) {
                        holder.setText(R.id.service_item_third_child_name,string);
                        // Each non-matching entry paints the option grey and a match paints it
                        // orange and stops the loop, so the final look is orange exactly when the
                        // string is in detail_select.
                        for (int i=0;i<thirdInfo.getDetail_select().size();i++) {
                            if (thirdInfo.getDetail_select().get(i).equals(string)) {//被选中的
                                holder.setTextColor(R.id.service_item_third_child_name,getResources().getColor(R.color.white));
                                holder.setBackgroundRes(R.id.service_item_third_child_ll,R.drawable.block_2_4_orange);
                                break;
                            } else {
                                holder.setTextColor(R.id.service_item_third_child_name,getResources().getColor(R.color.grey_33));
                                holder.setBackgroundRes(R.id.service_item_third_child_ll,R.drawable.block_2_4_ee);
                            }
                        }
                    }

                    @Override
                    public String getData() {
                        return "";
                    }

                    @Override
                    public void notifyDataChanged(String s, boolean b) {
                    }
                });
                holder.setOnItemClickListener(R.id.service_item_third_detail_grid,new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Toggles a pick: a string already in detail_select is removed and the
                        // method returns, otherwise it is appended. For example with detail [A, B]
                        // and no picks, tapping B gives [B] and tapping B again gives [].
                        for (int i=0;i<thirdInfo.getDetail_select().size();i++) {//遍历已选中的判断是否取消选中
                            if (thirdInfo.getDetail_select().get(i).equals(thirdInfo.getDetail().get(position))) {
                                thirdInfo.getDetail_select().remove(i);
                                // Refreshing detailAdapter rebinds every group row, which rebuilds
                                // the nested adapters so they show the new picks.
                                detailAdapter.notifyDataSetChanged();
                                Log.v("getDetail_select",thirdInfo.getDetail_select().toString());
                                return;
                            }
                        }
                        thirdInfo.getDetail_select().add(thirdInfo.getDetail().get(position));
                        detailAdapter.notifyDataSetChanged();
                        Log.v("getDetail_select",thirdInfo.getDetail_select().toString());
                    }
                });
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String s, boolean b) {
            }
        };
        detailListView.setAdapter(detailAdapter);
    }

    //组装详细信息
    private void showSelectedDetails() {
        // With no selection the detail area is hidden, but detailList keeps its previous contents.
        if (selectedIndustry == null) {
            detailLayout.setVisibility(View.INVISIBLE);
        } else {
            // Clearing before addAll leaves detailList holding only the current selection's
            // groups.
            detailList.clear();
            detailList.addAll(selectedIndustry.getInfo());
            if (detailList.size() > 0) {
                detailLayout.setVisibility(View.VISIBLE);
                //判断重新点击的列表和上个页面选中的列表是否相同，相同并且有缓存数据则填充缓存数据
                if (selectedIndustry.getIndustry_name().equals(industryInfo.getIndustryName())) {//相同
                    for (IndustryThirdInfo industryThirdInfo : detailList) {
                        for (IndustryThirdInfo industryThird : industryInfo.getInfo()) {
                            if (industryThird.getName().equals(industryThirdInfo.getName())) {//找到赋值数据
                                industryThirdInfo.setDetail_select(industryThird.getDetail());
                                break;
                            }
                        }
                    }
                }
                detailAdapter.notifyDataSetChanged();
            } else {
                detailLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    //组装组件
    private void loadThirdIndustries() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        // Ids longer than six characters are cut to their first six, so "12345678" is sent as
        // "123456"; shorter ids go through unchanged, and getIndustryId must not be null.
        if (industryInfo.getIndustryId().length() > 6) {
            params.put("industryId",industryInfo.getIndustryId().substring(0,6));
        } else {
            params.put("industryId",industryInfo.getIndustryId());
        }
        httpRequest = new PostPageDataSource(new ApiRequest(ApiUrls.thirdIndustryPath, params, appContext.getApiUrl(ApiPaths.apiThirdIndustry)), appContext);
        // MVCNormalHelper wraps scrollView as its content view; source and adapter are set before
        // refresh() starts the request.
        pageLoader = new MVCNormalHelper<>(scrollView);
        pageLoader.setDataSource(httpRequest);
        pageLoader.setAdapter(dataCallback);
        pageLoader.refresh();
    }
    //全局数据回调
    private IDataAdapter<String> dataCallback = new IDataAdapter<String>() {
        private String data;//全部数据

        @Override
        public String getData() {
            return data;
        }

        @Override
        public void notifyDataChanged(String s, boolean b) {
            data = s;
            // Appends the parsed entries to thirdList without clearing it first.
            thirdList.addAll(IndustryThird.getList(s));
            // Preselects the first entry whose name equals the passed name; with no match nothing
            // is selected and the detail area keeps its initial visibility.
            for (IndustryThird third : thirdList) {
                if (third.getIndustry_name().equals(industryInfo.getIndustryName())) {
                    selectedIndustry = third;
                    showSelectedDetails();
                    break;
                }
            }
            // The grid receives industryAdapter only here, after thirdList holds data.
            gridView.setAdapter(industryAdapter);
            industryAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean isEmpty() {
            // Counts as empty only until a response string has been stored.
            return data == null;
        }
    };

    //点击事件
    @Override
    public void onClick(View v) {
        Intent intent = null;
        int id = v.getId();
        switch (id) {
            case R.id.activity_btn:
                // With no service chosen, a toast asks the user to pick one and nothing is posted.
                if (selectedIndustry == null) {
                    ToastUtil.show(appContext,"请选择服务项目");
                } else {
                    // Stores a copy of detailList, so showSelectedDetails can clear and refill it
                    // on the next selection.
                    selectedIndustry.setInfo(new ArrayList<IndustryThirdInfo>(detailList));
                    // The chosen entry's id and name replace those of the passed object, so the
                    // posted IndustryInfo describes the third-level choice.
                    industryInfo.setIndustryId(selectedIndustry.getId());
                    industryInfo.setIndustryName(selectedIndustry.getIndustry_name());
                    //组装选中数据
                    List<IndustryThirdInfo> list = new ArrayList<IndustryThirdInfo>();
                    // Each detail group becomes a new entry whose detail field carries only the
                    // picked strings, the same shape showSelectedDetails reads back when restoring
                    // picks.
                    for (IndustryThirdInfo info : detailList) {
                        IndustryThirdInfo thirdInfo = new IndustryThirdInfo();
                        thirdInfo.setName(info.getName());
                        thirdInfo.setDetail(info.getDetail_select());
                        list.add(thirdInfo);
                    }
                    Log.v("list_info",list.toString());
                    industryInfo.setInfo(list);
                    // The updated object is posted before ServiceAddActivity starts, so only
                    // subscribers already registered at this moment receive it.
                    EventBus.getDefault().post(industryInfo);
                    intent = new Intent(this, ServiceAddActivity.class);
                    startActivity(intent);
                }
                break;
            // The agreement entry opens BusinessXieyiActivity with a "from" extra of 0.
            case R.id.service_item_third_xieyi:
                intent = new Intent(this, BusinessXieyiActivity.class);
                intent.putExtra("from",0);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void handleEvent(Object... argObjets) {

    }
}
