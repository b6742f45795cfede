/*
 * Wires MyShopActivity's annotated fields to the views in its layout and routes clicks on ll_user,
 * tv_add and ll_null to onViewClicked. The constructor looks up each required view by id and casts
 * it to the field's type. unbind reverses this, clearing the fields and the three click listeners
 * before handing off to the parent binding.
 */
package com.elvalia.dingdangmall.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyShopActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private MyShopActivity target;

  /**
   * The three clickable views are kept here, apart from the activity fields, so unbind can still
   * remove their listeners after it has nulled the activity fields.
   */
  private View viewLlUser;

  private View viewLlNull;

  private View viewTvAdd;

  @UiThread
  public MyShopActivity_ViewBinding(MyShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopActivity_ViewBinding(final MyShopActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    // The view is looked up as a plain View first so that one reference can be stored, cast for
    // the field and given the click listener. The message string names both the field and the
    // handler, to report which binding failed when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'mLlUser' and method 'onViewClicked'");
    target.mLlUser = Utils.castView(view, R.id.ll_user, "field 'mLlUser'", LinearLayout.class);
    viewLlUser = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, then calls
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'mTvUp'", TextView.class);
    target.mLvUp = Utils.findRequiredViewAsType(source, R.id.lv_up, "field 'mLvUp'", MyMesureListView.class);
    target.mTvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'mTvDown'", TextView.class);
    target.mLvDown = Utils.findRequiredViewAsType(source, R.id.lv_down, "field 'mLvDown'", MyMesureListView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'mLlService'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_null, "field 'mLlNull' and method 'onViewClicked'");
    target.mLlNull = Utils.castView(view, R.id.ll_null, "field 'mLlNull'", LinearLayout.class);
    viewLlNull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyShopActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvHead = null;
    target.mLlUser = null;
    target.mTvUp = null;
    target.mLvUp = null;
    target.mTvDown = null;
    target.mLvDown = null;
    target.mScroll = null;
    target.mTvAdd = null;
    target.mLlService = null;
    target.mLlNull = null;

    viewLlUser.setOnClickListener(null);
    viewLlUser = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewLlNull.setOnClickListener(null);
    viewLlNull = null;

    // The parent binding is released last, after this class's own fields.
    super.unbind();
  }
}
