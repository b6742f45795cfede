/*
 * Connects AddressActivity's view fields to layout views by id and sends clicks on the add-address
 * row to onViewClicked. The one-argument constructor uses the activity window's decor view as the
 * root. unbind nulls the target before clearing fields and the listener, so a second call throws
 * IllegalStateException.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureListView;

public class AddressActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

  private AddressActivity target;

  private View addView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string names the field in the failure message when the view is absent.
    target.mToolbar = Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'mToolbar'",Toolbar.class);
    target.mLvAddress = Utils.findRequiredViewAsType(source,R.id.lv_address,"field 'mLvAddress'",MyMesureListView.class);
    addView = Utils.findRequiredView(source,R.id.ll_address_add,"field 'mLlAddressAdd' and method 'onViewClicked'");
    target.mLlAddressAdd = Utils.castView(addView,R.id.ll_address_add,"field 'mLlAddressAdd'",LinearLayout.class);
    // The debouncing listener drops repeated clicks in quick succession.
    addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.mScroll = Utils.findRequiredViewAsType(source,R.id.scroll,"field 'mScroll'",ScrollView.class);
  }

  @Override
  public void unbind() {

    AddressActivity target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLvAddress = null;
    target.mLlAddressAdd = null;
    target.mScroll = null;

    // Detached so the view no longer calls into the released activity.
    addView.setOnClickListener(null);
    addView = null;

    super.unbind();
  }
}
