/*
 * Connects the view fields of TaocanActivity to the layout. The constructor looks up each id under
 * the source view, fails if the view is missing or has the wrong type, and assigns it into the
 * activity. unbind clears those fields and then releases the base bindings.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureListView;

public class TaocanActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private TaocanActivity target;

  @UiThread
  public TaocanActivity_ViewBinding(TaocanActivity target) {
    // Without an explicit source, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaocanActivity_ViewBinding(TaocanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLlNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'mLlNull'", LinearLayout.class);
    target.mLvTaocanLeft = Utils.findRequiredViewAsType(source, R.id.lv_taocan_left, "field 'mLvTaocanLeft'", MyMesureListView.class);
    target.mLlTaocanLeft = Utils.findRequiredViewAsType(source, R.id.ll_taocan_left, "field 'mLlTaocanLeft'", LinearLayout.class);
    target.mLvTaocan = Utils.findRequiredViewAsType(source, R.id.lv_taocan, "field 'mLvTaocan'", MyMesureListView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    TaocanActivity target = this.target;
    // After the first unbind, target is null, so a second call throws. Each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNull = null;
    target.mLvTaocanLeft = null;
    target.mLlTaocanLeft = null;
    target.mLvTaocan = null;
    target.mScroll = null;

    super.unbind();
  }
}
