/*
 * Shows the coupons the logged-in user issues and lets them stop, re-grant or delete each one.
 * initData binds an HttpDataSource for the provide list to an MVCNormalHelper on the ListView, and
 * onResume calls its refresh, whose results reach the adapter's notifyDataChanged. Each row button
 * sends a request tagged 81 (delete), 82 (grant) or 83 (stop) through taskHelper, and
 * requestCallback chooses the follow-up by that tag. Stop first asks for confirmation through
 * dialogHelper and is sent from onDialogResult. The clicked row's position is kept in grantIndex,
 * stopIndex or deleteIndex between the click and the request or its result.
 */
package com.elvalia.dingdangmall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.BaseListAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiKeys;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseFragment;
import com.elvalia.dingdangmall.base.HttpDataSource;
import com.elvalia.dingdangmall.base.RequestTask;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.Coupon;
import com.elvalia.dingdangmall.model.CouponAll;
import com.elvalia.dingdangmall.model.UserInfo;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponProvideFragment extends BaseFragment {
    private View rootView;
    private ListView listView;

    private com.shizhefei.mvc.MVCHelper<String> refreshHelper;
    private HttpDataSource dataSource;
    private BaseListAdapter adapter;
    /**
     * Replaced on every load; only its data list is copied into coupons.
     */
    private CouponAll couponAll;

    /**
     * Backing list shared by the adapter and the three request methods; the indexes below point
     * into it.
     */
    private List<Coupon> coupons=new ArrayList<>();
    /**
     * Row positions saved on click. deleteIndex is read again when the delete succeeds, so the row
     * it names is the one removed then.
     */
    private int grantIndex,stopIndex,deleteIndex;
    /**
     * Shared by all three actions; the request code set on each ApiRequest is what tells them
     * apart here.
     */
    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object o) {
            RequestTask requestTask = (RequestTask) o;
        }
        @Override
        public void onPostExecute(Object o, Code code, Exception e, String result) {
            RequestTask requestTask = (RequestTask) o;
            // Hidden for every outcome, because each action method shows it right after sending.
            activity.loadingView.setVisibility(View.GONE);
            switch (code){
                case SUCCESS:
                    switch (requestTask.getRequest().getRequestCode()){
                        // Deletion patches the list in place, e.g. removing position 2 of 5 rows
                        // leaves 4, with the later rows moved up by one.
                        case 81://删除优惠券
                            ToastUtil.show(application,"删除成功");
                            coupons.remove(deleteIndex);
                            adapter.notifyDataSetChanged();
                            break;
                        case 82://发放优惠券
                            // Grant and stop change a coupon's state, so the list goes through
                            // refreshHelper.refresh() instead of being patched in place.
                            refreshHelper.refresh();
                            // After a successful grant, the stored user info has its coupon flag
                            // set to "0" and is written back through saveUserInfoAndNotify.
                            UserInfo userInfo = UserSession.getUserInfo(application);
                            userInfo.setIfHaveCoupons("0");
                            UserSession.saveUserInfoAndNotify(application,userInfo);
                            break;
                        case 83://停止发放优惠券
                            refreshHelper.refresh();
                            break;
                    }
                    break;
                // Only EXCEPTION shows a message; any other non-success code just hides the
                // loading view.
                case EXCEPTION:
                    ToastUtil.show(application,e.getMessage());
                    break;
            }
        }
        @Override
        public void onProgress(Object o, int i, long current, long total, Object o2) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coupon_provide,container,false);
        // initList must run before initData, because the helper built there needs both listView
        // and adapter to exist.
        initList();
        // No load is started here; onResume, which runs after onCreateView, triggers the first
        // refresh.
        initData();
        return rootView;
    }

    private void initList(){
        listView = (ListView) rootView.findViewById(R.id.coupon_provide_list);
        adapter =new BaseListAdapter<Coupon>(activity,R.layout.item_coupon,coupons) {

            @Override
            public void notifyDataChanged(String result, boolean isReload) {
                // A reload empties the list and sets the adapter on the ListView again before
                // appending; any other result is appended after the existing rows.
                if(isReload){
                    coupons.clear();
                    listView.setAdapter(adapter);
                }
                // Parses the raw response string and appends all of its coupons.
                couponAll= CouponAll.getAll(result);
                coupons.addAll(couponAll.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public String getData() {
                return "";
            }

            @Override
            public void convert(final ViewHolder holder, final Coupon coupon) {
                // This list shows the days and count rows and hides the single date line.
                holder.setVisible(R.id.coupon_date, false);
                holder.setVisible(R.id.coupon_days_ll,true);
                holder.setVisible(R.id.coupon_num_ll,true);

                //判断优惠券状态
                if (coupon.getCouponStatus().equals("0")){
                    if (coupon.getShelvesFlag().equals("1")){//发放中
                        holder.setText(R.id.coupon_status, "发\n放\n中");
                        holder.setImageResource(R.id.coupon_btn,R.mipmap.icon_coupon_stop);
                    }else{//已停止
                        holder.setText(R.id.coupon_status, "已\n停\n止");
                        holder.setImageResource(R.id.coupon_btn,R.mipmap.icon_coupon_grant);
                    }
                    holder.setBackgroundResource(R.id.coupon_ll,R.mipmap.bg_coupon_on);
                    holder.setTextColor(R.id.coupon_price_rmb,getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_price,getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_name,getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_condition,getResources().getColor(R.color.grey_33));
                    holder.setTextColor(R.id.coupon_days_front,getResources().getColor(R.color.grey_33));
                    holder.setTextColor(R.id.coupon_days,getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_days_after,getResources().getColor(R.color.grey_33));
                    holder.setTextColor(R.id.coupon_num_front,getResources().getColor(R.color.grey_33));
                    holder.setTextColor(R.id.coupon_num_all,getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_num_mid,getResources().getColor(R.color.grey_33));
                    holder.setTextColor(R.id.coupon_num_used,getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_num_after,getResources().getColor(R.color.grey_33));
                }else{
                    if (coupon.getCouponStatus().equals("1")){//已过期
                        holder.setText(R.id.coupon_status, "已\n过\n期");
                    }else {//已领完
                        holder.setText(R.id.coupon_status, "已\n领\n完");
                    }
                    holder.setBackgroundResource(R.id.coupon_ll,R.mipmap.bg_coupon_off);
                    holder.setTextColor(R.id.coupon_price_rmb,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_price,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_name,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_condition,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_days_front,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_days,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_days_after,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_num_front,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_num_all,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_num_mid,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_num_used,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_num_after,getResources().getColor(R.color.grey_cc));
                    holder.setImageResource(R.id.coupon_btn,R.mipmap.icon_coupon_del);
                }
                //优惠券面值及名称
                holder.setText(R.id.coupon_price,coupon.getCouponsPar());
                holder.setText(R.id.coupon_name,coupon.getCouponsName());
                // An empty amount limit hides the condition line; a limit of "100" shows "订单满 100
                // 元可使用".
                if (coupon.getAmountLimit().equals("")){//优惠券使用条件
                    holder.hide(R.id.coupon_condition);
                }else{
                    holder.setVisible(R.id.coupon_condition,true);
                    holder.setText(R.id.coupon_condition,"订单满 "+coupon.getAmountLimit()+" 元可使用");
                }
                holder.setText(R.id.coupon_days,coupon.getValidityLimit());//优惠券有效期
                holder.setText(R.id.coupon_num_all,coupon.getActualNum());//优惠券总数
                holder.setText(R.id.coupon_num_used,coupon.getUseNum());//优惠券已使用数量
                //优惠券停止发放、重新发放或删除操作按钮
                holder.setOnClickListener(R.id.coupon_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (coupon.getCouponStatus().equals("0")){
                            if (coupon.getShelvesFlag().equals("1")){//停止发放
                                // The position is read when the click happens, not when the row is
                                // bound.
                                stopIndex=holder.getPosition();
                                dialogHelper.show("stop","确认停止发放该优惠券吗？");
                            }else{//重新发放
                                grantIndex=holder.getPosition();
                                grantCoupon();
                            }
                        }else{//删除优惠券
                            deleteIndex=holder.getPosition();
                            deleteCoupon();
                        }
                    }
                });
            }
        };
        // The MVC helper created in initData is given this same adapter.
        listView.setAdapter(adapter);
    }

    private void initData(){
        Map<String,Object> data1=new HashMap<>();
        // The only request parameter is the logged-in user's id.
        data1.put("loginUserId",UserSession.getLoginUserId(application));
        dataSource = new HttpDataSource(new ApiRequest(ApiUrls.COUPON_PROVIDE_LIST, data1, application.getApiUrl(ApiKeys.COUPON_PROVIDE_LIST)), application);
        // The helper calls dataSource for data and pushes results into the adapter through
        // notifyDataChanged.
        refreshHelper =new MVCNormalHelper<>(listView);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to this fragment also refreshes the list.
        refreshHelper.refresh();
    }

    //发放优惠券
    private void grantCoupon(){
        // Sends couponsId and loginUserId with request code 82; the loading view shown after
        // execute is hidden in requestCallback.
        Map<String,Object> data= new HashMap<>();
        data.put("couponsId",coupons.get(grantIndex).getCouponsId());
        data.put("loginUserId",UserSession.getLoginUserId(application));
        ApiRequest apiRequest = new ApiRequest(ApiUrls.COUPON_GRANT, data, application.getApiUrl(ApiKeys.COUPON_GRANT),82);
        RequestTask task = new RequestTask(apiRequest,application);
        taskHelper.execute(task, requestCallback);
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    //停止发放优惠券
    private void stopCoupon(){
        // Called only from onDialogResult after the user confirms; code 83 leads to a full refresh
        // on success.
        Map<String,Object> data= new HashMap<>();
        data.put("couponsId",coupons.get(stopIndex).getCouponsId());
        data.put("loginUserId",UserSession.getLoginUserId(application));
        ApiRequest apiRequest = new ApiRequest(ApiUrls.COUPON_STOP, data, application.getApiUrl(ApiKeys.COUPON_STOP),83);
        RequestTask task = new RequestTask(apiRequest,application);
        taskHelper.execute(task, requestCallback);
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    //删除优惠券
    private void deleteCoupon(){
        // Code 81; on success requestCallback removes coupons[deleteIndex] instead of reloading.
        Map<String,Object> data= new HashMap<>();
        data.put("couponsId",coupons.get(deleteIndex).getCouponsId());
        data.put("loginUserId",UserSession.getLoginUserId(application));
        ApiRequest apiRequest = new ApiRequest(ApiUrls.COUPON_PROVIDE_DELETE, data, application.getApiUrl(ApiKeys.COUPON_PROVIDE_DELETE),81);
        RequestTask task = new RequestTask(apiRequest,application);
        taskHelper.execute(task, requestCallback);
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDialogResult(Object... data) {
        // data[0] is the tag passed to dialogHelper.show and data[1] the confirmation flag. Only
        // "stop" is handled, and a false flag sends nothing.
        String type = (String) data[0];
        switch (type){
            case "stop"://停止发放优惠券
                boolean isStop=(boolean)data[1];
                if (isStop){
                    stopCoupon();
                }
                break;
        }
    }

}
