/*
 * Binds the appointment-success screen's views into fields of TaocanAppointmentSuccessActivity and
 * sends clicks on both buttons to one handler. The constructor finds seven text views and two
 * buttons in the source view, and attaches debouncing listeners that call onViewClicked with the
 * clicked view. Utils throws, naming the field, if an id is missing or the view has the wrong
 * type. unbind undoes all of this exactly once and then lets the base binding release its own
 * views.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class TaocanAppointmentSuccessActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private TaocanAppointmentSuccessActivity target;

  private View btn1View;

  private View btn2View;

  @UiThread
  public TaocanAppointmentSuccessActivity_ViewBinding(TaocanAppointmentSuccessActivity target) {
    // The window's decor view is the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaocanAppointmentSuccessActivity_ViewBinding(final TaocanAppointmentSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'mTvServiceType'", TextView.class);
    target.mTvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'mTvServiceNum'", TextView.class);
    target.mTvTimeName = Utils.findRequiredViewAsType(source, R.id.tv_time_name, "field 'mTvTimeName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    View view;
    // The found view is also kept in btn1View, because unbind nulls target.mBtn1 before it
    // detaches the listener and still needs the view. The description string is only used in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'mBtn1' and method 'onViewClicked'");
    target.mBtn1 = Utils.castView(view, R.id.btn1, "field 'mBtn1'", Button.class);
    btn1View = view;
    // Both buttons share onViewClicked, so the activity must tell them apart by the clicked view's
    // id. The debouncing listener ignores a click that arrives before the previous click's
    // debounce has reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'mBtn2' and method 'onViewClicked'");
    target.mBtn2 = Utils.castView(view, R.id.btn2, "field 'mBtn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TaocanAppointmentSuccessActivity target = this.target;
    // target is nulled before any field is touched, so a second unbind call throws here instead of
    // working on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvAddress = null;
    target.mTvNo = null;
    target.mTvServiceType = null;
    target.mTvServiceNum = null;
    target.mTvTimeName = null;
    target.mTvTime = null;
    target.mBtn1 = null;
    target.mBtn2 = null;

    // The listeners capture target, so they are detached from the saved views to stop those views
    // from keeping the activity reachable.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;

    super.unbind();
  }
}
