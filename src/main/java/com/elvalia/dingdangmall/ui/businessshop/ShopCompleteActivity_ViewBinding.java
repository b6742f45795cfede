/*
 * Wires the views of ShopCompleteActivity to its fields and click handler, and undoes that wiring
 * on unbind. The constructor finds the toolbar and two rows under a root view and routes both
 * rows' clicks to onViewClicked. Unbind nulls the fields, detaches the listeners, and may run only
 * once.
 */
package com.elvalia.dingdangmall.ui.businessshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

public class ShopCompleteActivity_ViewBinding implements Unbinder {
  private ShopCompleteActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewLlAdd;

  private View viewLlNot;

  @UiThread
  public ShopCompleteActivity_ViewBinding(ShopCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCompleteActivity_ViewBinding(final ShopCompleteActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onViewClicked'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    viewLlAdd = view;
    // The debouncing listener ignores further taps until its reset, posted to the main thread,
    // runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_not, "field 'mLlNot' and method 'onViewClicked'");
    target.mLlNot = Utils.castView(view, R.id.ll_not, "field 'mLlNot'", LinearLayout.class);
    viewLlNot = view;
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
    ShopCompleteActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLlAdd = null;
    target.mLlNot = null;

    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
    viewLlNot.setOnClickListener(null);
    viewLlNot = null;
  }
}
