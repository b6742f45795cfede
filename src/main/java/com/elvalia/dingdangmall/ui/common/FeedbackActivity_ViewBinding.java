/*
 * Binds FeedbackActivity's two text fields and its button by id, and routes button clicks to
 * onViewClicked through a debouncing listener. unbind clears the fields and removes the listener.
 */
package com.elvalia.dingdangmall.ui.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View btnView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source,R.id.et_content,"field 'mEtContent'", EditText.class);
    target.mEtContact = Utils.findRequiredViewAsType(source,R.id.et_contact,"field 'mEtContact'", EditText.class);
    View view;
    view = Utils.findRequiredView(source,R.id.btn,"field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view,R.id.btn,"field 'mBtn'", Button.class);
    btnView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A repeated unbind throws. Removing the listener and dropping the references stops the button
    // from calling into the activity after unbind.
    if (target == null) {
    	throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.mEtContent = null;
    target.mEtContact = null;
    target.mBtn = null;

    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
