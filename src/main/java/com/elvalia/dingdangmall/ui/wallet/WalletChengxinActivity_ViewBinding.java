/*
 * Binds WalletChengxinActivity's toolbar, order list and refresh layout from source. No click
 * listeners are set here, because the activity wires its own. unbind nulls the three fields, and
 * since target is cleared first, a second call throws.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WalletChengxinActivity_ViewBinding implements Unbinder {
  private WalletChengxinActivity target;

  @UiThread
  public WalletChengxinActivity_ViewBinding(WalletChengxinActivity target) {
    // The decor view is the search root, so these ids must exist somewhere in the window's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletChengxinActivity_ViewBinding(WalletChengxinActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'mToolbar\'", Toolbar.class);
    target.mLvChengxin = Utils.findRequiredViewAsType(source, R.id.lv_chengxin, "field \'mLvChengxin\'", ListView.class);
    target.mPtrChengxin = Utils.findRequiredViewAsType(source, R.id.ptr_chengxin, "field \'mPtrChengxin\'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletChengxinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLvChengxin = null;
    target.mPtrChengxin = null;
  }
}
