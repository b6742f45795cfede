/*
 * Binds the four check boxes and two buttons of ShopInvoiceActivity on top of the base binding,
 * and releases them on unbind. Both buttons share onViewClicked, which tells them apart by the
 * clicked view's id, so the view passed to doClick is forwarded unchanged.
 */
package com.elvalia.dingdangmall.ui.businessshop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class ShopInvoiceActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private ShopInvoiceActivity target;

  /**
   * Both button views are kept only so unbind can remove their listeners.
   */
  private View viewBtnJump;

  private View viewBtn;

  @UiThread
  public ShopInvoiceActivity_ViewBinding(ShopInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInvoiceActivity_ViewBinding(final ShopInvoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The check boxes get no click wiring here; the activity sets their exclusivity listeners in
    // initData.
    target.mCbNull = Utils.findRequiredViewAsType(source, R.id.cb_null, "field 'mCbNull'", CheckBox.class);
    target.mCbPutong = Utils.findRequiredViewAsType(source, R.id.cb_putong, "field 'mCbPutong'", CheckBox.class);
    target.mCbDianzi = Utils.findRequiredViewAsType(source, R.id.cb_dianzi, "field 'mCbDianzi'", CheckBox.class);
    target.mCbZhuanyong = Utils.findRequiredViewAsType(source, R.id.cb_zhuanyong, "field 'mCbZhuanyong'", CheckBox.class);
    // Throws if the layout has no btn_jump; the description names the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.btn_jump, "field 'mBtnJump' and method 'onViewClicked'");
    target.mBtnJump = Utils.castView(view, R.id.btn_jump, "field 'mBtnJump'", Button.class);
    viewBtnJump = view;
    // Debounced, so a double tap calls onViewClicked, and so presenter.submit, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopInvoiceActivity target = this.target;
    // A second call throws here. Subclass fields are cleared before super.unbind releases the base
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbNull = null;
    target.mCbPutong = null;
    target.mCbDianzi = null;
    target.mCbZhuanyong = null;
    target.mBtnJump = null;
    target.mBtn = null;

    viewBtnJump.setOnClickListener(null);
    viewBtnJump = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;

    super.unbind();
  }
}
