/*
 * Shows one service item passed in by the launching intent and lets the provider edit it, take it
 * down, put it back up or delete it. onCreate reads the IndustryInfo and the listing type from the
 * intent. initViews then fills the labels, picks which delivery-mode boxes show and labels the two
 * bottom buttons by type. Clicks either open ServiceAddActivity or call updateServiceState with an
 * isDel code, and deletion first goes through a confirmation that returns via handleEvent. The
 * request result lands in requestCallback6, which on success posts a refresh event and closes the
 * screen.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.IndustryInfo;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ServiceDetailActivity extends BaseActivity {

    private TextView titleView;
    private TextView editButton;
    private TextView nameView;
    private TextView priceView;
    private CheckBox updoorCheck;
    private CheckBox shopCheck;
    private CheckBox netCheck;
    private TextView introduceView;
    private TextView attentionView;
    private MyMesureGridView imageGrid;
    private Button leftButton;
    private Button rightButton;

    /**
     * The service on show; every view fill and every request parameter reads from it, so it must
     * be set before initViews runs.
     */
    private IndustryInfo industryInfo;

    private CommonAdapter imageAdapter;
    /**
     * Backs the image grid and is also handed to the photo popup, so a tapped grid position
     * indexes the same list.
     */
    private List<String> imagePaths = new ArrayList<>();

    private int serviceType = 1;      //服务项目类型： 1-已上架的服务 2-已下架的服务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        // Requires an IndustryInfo under "info", since initViews dereferences it without a check.
        industryInfo = (IndustryInfo) getIntent().getSerializableExtra("info");
        // Falls back to 1, the on-shelf layout, when the extra is absent.
        serviceType = getIntent().getIntExtra("type",1);
        initViews();
    }

    private void initViews(){
        titleView = (TextView) findViewById(R.id.activity_title);
        // This placeholder title is replaced by the service name once industryInfo is read further
        // down.
        titleView.setText("服务详情");
        editButton = (TextView) findViewById(R.id.activity_btn);
        editButton.setText("修改");
        nameView = (TextView) findViewById(R.id.service_detail_name);
        priceView = (TextView) findViewById(R.id.service_detail_price);
        updoorCheck = (CheckBox) findViewById(R.id.service_detail_check_updoor);
        shopCheck = (CheckBox) findViewById(R.id.service_detail_check_shop);
        netCheck = (CheckBox) findViewById(R.id.service_detail_check_net);
        introduceView = (TextView) findViewById(R.id.service_detail_introduce);
        attentionView = (TextView) findViewById(R.id.service_detail_attention);
        imageGrid = (MyMesureGridView) findViewById(R.id.service_detail_img);
        leftButton = (Button) findViewById(R.id.service_detail_btn_left);
        rightButton = (Button) findViewById(R.id.service_detail_btn_right);
        imageAdapter = new CommonAdapter<String>(this,R.layout.item_image,imagePaths) {
            @Override
            public void convert(com.elvalia.dingdangmall.adapter.ViewHolder holder, String item) {
                // Loads each path as an image sized 110 by 110.
                holder.setImageUrl(R.id.img,item,110,110);
            }

            @Override
            public void notifyDataChanged(String item, boolean selected) {
            }

            @Override
            public String getData() {
                return "";
            }
        };
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens a photo popup anchored to the bottom of the whole window, starting at the
                // tapped image.
                toastHelper.createStringPhotoPopup(imagePaths,position).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
            }
        });
        titleView.setText(industryInfo.getIndustryName());
        nameView.setText(industryInfo.getIndustryName());
        priceView.setText(industryInfo.getPriceAndUnit());
        // doorType works as a sum of flags: 1 shows the on-site box, 2 the in-shop box and 4 the
        // online box. For example, 5 is 1 + 4, so on-site and online show and in-shop is gone. Any
        // value outside 1 to 7, including 0, hides all three.
        switch (industryInfo.getDoorType()){
            case 1:
                updoorCheck.setVisibility(View.VISIBLE);
                shopCheck.setVisibility(View.GONE);
                netCheck.setVisibility(View.GONE);
                break;
            case 2:
                updoorCheck.setVisibility(View.GONE);
                shopCheck.setVisibility(View.VISIBLE);
                netCheck.setVisibility(View.GONE);
                break;
            case 3:
                updoorCheck.setVisibility(View.VISIBLE);
                shopCheck.setVisibility(View.VISIBLE);
                netCheck.setVisibility(View.GONE);
                break;
            case 4:
                updoorCheck.setVisibility(View.GONE);
                shopCheck.setVisibility(View.GONE);
                netCheck.setVisibility(View.VISIBLE);
                break;
            case 5:
                updoorCheck.setVisibility(View.VISIBLE);
                shopCheck.setVisibility(View.GONE);
                netCheck.setVisibility(View.VISIBLE);
                break;
            case 6:
                updoorCheck.setVisibility(View.GONE);
                shopCheck.setVisibility(View.VISIBLE);
                netCheck.setVisibility(View.VISIBLE);
                break;
            case 7:
                updoorCheck.setVisibility(View.VISIBLE);
                shopCheck.setVisibility(View.VISIBLE);
                netCheck.setVisibility(View.VISIBLE);
                break;
            default:
                updoorCheck.setVisibility(View.GONE);
                shopCheck.setVisibility(View.GONE);
                netCheck.setVisibility(View.GONE);
                break;
        }
        introduceView.setText(industryInfo.getIndustryDesc());
        attentionView.setText(industryInfo.getTips());
        //类型
        switch (serviceType){
            case 1: //下架 确定
                leftButton.setText("下架");
                rightButton.setText("确定");
                break;
            case 2: //删除此项服务  上架
                leftButton.setText("删除此项服务");
                rightButton.setText("上架");
                break;
            // Any other type leaves the buttons with their layout text, and onClick does nothing
            // for them either.
            default:
                break;
        }
    }

    /**
     * 修改服务项目状态（上架/下架/删除）
     */
    private void updateServiceState(int isDel){
        // Builds the form for the delete-industry endpoint. isDel is 2 to take the item down, 0 to
        // put it back up and 1 to delete it, as passed by onClick and handleEvent.
        Map<String,Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("id", industryInfo.getUserInduRelId());
        params.put("industryId", industryInfo.getIndustryId());
        params.put("isDel", isDel);
        // Type 118 tags the request so requestCallback6 can recognise its result as this state
        // change.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.deleteIndustryPath,params,appContext.getApiUrl(ApiPaths.apiDeleteIndustry), 118);
        requestQueue.execute(new PostUploadDataSource(apiRequest,appContext),requestCallback6);
        // The loading overlay shows while the request runs, and onPostExecute hides it whatever
        // the outcome.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_btn: //修改
                // Editing reuses the add screen with the current item. This screen stays open
                // underneath it.
                Intent intentService = new Intent(ServiceDetailActivity.this, ServiceAddActivity.class);
                intentService.putExtra("info",industryInfo);
                intentService.putExtra("from", 1);
                startActivity(intentService);
                break;
            case R.id.service_detail_btn_left:
                switch (serviceType){
                    case 1: //下架
                        // Taking down is sent at once, with no confirmation, unlike deletion.
                        updateServiceState(2);
                        break;
                    case 2: //删除此项服务
                        // Nothing is sent yet; the request goes out only if the "delete"
                        // confirmation comes back true in handleEvent.
                        progressHelper.showConfirmDialog("delete","确定删除此服务吗？");
                        break;
                    default:
                        break;
                }
                break;
            case R.id.service_detail_btn_right:
                switch (serviceType){
                    case 1: //确定
                        // For an on-shelf item the right button just closes the screen without a
                        // request.
                        finish();
                        break;
                    case 2: //上架
                        updateServiceState(0);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void handleEvent(Object... params) {
        // params[0] is the event key. For "delete", params[1] is the boolean answer to the
        // confirmation raised with that same key.
        String key = (String) params[0];
        switch (key){
            case "delete": //删除服务
                boolean action = (boolean) params[1];
                if(action){
                    updateServiceState(1);
                }
                break;
        }
    }

    private ICallback<String> requestCallback6 = new ICallback<String>() {
        @Override
        public void onPreExecute(Object o) {

        }

        @Override
        public void onPostExecute(Object o, Code resultType, Exception exception, String s) {
            // The source object is the PostUploadDataSource given to execute, which hands back the
            // request and its type.
            PostUploadDataSource dataSource = (PostUploadDataSource) o;
            loadingView.setVisibility(View.GONE);
            switch (resultType){
                case SUCCESS:
                    // Only type 118 is acted on; any other type ends without feedback.
                    int requestType = dataSource.getRequest().getType();
                    switch (requestType){
                        case 118:
                            ToastUtil.show(appContext,"操作成功");
                            // Posts a plain string event so that any subscriber to
                            // "service_refresh" can reload its list before this screen closes.
                            EventBus.getDefault().post("service_refresh");
                            finish();
                            break;
                    }
                    break;
                case EXCEPTION:
                    // Shows the exception's message. Other result codes only hide the loading
                    // view.
                    ToastUtil.show(appContext,exception.getMessage());
                    break;
            }
        }

        @Override
        public void onProgress(Object o, int i, long l, long l1, Object o1) {

        }
    };
}
