/*
 * Binds the toolbar, phone field and two buttons of ShopPhoneActivity over the base binding, and
 * clears them on unbind. Both buttons route to onViewClicked(View), which picks the branch from
 * the view id.
 */
package com.elvalia.dingdangmall.ui.businessshop;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class ShopPhoneActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private ShopPhoneActivity target;

  private View viewBtnJump;

  private View viewBtn;

  @UiThread
  public ShopPhoneActivity_ViewBinding(ShopPhoneActivity target) {
    // Looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPhoneActivity_ViewBinding(final ShopPhoneActivity target, View source) {
    // The base class binds its own views first from the same root, and its unbind runs last.
    super(target, source);

    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // findRequiredView throws when the id is missing, naming the field and method from the
    // description string.
    view = Utils.findRequiredView(source, R.id.btn_jump, "field 'mBtnJump' and method 'onViewClicked'");
    target.mBtnJump = Utils.castView(view, R.id.btn_jump, "field 'mBtnJump'", Button.class);
    viewBtnJump = view;
    // The debounced listener ignores taps until its main-thread reset runs, so a double tap opens
    // ShopInvoiceActivity once.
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
    ShopPhoneActivity target = this.target;
    // Fails on a second unbind, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtPhone = null;
    target.mBtnJump = null;
    target.mBtn = null;

    viewBtnJump.setOnClickListener(null);
    viewBtnJump = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;

    super.unbind();
  }
}
