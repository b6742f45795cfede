/*
 * Butter Knife binding for BaseNormalActivity's toolbar: the field is set from the view tree on
 * construction and reset to null on unbind.
 */
package com.elvalia.dingdangmall.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

public class BaseNormalActivity_ViewBinding implements Unbinder {
  private BaseNormalActivity target;

  @UiThread
  public BaseNormalActivity_ViewBinding(BaseNormalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseNormalActivity_ViewBinding(BaseNormalActivity target, View source) {
    this.target = target;

    // The optional lookup leaves mToolbar null when the layout has no toolbar, matching the
    // @Nullable field, instead of throwing.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNormalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releases the activity first, so the binding holds no reference after unbind.
    this.target = null;

    target.mToolbar = null;
  }
}
