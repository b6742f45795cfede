/*
 * Binds the monthly income screen's views on top of the base activity's bindings. These are the
 * score text, which also gets a click listener forwarding to onViewClicked, the list view and the
 * pull-to-refresh frame. Unbind clears them and detaches the listener.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WorkerIncomeMonthActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerIncomeMonthActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View tvEvalueView;

  @UiThread
  public WorkerIncomeMonthActivity_ViewBinding(WorkerIncomeMonthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerIncomeMonthActivity_ViewBinding(final WorkerIncomeMonthActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_evalue, "field 'mTvEvalue' and method 'onViewClicked'");
    target.mTvEvalue = Utils.castView(view, R.id.tv_evalue, "field 'mTvEvalue'", TextView.class);
    tvEvalueView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.mLvMonth = Utils.findRequiredViewAsType(source, R.id.lv_month, "field 'mLvMonth'", ListView.class);
    target.mPtrMonth = Utils.findRequiredViewAsType(source, R.id.ptr_month, "field 'mPtrMonth'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    WorkerIncomeMonthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEvalue = null;
    target.mLvMonth = null;
    target.mPtrMonth = null;

    // Detaching the listener keeps the view from calling into the unbound activity.
    tvEvalueView.setOnClickListener(null);
    tvEvalueView = null;

    super.unbind();
  }
}
