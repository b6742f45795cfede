/*
 * Binds the guide image view into GuideFragment and routes its clicks to onViewClicked through a
 * debouncing listener. The bound view is kept in ivGuideView so that unbind can detach the
 * listener as well as clear the field.
 */
package com.elvalia.dingdangmall.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  private View ivGuideView;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. A missing view fails here, with a
    // message that names both.
    view = Utils.findRequiredView(source, R.id.iv_guide, "field 'mIvGuide' and method 'onViewClicked'");
    target.mIvGuide = Utils.castView(view, R.id.iv_guide, "field 'mIvGuide'", SimpleDraweeView.class);
    ivGuideView = view;
    // The debouncing listener drops rapid repeat taps, so the routing in onViewClicked does not
    // start twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGuide = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    ivGuideView.setOnClickListener(null);
    ivGuideView = null;
  }
}
