/*
 * Binds CleaningCouponActivity's six views, wires the exchange button to onViewClicked, and undoes
 * both on unbind. Lookups search the given source view, or the window's decor view when only the
 * activity is passed. Each lookup throws if an id is missing or the view has the wrong type. The
 * exchange view is kept in a field so its listener can be removed later.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CleaningCouponActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

    private CleaningCouponActivity activity;
    private View exchangeView;

    @UiThread
    public CleaningCouponActivity_ViewBinding(CleaningCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CleaningCouponActivity_ViewBinding(final CleaningCouponActivity target, View source) {
        super(target, source);

        this.activity = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
        target.mPtrCoupon = Utils.findRequiredViewAsType(source, R.id.ptr_coupon, "field 'mPtrCoupon'", PtrClassicFrameLayout.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // One lookup serves both the field and the click binding. castView then checks that the
        // view is a TextView.
        View tvExchangeView = Utils.findRequiredView(source, R.id.tv_exchange, "field 'mTvExchange' and method 'onViewClicked'");
        target.mTvExchange = Utils.castView(tvExchangeView, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
        this.exchangeView = tvExchangeView;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap sends only one exchange request.
        tvExchangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        CleaningCouponActivity target = activity;
        // A second unbind throws, because activity is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mTitle = null;
        target.mRvCoupon = null;
        target.mPtrCoupon = null;
        target.mEtCode = null;
        target.mTvExchange = null;
        target.mAppbar = null;

        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // activity.
        exchangeView.setOnClickListener(null);
        exchangeView = null;

        super.unbind();
    }
}
