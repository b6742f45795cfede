/*
 * Binds RetrievePasswordActivity's four text inputs and two clickable views to views under a root
 * view. The inputs are only looked up and cast. The send-code text and the submit button also get
 * debouncing listeners that forward to onViewClicked, and both are kept in fields. unbind clears
 * all six activity fields, detaches and drops both kept views, then calls the base unbind.
 */
package com.elvalia.dingdangmall.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class RetrievePasswordActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private RetrievePasswordActivity target;

  private View view2131297783;
  private View view2131296375;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // The decor view serves as the root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    // Base class bindings are made before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, throwing if the id is absent or holds
    // another type; the string names the field in that error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'mTvGet' and method 'onViewClicked'");
    target.mTvGet = Utils.castView(view, R.id.tv_get, "field 'mTvGet'", TextView.class);
    view2131297783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'mEtPasswordNew'", EditText.class);
    target.mEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'mEtPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    // Cast to Button here, unlike the TextView buttons of the registration screens, so the layout
    // must use a Button at btn.
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // A second unbind throws instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so any later call reaches the check above.
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGet = null;
    target.mEtPasswordNew = null;
    target.mEtPasswordAgain = null;
    target.mBtn = null;

    view2131297783.setOnClickListener(null);
    view2131297783 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;

    super.unbind();
  }
}
