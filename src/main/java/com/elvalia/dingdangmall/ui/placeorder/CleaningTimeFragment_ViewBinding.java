/*
 * Binds the fragment's time grid by id, failing at once if it is missing or not a GridView; unbind
 * clears it and throws on a second call.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

public class CleaningTimeFragment_ViewBinding implements Unbinder {
  private CleaningTimeFragment target;

  @UiThread
  public CleaningTimeFragment_ViewBinding(CleaningTimeFragment target, View source) {
    this.target = target;

    target.mGvTime = Utils.findRequiredViewAsType(source, R.id.gv_time, "field 'mGvTime'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleaningTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference lets the grid go once the fragment's view is gone.
    target.mGvTime = null;
  }
}
