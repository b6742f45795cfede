/*
 * Binds the activity's indicator, pager and ll_all container after the base class has bound its
 * own views. unbind clears these fields and then delegates to the base.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class WorkerEvalueRootActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerEvalueRootActivity target;

  @UiThread
  public WorkerEvalueRootActivity_ViewBinding(WorkerEvalueRootActivity target) {
    // Binds against the window's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerEvalueRootActivity_ViewBinding(WorkerEvalueRootActivity target, View source) {
    // The base binding runs first, so inherited fields are set before this subclass's fields.
    super(target, source);

    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ScrollIndicatorView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkerEvalueRootActivity target = this.target;
    // A second unbind throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mPager = null;
    target.mLlAll = null;

    // The base fields are released last, after this class's own fields.
    super.unbind();
  }
}
