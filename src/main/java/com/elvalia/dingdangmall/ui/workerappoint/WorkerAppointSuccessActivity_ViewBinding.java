/*
 * Binds the confirmation screen's toolbar and three text views for ButterKnife. It implements
 * Unbinder directly rather than extending a base binding, so unbind clears only these four fields.
 * A second call to unbind throws.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

public class WorkerAppointSuccessActivity_ViewBinding implements Unbinder {
  private WorkerAppointSuccessActivity target;

  @UiThread
  public WorkerAppointSuccessActivity_ViewBinding(WorkerAppointSuccessActivity target) {
    // Binds against the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerAppointSuccessActivity_ViewBinding(WorkerAppointSuccessActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WorkerAppointSuccessActivity target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvOrderNo = null;
    target.mTvContent = null;
    target.mTvPrice = null;
  }
}
