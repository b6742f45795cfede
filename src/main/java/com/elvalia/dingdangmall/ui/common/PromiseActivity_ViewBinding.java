/*
 * Binds PromiseActivity's progress bar and WebView after the base activity binding, and clears
 * them before the base unbinds. The one-argument form searches the decor view. A missing view
 * throws while binding, and a second unbind throws.
 */
package com.elvalia.dingdangmall.ui.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class PromiseActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private PromiseActivity target;

  @UiThread
  public PromiseActivity_ViewBinding(PromiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromiseActivity_ViewBinding(PromiseActivity target, View source) {
    super(target, source);

    // Stored after the base constructor runs, so that unbind can clear the fields later.
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    PromiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mWebview = null;

    // The base unbinds last, after this class's fields are set to null.
    super.unbind();
  }
}
