/*
 * Connects the list, submit button and root layout of TaocanAppointmentActivity to their layout
 * ids, and routes submit clicks to onViewClicked. unbind clears the fields, detaches the click
 * listener and then releases the base bindings.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class TaocanAppointmentActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private TaocanAppointmentActivity target;

  private View submitClickView;

  @UiThread
  public TaocanAppointmentActivity_ViewBinding(TaocanAppointmentActivity target) {
    // Without an explicit source, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaocanAppointmentActivity_ViewBinding(final TaocanAppointmentActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mLvTaocan = Utils.findRequiredViewAsType(source, R.id.lv_taocan, "field 'mLvTaocan'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    // The button is kept so that unbind can remove its listener, which holds a reference to the
    // activity.
    submitClickView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double press does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaocanAppointmentActivity target = this.target;
    // After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvTaocan = null;
    target.mBtn = null;
    target.mLlAll = null;

    submitClickView.setOnClickListener(null);
    submitClickView = null;

    super.unbind();
  }
}
