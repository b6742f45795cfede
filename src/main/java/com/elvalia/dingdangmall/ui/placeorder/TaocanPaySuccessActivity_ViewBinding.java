/*
 * Binds the success screen's single button to TaocanPaySuccessActivity.mBtn and forwards its
 * debounced clicks to the no-argument onViewClicked. unbind clears the field and the listener
 * once, then calls the base unbind.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class TaocanPaySuccessActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private TaocanPaySuccessActivity target;

  private View btnView;

  @UiThread
  public TaocanPaySuccessActivity_ViewBinding(TaocanPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaocanPaySuccessActivity_ViewBinding(final TaocanPaySuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws with this description if btn is missing. The view is also saved in btnView
    // so unbind can detach the listener after mBtn is nulled.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is dropped, because the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TaocanPaySuccessActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;

    // Detaching the listener removes the view's reference to the activity captured by the
    // anonymous listener.
    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
