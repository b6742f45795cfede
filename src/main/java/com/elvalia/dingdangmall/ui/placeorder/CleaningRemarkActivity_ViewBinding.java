/*
 * Binds CleaningRemarkActivity's editor, counter and button, and sends button clicks to its
 * no-argument onViewClicked(). unbind nulls the three fields, removes the button's listener and
 * then unbinds the base; calling it twice throws.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class CleaningRemarkActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

  private CleaningRemarkActivity target;

  /**
   * Kept only so unbind can detach the button's click listener.
   */
  private View viewBtn;

  @UiThread
  public CleaningRemarkActivity_ViewBinding(CleaningRemarkActivity target) {
    // Searches the whole window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleaningRemarkActivity_ViewBinding(final CleaningRemarkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if et_remark is absent or not an EditText.
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTvTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CleaningRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRemark = null;
    target.mTvTextNum = null;
    target.mBtn = null;

    // Removing the listener stops the view from keeping the activity reachable.
    viewBtn.setOnClickListener(null);
    viewBtn = null;

    super.unbind();
  }
}
