/*
 * Connects the fragment's annotated fields to the views of its layout and wires the cancel button.
 * The constructor looks up each view by id and stores it in the matching field of the fragment; a
 * required view that is missing or of the wrong type throws, and the message names the field. The
 * cancel button gets a debouncing click listener that calls onViewClicked. unbind clears the
 * fields and the listener, and it can run once per binding.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CleaningInfoFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private CleaningInfoFragment target;

  /**
   * Kept so that unbind can detach the listener once the fragment field has been cleared.
   */
  private View cancelView;

  @UiThread
  public CleaningInfoFragment_ViewBinding(final CleaningInfoFragment target, View source) {
    this.target = target;

    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvServiceDate = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'mTvServiceDate'", TextView.class);
    target.mTvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'mTvServiceType'", TextView.class);
    target.mTvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'mTvServiceNum'", TextView.class);
    target.mTvServiceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_service_type_name, "field 'mTvServiceTypeName'", TextView.class);
    target.mTvServiceTypeNum = Utils.findRequiredViewAsType(source, R.id.tv_service_type_num, "field 'mTvServiceTypeNum'", TextView.class);
    target.mTvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'mTvServiceMoney'", TextView.class);
    target.mLlServiceMoney = Utils.findRequiredViewAsType(source, R.id.ll_service_money, "field 'mLlServiceMoney'", LinearLayout.class);
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", SimpleDraweeView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'mTvServiceCharge'", TextView.class);
    target.mLlServiceCharge = Utils.findRequiredViewAsType(source, R.id.ll_service_charge, "field 'mLlServiceCharge'", LinearLayout.class);
    target.mTvServiceChargeReason = Utils.findRequiredViewAsType(source, R.id.tv_service_charge_reason, "field 'mTvServiceChargeReason'", TextView.class);
    target.mLlServiceChargeReason = Utils.findRequiredViewAsType(source, R.id.ll_service_charge_reason, "field 'mLlServiceChargeReason'", LinearLayout.class);
    target.mLlCleantool = Utils.findRequiredViewAsType(source, R.id.ll_cleantool, "field 'mLlCleantool'", LinearLayout.class);
    // One lookup serves both the button field and the click method, so the error message names
    // both of them.
    View view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    // The cast is done on its own so that a view of the wrong type fails with the field's name.
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    cancelView = view;
    // ButterKnife's debouncing listener drops quick repeated taps, so a burst of taps does not
    // start several cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleaningInfoFragment target = this.target;
    // A second call fails here, because the target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a failure later in unbind still leaves the binding marked as
    // cleared.
    this.target = null;

    // Dropping the view references lets the views be collected while the fragment instance lives
    // on.
    target.mTvOrderNo = null;
    target.mTvOrderStatus = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvServiceDate = null;
    target.mTvServiceType = null;
    target.mTvServiceNum = null;
    target.mTvServiceTypeName = null;
    target.mTvServiceTypeNum = null;
    target.mTvServiceMoney = null;
    target.mLlServiceMoney = null;
    target.mIvUserHead = null;
    target.mTvServiceName = null;
    target.mTvServiceCharge = null;
    target.mLlServiceCharge = null;
    target.mTvServiceChargeReason = null;
    target.mLlServiceChargeReason = null;
    target.mLlCleantool = null;
    target.mBtnCancel = null;

    // Detaching the listener stops a later tap from calling into the fragment after it has been
    // unbound.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
