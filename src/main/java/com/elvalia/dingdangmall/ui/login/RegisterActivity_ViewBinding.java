/*
 * Binds RegisterActivity's form fields, radio buttons and three clickable views through
 * ButterKnife, on top of BaseNormalActivity_ViewBinding. Each clickable view gets a debouncing
 * listener that passes the clicked view to onViewClicked, which switches on its id. unbind clears
 * every field and listener before delegating to super.unbind. It works only once, because target
 * is cleared first.
 */
package com.elvalia.dingdangmall.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.AutoRadioGroup;

public class RegisterActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private RegisterActivity target;

  /**
   * These three views are kept so unbind can detach their listeners after the activity's fields
   * are nulled.
   */
  private View viewTvCode;

  private View viewBtn;

  private View viewTvUserpromiss;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, the root that holds every view of the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The superclass binds its views before this class looks up its own.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type, naming the field
    // in the error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // Looked up as a plain View first, because the same view becomes both a field and the host of
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    viewTvCode = view;
    // The code link, submit view and agreement link all route to one onViewClicked, so the handler
    // must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'mEtPasswordAgain'", EditText.class);
    target.mEtCalled = Utils.findRequiredViewAsType(source, R.id.et_called, "field 'mEtCalled'", EditText.class);
    // Both radio buttons and their group are bound; submitRegister reads only mRbMan to choose the
    // sex value.
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    target.mRbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'mRbWoman'", RadioButton.class);
    target.mGroupSex = Utils.findRequiredViewAsType(source, R.id.group_sex, "field 'mGroupSex'", AutoRadioGroup.class);
    target.mEtRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'mEtRecommend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userpromiss, "field 'mTvUserpromiss' and method 'onViewClicked'");
    target.mTvUserpromiss = Utils.castView(view, R.id.tv_userpromiss, "field 'mTvUserpromiss'", TextView.class);
    viewTvUserpromiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mEtPassword = null;
    target.mEtPasswordAgain = null;
    target.mEtCalled = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mGroupSex = null;
    target.mEtRecommend = null;
    target.mBtn = null;
    target.mTvUserpromiss = null;

    // Detaching the listeners stops the views from holding anonymous classes that reference the
    // activity.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewTvUserpromiss.setOnClickListener(null);
    viewTvUserpromiss = null;

    // The superclass is released last, after this class drops its own references.
    super.unbind();
  }
}
