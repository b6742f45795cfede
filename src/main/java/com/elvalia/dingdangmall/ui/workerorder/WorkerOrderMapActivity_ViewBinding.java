/*
 * Assigns WorkerOrderMapActivity's annotated fields from its layout and sends taps on the open
 * button to onViewClicked. The one-argument constructor searches the activity window's decor view.
 * unbind undoes every assignment and can run only once.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class WorkerOrderMapActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerOrderMapActivity target;

  private View viewTvOpen;

  @UiThread
  public WorkerOrderMapActivity_ViewBinding(WorkerOrderMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerOrderMapActivity_ViewBinding(final WorkerOrderMapActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", RadioGroup.class);
    View view;
    // The view is kept in viewTvOpen so that unbind can detach its listener; the lookup throws if
    // tv_open is absent.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'mTvOpen' and method 'onViewClicked'");
    target.mTvOpen = Utils.castView(view, R.id.tv_open, "field 'mTvOpen'", TextView.class);
    viewTvOpen = view;
    // DebouncingOnClickListener ignores a second tap that comes before the first has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorkerOrderMapActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMap = null;
    target.mGroup = null;
    target.mTvOpen = null;

    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;

    super.unbind();
  }
}
