/*
 * Binds AddressMapActivity's views and click handlers to a layout hierarchy, in the way
 * ButterKnife generates bindings. The constructor looks up each required view by id, casts it to
 * the field's type and assigns it to the activity. The locate icon and the btn view get debounced
 * listeners that both call onViewClicked. unbind reverses this, clearing the fields and detaching
 * the listeners before the base binding unbinds.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class AddressMapActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private AddressMapActivity target;

  /**
   * Kept so that unbind can remove the click listeners it attached.
   */
  private View ivLocationView;
  private View btnView;

  @UiThread
  public AddressMapActivity_ViewBinding(AddressMapActivity target) {
    // Binds against the activity's decor view, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressMapActivity_ViewBinding(final AddressMapActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required view that is missing or of the wrong type raises an exception naming the field,
    // so a layout mismatch shows up at bind time.
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.mLvLocation = Utils.findRequiredViewAsType(source, R.id.lv_location, "field 'mLvLocation'", ListView.class);
    View view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onViewClicked'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    ivLocationView = view;
    // Debouncing drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'mRlMap'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddressMapActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMap = null;
    target.mLvLocation = null;
    target.mIvLocation = null;
    target.mBtn = null;
    target.mLlSearch = null;
    target.mEtSearch = null;
    target.mRlMap = null;

    // Detaching the listeners lets the views stop referring to the activity through these
    // closures.
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
