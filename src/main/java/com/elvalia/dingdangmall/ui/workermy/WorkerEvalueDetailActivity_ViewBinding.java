/*
 * Connects WorkerEvalueDetailActivity's view fields to the views in its layout, and clears them
 * again. The one-argument constructor uses the activity window's decor view as the lookup root.
 * The two-argument constructor runs the base binding first, then looks up each id under source.
 * unbind() nulls every field before the base unbind and can succeed only once.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureGridView;

public class WorkerEvalueDetailActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerEvalueDetailActivity target;

  @UiThread
  public WorkerEvalueDetailActivity_ViewBinding(WorkerEvalueDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerEvalueDetailActivity_ViewBinding(WorkerEvalueDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup needs a view with that id and type under source. The quoted field name is used
    // in the error if it is missing or of the wrong type.
    target.mRatingOntime = Utils.findRequiredViewAsType(source, R.id.rating_ontime, "field 'mRatingOntime'", RatingBar.class);
    target.mRatingSatisfaction = Utils.findRequiredViewAsType(source, R.id.rating_satisfaction, "field 'mRatingSatisfaction'", RatingBar.class);
    target.mTvEvalue = Utils.findRequiredViewAsType(source, R.id.tv_evalue, "field 'mTvEvalue'", TextView.class);
    target.mGvEvalue = Utils.findRequiredViewAsType(source, R.id.gv_evalue, "field 'mGvEvalue'", MyMesureGridView.class);
    target.mTvEvalueAdd = Utils.findRequiredViewAsType(source, R.id.tv_evalue_add, "field 'mTvEvalueAdd'", TextView.class);
    target.mLlEvalueAdd = Utils.findRequiredViewAsType(source, R.id.ll_evalue_add, "field 'mLlEvalueAdd'", LinearLayout.class);
    target.mLlEvalue = Utils.findRequiredViewAsType(source, R.id.ll_evalue, "field 'mLlEvalue'", LinearLayout.class);
    target.mGvEvalueAdd = Utils.findRequiredViewAsType(source, R.id.gv_evalue_add, "field 'mGvEvalueAdd'", MyMesureGridView.class);
  }

  @Override
  public void unbind() {
    WorkerEvalueDetailActivity target = this.target;
    // A second unbind() ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingOntime = null;
    target.mRatingSatisfaction = null;
    target.mTvEvalue = null;
    target.mGvEvalue = null;
    target.mTvEvalueAdd = null;
    target.mLlEvalueAdd = null;
    target.mLlEvalue = null;
    target.mGvEvalueAdd = null;

    // Subclass fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
