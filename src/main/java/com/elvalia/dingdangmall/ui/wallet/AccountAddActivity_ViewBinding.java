package com.elvalia.dingdangmall.ui.wallet;

import android.support.annotation.at;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.a.a_2;
import butterknife.a.e;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

/**
 * Binds the add account screen's views and routes clicks on the get-code text and the submit
 * button to onViewClicked.
 */
public class AccountAddActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private AccountAddActivity target;

  private View viewTvGet;

  private View viewBtn;

  @at
  public AccountAddActivity_ViewBinding(AccountAddActivity target) {
    // With only the activity given, its window decor view is used as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @at
  public AccountAddActivity_ViewBinding(final AccountAddActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = e.b(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mEtName = e.b(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvPhone = e.b(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtAccountAlipay = e.b(source, R.id.et_account_alipay, "field 'mEtAccountAlipay'", EditText.class);
    target.mLlAccountAlipay = e.b(source, R.id.ll_account_alipay, "field 'mLlAccountAlipay'", LinearLayout.class);
    target.mEtAccountBank = e.b(source, R.id.et_account_bank, "field 'mEtAccountBank'", EditText.class);
    target.mLlAccountBank = e.b(source, R.id.ll_account_bank, "field 'mLlAccountBank'", LinearLayout.class);
    target.mEtCode = e.b(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    View view;
    // The same view is looked up once, stored as a field and kept in viewTvGet so its listener can
    // be removed when unbinding.
    view = e.a(source, R.id.tv_get, "field 'mTvGet' and method 'onViewClicked'");
    target.mTvGet = e.c(view, R.id.tv_get, "field 'mTvGet'", TextView.class);
    viewTvGet = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = e.a(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = e.c(view, R.id.btn, "field 'mBtn'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Unbinding clears the views and listeners; a second call throws because target is already null.
   */
  @Override
  public void a() {
    AccountAddActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so the check above catches any later call.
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

    // Listeners are removed so the views no longer hold the activity.
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;

    super.a();
  }
}
