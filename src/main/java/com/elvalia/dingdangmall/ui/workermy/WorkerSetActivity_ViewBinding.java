/*
 * Wires the views of WorkerSetActivity on top of the base class's bindings. The base constructor
 * runs first, then the switch, area text, area row and logout button are looked up under the
 * source view. Both clickable views forward to the same onViewClicked(View), which tells them
 * apart by id. unbind clears this class's fields and listeners before calling the base unbind.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.kyleduo.switchbutton.SwitchButton;

public class WorkerSetActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerSetActivity target;

  private View areaView;

  private View btnView;

  @UiThread
  public WorkerSetActivity_ViewBinding(WorkerSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerSetActivity_ViewBinding(final WorkerSetActivity target, View source) {
    super(target, source);

    // Stored so that unbind can reach the activity and can detect a second call.
    this.target = target;

    View view;
    target.switch_worker_set = Utils.findRequiredViewAsType(source, R.id.switch_worker_set, "field 'switch_worker_set'", SwitchButton.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'mLlArea' and method 'onViewClicked'");
    target.mLlArea = Utils.castView(view, R.id.ll_area, "field 'mLlArea'", LinearLayout.class);
    // areaView and btnView keep the clickable views so that unbind can remove their listeners
    // after the fields are nulled.
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkerSetActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch_worker_set = null;
    target.mTvArea = null;
    target.mLlArea = null;
    target.mBtn = null;

    areaView.setOnClickListener(null);
    areaView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
