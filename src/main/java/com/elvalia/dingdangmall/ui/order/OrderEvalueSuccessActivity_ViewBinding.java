package com.elvalia.dingdangmall.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

/**
 * Binds OrderEvalueSuccessActivity's single button field and sends its taps to onViewClicked. The
 * constructor finds the view by id, casts it to TextView and attaches a debouncing click listener.
 * unbind clears the field, removes the listener and then lets the base binding clean up. It can
 * run only once.
 */
public class OrderEvalueSuccessActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private OrderEvalueSuccessActivity target;

  private View viewBtn;

  @UiThread
  public OrderEvalueSuccessActivity_ViewBinding(OrderEvalueSuccessActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvalueSuccessActivity_ViewBinding(final OrderEvalueSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing btn view throws at bind time, naming both the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    viewBtn = view;
    // Rapid repeated taps are filtered, so finish is normally requested once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderEvalueSuccessActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;

    // Removing the listener stops the view from holding on to the activity after unbind.
    viewBtn.setOnClickListener(null);
    viewBtn = null;

    super.unbind();
  }
}
