/*
 * Assigns WorkerOrderWaitFragment's indicator and pager fields from the given root view, throwing
 * if either id is absent, and clears them in unbind. It implements Unbinder directly and sets up
 * no click listeners.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class WorkerOrderWaitFragment_ViewBinding implements Unbinder {
  private WorkerOrderWaitFragment target;

  @UiThread
  public WorkerOrderWaitFragment_ViewBinding(WorkerOrderWaitFragment target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ScrollIndicatorView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerOrderWaitFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mPager = null;
  }
}
