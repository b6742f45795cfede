/*
 * Binds PasswordSetActivity's three text fields and submit button through ButterKnife. It builds
 * on BaseNormalActivity_ViewBinding, which handles the views the base class declares. The
 * one-argument constructor binds against the window's decor view. The click listener calls the
 * activity's no-argument onViewClicked. unbind releases this class's fields and listener before
 * delegating to super.unbind.
 */
package com.elvalia.dingdangmall.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class PasswordSetActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private PasswordSetActivity target;

  private View viewPasswordSetBtn;

  @UiThread
  public PasswordSetActivity_ViewBinding(PasswordSetActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordSetActivity_ViewBinding(final PasswordSetActivity target, View source) {
    // The superclass binds first, so inherited fields are set before this class looks up its own
    // views.
    super(target, source);

    this.target = target;

    View view;
    target.mPasswordSetOld = Utils.findRequiredViewAsType(source, R.id.password_set_old, "field 'mPasswordSetOld'", EditText.class);
    target.mPasswordSetNew = Utils.findRequiredViewAsType(source, R.id.password_set_new, "field 'mPasswordSetNew'", EditText.class);
    target.mPasswordSetAgain = Utils.findRequiredViewAsType(source, R.id.password_set_again, "field 'mPasswordSetAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_set_btn, "field 'mPasswordSetBtn' and method 'onViewClicked'");
    target.mPasswordSetBtn = Utils.castView(view, R.id.password_set_btn, "field 'mPasswordSetBtn'", Button.class);
    viewPasswordSetBtn = view;
    // Debounced like the other bindings, so repeated taps on submit within one main-thread pass
    // call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordSetActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordSetOld = null;
    target.mPasswordSetNew = null;
    target.mPasswordSetAgain = null;
    target.mPasswordSetBtn = null;

    viewPasswordSetBtn.setOnClickListener(null);
    viewPasswordSetBtn = null;

    // The superclass is released last, reversing the order used by the constructor.
    super.unbind();
  }
}
