/*
 * Binds WalletDetailActivity's list and refresh layout on top of the base normal-activity binding,
 * which the constructor calls first through super. unbind nulls its own two fields and then calls
 * super.unbind so the base binding can release what it bound. A repeated unbind throws.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WalletDetailActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WalletDetailActivity target;

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type.
    target.mLvWallet = Utils.findRequiredViewAsType(source, R.id.lv_wallet, "field \'mLvWallet\'", ListView.class);
    target.mPtrWallet = Utils.findRequiredViewAsType(source, R.id.ptr_wallet, "field \'mPtrWallet\'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    WalletDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvWallet = null;
    target.mPtrWallet = null;

    super.unbind();
  }
}
