/*
 * Connects the fields of WorkerSkillActivity and its bar click to views after the base class binds
 * its own. The constructor calls the base first, then looks up the skill layout, the under-review
 * text and bar, the grid and the scroll view under the source view. unbind clears these fields and
 * the bar's listener, then calls the base unbind.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureGridView;

public class WorkerSkillActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerSkillActivity target;

  private View unlockingView;

  @UiThread
  public WorkerSkillActivity_ViewBinding(WorkerSkillActivity target) {
    // With no source view given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerSkillActivity_ViewBinding(final WorkerSkillActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ll_worker_skill = Utils.findRequiredViewAsType(source, R.id.ll_worker_skill, "field 'll_worker_skill'", LinearLayout.class);
    target.mTvUnlocking = Utils.findRequiredViewAsType(source, R.id.tv_unlocking, "field 'mTvUnlocking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_unlocking, "field 'mLlUnlocking' and method 'onViewClicked'");
    target.mLlUnlocking = Utils.castView(view, R.id.ll_unlocking, "field 'mLlUnlocking'", LinearLayout.class);
    // Kept so that unbind can remove this listener after the field has been nulled.
    unlockingView = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a quick double tap
    // opens the result screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mGvSkill = Utils.findRequiredViewAsType(source, R.id.gv_skill, "field 'mGvSkill'", MyMesureGridView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    WorkerSkillActivity target = this.target;
    // A repeated unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_worker_skill = null;
    target.mTvUnlocking = null;
    target.mLlUnlocking = null;
    target.mGvSkill = null;
    target.mScroll = null;

    unlockingView.setOnClickListener(null);
    unlockingView = null;

    super.unbind();
  }
}
