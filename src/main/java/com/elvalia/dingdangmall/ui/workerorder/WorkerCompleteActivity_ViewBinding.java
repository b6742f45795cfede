/*
 * Connects WorkerCompleteActivity's annotated fields to the views with matching ids and sends
 * clicks on the complete button to onViewClicked through a debouncing listener; unbind reverses
 * all of it. The one-argument constructor searches the window's decor view, and the parent binding
 * is set up first and torn down last.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureGridView;

public class WorkerCompleteActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerCompleteActivity target;

  /**
   * Kept so unbind can detach the click listener even after the target's button field is cleared.
   */
  private View viewBtnWorkerComplete;

  @UiThread
  public WorkerCompleteActivity_ViewBinding(WorkerCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerCompleteActivity_ViewBinding(final WorkerCompleteActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.gv_worker_complete_room = Utils.findRequiredViewAsType(source, R.id.gv_worker_complete_room, "field 'gv_worker_complete_room'", MyMesureGridView.class);
    target.gv_worker_complete_thing = Utils.findRequiredViewAsType(source, R.id.gv_worker_complete_thing, "field 'gv_worker_complete_thing'", MyMesureGridView.class);
    View view;
    // The button is looked up once and serves both the field and the onViewClicked listener.
    view = Utils.findRequiredView(source, R.id.btn_worker_complete, "field 'btn_worker_complete' and method 'onViewClicked'");
    target.btn_worker_complete = Utils.castView(view, R.id.btn_worker_complete, "field 'btn_worker_complete'", Button.class);
    viewBtnWorkerComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkerCompleteActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_worker_complete_room = null;
    target.gv_worker_complete_thing = null;
    target.btn_worker_complete = null;
    target.mLlBtn = null;
    target.mLlAll = null;

    // Removing the listener drops its hold on the activity once it is unbound.
    viewBtnWorkerComplete.setOnClickListener(null);
    viewBtnWorkerComplete = null;

    super.unbind();
  }
}
