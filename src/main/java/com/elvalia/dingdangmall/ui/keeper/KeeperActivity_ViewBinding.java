/*
 * Connects KeeperActivity's view fields to views found by id under a source view, and attaches
 * click listeners that forward taps on four views to onViewClicked. The constructor must run
 * before the activity touches any of these fields. unbind reverses the binding by nulling every
 * field and detaching the listeners. It may be called only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class KeeperActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private KeeperActivity target;

  /**
   * The four clickable views are kept here so that unbind can still detach their listeners after
   * the target's fields are cleared.
   */
  private View viewTvExchange;
  private View viewTvXieyi;
  private View viewLlRecharge;
  private View viewLlDiscount;

  /**
   * Binds against the window's decor view, so every id is looked up across the whole activity
   * layout. It must run after the content view is set, or the required lookups fail.
   */
  @UiThread
  public KeeperActivity_ViewBinding(KeeperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeeperActivity_ViewBinding(final KeeperActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup carries a description that is used in the error raised when the id is missing or
    // has the wrong type. A layout without any one of these ids therefore fails at bind time.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Clickable views are found and cast in two steps, so the same View object can also be given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'mTvExchange' and method 'onViewClicked'");
    target.mTvExchange = Utils.castView(view, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    viewTvExchange = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // Otherwise it forwards the clicked view to onViewClicked, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'mTvXieyi' and method 'onViewClicked'");
    target.mTvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'mTvXieyi'", TextView.class);
    viewTvXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvRechargeIndicator = Utils.findRequiredViewAsType(source, R.id.iv_recharge_indicator, "field 'mIvRechargeIndicator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'mLlRecharge' and method 'onViewClicked'");
    target.mLlRecharge = Utils.castView(view, R.id.ll_recharge, "field 'mLlRecharge'", LinearLayout.class);
    viewLlRecharge = view;
    // This listener is what initView's performClick on mLlRecharge triggers to select the first
    // tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvDiscountIndicator = Utils.findRequiredViewAsType(source, R.id.iv_discount_indicator, "field 'mIvDiscountIndicator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_discount, "field 'mLlDiscount' and method 'onViewClicked'");
    target.mLlDiscount = Utils.castView(view, R.id.ll_discount, "field 'mLlDiscount'", LinearLayout.class);
    viewLlDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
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
    KeeperActivity target = this.target;
    // Clearing target first makes a second call throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // activity.
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;
    viewTvXieyi.setOnClickListener(null);
    viewTvXieyi = null;
    viewLlRecharge.setOnClickListener(null);
    viewLlRecharge = null;
    viewLlDiscount.setOnClickListener(null);
    viewLlDiscount = null;
  }
}
