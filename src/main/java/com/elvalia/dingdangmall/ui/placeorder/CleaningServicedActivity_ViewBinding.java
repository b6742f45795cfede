/*
 * Binds the technician ListView of CleaningServicedActivity and clears it again on unbind; there
 * are no click bindings.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class CleaningServicedActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

  private CleaningServicedActivity target;

  @UiThread
  public CleaningServicedActivity_ViewBinding(CleaningServicedActivity target) {
    // Uses the window's decor view, so the lookup covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleaningServicedActivity_ViewBinding(CleaningServicedActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if lv_serviced is absent or not a ListView.
    target.mLvServiced = Utils.findRequiredViewAsType(source, R.id.lv_serviced, "field 'mLvServiced'", ListView.class);
  }

  @Override
  public void unbind() {
    CleaningServicedActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvServiced = null;

    super.unbind();
  }
}
