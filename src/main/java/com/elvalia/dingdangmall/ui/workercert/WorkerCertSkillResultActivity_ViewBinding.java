/*
 * Binds the result screen's button to its field and to its onViewClicked handler, and undoes that
 * binding on unbind. Only one view is looked up, so unbind has just the button reference and its
 * listener to clear before calling the base binding.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class WorkerCertSkillResultActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerCertSkillResultActivity target;

  private View btnView;

  @UiThread
  public WorkerCertSkillResultActivity_ViewBinding(WorkerCertSkillResultActivity target) {
    // Uses the window decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerCertSkillResultActivity_ViewBinding(final WorkerCertSkillResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with id btn, and names the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorkerCertSkillResultActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;

    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
