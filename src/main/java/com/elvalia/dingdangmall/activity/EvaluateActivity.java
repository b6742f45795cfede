/*
 * Shows one service provider's rating summary above a paged, pull-to-refresh list of their
 * evaluations. onCreate reads a DetailInfo extra and builds the views. loadEvaluates then connects
 * a PostPageDataSource request to an MVCUltraHelper, which drives the pull-to-refresh layout and
 * the adapter. The adapter's notifyDataChanged parses each server page into the shared evaluates
 * list and passes the page number from the response back to listLoader. showRatingSummary fills
 * the list header from the same DetailInfo.
 */
package com.elvalia.dingdangmall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.DetailInfo;
import com.elvalia.dingdangmall.model.EvaluateBean;
import com.elvalia.dingdangmall.model.EvaluateInfo;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateActivity extends BaseActivity {

    private TextView titleView;
    private TextView feedbackRateNum;
    private TextView orderNumNum;
    private TextView upDoorSpeedNum;
    private TextView upDoorSpeedScore;

    private RatingBar upDoorSpeedRating;
    private TextView serviceMannerNum;
    private RatingBar serviceMannerRating;
    private TextView serviceMannerScore;
    private TextView serviceQualityNum;
    private RatingBar serviceQualityRating;
    private TextView serviceQualityScore;
    private ListView evaluateList;
    private PtrClassicFrameLayout ptrLayout;

    private MVCHelper<String> refreshHelper;
    /**
     * Shared by loadEvaluates and the adapter's notifyDataChanged, which calls setPage on it after
     * each page. It is assigned before refresh starts loading.
     */
    private PostPageDataSource listLoader;

    private CommonAdapter evaluateAdapter;
    /**
     * Backing list for evaluateAdapter. Only notifyDataChanged changes it, by clearing it or
     * appending to it.
     */
    private List<EvaluateInfo> evaluates = new ArrayList<>();
    private EvaluateBean evaluateBean;
    private View headerView;

    private DetailInfo detailInfo = null;

    private String serviceUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        // The extra named "serviceUserId" holds a whole DetailInfo object, not an id string. If
        // the extra is absent, the cast yields null and the next line throws NullPointerException.
        detailInfo = (DetailInfo) getIntent().getSerializableExtra("serviceUserId");
        serviceUserId = detailInfo.getUserId();
        // The order matters. initViews creates the adapter and header views. loadEvaluates hands
        // that adapter to the refresh helper, and showRatingSummary writes into the header views.
        initViews();
        loadEvaluates();
        showRatingSummary();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("评价");
        evaluateList = (ListView)findViewById(R.id.evaluate_list);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.evaluate_ptr);
        // The MaterialHeader is set as the layout's header and also registered as a UI handler, so
        // it follows pull and refresh states.
        MaterialHeader header = new MaterialHeader(appContext);
        PtrFrameLayout.LayoutParams layoutParams = new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(layoutParams);
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(ptrLayout);
        // The spinner stays for at least 800 ms, and the header takes 800 ms to close.
        ptrLayout.setLoadingMinTime(800);
        ptrLayout.setDurationToCloseHeader(800);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);

        // The summary header is inflated without a parent and added to the ListView. The adapter
        // is attached later, inside notifyDataChanged.
        headerView = LayoutInflater.from(EvaluateActivity.this).inflate(R.layout.head_evaluate, null, false);
        evaluateList.addHeaderView(headerView);

        feedbackRateNum = (TextView)headerView.findViewById(R.id.tv_act_evaluate_feedback_rate_num);
        orderNumNum = (TextView)headerView.findViewById(R.id.tv_act_evaluate_order_num_num);
        upDoorSpeedNum = (TextView)headerView.findViewById(R.id.tv_act_evaluate_up_door_speed_num);
        upDoorSpeedRating = (RatingBar)headerView.findViewById(R.id.rb_act_evaluate_starLevel_up_door_speed);
        upDoorSpeedScore = (TextView)headerView.findViewById(R.id.tv_act_evaluate_up_door_speed_score);
        serviceMannerNum = (TextView)headerView.findViewById(R.id.tv_act_evaluate_service_manner_num);
        serviceMannerRating = (RatingBar)headerView.findViewById(R.id.rb_act_evaluate_starLevel_service_manner);
        serviceMannerScore = (TextView)headerView.findViewById(R.id.tv_act_evaluate_service_manner_score);
        serviceQualityNum = (TextView)headerView.findViewById(R.id.tv_act_evaluate_service_quality_num);
        serviceQualityRating = (RatingBar)headerView.findViewById(R.id.rb_act_evaluate_starLevel_service_quality);
        serviceQualityScore = (TextView)headerView.findViewById(R.id.tv_act_evaluate_service_quality_score);
        evaluateAdapter = new CommonAdapter<EvaluateInfo>(this, R.layout.item_evaluate, evaluates) {
            @Override
            public void convert(ViewHolder holder, EvaluateInfo evaluateInfo) {
                holder.setText(R.id.tv_act_evaluate_info_name, evaluateInfo.getEvalUserNickName());
                holder.setText(R.id.tv_act_evaluate_info_time, evaluateInfo.getEvalTime());
                holder.setText(R.id.tv_act_evaluate_info_content, evaluateInfo.getContent());
                // The composite score string is parsed into stars. An empty or non-numeric value
                // throws NumberFormatException.
                holder.setRating(R.id.rb_act_evaluate_info_starLevel, Float.parseFloat(evaluateInfo.getCompScore()));
            }

            @Override
            public void notifyDataChanged(String result, boolean clear) {
                if (clear) {
                    evaluates.clear();
                    evaluateList.setAdapter(evaluateAdapter);
                }

                    // The response is parsed into an EvaluateBean. Its rows are appended, and its
                    // page value is handed to listLoader for the next request.
                    evaluateBean = EvaluateBean.getAll(result);
                    evaluates.addAll(evaluateBean.getData());
                    listLoader.setPage(evaluateBean.getPage());

                evaluateAdapter.notifyDataSetChanged();
            }

            @Override
            public String getData() {
                return "";
            }
        };
    }

    /**
     * Fills the header from DetailInfo. An empty level string shows 0 stars, and an empty contrast
     * string is treated as "0". For example, a speed level of "4.5" gives 4.5 stars, and an empty
     * speed contrast shows green "低于同行 0.0%".
     */
    private void showRatingSummary() {

        feedbackRateNum.setText(detailInfo.getPraiseRate());
        orderNumNum.setText(detailInfo.getOrderNum());
        upDoorSpeedNum.setText(detailInfo.getSpeedLevel());
        upDoorSpeedRating.setRating(detailInfo.getSpeedLevel().equals("") ? 0.0f:Float.parseFloat(detailInfo.getSpeedLevel()));
        setRateText(upDoorSpeedScore, detailInfo.getSpeedContrast().equals("") ? "0":detailInfo.getSpeedContrast());
        serviceMannerNum.setText(detailInfo.getAttitudeLevel());
        serviceMannerRating.setRating(detailInfo.getAttitudeLevel().equals("") ? 0.0f:Float.parseFloat(detailInfo.getAttitudeLevel()));
        setRateText(serviceMannerScore, detailInfo.getAttitudeContrast().equals("") ? "0":detailInfo.getAttitudeContrast());
        serviceQualityNum.setText(detailInfo.getQualityLevel());
        serviceQualityRating.setRating(detailInfo.getQualityLevel().equals("") ? 0.0f:Float.parseFloat(detailInfo.getQualityLevel()));
        setRateText(serviceQualityScore, detailInfo.getQualityContrast().equals("") ? "0":detailInfo.getQualityContrast());
    }

    /**
     * Requests the first page of 15 evaluations for serviceUserId. Pulling down on ptrLayout, or
     * calling refresh, runs listLoader, and the results reach evaluateAdapter.
     */
    private void loadEvaluates() {
        Map<String, Object> param = new HashMap<>();
        param.put("serviceUserId", serviceUserId);
        param.put("pageSize", "15");
        param.put("currPage", "1");
        ApiRequest request = new ApiRequest(ApiUrls.getEvaluateListPath, param, appContext.getApiUrl(ApiPaths.apiGetEvaluateList));
        listLoader = new PostPageDataSource(request, appContext);
        refreshHelper = new MVCUltraHelper<>(ptrLayout);
        refreshHelper.setDataSource(listLoader);
        refreshHelper.setAdapter(evaluateAdapter);
        refreshHelper.refresh();
    }

    /**
     * A positive percentage is shown red as "高于同行"; zero or negative is shown green as "低于同行". The
     * absolute value is printed as a double. For example, "-3.5" gives "低于同行 3.5%" and "12" gives
     * "高于同行 12.0%". A non-numeric string throws NumberFormatException.
     */
    public static void setRateText(TextView textView, String s){
        if (Double.parseDouble(s) > 0){
            textView.setTextColor(Color.RED);
            textView.setText("高于同行 " + Math.abs(Double.parseDouble(s)) + "%");
        }else{
            textView.setTextColor(Color.GREEN);
            textView.setText("低于同行 " + Math.abs(Double.parseDouble(s)) + "%");
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void handleEvent(Object... params) {

    }
}
