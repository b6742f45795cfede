/*
 * Connects OrderDetailActivity's bound fields to the views of a layout and sends clicks on four of
 * those views to its onViewClicked. The constructor looks up each view in source by id and casts
 * it to the field's type. A missing required view makes the lookup throw, with a message naming
 * the field. The four clickable views get debouncing listeners and are also kept in fields here.
 * unbind reverses this: it nulls every field on the activity, removes the four listeners, and then
 * lets the base binding release its own part.
 */
package com.elvalia.dingdangmall.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;

public class OrderDetailActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  /**
   * Cleared by unbind. A null here means the bindings were already released, which unbind checks
   * first.
   */
  private OrderDetailActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View btnEvalueAddView;

  private View btnLeftView;

  private View btnRightView;

  private View llKefuView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLlInclude = Utils.findRequiredViewAsType(source, R.id.ll_include, "field 'mLlInclude'", LinearLayout.class);
    target.mLlWorker = Utils.findRequiredViewAsType(source, R.id.ll_worker, "field 'mLlWorker'", LinearLayout.class);
    target.mRatingEvalue = Utils.findRequiredViewAsType(source, R.id.rating_evalue, "field 'mRatingEvalue'", RatingBar.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvEvalue = Utils.findRequiredViewAsType(source, R.id.tv_evalue, "field 'mTvEvalue'", TextView.class);
    target.mGvEvalue = Utils.findRequiredViewAsType(source, R.id.gv_evalue, "field 'mGvEvalue'", MyMesureGridView.class);
    target.mTvEvalueAdd = Utils.findRequiredViewAsType(source, R.id.tv_evalue_add, "field 'mTvEvalueAdd'", TextView.class);
    target.mGvEvalueAdd = Utils.findRequiredViewAsType(source, R.id.gv_evalue_add, "field 'mGvEvalueAdd'", MyMesureGridView.class);
    target.mLlEvalueAdd = Utils.findRequiredViewAsType(source, R.id.ll_evalue_add, "field 'mLlEvalueAdd'", LinearLayout.class);
    // One View variable is reused for each clickable id. The view is found untyped, cast for the
    // field, stored for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_evalue_add, "field 'mBtnEvalueAdd' and method 'onViewClicked'");
    target.mBtnEvalueAdd = Utils.castView(view, R.id.btn_evalue_add, "field 'mBtnEvalueAdd'", TextView.class);
    btnEvalueAddView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlEvalueAll = Utils.findRequiredViewAsType(source, R.id.ll_evalue_all, "field 'mLlEvalueAll'", LinearLayout.class);
    target.mLlEvalueAddBtn = Utils.findRequiredViewAsType(source, R.id.ll_evalue_add_btn, "field 'mLlEvalueAddBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", TextView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'mLlKefu' and method 'onViewClicked'");
    target.mLlKefu = Utils.castView(view, R.id.ll_kefu, "field 'mLlKefu'", LinearLayout.class);
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlEvalue = Utils.findRequiredViewAsType(source, R.id.ll_evalue, "field 'mLlEvalue'", LinearLayout.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mLvWorker = Utils.findRequiredViewAsType(source, R.id.lv_worker, "field 'mLvWorker'", MyMesureListView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLlInclude = null;
    target.mLlWorker = null;
    target.mRatingEvalue = null;
    target.mTvDate = null;
    target.mTvEvalue = null;
    target.mGvEvalue = null;
    target.mTvEvalueAdd = null;
    target.mGvEvalueAdd = null;
    target.mLlEvalueAdd = null;
    target.mBtnEvalueAdd = null;
    target.mLlEvalueAll = null;
    target.mLlEvalueAddBtn = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mLlBtn = null;
    target.mLlAll = null;
    target.mLlKefu = null;
    target.mLlEvalue = null;
    target.mTvRemark = null;
    target.mLlRemark = null;
    target.mLvWorker = null;

    // Listeners are removed through the views kept here, because the activity's own fields are
    // already null at this point.
    btnEvalueAddView.setOnClickListener(null);
    btnEvalueAddView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;

    // The base binding is released last, after this class's fields and listeners.
    super.unbind();
  }
}
