/*
 * Connects AccountAddActivity's fields to views in its layout and sends clicks on the code label
 * and the submit button to onViewClicked. The constructor looks up each required view by id and
 * casts it to the field's type. unbind undoes every step, clearing the fields and the click
 * listeners. unbind may run only once per binding.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class AccountAddActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private AccountAddActivity target;

  private View viewTvGet;

  private View viewBtn;

  @UiThread
  public AccountAddActivity_ViewBinding(AccountAddActivity target) {
    // The one-argument form uses the window's decor view as the root, so the lookups search the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAddActivity_ViewBinding(final AccountAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtAccountAlipay = Utils.findRequiredViewAsType(source, R.id.et_account_alipay, "field 'mEtAccountAlipay'", EditText.class);
    target.mLlAccountAlipay = Utils.findRequiredViewAsType(source, R.id.ll_account_alipay, "field 'mLlAccountAlipay'", LinearLayout.class);
    target.mEtAccountBank = Utils.findRequiredViewAsType(source, R.id.et_account_bank, "field 'mEtAccountBank'", EditText.class);
    target.mLlAccountBank = Utils.findRequiredViewAsType(source, R.id.ll_account_bank, "field 'mLlAccountBank'", LinearLayout.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    View view;
    // The two clickable views are also kept in their own fields so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'mTvGet' and method 'onViewClicked'");
    target.mTvGet = Utils.castView(view, R.id.tv_get, "field 'mTvGet'", TextView.class);
    viewTvGet = view;
    // Both listeners call the same onViewClicked, which tells them apart by view id; the
    // debouncing base drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AccountAddActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitle = null;
    target.mEtName = null;
    target.mTvPhone = null;
    target.mEtAccountAlipay = null;
    target.mLlAccountAlipay = null;
    target.mEtAccountBank = null;
    target.mLlAccountBank = null;
    target.mEtCode = null;
    target.mTvGet = null;
    target.mBtn = null;

    // Clearing the listeners removes the views' references to the activity through the anonymous
    // classes.
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;

    super.unbind();
  }
}
