/*
 * Binds the activity's type list by id on top of the base bindings; unbind clears it before the
 * base class clears its own, and a second unbind throws.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class CleaningTypeActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private CleaningTypeActivity target;

  @UiThread
  public CleaningTypeActivity_ViewBinding(CleaningTypeActivity target) {
    // With no root given, views are looked up under the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleaningTypeActivity_ViewBinding(CleaningTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLvCleaningType = Utils.findRequiredViewAsType(source, R.id.lv_cleaning_type, "field 'mLvCleaningType'", ListView.class);
  }

  @Override
  public void unbind() {
    CleaningTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvCleaningType = null;

    super.unbind();
  }
}
