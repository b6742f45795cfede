/*
 * Binds the booking-type screen's history label and two cards for ButterKnife. It casts each
 * required view into its field and sends taps on any of them to onViewClicked through debouncing
 * listeners. The three views are also kept here so unbind can remove their listeners before
 * clearing the fields.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class WorkerAppointTypeActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerAppointTypeActivity target;

  private View viewTvHistory;

  private View viewCvService;

  private View viewCvCard;

  @UiThread
  public WorkerAppointTypeActivity_ViewBinding(WorkerAppointTypeActivity target) {
    // Binding uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerAppointTypeActivity_ViewBinding(final WorkerAppointTypeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is used in the error thrown when the id is missing, naming both the
    // field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onViewClicked'");
    target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    viewTvHistory = view;
    // Debouncing drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_service, "field 'mCvService' and method 'onViewClicked'");
    target.mCvService = Utils.castView(view, R.id.cv_service, "field 'mCvService'", CardView.class);
    viewCvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_card, "field 'mCvCard' and method 'onViewClicked'");
    target.mCvCard = Utils.castView(view, R.id.cv_card, "field 'mCvCard'", CardView.class);
    viewCvCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkerAppointTypeActivity target = this.target;
    // Throws on a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHistory = null;
    target.mCvService = null;
    target.mCvCard = null;

    // Each listener holds the activity through the final target, so removing it drops that
    // reference.
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
    viewCvService.setOnClickListener(null);
    viewCvService = null;
    viewCvCard.setOnClickListener(null);
    viewCvCard = null;

    // The base binding's cleanup runs last.
    super.unbind();
  }
}
