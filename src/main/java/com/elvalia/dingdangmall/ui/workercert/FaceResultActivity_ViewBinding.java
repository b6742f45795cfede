/*
 * Connects FaceResultActivity to its layout. The constructor finds seven views by id under the
 * root and assigns them to the activity's fields. It gives the service row and both buttons a
 * debouncing listener each, and every listener calls onViewClicked with the clicked view. These
 * three views are also held here, so unbind can detach their listeners after clearing the fields.
 * unbind works once and throws on a second call.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class FaceResultActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private FaceResultActivity target;

  /**
   * Held apart from the activity fields, so unbind can remove listeners after those fields are
   * nulled.
   */
  private View llKefuView;

  private View btn1View;

  private View btn2View;

  @UiThread
  public FaceResultActivity_ViewBinding(FaceResultActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceResultActivity_ViewBinding(final FaceResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class, so a layout change
    // fails as soon as the screen binds.
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvResultDetail = Utils.findRequiredViewAsType(source, R.id.tv_result_detail, "field 'mTvResultDetail'", TextView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    // The local view variable is reused for all three clickable views; each one is saved to its
    // own field before being overwritten.
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'mLlKefu' and method 'onViewClicked'");
    target.mLlKefu = Utils.castView(view, R.id.ll_kefu, "field 'mLlKefu'", LinearLayout.class);
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'mBtn1' and method 'onViewClicked'");
    target.mBtn1 = Utils.castView(view, R.id.btn_1, "field 'mBtn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'mBtn2' and method 'onViewClicked'");
    target.mBtn2 = Utils.castView(view, R.id.btn_2, "field 'mBtn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceResultActivity target = this.target;
    // A second unbind throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvResult = null;
    target.mTvResult = null;
    target.mTvResultDetail = null;
    target.mScroll = null;
    target.mLlKefu = null;
    target.mBtn1 = null;
    target.mBtn2 = null;

    // Listeners are removed so the views no longer point back to the activity through their click
    // handlers.
    llKefuView.setOnClickListener(null);
    llKefuView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;

    super.unbind();
  }
}
