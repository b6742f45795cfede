/*
 * Connects WorkerNoticeDetailActivity's annotated fields to the views with matching ids and sends
 * clicks on the comment bar to onViewClicked through a debouncing listener; unbind clears the
 * fields and the listener. The one-argument constructor searches the window's decor view, and the
 * parent binding is set up first and released last.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class WorkerNoticeDetailActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerNoticeDetailActivity target;

  /**
   * Kept so unbind can detach the click listener after the mLlEvalue field is cleared.
   */
  private View viewLlEvalue;

  @UiThread
  public WorkerNoticeDetailActivity_ViewBinding(WorkerNoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerNoticeDetailActivity_ViewBinding(final WorkerNoticeDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails, naming the quoted field, if the id is missing or the view has
    // another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mTvEvalueNum = Utils.findRequiredViewAsType(source, R.id.tv_evalue_num, "field 'mTvEvalueNum'", TextView.class);
    View view;
    // The comment bar is looked up once and serves both the field and the onViewClicked listener.
    view = Utils.findRequiredView(source, R.id.ll_evalue, "field 'mLlEvalue' and method 'onViewClicked'");
    target.mLlEvalue = Utils.castView(view, R.id.ll_evalue, "field 'mLlEvalue'", LinearLayout.class);
    viewLlEvalue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorkerNoticeDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTvReadNum = null;
    target.mTvEvalueNum = null;
    target.mLlEvalue = null;

    viewLlEvalue.setOnClickListener(null);
    viewLlEvalue = null;

    super.unbind();
  }
}
