/*
 * Binds WorkerRankRuleActivity's rule list and container layout from the inflated views, using the
 * window's decor view as the root when no view is given. unbind clears both fields and throws if
 * run a second time.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class WorkerRankRuleActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerRankRuleActivity target;

  @UiThread
  public WorkerRankRuleActivity_ViewBinding(WorkerRankRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerRankRuleActivity_ViewBinding(WorkerRankRuleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has the
    // wrong type.
    target.mLvRule = Utils.findRequiredViewAsType(source, R.id.lv_rule, "field 'mLvRule'", ListView.class);
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkerRankRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvRule = null;
    target.mLlAll = null;

    super.unbind();
  }
}
