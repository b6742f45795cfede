/*
 * Binds the pay screen's seven views for ButterKnife by looking each one up by id and casting it
 * to its field type; no click listeners are attached. unbind nulls the fields and then defers to
 * the base binding, and it throws if called a second time.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class WorkerAppointPayActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerAppointPayActivity target;

  @UiThread
  public WorkerAppointPayActivity_ViewBinding(WorkerAppointPayActivity target) {
    // Uses the window decor view, so the layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerAppointPayActivity_ViewBinding(WorkerAppointPayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or has another type, with the quoted field name in
    // the message.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkerAppointPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are reset.
    this.target = null;

    target.mTvPhone = null;
    target.mIvCode = null;
    target.mTvAmount = null;
    target.mTvContent = null;
    target.mTvPrice = null;
    target.mScroll = null;
    target.mLlInfo = null;

    // The base class releases its own bindings after this subclass's fields are cleared.
    super.unbind();
  }
}
