/*
 * Links the @BindView fields and @OnClick handler of WorkerQrcodeActivity to views. The
 * constructor looks up each id under the source view and assigns it to the target's field. unbind
 * reverses this and detaches the click listener. Each instance is meant to be unbound once, since
 * a second unbind throws.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class WorkerQrcodeActivity_ViewBinding implements Unbinder {
  private WorkerQrcodeActivity target;

  private View evalueView;

  @UiThread
  public WorkerQrcodeActivity_ViewBinding(WorkerQrcodeActivity target) {
    // With no source view given, views are looked up under the activity window's decor view, which
    // covers the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerQrcodeActivity_ViewBinding(final WorkerQrcodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.iv_worker_my_head = Utils.findRequiredViewAsType(source, R.id.iv_worker_my_head, "field 'iv_worker_my_head'", SimpleDraweeView.class);
    target.tv_worker_my_name = Utils.findRequiredViewAsType(source, R.id.tv_worker_my_name, "field 'tv_worker_my_name'", TextView.class);
    target.tv_worker_my_age = Utils.findRequiredViewAsType(source, R.id.tv_worker_my_age, "field 'tv_worker_my_age'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_worker_my_evalue, "field 'tv_worker_my_evalue' and method 'onViewClicked'");
    target.tv_worker_my_evalue = Utils.castView(view, R.id.tv_worker_my_evalue, "field 'tv_worker_my_evalue'", TextView.class);
    // Kept so that unbind can still detach the click listener after the target's field has been
    // nulled.
    evalueView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so one quick
    // double tap opens the evaluation screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_worker_qrcode_top = Utils.findRequiredViewAsType(source, R.id.rl_worker_qrcode_top, "field 'rl_worker_qrcode_top'", RelativeLayout.class);
    target.iv_worker_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_worker_qrcode, "field 'iv_worker_qrcode'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerQrcodeActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here, before any field is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_worker_my_head = null;
    target.tv_worker_my_name = null;
    target.tv_worker_my_age = null;
    target.tv_worker_my_evalue = null;
    target.toolbar = null;
    target.rl_worker_qrcode_top = null;
    target.iv_worker_qrcode = null;

    evalueView.setOnClickListener(null);
    evalueView = null;
  }
}
