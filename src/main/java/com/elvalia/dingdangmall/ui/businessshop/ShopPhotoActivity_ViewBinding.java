/*
 * Butter Knife binding for ShopPhotoActivity: finds the grid view in the given root and clears it
 * again on unbind.
 */
package com.elvalia.dingdangmall.ui.businessshop;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureGridView;

public class ShopPhotoActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private ShopPhotoActivity target;

  @UiThread
  public ShopPhotoActivity_ViewBinding(ShopPhotoActivity target) {
    // Uses the activity's decor view as the root when searching for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPhotoActivity_ViewBinding(ShopPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the layout has no view with that id or it is not a MyMesureGridView.
    target.mGvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", MyMesureGridView.class);
  }

  @Override
  public void unbind() {
    ShopPhotoActivity target = this.target;
    // A second unbind fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvImg = null;

    super.unbind();
  }
}
