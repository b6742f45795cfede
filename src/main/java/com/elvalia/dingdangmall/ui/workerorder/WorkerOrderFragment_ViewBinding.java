/*
 * Fills the fragment's ListView and pull-to-refresh fields from the inflated view, then clears
 * them again on unbind.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WorkerOrderFragment_ViewBinding implements Unbinder {
  private WorkerOrderFragment target;

  @UiThread
  public WorkerOrderFragment_ViewBinding(WorkerOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type.
    target.mLvWorkerOrder = Utils.findRequiredViewAsType(source, R.id.lv_worker_order, "field 'mLvWorkerOrder'", ListView.class);
    target.ptr_worker_order = Utils.findRequiredViewAsType(source, R.id.ptr_worker_order, "field 'ptr_worker_order'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerOrderFragment target = this.target;
    // Unbinding a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvWorkerOrder = null;
    target.ptr_worker_order = null;
  }
}
