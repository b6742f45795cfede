/*
 * Butter Knife binding for ShopTimeActivity: finds the time field and the button in the given
 * root, routes clicks on both to onViewClicked, and undoes this in unbind.
 */
package com.elvalia.dingdangmall.ui.businessshop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class ShopTimeActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private ShopTimeActivity target;

  /**
   * Kept so unbind can detach the time field's click listener.
   */
  private View timeView;

  private View confirmView;

  @UiThread
  public ShopTimeActivity_ViewBinding(ShopTimeActivity target) {
    // Uses the activity's decor view as the root when searching for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTimeActivity_ViewBinding(final ShopTimeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no et_time view, or if castView finds it is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_time, "field 'mEtTime' and method 'onViewClicked'");
    target.mEtTime = Utils.castView(view, R.id.et_time, "field 'mEtTime'", EditText.class);
    timeView = view;
    // Clicking the text field opens the time picker through onViewClicked; debouncing ignores
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    ShopTimeActivity target = this.target;
    // A second unbind fails instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTime = null;
    target.mBtn = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // released activity.
    timeView.setOnClickListener(null);
    timeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
