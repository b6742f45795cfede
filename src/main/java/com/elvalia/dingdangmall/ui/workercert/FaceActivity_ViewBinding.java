/*
 * Binds FaceActivity's button. The constructor finds the view by id, stores it in mBtn and routes
 * its clicks to onViewClicked through a debouncing listener. unbind undoes these steps and may run
 * only once.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class FaceActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private FaceActivity target;

  private View btnView;

  @UiThread
  public FaceActivity_ViewBinding(FaceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceActivity_ViewBinding(final FaceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with the field and method names in its message if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    // Kept here so unbind can still detach the listener after mBtn has been cleared.
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FaceActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;

    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
