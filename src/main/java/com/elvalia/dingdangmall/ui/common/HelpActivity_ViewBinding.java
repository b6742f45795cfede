/*
 * Binds HelpActivity's feedback text, progress bar and WebView, and sends feedback taps to
 * onViewClicked. It extends the base activity's binding. The constructor lets the base bind first,
 * and unbind clears this class's fields and listener before handing off to the base. The
 * one-argument form searches the window's decor view.
 */
package com.elvalia.dingdangmall.ui.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class HelpActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private HelpActivity target;

  private View tvFeedbackView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    // Base fields are bound before these. A missing required view throws while the object is being
    // constructed.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'onViewClicked'");
    target.mTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    tvFeedbackView = view;
    // Repeat taps that arrive before the debouncing listener re-enables are ignored, so a quick
    // double tap opens one feedback screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mHelpProgress = Utils.findRequiredViewAsType(source, R.id.help_progress, "field 'mHelpProgress'", ProgressBar.class);
    target.mHelpWeb = Utils.findRequiredViewAsType(source, R.id.help_web, "field 'mHelpWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // The check runs before anything is touched, so a second unbind throws and the base is not
    // unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFeedback = null;
    target.mHelpProgress = null;
    target.mHelpWeb = null;

    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;

    // The base unbinds last, which reverses the order of construction.
    super.unbind();
  }
}
