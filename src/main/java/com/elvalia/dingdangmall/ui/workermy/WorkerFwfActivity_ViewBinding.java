/*
 * Binds this activity's ListView and refresh layout on top of the base activity's bindings. unbind
 * clears these two fields before handing over to the base class.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WorkerFwfActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerFwfActivity target;

  @UiThread
  public WorkerFwfActivity_ViewBinding(WorkerFwfActivity target) {
    // Uses the window's decor view as the root when none is supplied.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerFwfActivity_ViewBinding(WorkerFwfActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLvFwf = Utils.findRequiredViewAsType(source, R.id.lv_fwf, "field 'mLvFwf'", ListView.class);
    target.mPtrFwf = Utils.findRequiredViewAsType(source, R.id.ptr_fwf, "field 'mPtrFwf'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    WorkerFwfActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvFwf = null;
    target.mPtrFwf = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
