/*
 * Binds the title, list and refresh frame of WalletInfoActivity by id, after
 * BaseNormalActivity_ViewBinding has bound the base class fields. unbind clears this class's
 * fields and then lets the base binding clear its own, and a second call throws.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WalletInfoActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WalletInfoActivity target;

  @UiThread
  public WalletInfoActivity_ViewBinding(WalletInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletInfoActivity_ViewBinding(WalletInfoActivity target, View source) {
    // The base binding runs first with the same source, so base fields are bound before these.
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted string
    // names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLvInfo = Utils.findRequiredViewAsType(source, R.id.lv_info, "field 'mLvInfo'", ListView.class);
    target.mPtrInfo = Utils.findRequiredViewAsType(source, R.id.ptr_info, "field 'mPtrInfo'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    WalletInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLvInfo = null;
    target.mPtrInfo = null;

    // Called last, so the base binding releases its fields after this class's own fields are
    // cleared.
    super.unbind();
  }
}
