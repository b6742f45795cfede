/*
 * Wires the business info edit screen's layout into BusinessInfoEditActivity with Butter Knife.
 * The constructor looks up each required view in the source tree and stores it in the activity's
 * field. Eight of those views also get a debounced click listener that forwards to the activity's
 * single onViewClicked(View), which tells them apart by view id. The clicked views are also kept
 * here so unbind can detach their listeners. Base class bindings are made first through super and
 * released last, after this class has nulled its own fields.
 */
package com.elvalia.dingdangmall.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class BusinessInfoEditActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  /**
   * Activity receiving the bindings; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private BusinessInfoEditActivity target;

  /**
   * Each view* field keeps one clicked view so unbind can still remove its listener after the
   * activity's matching field has been cleared.
   */
  private View viewTvEdit;

  private View viewIvCamera;

  private View viewLlCert;

  private View viewLlIntroduce;

  private View viewLlPhoto;

  private View viewLlRange;

  private View viewLlTime;

  private View viewLlPhone;

  private View viewLlInvoice;

  @UiThread
  public BusinessInfoEditActivity_ViewBinding(BusinessInfoEditActivity target) {
    // Binds against the window's decor view, so every id is looked up in the activity's full
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessInfoEditActivity_ViewBinding(final BusinessInfoEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // view is reused: each clickable lookup lands here, is cast into the activity field,
    // remembered in a view* field, then given its listener.
    View view;
    // Required lookups throw IllegalStateException when an id is absent from source, so a layout
    // lacking any of these ids fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    viewTvEdit = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // re-enabled clicks after the first, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler; the activity distinguishes the source by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so unbind only nulls its field and there is no view* field for it.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onViewClicked'");
    target.mIvCamera = Utils.castView(view, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cert, "field 'mLlCert' and method 'onViewClicked'");
    target.mLlCert = Utils.castView(view, R.id.ll_cert, "field 'mLlCert'", LinearLayout.class);
    viewLlCert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduce, "field 'mLlIntroduce' and method 'onViewClicked'");
    target.mLlIntroduce = Utils.castView(view, R.id.ll_introduce, "field 'mLlIntroduce'", LinearLayout.class);
    viewLlIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'mLlPhoto' and method 'onViewClicked'");
    target.mLlPhoto = Utils.castView(view, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
    viewLlPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_range, "field 'mLlRange' and method 'onViewClicked'");
    target.mLlRange = Utils.castView(view, R.id.ll_range, "field 'mLlRange'", LinearLayout.class);
    viewLlRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    viewLlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone' and method 'onViewClicked'");
    target.mLlPhone = Utils.castView(view, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    viewLlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'mLlInvoice' and method 'onViewClicked'");
    target.mLlInvoice = Utils.castView(view, R.id.ll_invoice, "field 'mLlInvoice'", LinearLayout.class);
    viewLlInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also display-only like mIvHead: no listener and no saved view reference.
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    BusinessInfoEditActivity target = this.target;
    // Unbinding twice throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no references to its views after unbind.
    target.mTvEdit = null;
    target.mIvHead = null;
    target.mIvCamera = null;
    target.mLlCert = null;
    target.mLlIntroduce = null;
    target.mLlPhoto = null;
    target.mLlRange = null;
    target.mLlTime = null;
    target.mLlPhone = null;
    target.mLlInvoice = null;
    target.mScroll = null;

    // Listeners are removed through the saved references, because the activity fields were cleared
    // above.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewLlCert.setOnClickListener(null);
    viewLlCert = null;
    viewLlIntroduce.setOnClickListener(null);
    viewLlIntroduce = null;
    viewLlPhoto.setOnClickListener(null);
    viewLlPhoto = null;
    viewLlRange.setOnClickListener(null);
    viewLlRange = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
    viewLlInvoice.setOnClickListener(null);
    viewLlInvoice = null;

    // Base bindings are released last, reversing the constructor's order.
    super.unbind();
  }
}
