/*
 * Binds MyStepActivity's views. The constructor looks up seven views by id under a root view and
 * stores them in the activity's fields. Six of them get a debounced click listener that forwards
 * to the activity's single onViewClicked, which has to tell them apart by view id. The clicked
 * views are also kept in this object's own fields, so unbind can detach their listeners after
 * clearing the activity's references. unbind may run only once, after the constructor.
 */
package com.elvalia.dingdangmall.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class MyStepActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

  /**
   * The activity whose fields are filled. It becomes null in unbind, which is how a second unbind
   * is detected.
   */
  private MyStepActivity target;

  /**
   * The views that got click listeners, held apart from the activity's fields so unbind can still
   * reach and detach each one; all are null after unbind.
   */
  private View shopImgView;
  private View shopInfoView;
  private View shopPhoneView;
  private View shopImgCompleteView;
  private View shopInfoCompleteView;
  private View shopPhoneCompleteView;

  @UiThread
  public MyStepActivity_ViewBinding(MyStepActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStepActivity_ViewBinding(final MyStepActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // The description string only feeds the error raised when the id is missing from the layout.
    // The view is then cast separately, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_shopimg, "field 'mLlShopimg' and method 'onViewClicked'");
    target.mLlShopimg = Utils.castView(view, R.id.ll_shopimg, "field 'mLlShopimg'", LinearLayout.class);
    shopImgView = view;
    // Debounced, so a fast second tap is dropped. Every row goes to the same onViewClicked, which
    // must switch on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopinfo, "field 'mLlShopinfo' and method 'onViewClicked'");
    target.mLlShopinfo = Utils.castView(view, R.id.ll_shopinfo, "field 'mLlShopinfo'", LinearLayout.class);
    shopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopphone, "field 'mLlShopphone' and method 'onViewClicked'");
    target.mLlShopphone = Utils.castView(view, R.id.ll_shopphone, "field 'mLlShopphone'", LinearLayout.class);
    shopPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The complete label only fills a field and gets no listener, so unbind has nothing to detach
    // for it.
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopimg_complete, "field 'mLlShopimgComplete' and method 'onViewClicked'");
    target.mLlShopimgComplete = Utils.castView(view, R.id.ll_shopimg_complete, "field 'mLlShopimgComplete'", LinearLayout.class);
    shopImgCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopinfo_complete, "field 'mLlShopinfoComplete' and method 'onViewClicked'");
    target.mLlShopinfoComplete = Utils.castView(view, R.id.ll_shopinfo_complete, "field 'mLlShopinfoComplete'", LinearLayout.class);
    shopInfoCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopphone_complete, "field 'mLlShopphoneComplete' and method 'onViewClicked'");
    target.mLlShopphoneComplete = Utils.castView(view, R.id.ll_shopphone_complete, "field 'mLlShopphoneComplete'", LinearLayout.class);
    shopPhoneCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyStepActivity target = this.target;
    // A second call finds target already null and fails here, before touching the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlShopimg = null;
    target.mLlShopinfo = null;
    target.mLlShopphone = null;
    target.mTvComplete = null;
    target.mLlShopimgComplete = null;
    target.mLlShopinfoComplete = null;
    target.mLlShopphoneComplete = null;

    // Each listener is removed before its view field is dropped, because the listener holds the
    // activity through target.
    shopImgView.setOnClickListener(null);
    shopImgView = null;
    shopInfoView.setOnClickListener(null);
    shopInfoView = null;
    shopPhoneView.setOnClickListener(null);
    shopPhoneView = null;
    shopImgCompleteView.setOnClickListener(null);
    shopImgCompleteView = null;
    shopInfoCompleteView.setOnClickListener(null);
    shopInfoCompleteView = null;
    shopPhoneCompleteView.setOnClickListener(null);
    shopPhoneCompleteView = null;

    // The base binding is released last, after this class's own references.
    super.unbind();
  }
}
