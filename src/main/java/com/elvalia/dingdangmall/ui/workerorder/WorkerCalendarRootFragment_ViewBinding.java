/*
 * Connects the root calendar fragment to its layout. It looks up the toolbar, both arrow images,
 * the date label and the pager, and sends taps on either arrow to onViewClicked through a
 * debouncing listener. The two arrow views are kept in fields so unbind can remove their
 * listeners. unbind clears every bound field and throws if it is called a second time.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

public class WorkerCalendarRootFragment_ViewBinding implements Unbinder {
  private WorkerCalendarRootFragment target;

  private View rightClickView;

  private View leftClickView;

  @UiThread
  public WorkerCalendarRootFragment_ViewBinding(final WorkerCalendarRootFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    leftClickView = view;
    // The debouncing wrapper lets through only the first of several near-simultaneous taps, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerCalendarRootFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvLeft = null;
    target.mTvDate = null;
    target.mIvRight = null;
    target.mPager = null;

    // The listeners are removed before the views are dropped, so a tap after unbind cannot call
    // into the cleared fragment.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
