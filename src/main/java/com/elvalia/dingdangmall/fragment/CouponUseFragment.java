/*
 * Lists the coupons the logged-in user has received and lets them delete one. initData binds an
 * HttpDataSource for the use list to an MVCNormalHelper on the ListView and starts the first load
 * from onCreateView; results reach the adapter's notifyDataChanged. The delete button stores the
 * row position in selectedIndex and sends a request tagged 80, and requestCallback removes that
 * row from coupons on success. The loading view shown when the request is sent is hidden in the
 * callback whatever the outcome.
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
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponUseFragment extends BaseFragment {
    private View rootView;
    private ListView listView;

    private com.shizhefei.mvc.MVCHelper<String> refreshHelper;
    private HttpDataSource dataSource;
    private BaseListAdapter adapter;

    private CouponAll couponAll;
    /**
     * Backing list for the adapter; selectedIndex points into it.
     */
    private List<Coupon> coupons=new ArrayList<>();
    /**
     * Set on click and read twice: once to build the delete request and again to remove the row
     * after success.
     */
    private int selectedIndex;

    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object o) {
            RequestTask requestTask = (RequestTask) o;
        }
        @Override
        public void onPostExecute(Object o, Code code, Exception e, String result) {
            RequestTask requestTask = (RequestTask) o;
            // Hidden for every outcome, matching the show in deleteCoupon.
            activity.loadingView.setVisibility(View.GONE);
            switch (code){
                case SUCCESS:
                    switch (requestTask.getRequest().getRequestCode()){
                        // Removes the row locally instead of reloading the whole list.
                        case 80://删除优惠券

                            ToastUtil.show(application,"删除成功");
                            coupons.remove(selectedIndex);
                            adapter.notifyDataSetChanged();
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
        rootView = inflater.inflate(R.layout.fragment_coupon_use,container,false);
        // initList runs first, because initData hands listView and adapter to the helper.
        initList();
        initData();
        return rootView;
    }

    private void initList(){
        listView = (ListView) rootView.findViewById(R.id.coupon_use_list);
        adapter =new BaseListAdapter<Coupon>(activity,R.layout.item_coupon,coupons) {

            @Override
            public void notifyDataChanged(String s, boolean b) {
                // A reload flag clears the list and sets the adapter on the ListView again before
                // the parsed coupons are appended; otherwise they are added after the existing
                // rows.
                if(b){
                    coupons.clear();
                    listView.setAdapter(adapter);
                }
                couponAll = CouponAll.getAll(s);
                coupons.addAll(couponAll.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public String getData() {
                return "";
            }

            @Override
            public void convert(final ViewHolder holder, final Coupon coupon) {
                // Same row layout as the provide list, but showing the single date line and hiding
                // the days and count rows.
                holder.setVisible(R.id.coupon_date, true);
                holder.setVisible(R.id.coupon_days_ll,false);
                holder.setVisible(R.id.coupon_num_ll,false);
                //判断优惠券状态
                if (coupon.getStatus().equals("0")){
                    holder.setText(R.id.coupon_status, "已\n领\n取");
                    holder.setBackgroundResource(R.id.coupon_ll,R.mipmap.bg_coupon_on);
                    holder.setTextColor(R.id.coupon_price_rmb,getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_price,getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_name,getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_condition,getResources().getColor(R.color.grey_33));
                    holder.setTextColor(R.id.coupon_date,getResources().getColor(R.color.grey_33));
                }else {
                    if (coupon.getStatus().equals("1")){//已使用
                        holder.setText(R.id.coupon_status, "已\n使\n用");
                    }else{//已过期
                        holder.setText(R.id.coupon_status,"已\n过\n期");
                    }
                    holder.setBackgroundResource(R.id.coupon_ll,R.mipmap.bg_coupon_off);
                    holder.setTextColor(R.id.coupon_price_rmb,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_price,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_name,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_condition,getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_date,getResources().getColor(R.color.grey_cc));
                }
                holder.setText(R.id.coupon_price,coupon.getCouponsPar());
                holder.setText(R.id.coupon_name,coupon.getCouponsName());
                // An empty amount limit hides the condition line; otherwise it is shown with the
                // limit placed in the sentence.
                if (coupon.getAmountLimit().equals("")){
                    holder.hide(R.id.coupon_condition);
                }else{
                    holder.setVisible(R.id.coupon_condition,true);
                    holder.setText(R.id.coupon_condition,"订单满 "+coupon.getAmountLimit()+" 元可使用");
                }
                // Keeps only the text before the first space of the end time, e.g. "A B" shows
                // "A"; a value with no space is shown whole.
                holder.setText(R.id.coupon_date,"使用有效期: "+coupon.getValidityTimeEnd().split(" ")[0]);
                // Every row gets the delete icon, whatever its status.
                holder.setImageResource(R.id.coupon_btn,R.mipmap.icon_coupon_del);
                holder.setOnClickListener(R.id.coupon_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time, then the request is sent without a
                        // confirmation dialog.
                        selectedIndex=holder.getPosition();
                        deleteCoupon();
                    }
                });

            }
        };
        listView.setAdapter(adapter);
    }

    //初始化网络数据
    private void initData(){
        Map<String,Object> request=new HashMap<>();
        request.put("loginUserId", UserSession.getLoginUserId(application));
        dataSource=new HttpDataSource(new ApiRequest(ApiUrls.COUPON_USE_LIST,request,application.getApiUrl(ApiKeys.COUPON_USE_LIST)),application);
        refreshHelper=new MVCNormalHelper<>(listView);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setAdapter(adapter);
        // Unlike the provide list, this list loads once here rather than on every resume.
        refreshHelper.refresh();
    }

    //删除优惠券
    private void deleteCoupon(){
        Map<String,Object> data= new HashMap<>();
        // Identified by couponsDetailId, the user's copy, not by couponsId.
        data.put("couponsDetailId",coupons.get(selectedIndex).getCouponsDetailId());
        data.put("loginUserId",UserSession.getLoginUserId(application));
        ApiRequest apiRequest = new ApiRequest(ApiUrls.COUPON_USE_DELETE, data, application.getApiUrl(ApiKeys.COUPON_USE_DELETE),80);
        RequestTask task = new RequestTask(apiRequest,application);
        taskHelper.execute(task, requestCallback);
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDialogResult(Object... data) {

    }
}
