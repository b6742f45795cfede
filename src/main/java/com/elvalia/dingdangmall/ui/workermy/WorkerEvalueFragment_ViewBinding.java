/*
 * Binds the fragment's ListView and refresh layout by id from a given root view, and unbind clears
 * those fields again.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WorkerEvalueFragment_ViewBinding implements Unbinder {
  private WorkerEvalueFragment target;

  @UiThread
  public WorkerEvalueFragment_ViewBinding(WorkerEvalueFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.mLvEvalue = Utils.findRequiredViewAsType(source, R.id.lv_evalue, "field 'mLvEvalue'", ListView.class);
    target.mPtrEvalue = Utils.findRequiredViewAsType(source, R.id.ptr_evalue, "field 'mPtrEvalue'", PtrClassicFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WorkerEvalueFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvEvalue = null;
    target.mPtrEvalue = null;
  }
}
