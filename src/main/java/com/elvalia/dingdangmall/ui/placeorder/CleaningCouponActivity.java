/*
 * Lists coupons in a paged pull-to-refresh list, lets a usable one be picked for an order, and
 * exchanges a typed code for a new coupon. initData reads the launch extras and hands the adapter,
 * industry and amount to the presenter. The presenter feeds each page back as a string through
 * notifyDataChanged into loadCoupons. In choose mode (from 0), tapping a usable coupon returns it
 * with result code 1 to the caller, which start launched with request code 28. Exchange outcomes
 * arrive at showCouponExchange or showCouponError and are shown as dialogs.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.RecyclerCommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.Coupon;
import com.elvalia.dingdangmall.model.CouponAll;
import com.elvalia.dingdangmall.model.CouponExchange;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.placeorder.contract.CouponExchangeContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.CouponPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CleaningCouponActivity extends BaseNormalActivity<CouponPresenter> implements CouponExchangeContract.CouponExchangeView {

    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.ptr_coupon)
    PtrClassicFrameLayout mPtrCoupon;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_exchange)
    TextView mTvExchange;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    private RecyclerCommonAdapter couponAdapter;
    private List<Coupon> coupons = new ArrayList<>();

    /**
     * 0 means choosing a coupon for an order and 1 means browsing. The value comes from the "from"
     * extra and defaults to 0 when it is absent.
     */
    private int fromType;
    private String useIndustry;
    private String amount;
    /**
     * Set from the trimmed input on each exchange tap. It is then passed to the success dialog so
     * the dialog can show the code that was redeemed.
     */
    private String couponCode = "";
    @BindView(R.id.title)
    TextView mTitle;

    public static void start(Activity p, int fromType, String useIndustry, String amount) {
        Intent intent = new Intent(p, CleaningCouponActivity.class);
        intent.putExtra("from", fromType);
        intent.putExtra("useIndustry", useIndustry);
        intent.putExtra("amount", amount);
        p.startActivityForResult(intent, 28);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). Once the
        // bar collapses, the offset is negative and refreshing is turned off, so dragging the bar
        // cannot start a refresh.
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (offset >= 0) {
                    mPtrCoupon.setEnabled(true);
                } else {
                    mPtrCoupon.setEnabled(false);
                }
            }
        });
        mRvCoupon.setLayoutManager(new LinearLayoutManager(mContext));


        MaterialHeader header = new MaterialHeader(mContext);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(mPtrCoupon);//关联刷新控件
        mPtrCoupon.setLoadingMinTime(800);//最小刷新时间
        mPtrCoupon.setDurationToCloseHeader(800);//松开刷新动画效果时间
        mPtrCoupon.setHeaderView(header);
        mPtrCoupon.addPtrUIHandler(header);
        couponAdapter = new RecyclerCommonAdapter(this, R.layout.item_cleaning_coupon, coupons) {
            public String getEmptyMessage() {
                return null;
            }

            @Override
            public void notifyDataChanged(String o, boolean isReLoad) {
                loadCoupons(o, isReLoad);
            }

            @Override
            public String getData() {
                return getEmptyMessage();
            }

            // Always reports non-empty, whatever the size of coupons.
            @Override
            public boolean isEmpty() {
                return false;
            }

            // On a reload, the old coupons are dropped and the adapter is reattached before the
            // new page is appended. Later pages only append. The page number parsed from the
            // string is passed back to the presenter before the list is redrawn.
            public void loadCoupons(String o, boolean isReLoad) {
                if (isReLoad) {
                    coupons.clear();
                    mRvCoupon.setAdapter(couponAdapter);
                }

                CouponAll couponAll = CouponAll.getAll(o);
                coupons.addAll(couponAll.getData());
                presenter.notifyPageChanged(couponAll.getPage());
                couponAdapter.notifyDataSetChanged();
            }

            @Override
            public void convert(final ViewHolder holder, Object o) {
                bindCoupon(holder, (Coupon) o);
            }

            public void bindCoupon(final ViewHolder holder, final Coupon coupon) {
                holder.setText(R.id.tv_money, coupon.getCouponsPar());
                holder.setText(R.id.tv_type, "订单满 " + coupon.getAmountLimit() + " 元可使用");
                // Only the text before the first space is shown. For example, "A B" becomes
                // "有效期:A".
                holder.setText(R.id.tv_date, "有效期:" + coupon.getValidityTimeEnd().split(" ")[0]);
                // An empty nickname gets the fixed system-gift label instead of a source name.
                if (coupon.getServiceNickName().equals("")) {
                    holder.setText(R.id.tv_source, "系统赠送");
                } else {
                    holder.setText(R.id.tv_source, coupon.getServiceNickName());
                }
                // Flag 1 styles a usable coupon: orange text, radio visible, unusable overlay
                // hidden. Any other flag greys the row and shows the overlay. Both branches set
                // every property, so a reused row never keeps the previous coupon's look.
                if (coupon.getFlag() == 1) {
                    holder.setImageResource(R.id.iv_background, R.drawable.bg_vector_coupon_on);
                    holder.setVisible(R.id.iv_coupon_radio, true);
                    holder.setTextColorRes(R.id.tv_money_unit, R.color.theme_orange);
                    holder.setTextColorRes(R.id.tv_money, R.color.theme_orange);
                    holder.setTextColorRes(R.id.tv_money_coupon, R.color.theme_orange);
                    holder.setTextColorRes(R.id.tv_type, R.color.theme_orange);
                    holder.setTextColorRes(R.id.tv_date, R.color.theme_orange);
                    holder.setVisible(R.id.ll_unusable, false);
                } else {
                    holder.setImageResource(R.id.iv_background, R.drawable.bg_vector_coupon_off);
                    holder.setVisible(R.id.iv_coupon_radio, false);
                    holder.setTextColorRes(R.id.tv_money_unit, R.color.grey_cc);
                    holder.setTextColorRes(R.id.tv_money, R.color.grey_cc);
                    holder.setTextColorRes(R.id.tv_money_coupon, R.color.grey_cc);
                    holder.setTextColorRes(R.id.tv_type, R.color.grey_cc);
                    holder.setTextColorRes(R.id.tv_date, R.color.grey_cc);
                    holder.setVisible(R.id.ll_unusable, true);
                }
                holder.setOnClickListener(R.id.ll_coupon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap returns a coupon only in choose mode and only when the coupon is
                        // usable; in browse mode taps do nothing. The coupon is read again from
                        // coupons at the holder's current position.
                        if (fromType == 0 && coupon.getFlag() == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("coupon", (Serializable) coupons.get(holder.getPosition()));
                            setResult(1, intent);
                            finish();
                        }
                    }
                });
            }
        };
    }

    @Override
    public void initData() {
        fromType = getIntent().getIntExtra("from", 0);
        useIndustry = getIntent().getStringExtra("useIndustry");
        amount = getIntent().getStringExtra("amount");
        // This relies on initView having already built couponAdapter, since the adapter is passed
        // to the presenter here.
        presenter.bindCouponList(couponAdapter, useIndustry, amount);

        // 0: choosing a coupon for an order, 1: browsing coupons
        switch (fromType) {
            // Any other from value leaves the title as set in the layout.
            case 0:
                mTitle.setText("使用优惠券");
                break;
            case 1:
                mTitle.setText("优惠券");
                break;
        }
    }

    @Override
    public
    @NonNull
    BasePresenter createPresenter() {
        return new CouponPresenter(appContext);
    }

    @Override
    public PtrClassicFrameLayout getRefreshLayout() {
        return mPtrCoupon;
    }

    @Override
    public void showCouponExchange(CouponExchange couponExchange) {
        dialogFactory.showCouponExchangeSuccessDialog("add_success", couponExchange,couponCode);
    }

    @Override
    public void showCouponError(String error) {
        dialogFactory.showConfirmDialogWithTitle("exchangeFail", "优惠券兑换失败", error);
    }

    @OnClick(R.id.tv_exchange)
    public void onViewClicked() {
        // The code is trimmed before sending, and empty input is still passed to the presenter.
        couponCode = mEtCode.getText().toString().trim();
        presenter.exchangeCoupon(couponCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cleaning_coupon;
    }

    @Override
    public void handleEvent(Object... objects) {

    }
}
