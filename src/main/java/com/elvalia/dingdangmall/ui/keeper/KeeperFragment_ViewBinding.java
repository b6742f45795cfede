/*
 * Binds the fragment's views once its layout exists: each field is looked up in source by id, and
 * the four clickable views, exchange, xieyi, recharge and discount, get a debouncing listener that
 * calls onViewClicked with the clicked view. Those four views are also kept in fields so unbind
 * can remove their listeners. unbind nulls every bound field and the target, and a second call
 * throws IllegalStateException.
 */
package com.elvalia.dingdangmall.ui.keeper;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.elvalia.dingdangmall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class KeeperFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private KeeperFragment target;

    /**
     * Kept only so unbind can remove the click listeners set below.
     */
    private View exchangeView;
    private View xieyiView;
    private View rechargeView;
    private View discountView;

    @UiThread
    public KeeperFragment_ViewBinding(final KeeperFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view has another type; the quoted text names the field in that message.
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        // Clickable views are found once with findRequiredView and cast separately, because the
        // same View is needed for the field, for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'mTvExchange' and method 'onViewClicked'");
        target.mTvExchange = Utils.castView(view, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
        exchangeView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // previous one, so a fast double tap runs onViewClicked once; onViewClicked tells the four
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'mTvXieyi' and method 'onViewClicked'");
        target.mTvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'mTvXieyi'", TextView.class);
        xieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvRechargeIndicator = Utils.findRequiredViewAsType(source, R.id.iv_recharge_indicator, "field 'mIvRechargeIndicator'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'mLlRecharge' and method 'onViewClicked'");
        target.mLlRecharge = Utils.castView(view, R.id.ll_recharge, "field 'mLlRecharge'", LinearLayout.class);
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvDiscountIndicator = Utils.findRequiredViewAsType(source, R.id.iv_discount_indicator, "field 'mIvDiscountIndicator'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_discount, "field 'mLlDiscount' and method 'onViewClicked'");
        target.mLlDiscount = Utils.castView(view, R.id.ll_discount, "field 'mLlDiscount'", LinearLayout.class);
        discountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are bound without listeners.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
        target.mLlInclude = Utils.findRequiredViewAsType(source, R.id.ll_include, "field 'mLlInclude'", LinearLayout.class);
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", NestedScrollView.class);
        target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinator'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KeeperFragment target = this.target;
        // Unbinding twice throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target field is released first; the anonymous listeners still capture the fragment
        // until they are removed below.
        this.target = null;

        target.mIvHead = null;
        target.mTvName = null;
        target.mTvExchange = null;
        target.mTvXieyi = null;
        target.mIvRechargeIndicator = null;
        target.mLlRecharge = null;
        target.mIvDiscountIndicator = null;
        target.mLlDiscount = null;
        target.mTvTitle = null;
        target.mToolbar = null;
        target.mCollapsingToolbar = null;
        target.mAppBar = null;
        target.mLlInclude = null;
        target.mScroll = null;
        target.mCoordinator = null;

        // Removing each listener drops the reference from that view to the fragment, which the
        // listener holds through the captured target.
        exchangeView.setOnClickListener(null);
        exchangeView = null;
        xieyiView.setOnClickListener(null);
        xieyiView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        discountView.setOnClickListener(null);
        discountView = null;
    }
}
