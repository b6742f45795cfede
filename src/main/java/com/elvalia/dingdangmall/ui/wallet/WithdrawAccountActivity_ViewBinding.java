/*
 * Butter Knife view binding for WithdrawAccountActivity. The constructor looks up each bound view
 * in the given root, casts it, writes it into the activity's fields, and wires the change link and
 * the confirm button to onViewClicked. The one-argument constructor uses the window's decor view
 * as that root. unbind reverses the work, clearing the fields and both click listeners and then
 * calling the base binding's unbind.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class WithdrawAccountActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WithdrawAccountActivity target;

  /**
   * Kept only so unbind can remove the listener installed on it.
   */
  private View mTvChangeView;

  private View mBtnView;

  @UiThread
  public WithdrawAccountActivity_ViewBinding(WithdrawAccountActivity target) {
    // Binds against the whole window, so every id must exist somewhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAccountActivity_ViewBinding(final WithdrawAccountActivity target, View source) {
    // The base binding runs first, before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'mTvAccountType'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    // findRequiredView fails with a message naming the field and the method if the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    mTvChangeView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    mBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawAccountActivity target = this.target;
    // A second unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvName = null;
    target.mTvAccountType = null;
    target.mTvAccount = null;
    target.mTvChange = null;
    target.mBtn = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    mTvChangeView.setOnClickListener(null);
    mTvChangeView = null;
    mBtnView.setOnClickListener(null);
    mBtnView = null;

    super.unbind();
  }
}
