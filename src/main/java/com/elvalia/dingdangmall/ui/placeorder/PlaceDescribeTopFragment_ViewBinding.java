/*
 * Binds the fragment's image view and video player from the given root view. unbind clears both
 * fields and throws if it is called a second time.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.elvalia.dingdangmall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PlaceDescribeTopFragment_ViewBinding implements Unbinder {
  private PlaceDescribeTopFragment target;

  @UiThread
  public PlaceDescribeTopFragment_ViewBinding(PlaceDescribeTopFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the expected type.
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", SimpleDraweeView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceDescribeTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind call be detected at the check above.
    this.target = null;

    target.mIvTop = null;
    target.mVideo = null;
  }
}
