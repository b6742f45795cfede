/*
 * Connects the calendar fragment's grid, scroll view and time label to the views in its layout and
 * clears them again. Each lookup throws if the id is missing or the view has another type.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.view.MyMesureGridView;

public class WorkerCalendarFragment_ViewBinding implements Unbinder {
  private WorkerCalendarFragment target;

  @UiThread
  public WorkerCalendarFragment_ViewBinding(WorkerCalendarFragment target, View source) {
    this.target = target;

    target.mGvCalender = Utils.findRequiredViewAsType(source, R.id.gv_calender, "field 'mGvCalender'", MyMesureGridView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerCalendarFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvCalender = null;
    target.mScroll = null;
    target.mTvTime = null;
  }
}
