/*
 * Connects WorkerCertSkillActivity's annotated fields and click handler to its layout views, and
 * later detaches them. The constructor looks up the grid, the button and the scroll view by id and
 * wires the button to onViewClicked. unbind clears the same references and the listener, then
 * defers to the base binding.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureGridView;

public class WorkerCertSkillActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerCertSkillActivity target;

  private View btnView;

  @UiThread
  public WorkerCertSkillActivity_ViewBinding(WorkerCertSkillActivity target) {
    // Without an explicit root, views are searched under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerCertSkillActivity_ViewBinding(final WorkerCertSkillActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mGvSkill = Utils.findRequiredViewAsType(source, R.id.gv_skill, "field 'mGvSkill'", MyMesureGridView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    btnView = view;
    // DebouncingOnClickListener filters rapid repeat taps, which reduces duplicate submits from
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    WorkerCertSkillActivity target = this.target;
    // unbind may run only once per binding; a second call throws because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvSkill = null;
    target.mBtn = null;
    target.mScroll = null;

    // Removing the listener stops the button from keeping the activity reachable through the click
    // callback.
    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
