/*
 * Binds OrderFragment's order list and pull-to-refresh container fields to views under the
 * fragment's root. It implements Unbinder directly rather than extending a base binding, and it
 * wires no click handlers. unbind clears both fields and may run only once.
 */
package com.elvalia.dingdangmall.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the fragment layout or the view has the wrong
    // type.
    target.mLvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'mLvOrder'", ListView.class);
    target.mPtrOrder = Utils.findRequiredViewAsType(source, R.id.ptr_order, "field 'mPtrOrder'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // Once target is nulled, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvOrder = null;
    target.mPtrOrder = null;
  }
}
