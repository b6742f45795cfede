/*
 * Shows the merchant's coupons in a list and lets the user stop issuing, resume issuing or delete
 * each one, and opens the add screen from the add button. initData hands the adapter to the
 * presenter, and onResume asks it to refresh. The adapter's notifyDataChanged override takes a
 * response string, parses it with CouponAll.getAll and fills couponList, which the adapter and the
 * event handlers share. Row button clicks call presenter methods; the stop action first goes
 * through a confirm dialog whose answer comes back in handleEvent under the key "stop", together
 * with the saved stopPosition. Deletes are queued in pendingDeletes and removed from the list in
 * request order as onExchangeSuccess callbacks arrive.
 */
package com.elvalia.dingdangmall.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.Coupon;
import com.elvalia.dingdangmall.model.CouponAll;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.my.account.CouponPresenter;
import com.elvalia.dingdangmall.ui.my.contract.CouponContract;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * As the CouponContract.View2, this activity receives presenter callbacks such as
 * onExchangeSuccess.
 */
public class BusinessCouponActivity extends BaseNormalActivity<CouponPresenter> implements CouponContract.View2 {


    @BindView(R.id.lv_coupon)
    ListView mLvCoupon;
    @BindView(R.id.tv_add)
    TextView mTvAdd;

    /**
     * The same list instance is passed to the adapter, so any change here shows up after
     * notifyDataSetChanged.
     */
    private List<Coupon> couponList = new ArrayList();
    private CommonAdapter couponAdapter;

    /**
     * This holds the row index captured at click time, because the confirm dialog result arrives
     * later without it.
     */
    private int stopPosition;
    /**
     * Coupons whose delete request is in flight, in the order the requests were sent.
     */
    private final List<Coupon> pendingDeletes = new ArrayList<>();

