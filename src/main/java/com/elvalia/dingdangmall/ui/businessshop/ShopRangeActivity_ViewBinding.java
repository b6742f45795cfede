/*
 * Butter Knife binding for ShopRangeActivity: finds five views in the given root, routes clicks on
 * the add row and the button to onViewClicked, and undoes all of this in unbind.
 */
package com.elvalia.dingdangmall.ui.businessshop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureListView;

public class ShopRangeActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private ShopRangeActivity target;

  /**
   * Kept so unbind can detach the add row's click listener.
   */
  private View addView;

  /**
   * Kept so unbind can detach the button's click listener.
   */
  private View confirmView;

  @UiThread
  public ShopRangeActivity_ViewBinding(ShopRangeActivity target) {
    // Uses the activity's decor view as the root when searching for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRangeActivity_ViewBinding(final ShopRangeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLvRange = Utils.findRequiredViewAsType(source, R.id.lv_range, "field 'mLvRange'", MyMesureListView.class);
    View view;
    // Each required lookup throws if the id is missing, and castView throws if the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onViewClicked'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    addView = view;
    // DebouncingOnClickListener drops clicks that come too close after the previous one, so a
    // double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopRangeActivity target = this.target;
    // A second unbind fails instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvRange = null;
    target.mLlAdd = null;
    target.mLlAll = null;
    target.mBtn = null;
    target.mLlBtn = null;

    // Listeners are removed before the view references are dropped so the views no longer call
    // into the released activity.
    addView.setOnClickListener(null);
    addView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
