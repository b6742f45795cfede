/*
 * Attaches the income detail screen's list view and pull-to-refresh frame to the activity's fields
 * after the base class binds its own views, and clears them again on unbind.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WorkerIncomeDetailActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerIncomeDetailActivity target;

  @UiThread
  public WorkerIncomeDetailActivity_ViewBinding(WorkerIncomeDetailActivity target) {
    // With no root given, lookups run from the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerIncomeDetailActivity_ViewBinding(WorkerIncomeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLvIncome = Utils.findRequiredViewAsType(source, R.id.lv_income, "field 'mLvIncome'", ListView.class);
    target.mPtrIncome = Utils.findRequiredViewAsType(source, R.id.ptr_income, "field 'mPtrIncome'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    WorkerIncomeDetailActivity target = this.target;
    // A second unbind fails here rather than silently nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvIncome = null;
    target.mPtrIncome = null;

    super.unbind();
  }
}
