/*
 * Connects LoginFragment to its layout through ButterKnife. The constructor looks up each
 * annotated view in the source view, stores it in the fragment's package-visible fields, and
 * attaches debouncing click listeners that all forward to onViewClicked. unbind undoes both steps.
 * It works only once, because it clears target before anything else.
 */
package com.elvalia.dingdangmall.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * fragment's own fields have been nulled.
   */
  private View viewTvRetrievePassword;

  private View viewBtnLogin;

  private View viewBtnRegister;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has a different type. The quoted
    // text names the field in that error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_retrieve_password, "field 'mTvRetrievePassword' and method 'onViewClicked'");
    target.mTvRetrievePassword = Utils.castView(view, R.id.tv_retrieve_password, "field 'mTvRetrievePassword'", TextView.class);
    viewTvRetrievePassword = view;
    // Further clicks are ignored until a posted re-enable runs on the main thread. The flag is
    // shared by every such listener, so a quick double tap on login sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Reads target into a local and clears the field first, so a second unbind fails at once
    // instead of nulling the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mTvRetrievePassword = null;
    target.mBtnLogin = null;
    target.mBtnRegister = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // fragment.
    viewTvRetrievePassword.setOnClickListener(null);
    viewTvRetrievePassword = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
