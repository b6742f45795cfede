/*
 * Connects CleaningPayActivity's fields to the views of its layout and routes clicks on eight of
 * those views to the activity's onViewClicked(View). The constructor first lets the base binding
 * bind its own views. It then looks up each id under the source view, checks the view's type and
 * stores it on the activity. Each clickable view is also kept in a private field of this binding
 * so that unbind can later detach its listener. unbind clears the activity's fields, removes the
 * listeners and then unbinds the base; it may be called once, since a second call throws.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One instance serves one activity instance and stays usable until unbind is called, after which
 * it holds no views.
 */
public class CleaningPayActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

  /**
   * Set by the constructor and cleared first in unbind; a null value is how unbind detects that
   * the bindings were already cleared.
   */
  private CleaningPayActivity target;

  /**
   * This and the other view fields below keep the raw clickable views only so unbind can set their
   * click listeners back to null; the activity's own fields are nulled separately.
   */
  private View viewLlServiced;

  private View viewLlCoupon;

  private View viewBtn;

  private View viewLlShare;

  private View viewLlCleantool;

  private View viewLlRemark;

  private View viewLlKeeperRecharge;

  private View viewLlKeeperDiscount;

  /**
   * Uses the window's decor view as the lookup root, so any id inside the activity's whole window
   * can be found; call only after the content view is set, or the required lookups throw.
   */
  @UiThread
  public CleaningPayActivity_ViewBinding(CleaningPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleaningPayActivity_ViewBinding(final CleaningPayActivity target, View source) {
    // The base binding runs first, so its views are already on the activity before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted description if the id is
    // absent under source or the view is not of the requested class, so a layout missing any of
    // these ids fails here rather than later with a null field.
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServiceDate = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'mTvServiceDate'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mTvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'mTvServiceType'", TextView.class);
    target.mTvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'mTvServiceNum'", TextView.class);
    target.mTvServiceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_service_type_name, "field 'mTvServiceTypeName'", TextView.class);
    target.mTvServiceTypeNum = Utils.findRequiredViewAsType(source, R.id.tv_service_type_num, "field 'mTvServiceTypeNum'", TextView.class);
    target.mTvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'mTvServiceMoney'", TextView.class);
    target.mLlServiceMoney = Utils.findRequiredViewAsType(source, R.id.ll_service_money, "field 'mLlServiceMoney'", LinearLayout.class);
    target.mIvServiced = Utils.findRequiredViewAsType(source, R.id.iv_serviced, "field 'mIvServiced'", SimpleDraweeView.class);
    // Clickable views are found and cast in two steps so the uncast View can also be stored for
    // unbind; the description names both the field and the click method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_serviced, "field 'mLlServiced' and method 'onViewClicked'");
    target.mLlServiced = Utils.castView(view, R.id.ll_serviced, "field 'mLlServiced'", LinearLayout.class);
    viewLlServiced = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click on any
    // debounced view is still waiting to be re-enabled on the main thread, so a rapid double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share this one handler; passing the clicked view lets the
        // activity branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'mTvCouponMoney'", TextView.class);
    target.mTvCouponNull = Utils.findRequiredViewAsType(source, R.id.tv_coupon_null, "field 'mTvCouponNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon' and method 'onViewClicked'");
    target.mLlCoupon = Utils.castView(view, R.id.ll_coupon, "field 'mLlCoupon'", LinearLayout.class);
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    // The button is bound as a TextView, so the layout may use any TextView subclass for this id.
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onViewClicked'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCleantool = Utils.findRequiredViewAsType(source, R.id.tv_cleantool, "field 'mTvCleantool'", TextView.class);
    target.mIvCleantoolGou = Utils.findRequiredViewAsType(source, R.id.iv_cleantool_gou, "field 'mIvCleantoolGou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_cleantool, "field 'mLlCleantool' and method 'onViewClicked'");
    target.mLlCleantool = Utils.castView(view, R.id.ll_cleantool, "field 'mLlCleantool'", LinearLayout.class);
    viewLlCleantool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'mLlRemark' and method 'onViewClicked'");
    target.mLlRemark = Utils.castView(view, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    viewLlRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvKeeperRechargeContent = Utils.findRequiredViewAsType(source, R.id.tv_keeper_recharge_content, "field 'mTvKeeperRechargeContent'", TextView.class);
    target.mIvKeeperRechargeGou = Utils.findRequiredViewAsType(source, R.id.iv_keeper_recharge_gou, "field 'mIvKeeperRechargeGou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_keeper_recharge, "field 'mLlKeeperRecharge' and method 'onViewClicked'");
    target.mLlKeeperRecharge = Utils.castView(view, R.id.ll_keeper_recharge, "field 'mLlKeeperRecharge'", LinearLayout.class);
    viewLlKeeperRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvKeeperDiscountContent = Utils.findRequiredViewAsType(source, R.id.tv_keeper_discount_content, "field 'mTvKeeperDiscountContent'", TextView.class);
    target.mIvKeeperDiscountGou = Utils.findRequiredViewAsType(source, R.id.iv_keeper_discount_gou, "field 'mIvKeeperDiscountGou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_keeper_discount, "field 'mLlKeeperDiscount' and method 'onViewClicked'");
    target.mLlKeeperDiscount = Utils.castView(view, R.id.ll_keeper_discount, "field 'mLlKeeperDiscount'", LinearLayout.class);
    viewLlKeeperDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only bound, with no listener, so they need no entry in unbind's
    // listener cleanup.
    target.mLlKeeper = Utils.findRequiredViewAsType(source, R.id.ll_keeper, "field 'mLlKeeper'", LinearLayout.class);
    target.mTvPayAll = Utils.findRequiredViewAsType(source, R.id.tv_pay_all, "field 'mTvPayAll'", TextView.class);
    target.mTvPayOvertime = Utils.findRequiredViewAsType(source, R.id.tv_pay_overtime, "field 'mTvPayOvertime'", TextView.class);
    target.mTvYouhuiContent = Utils.findRequiredViewAsType(source, R.id.tv_youhui_content, "field 'mTvYouhuiContent'", TextView.class);
    target.mTvYouhuiAll = Utils.findRequiredViewAsType(source, R.id.tv_youhui_all, "field 'mTvYouhuiAll'", TextView.class);
    target.mLlYouhui = Utils.findRequiredViewAsType(source, R.id.ll_youhui, "field 'mLlYouhui'", LinearLayout.class);
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
    // This is the only EditText bound here; the type check fails if the layout uses a plain
    // TextView for et_money.
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mLlEditMoney = Utils.findRequiredViewAsType(source, R.id.ll_edit_money, "field 'mLlEditMoney'", LinearLayout.class);
  }

  /**
   * Clears in a fixed order: the target reference, the activity fields, the click listeners, then
   * the base binding.
   */
  @Override
  public void unbind() {
    CleaningPayActivity target = this.target;
    // A second unbind finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object is still
    // referenced, and any later use of a field throws NullPointerException.
    target.mIvUserHead = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvServiceName = null;
    target.mTvServiceDate = null;
    target.mTvAddress = null;
    target.mLlAddress = null;
    target.mTvServiceType = null;
    target.mTvServiceNum = null;
    target.mTvServiceTypeName = null;
    target.mTvServiceTypeNum = null;
    target.mTvServiceMoney = null;
    target.mLlServiceMoney = null;
    target.mIvServiced = null;
    target.mLlServiced = null;
    target.mTvCouponMoney = null;
    target.mTvCouponNull = null;
    target.mLlCoupon = null;
    target.mBtn = null;
    target.mLlAll = null;
    target.mTvShare = null;
    target.mLlShare = null;
    target.mTvCleantool = null;
    target.mIvCleantoolGou = null;
    target.mLlCleantool = null;
    target.mTvRemark = null;
    target.mLlRemark = null;
    target.mTvKeeperRechargeContent = null;
    target.mIvKeeperRechargeGou = null;
    target.mLlKeeperRecharge = null;
    target.mTvKeeperDiscountContent = null;
    target.mIvKeeperDiscountGou = null;
    target.mLlKeeperDiscount = null;
    target.mLlKeeper = null;
    target.mTvPayAll = null;
    target.mTvPayOvertime = null;
    target.mTvYouhuiContent = null;
    target.mTvYouhuiAll = null;
    target.mLlYouhui = null;
    target.mLlPay = null;
    target.mEtMoney = null;
    target.mLlEditMoney = null;

    // Each listener captures the activity, so leaving it on the view would keep the activity
    // reachable from the view tree.
    viewLlServiced.setOnClickListener(null);
    viewLlServiced = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlCleantool.setOnClickListener(null);
    viewLlCleantool = null;
    viewLlRemark.setOnClickListener(null);
    viewLlRemark = null;
    viewLlKeeperRecharge.setOnClickListener(null);
    viewLlKeeperRecharge = null;
    viewLlKeeperDiscount.setOnClickListener(null);
    viewLlKeeperDiscount = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
