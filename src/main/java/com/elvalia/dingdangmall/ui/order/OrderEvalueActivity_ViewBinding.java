/*
 * Connects OrderEvalueActivity's annotated fields to views in its layout and routes taps on the
 * btn view to onViewClicked. The constructor resolves each view by id and type and stores it in
 * the target, and unbind reverses this by clearing the fields and the click listener. unbind may
 * run only once per binding.
 */
package com.elvalia.dingdangmall.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;

public class OrderEvalueActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private OrderEvalueActivity target;

  private View viewBtn;

  @UiThread
  public OrderEvalueActivity_ViewBinding(OrderEvalueActivity target) {
    // Without an explicit root, the activity window's decor view is searched, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvalueActivity_ViewBinding(final OrderEvalueActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mTvContenType = Utils.findRequiredViewAsType(source, R.id.tv_conten_type, "field 'mTvContenType'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mGvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", MyMesureGridView.class);
    // btn is bound both as a field and as a click target, so it is looked up once and kept in
    // viewBtn for unbind.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    viewBtn = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap on submit
    // normally calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    target.mLvWorker = Utils.findRequiredViewAsType(source, R.id.lv_worker, "field 'mLvWorker'", MyMesureListView.class);
  }

  @Override
  public void unbind() {
    OrderEvalueActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContenType = null;
    target.mEtContent = null;
    target.mGvImg = null;
    target.mBtn = null;
    target.mLlAll = null;
    target.mLvWorker = null;

    // Detaching the listener drops the reference from the view back to the activity.
    viewBtn.setOnClickListener(null);
    viewBtn = null;

    super.unbind();
  }
}
