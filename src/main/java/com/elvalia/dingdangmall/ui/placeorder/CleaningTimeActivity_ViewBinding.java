/*
 * Connects CleaningTimeActivity to its layout: finds the indicator, pager, button and container by
 * id, failing at once if one is missing or of the wrong type, and sends button clicks to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.shizhefei.view.indicator.RecyclerIndicatorView;

public class CleaningTimeActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private CleaningTimeActivity target;

  private View btnView;

  @UiThread
  public CleaningTimeActivity_ViewBinding(CleaningTimeActivity target) {
    // With no separate root, views are looked up under the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleaningTimeActivity_ViewBinding(final CleaningTimeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", RecyclerIndicatorView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    btnView = view;
    // The debouncing listener ignores a second click that comes before the first is handled, so a
    // fast double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CleaningTimeActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewpager = null;
    target.mBtn = null;
    target.mLlAll = null;

    // Removes the click listener so the button stops pointing at the activity.
    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
