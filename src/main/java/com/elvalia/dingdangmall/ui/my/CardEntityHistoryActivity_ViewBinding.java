/*
 * Binds the history list and its pull-to-refresh container into CardEntityHistoryActivity fields
 * and clears them on unbind. No click listeners are wired, so the only state kept is the target.
 */
package com.elvalia.dingdangmall.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CardEntityHistoryActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private CardEntityHistoryActivity target;

  @UiThread
  public CardEntityHistoryActivity_ViewBinding(CardEntityHistoryActivity target) {
    // The decor view is the lookup root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardEntityHistoryActivity_ViewBinding(CardEntityHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the id is absent or of another type, so the layout must contain both
    // views.
    target.mLvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'mLvHistory'", ListView.class);
    target.mPtrHistory = Utils.findRequiredViewAsType(source, R.id.ptr_history, "field 'mPtrHistory'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    CardEntityHistoryActivity target = this.target;
    // unbind nulls target on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvHistory = null;
    target.mPtrHistory = null;

    super.unbind();
  }
}
