/*
 * Binds CardDiscountHistoryActivity's list and pull-to-refresh views for Butter Knife, after the
 * base binding has set up the shared views. unbind clears both fields and then calls the base
 * unbind. The one-argument constructor uses the activity's decor view as the root for the lookups.
 */
package com.elvalia.dingdangmall.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CardDiscountHistoryActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private CardDiscountHistoryActivity target;

  @UiThread
  public CardDiscountHistoryActivity_ViewBinding(CardDiscountHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDiscountHistoryActivity_ViewBinding(CardDiscountHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the id is missing or the view has the wrong type.
    target.mLvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'mLvHistory'", ListView.class);
    target.mPtrHistory = Utils.findRequiredViewAsType(source, R.id.ptr_history, "field 'mPtrHistory'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    CardDiscountHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvHistory = null;
    target.mPtrHistory = null;

    // The base bindings are released after this class's fields.
    super.unbind();
  }
}
