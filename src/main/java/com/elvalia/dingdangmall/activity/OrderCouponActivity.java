/*
 * Shows the coupons handed in under the "list" extra in a ListView, styles each row by its status,
 * and lets the user pick a coupon or delete it. A delete tap stores the row's position in
 * selectedPosition and calls deleteCoupon. deleteCoupon posts the coupon's detail id and the
 * logged-in user id as a request tagged 80. When that request succeeds, requestListener removes
 * the same position from coupons and refreshes the adapter, so later positions refer to the
 * shortened list. The loading view is shown while a delete is pending and hidden whatever the
 * result.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.Coupon;
import com.shizhefei.task.LoadCallback;
import com.shizhefei.task.LoadResultType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the coupons passed in by the caller. Tapping a coupon returns its position in the list as it
 * now stands, and that list, with result code 1; its button deletes it on the server.
 */
public class OrderCouponActivity extends BaseActivity {

    private TextView titleView;

    /**
     * Replaced in onCreate by the caller's list before initViews builds the adapter from it;
     * deletions and the returned result both work on this field.
     */
    private List<Coupon> coupons = new ArrayList<Coupon>();
    private CommonAdapter couponAdapter;
    private ListView couponList;

    /**
     * Written by the delete button just before deleteCoupon, and read both to build that request
     * and, on success, to choose which row to remove.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_coupon);
        // The caller must put a serializable List<Coupon> under "list"; the cast is unchecked.
        coupons = (List<Coupon>) getIntent().getSerializableExtra("list");
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("使用优惠券");

        couponList = (ListView) findViewById(R.id.order_coupon_list);
        couponAdapter = new CommonAdapter<Coupon>(this, R.layout.item_coupon, coupons) {
            @Override
            public void convert(final ViewHolder helper, final Coupon item) {
                // This screen always shows the end-date line and hides the days and count rows of
                // the coupon layout.
                helper.setVisible(R.id.coupon_date, true);
                helper.setVisible(R.id.coupon_days_ll, false);
                helper.setVisible(R.id.coupon_num_ll, false);
                // Status "0" gets the active background and orange text. "1" is marked used and
                // every other value expired, and both of those get the inactive background and
                // grey text. getStatus() must not be null here.
                if (item.getStatus().equals("0")) {
                    helper.setText(R.id.coupon_status, "已\n领\n取");
                    helper.setBackgroundRes(R.id.coupon_ll, R.mipmap.bg_coupon_on);
                    helper.setTextColor(R.id.coupon_price_rmb, getResources().getColor(R.color.theme_orange));
                    helper.setTextColor(R.id.coupon_price, getResources().getColor(R.color.theme_orange));
                    helper.setTextColor(R.id.coupon_name, getResources().getColor(R.color.theme_orange));
                    helper.setTextColor(R.id.coupon_condition, getResources().getColor(R.color.grey_33));
                    helper.setTextColor(R.id.coupon_date, getResources().getColor(R.color.grey_33));
                } else {
                    if (item.getStatus().equals("1")) {
                        helper.setText(R.id.coupon_status, "已\n使\n用");
                    } else {
                        helper.setText(R.id.coupon_status, "已\n过\n期");
                    }
                    helper.setBackgroundRes(R.id.coupon_ll, R.mipmap.bg_coupon_off);
                    helper.setTextColor(R.id.coupon_price_rmb, getResources().getColor(R.color.grey_cc));
                    helper.setTextColor(R.id.coupon_price, getResources().getColor(R.color.grey_cc));
                    helper.setTextColor(R.id.coupon_name, getResources().getColor(R.color.grey_cc));
                    helper.setTextColor(R.id.coupon_condition, getResources().getColor(R.color.grey_cc));
                    helper.setTextColor(R.id.coupon_date, getResources().getColor(R.color.grey_cc));
                }
                helper.setText(R.id.coupon_price, item.getCouponsPar());
                helper.setText(R.id.coupon_name, item.getCouponsName());
                // An empty limit hides the condition line; a limit of "100" shows as "订单满 100
                // 元可使用".
                if (item.getAmountLimit().equals("")) {
                    helper.setVisible(R.id.coupon_condition, false);
                } else {
                    helper.setVisible(R.id.coupon_condition, true);
                    helper.setText(R.id.coupon_condition, "订单满 " + item.getAmountLimit() + " 元可使用");
                }
                // Only the text before the first space of the end time is shown; a value with no
                // space is shown whole.
                helper.setText(R.id.coupon_date, "使用有效期: " + item.getValidityTimeEnd().split(" ")[0]);
                helper.setImageResource(R.id.coupon_btn, R.mipmap.icon_coupon_del);
                // the button on each coupon deletes it
                helper.setOnClickListener(R.id.coupon_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, after any earlier deletions have
                        // shifted the rows.
                        selectedPosition = helper.getItemPosition();
                        deleteCoupon();
                    }
                });
                helper.setOnClickListener(R.id.coupon_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The position indexes this activity's current list, which shrinks as
                        // coupons are deleted, so that list goes back with it.
                        intent.putExtra("position", helper.getItemPosition());
                        // The cast selects the Serializable overload of putExtra; the list object
                        // must itself be serializable.
                        intent.putExtra("list", (Serializable) coupons);
                        // Result code 1 marks a chosen coupon; leaving the screen any other way
                        // sets no result here.
                        setResult(1, intent);
                        finish();
                    }
                });
            }

            @Override
            public void notifyDataChanged(String key, boolean checked) {

            }

            @Override
            public String getData() {
                return "";
            }
        };
        couponList.setAdapter(couponAdapter);
    }

    private void deleteCoupon() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The id comes from the row recorded in selectedPosition, so that field must be set before
        // this call.
        params.put("couponsDetailId", coupons.get(selectedPosition).getCouponsDetailId());
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        // 80 is the request type the callback checks to recognise a completed delete.
        ApiRequest request = new ApiRequest(ApiUrls.deleteDetailCouponsPath, params, appContext.getApiUrl(ApiPaths.apiDeleteDetailCoupons), 80);
        requestQueue.execute(new PostUploadDataSource(request, appContext), requestListener);
        loadingView.setVisibility(View.VISIBLE);
    }

    private LoadCallback<String> requestListener = new LoadCallback<String>() {
        @Override
        public void onProgress(Object o, int requestType, long length, long current, Object result) {

        }

        @Override
        public void onPreExecute(Object o) {
            PostUploadDataSource source = (PostUploadDataSource) o;
        }

        @Override
        public void onPostExecute(Object o, LoadResultType loadResultType, Exception e, String result) {
            PostUploadDataSource source = (PostUploadDataSource) o;
            loadingView.setVisibility(View.GONE);
            switch (loadResultType) {
                case SUCCESS:
                    switch (source.getRequest().getType()) {
                        case 80:
                            ToastUtil.show(appContext, "删除成功");
                            // selectedPosition is an int, so this calls remove(int) and drops that
                            // index rather than searching for an equal object.
                            coupons.remove(selectedPosition);
                            couponAdapter.notifyDataSetChanged();
                            break;
                    }
                    break;
                case EXCEPTION:
                    ToastUtil.show(appContext, e.getMessage());
                    break;
            }
        }
    };

    @Override
    public void handleEvent(Object... args) {

    }

    @Override
    public void onClick(View v) {

    }

}
