/*
 * Connects KeeperDiscountFragment's view fields to views found by id in the given layout. It
 * routes clicks on the upgrade row and the add-address text through debouncing listeners to
 * onViewClicked. unbind nulls every bound field, detaches both listeners, and throws if called a
 * second time.
 */
package com.elvalia.dingdangmall.ui.keeper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.facebook.drawee.view.SimpleDraweeView;

public class KeeperDiscountFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which nulls it first so that a repeated unbind is detected.
   */
  private KeeperDiscountFragment target;

  /**
   * The two clickable views are held separately so unbind can remove their click listeners.
   */
  private View upgradeView;

  private View addressAddView;

  @UiThread
  public KeeperDiscountFragment_ViewBinding(final KeeperDiscountFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or has the wrong type,
    // using the quoted field description in the message.
    target.mLvCard = Utils.findRequiredViewAsType(source, R.id.lv_card, "field 'mLvCard'", MyMesureListView.class);
    target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
    target.mIvKeeperAll = Utils.findRequiredViewAsType(source, R.id.iv_keeper_all, "field 'mIvKeeperAll'", SimpleDraweeView.class);
    target.mTvNameNull = Utils.findRequiredViewAsType(source, R.id.tv_name_null, "field 'mTvNameNull'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mLlAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'mLlAmount'", LinearLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    target.mTvUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_upgrade, "field 'mTvUpgrade'", TextView.class);
    target.mTvUpgradeInfo = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_info, "field 'mTvUpgradeInfo'", TextView.class);
    target.mTvUpgradeBefore = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_before, "field 'mTvUpgradeBefore'", TextView.class);
    target.mTvUpgradeAfter = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_after, "field 'mTvUpgradeAfter'", TextView.class);
    // Looked up as a plain View first because it serves both as the mLlUpgrade field, cast on the
    // next line, and as the click source.
    upgradeView = Utils.findRequiredView(source, R.id.ll_upgrade, "field 'mLlUpgrade' and method 'onViewClicked'");
    target.mLlUpgrade = Utils.castView(upgradeView, R.id.ll_upgrade, "field 'mLlUpgrade'", LinearLayout.class);
    // DebouncingOnClickListener collapses rapid repeated taps into one onViewClicked call, so a
    // double tap does not open the pay dialog twice.
    upgradeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mLvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'mLvAddress'", MyMesureListView.class);
    target.mTvAddressAddNum = Utils.findRequiredViewAsType(source, R.id.tv_address_add_num, "field 'mTvAddressAddNum'", TextView.class);
    // Same pattern as the upgrade row: one lookup feeds both the mTvAddressAdd field and the click
    // listener.
    addressAddView = Utils.findRequiredView(source, R.id.tv_address_add, "field 'mTvAddressAdd' and method 'onViewClicked'");
    target.mTvAddressAdd = Utils.castView(addressAddView, R.id.tv_address_add, "field 'mTvAddressAdd'", TextView.class);
    addressAddView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mLlAddressAdd = Utils.findRequiredViewAsType(source, R.id.ll_address_add, "field 'mLlAddressAdd'", LinearLayout.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mGvPrivilege = Utils.findRequiredViewAsType(source, R.id.gv_privilege, "field 'mGvPrivilege'", MyMesureGridView.class);
    target.mGvWelfare = Utils.findRequiredViewAsType(source, R.id.gv_welfare, "field 'mGvWelfare'", MyMesureGridView.class);
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    KeeperDiscountFragment target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that are
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references keeps the fragment from holding views after their layout is torn
    // down.
    target.mLvCard = null;
    target.mLlCard = null;
    target.mIvKeeperAll = null;
    target.mTvNameNull = null;
    target.mTvAmount = null;
    target.mLlAmount = null;
    target.mTvDate = null;
    target.mLlDate = null;
    target.mTvUpgrade = null;
    target.mTvUpgradeInfo = null;
    target.mTvUpgradeBefore = null;
    target.mTvUpgradeAfter = null;
    target.mLlUpgrade = null;
    target.mLvAddress = null;
    target.mTvAddressAddNum = null;
    target.mTvAddressAdd = null;
    target.mLlAddressAdd = null;
    target.mLlAddress = null;
    target.mGvPrivilege = null;
    target.mGvWelfare = null;
    target.mLlAll = null;

    // Listeners are detached before the references are dropped, so these views no longer call into
    // the fragment.
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    addressAddView.setOnClickListener(null);
    addressAddView = null;
  }
}