    /**
     * Starts with a plain startActivity, so no result comes back to the caller.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BusinessCouponActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_coupon;
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new CouponPresenter(appContext);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The anonymous adapter inflates item_coupon for each entry of couponList and calls
        // bindCoupon for each row.
        couponAdapter = new CommonAdapter(appContext, R.layout.item_coupon, couponList) {
            @Override
            public void convert(final ViewHolder holder, Object item) {
                Coupon coupon = (Coupon) item;
                bindCoupon(holder, coupon);
            }

            @Override
            public void notifyDataChanged(String params, boolean isRefresh) {
                String coupons = params;
                // Forwards the response string and the refresh flag unchanged to requestCoupons.
                requestCoupons(coupons, isRefresh);
            }

            @Override
            public String getData() {
                // Delegates to getFilter, which here returns a fixed value.
                return getFilter();
            }

            public String getFilter(){
                return "";
            }

            public void requestCoupons(String coupons, boolean isRefresh){
                // On a refresh the old rows are dropped and the adapter is set on the list again
                // before the new page is added; otherwise the parsed entries are appended after
                // the existing ones.
                if (isRefresh) {
                    couponList.clear();
                    mLvCoupon.setAdapter(couponAdapter);
                }
                CouponAll couponAll = CouponAll.getAll(coupons);
                // Appends all the parsed entries, so successive non-refresh calls build up the
                // list page by page.
                couponList.addAll(couponAll.getData());
                couponAdapter.notifyDataSetChanged();
            }

            public void bindCoupon(final ViewHolder holder, final Coupon coupon) {
                // These visibility settings are applied to every row because rows are recycled;
                // each branch below sets the label, background, every text colour and the button
                // icon for the same reason, so no styling carries over from an earlier coupon.
                holder.setVisible(R.id.coupon_date, false);
                holder.setVisible(R.id.coupon_days_ll, true);
                holder.setVisible(R.id.coupon_num_ll, true);
                // Status "0" with shelves flag "1" shows the issuing label and a stop button;
                // status "0" with any other flag shows the stopped label and a grant button. In
                // both cases the row is orange on a light background. Example: status "0" and flag
                // "0" gives the stopped label with the grant icon.
                if (coupon.getCouponStatus().equals("0")) {
                    if (coupon.getShelvesFlag().equals("1")) {
                        holder.setText(R.id.coupon_status, "发\n放\n中");
                        holder.setImageResource(R.id.coupon_btn, R.mipmap.icon_coupon_stop);
                    } else {
                        holder.setText(R.id.coupon_status, "已\n停\n止");
                        holder.setImageResource(R.id.coupon_btn, R.mipmap.icon_coupon_grant);
                    }
                    holder.setBackgroundRes(R.id.coupon_ll, R.mipmap.bg_coupon_on);
                    holder.setTextColor(R.id.coupon_price_rmb, getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_price, getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_name, getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_condition, getResources().getColor(R.color.grey_33));
                    holder.setTextColor(R.id.coupon_days_front, getResources().getColor(R.color.grey_33));
                    holder.setTextColor(R.id.coupon_days, getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_days_after, getResources().getColor(R.color.grey_33));
                    holder.setTextColor(R.id.coupon_num_front, getResources().getColor(R.color.grey_33));
                    holder.setTextColor(R.id.coupon_num_all, getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_num_mid, getResources().getColor(R.color.grey_33));
                    holder.setTextColor(R.id.coupon_num_used, getResources().getColor(R.color.theme_orange));
                    holder.setTextColor(R.id.coupon_num_after, getResources().getColor(R.color.grey_33));
                } else {
                    // Status "1" shows the expired label, and any other non-"0" status shows the
                    // all-claimed label. Both cases turn the row grey and show the delete icon.
                    if(coupon.getCouponStatus().equals("1")) {
                        //优惠券已过期
                        holder.setText(R.id.coupon_status, "已\n过\n期");
                    } else {
                        //优惠券已领完
                        holder.setText(R.id.coupon_status, "已\n领\n完");
                    }
                    holder.setBackgroundRes(R.id.coupon_ll, R.mipmap.bg_coupon_off);
                    holder.setTextColor(R.id.coupon_price_rmb, getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_price, getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_name, getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_condition, getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_days_front, getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_days, getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_days_after, getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_num_front, getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_num_all, getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_num_mid, getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_num_used, getResources().getColor(R.color.grey_cc));
                    holder.setTextColor(R.id.coupon_num_after, getResources().getColor(R.color.grey_cc));
                    holder.setImageResource(R.id.coupon_btn, R.mipmap.icon_coupon_del);
                }
                //优惠券面值
                holder.setText(R.id.coupon_price, coupon.getCouponsPar());
                //优惠券名称
                holder.setText(R.id.coupon_name, coupon.getCouponsName());
                //使用条件
                if (coupon.getAmountLimit().equals("")) {
                    // When the amount limit is blank the condition is hidden. Otherwise a limit of
                    // "100" reads as orders of 100 yuan or more.
                    holder.setInvisible(R.id.coupon_condition);
                } else {
                    holder.setVisible(R.id.coupon_condition, true);
                    holder.setText(R.id.coupon_condition, "订单满 " + coupon.getAmountLimit() + " 元可使用");
                }
                //有效天数
                holder.setText(R.id.coupon_days, coupon.getValidityLimit());
                //发放数量
                holder.setText(R.id.coupon_num_all, coupon.getActualNum());
                //已领数量
                holder.setText(R.id.coupon_num_used, coupon.getUseNum());

                // The click branches match the display branches above. An issuing coupon asks for
                // confirmation before stopping, a stopped coupon is re-granted at once with no
                // dialog, and any other coupon is deleted.
                holder.setOnClickListener(R.id.coupon_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (coupon.getCouponStatus().equals("0")) {
                            if (coupon.getShelvesFlag().equals("1")) {
                                // The row index is saved here because handleEvent only gets the
                                // dialog tag and the yes/no answer.
                                stopPosition = holder.getItemPosition();
                                dialogFactory.showConfirmDialog("stop", "确认停止发放该优惠券吗？");
                            } else {
                                presenter.useCoupon(coupon.getCouponsId());
                            }
                        } else {
                            // The coupon is queued before the request goes out, so it is already
                            // waiting when onExchangeSuccess runs.
                            pendingDeletes.add(coupon);
                            presenter.exchangeCoupon(coupon.getCouponsId());
                        }
                    }
                });
            }
        };
        mLvCoupon.setAdapter(couponAdapter);
    }

    @Override
    public void initData() {
        // Gives the presenter the adapter it uses to load the list.
        presenter.initList(couponAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes each time the screen comes back to the front, which also picks up coupons made
        // on the add screen.
        presenter.refresh();
    }

    @Override
    public void handleEvent(Object... params) {
        // params[0] is the dialog tag and params[1] is the confirm answer. Only "stop" is handled;
        // any other tag does nothing.
        switch ((String) params[0]) {
            case "stop":
                if ((boolean) params[1]) {
                    // Looks up the coupon by the index saved at click time and stops it only if
                    // the user confirmed.
                    presenter.discardCoupon(couponList.get(stopPosition).getCouponsId());
                }
                break;
        }
    }

    @Override
    public ViewGroup getContainer() {
        return mLvCoupon;
    }

    @Override
    public void onExchangeSuccess() {
        ToastUtil.show(appContext, "删除成功");
        // This removes the oldest pending coupon locally, without reloading from the server.
        if (!pendingDeletes.isEmpty()) {
            // remove(0) returns the oldest queued coupon, and couponList.remove(Object) then drops
            // the first entry equal to it. Example: deleting A and then B queues [A, B], so the
            // first success removes A.
            couponList.remove(pendingDeletes.remove(0));
        }
        // The adapter is notified even when the queue was empty and nothing was removed.
        couponAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // The new coupon appears in this list through the refresh in onResume, not through a
        // result.
        BusinessCouponAddActivity.start(BusinessCouponActivity.this);
    }
}
