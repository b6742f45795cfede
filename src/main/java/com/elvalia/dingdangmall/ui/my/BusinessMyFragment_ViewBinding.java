/*
 * Connects BusinessMyFragment's layout to its fields with Butter Knife. The constructor finds each
 * required view in source and casts it into the fragment's field. It gives the eight ll_* rows a
 * debounced listener that forwards to onViewClicked(View). ll_change is the one row with two
 * handlers, so its listener calls onViewClicked(View) and then the no-arg onViewClicked(). Clicked
 * views are remembered so unbind can detach their listeners after nulling the fragment's fields;
 * unbind may run only once.
 */
package com.elvalia.dingdangmall.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BusinessMyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is null after unbind, which is what makes a second unbind throw.
   */
  private BusinessMyFragment target;

  /**
   * Each view* field is kept only so unbind can remove that view's listener.
   */
  private View viewLlChange;

  private View viewLlUser;

  private View viewLlStep;

  private View viewLlShop;

  private View viewLlCoupon;

  private View viewLlWallet;

  private View viewLlSkill;

  private View viewLlSet;

  /**
   * There is no window-based overload here, so the caller must pass the view tree to search.
   */
  @UiThread
  public BusinessMyFragment_ViewBinding(final BusinessMyFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views are looked up and cast in one step; a missing id or a wrong type throws
    // at bind time.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    target.mIvHeadV = Utils.findRequiredViewAsType(source, R.id.iv_head_v, "field 'mIvHeadV'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The description string names both handlers and appears only in the exception thrown when
    // ll_change is missing.
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'mLlChange', method 'onViewClicked', and method 'onViewClicked'");
    target.mLlChange = Utils.castView(view, R.id.ll_change, "field 'mLlChange'", LinearLayout.class);
    viewLlChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The View handler runs first, so its navigation and finish() happen before the no-arg
        // handler is called.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'mLlUser' and method 'onViewClicked'");
    target.mLlUser = Utils.castView(view, R.id.ll_user, "field 'mLlUser'", LinearLayout.class);
    viewLlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_step and progress_step have no listeners; of the step views, only ll_step is clickable.
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'", TextView.class);
    target.mProgressStep = Utils.findRequiredViewAsType(source, R.id.progress_step, "field 'mProgressStep'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_step, "field 'mLlStep' and method 'onViewClicked'");
    target.mLlStep = Utils.castView(view, R.id.ll_step, "field 'mLlStep'", LinearLayout.class);
    viewLlStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'mLlShop' and method 'onViewClicked'");
    target.mLlShop = Utils.castView(view, R.id.ll_shop, "field 'mLlShop'", LinearLayout.class);
    viewLlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon' and method 'onViewClicked'");
    target.mLlCoupon = Utils.castView(view, R.id.ll_coupon, "field 'mLlCoupon'", LinearLayout.class);
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'mLlWallet' and method 'onViewClicked'");
    target.mLlWallet = Utils.castView(view, R.id.ll_wallet, "field 'mLlWallet'", LinearLayout.class);
    viewLlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_skill, "field 'mLlSkill' and method 'onViewClicked'");
    target.mLlSkill = Utils.castView(view, R.id.ll_skill, "field 'mLlSkill'", LinearLayout.class);
    viewLlSkill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'mLlSet' and method 'onViewClicked'");
    target.mLlSet = Utils.castView(view, R.id.ll_set, "field 'mLlSet'", LinearLayout.class);
    viewLlSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessMyFragment target = this.target;
    // Guards against a second call, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are cleared so the fragment stops referencing its views.
    target.mIvHead = null;
    target.mIvHeadV = null;
    target.mTvName = null;
    target.mLlChange = null;
    target.mLlUser = null;
    target.mTvStep = null;
    target.mProgressStep = null;
    target.mLlStep = null;
    target.mLlShop = null;
    target.mLlCoupon = null;
    target.mLlWallet = null;
    target.mLlSkill = null;
    target.mLlSet = null;

    // Listeners are detached through the saved view references. There is no super.unbind, because
    // this class implements Unbinder directly.
    viewLlChange.setOnClickListener(null);
    viewLlChange = null;
    viewLlUser.setOnClickListener(null);
    viewLlUser = null;
    viewLlStep.setOnClickListener(null);
    viewLlStep = null;
    viewLlShop.setOnClickListener(null);
    viewLlShop = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewLlSkill.setOnClickListener(null);
    viewLlSkill = null;
    viewLlSet.setOnClickListener(null);
    viewLlSet = null;
  }
}
