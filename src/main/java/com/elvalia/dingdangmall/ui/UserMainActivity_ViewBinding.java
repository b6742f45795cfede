/*
 * Butter Knife binding for UserMainActivity: the constructor looks up the pager and the indicator
 * in a view tree and writes them into the activity's fields, and unbind clears them again.
 */
package com.elvalia.dingdangmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class UserMainActivity_ViewBinding implements Unbinder {
  private UserMainActivity target;

  @UiThread
  public UserMainActivity_ViewBinding(UserMainActivity target) {
    // With no root view given, the search runs over the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMainActivity_ViewBinding(UserMainActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or has another type, naming the field in the
    // message.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", SViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", FixedIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMainActivity target = this.target;
    // A second unbind throws instead of passing silently, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mIndicator = null;
  }
}
