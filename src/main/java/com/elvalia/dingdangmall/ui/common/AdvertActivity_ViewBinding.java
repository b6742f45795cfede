/*
 * Binds AdvertActivity's title, progress bar and WebView fields to views found by id, and clears
 * those fields again on unbind.
 */
package com.elvalia.dingdangmall.ui.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class AdvertActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private AdvertActivity target;

  @UiThread
  public AdvertActivity_ViewBinding(AdvertActivity target) {
    // Without an explicit root view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertActivity_ViewBinding(AdvertActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each view must exist in the layout with the given id and type, since findRequiredViewAsType
    // requires it.
    target.mTvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'mTvTitle'", TextView.class);
    target.mAdvertProgress = Utils.findRequiredViewAsType(source,R.id.advert_progress,"field 'mAdvertProgress'", ProgressBar.class);
    target.mAdvertWeb = Utils.findRequiredViewAsType(source,R.id.advert_web,"field 'mAdvertWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first one. The activity's fields
    // are nulled before the base binding unbinds.
    AdvertActivity target = this.target;
    if (target == null) {
    	throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.mTvTitle = null;
    target.mAdvertProgress = null;
    target.mAdvertWeb = null;

    super.unbind();
  }
}
