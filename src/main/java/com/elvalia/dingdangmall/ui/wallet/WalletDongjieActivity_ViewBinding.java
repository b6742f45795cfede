/*
 * Binds the toolbar, list and refresh frame of WalletDongjieActivity by id onto its fields, and
 * unbind clears them again. The one-argument constructor searches the window's decor view, and
 * unbind may run only once.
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

public class WalletDongjieActivity_ViewBinding implements Unbinder {
  private WalletDongjieActivity target;

  @UiThread
  public WalletDongjieActivity_ViewBinding(WalletDongjieActivity target) {
    // The decor view is the window's root, so every view of the activity layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDongjieActivity_ViewBinding(WalletDongjieActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted string names
    // the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLvDongjie = Utils.findRequiredViewAsType(source, R.id.lv_dongjie, "field 'mLvDongjie'", ListView.class);
    target.mPtrDongjie = Utils.findRequiredViewAsType(source, R.id.ptr_dongjie, "field 'mPtrDongjie'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDongjieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call hit the exception above.
    this.target = null;

    target.mToolbar = null;
    target.mLvDongjie = null;
    target.mPtrDongjie = null;
  }
}
