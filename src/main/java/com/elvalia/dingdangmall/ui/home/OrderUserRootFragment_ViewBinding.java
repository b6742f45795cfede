/*
 * Wires the three view fields of OrderUserRootFragment from a root view and clears them again. The
 * constructor looks up indicator, pager and tv_unevalue by id and fails if one is absent or of the
 * wrong type. unbind nulls them so the fragment holds no views after its layout is gone.
 */
package com.elvalia.dingdangmall.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class OrderUserRootFragment_ViewBinding implements Unbinder {
  private OrderUserRootFragment target;

  @UiThread
  public OrderUserRootFragment_ViewBinding(OrderUserRootFragment target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ScrollIndicatorView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mTvUnevalue = Utils.findRequiredViewAsType(source, R.id.tv_unevalue, "field 'mTvUnevalue'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OrderUserRootFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mPager = null;
    target.mTvUnevalue = null;
  }
}
