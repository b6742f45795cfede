/*
 * Binds WalletBusinessActivity's toolbar, its three summary rows, their amount texts and the
 * scroll view from source. Clicks on the three rows go to the activity's single onViewClicked,
 * which switches on the view id. The class implements Unbinder directly rather than extending a
 * base binding, so it binds mToolbar itself and has no super.unbind to call. unbind clears all
 * nine fields and the three click listeners, and it may run only once.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

public class WalletBusinessActivity_ViewBinding implements Unbinder {
  private WalletBusinessActivity target;

  private View viewLlYue;

  private View viewLlDongjie;

  private View viewLlChengxin;

  @UiThread
  public WalletBusinessActivity_ViewBinding(WalletBusinessActivity target) {
    // Uses the decor view so that the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBusinessActivity_ViewBinding(final WalletBusinessActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType both locates and casts the view. It throws IllegalStateException
    // with the quoted field name if the id is missing or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'mToolbar\'", Toolbar.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field \'mTvAccount\'", TextView.class);
    target.mTvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field \'mTvYue\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yue, "field \'mLlYue\' and method \'onViewClicked\'");
    target.mLlYue = Utils.castView(view, R.id.ll_yue, "field \'mLlYue\'", LinearLayout.class);
    viewLlYue = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so a double
    // tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDongjie = Utils.findRequiredViewAsType(source, R.id.tv_dongjie, "field \'mTvDongjie\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dongjie, "field \'mLlDongjie\' and method \'onViewClicked\'");
    target.mLlDongjie = Utils.castView(view, R.id.ll_dongjie, "field \'mLlDongjie\'", LinearLayout.class);
    viewLlDongjie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvChengxin = Utils.findRequiredViewAsType(source, R.id.tv_chengxin, "field \'mTvChengxin\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chengxin, "field \'mLlChengxin\' and method \'onViewClicked\'");
    target.mLlChengxin = Utils.castView(view, R.id.ll_chengxin, "field \'mLlChengxin\'", LinearLayout.class);
    viewLlChengxin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field \'mScroll\'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvAccount = null;
    target.mTvYue = null;
    target.mLlYue = null;
    target.mTvDongjie = null;
    target.mLlDongjie = null;
    target.mTvChengxin = null;
    target.mLlChengxin = null;
    target.mScroll = null;

    // Listeners are removed as well as the fields being nulled, because the views would otherwise
    // keep listeners that reference the activity.
    viewLlYue.setOnClickListener(null);
    viewLlYue = null;
    viewLlDongjie.setOnClickListener(null);
    viewLlDongjie = null;
    viewLlChengxin.setOnClickListener(null);
    viewLlChengxin = null;
  }
}
