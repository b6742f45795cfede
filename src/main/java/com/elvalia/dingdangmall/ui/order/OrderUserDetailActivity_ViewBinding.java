/*
 * Connects OrderUserDetailActivity's annotated fields and click handler to the views of its
 * layout, in the form Butter Knife generates. The constructor looks up each view by id under the
 * source view, casts it to the field's type and assigns it to the activity. For the six clickable
 * views it also keeps the view and attaches a debouncing listener that forwards to onViewClicked.
 * unbind reverses all of this: it nulls every field, detaches the six listeners and then calls the
 * superclass, and calling it a second time throws.
 */
package com.elvalia.dingdangmall.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Keeps the target and the six clickable views only so that unbind can clear them.
 */
public class OrderUserDetailActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private OrderUserDetailActivity activity;

  private View cancelButtonView;

  private View invoiceView;

  private View kefuView;

  private View callView;

  private View leftButtonView;

  private View rightButtonView;

  /**
   * Binds against the window's decor view, so the layout must already be set, or the required
   * lookups fail.
   */
  @UiThread
  public OrderUserDetailActivity_ViewBinding(OrderUserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderUserDetailActivity_ViewBinding(final OrderUserDetailActivity target,
      View source) {
    // The superclass makes its bindings before this class assigns its own fields.
    super(target, source);

    this.activity = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type. The quoted string names the field in that message.
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServiceDate = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'mTvServiceDate'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'mTvServiceType'", TextView.class);
    target.mTvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'mTvServiceNum'", TextView.class);
    target.mTvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'mTvServiceMoney'", TextView.class);
    View view;
    // For clickable views, lookup and cast are split so the raw View can be kept for unbind and
    // given its listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    cancelButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'mLlInvoice' and method 'onViewClicked'");
    target.mLlInvoice = Utils.castView(view, R.id.ll_invoice, "field 'mLlInvoice'", LinearLayout.class);
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLvVoice = Utils.findRequiredViewAsType(source, R.id.lv_voice, "field 'mLvVoice'", MyMesureListView.class);
    target.mLlVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
    target.mTvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'mTvRefuse'", TextView.class);
    target.mLlRefuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'mLlRefuse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'mLlKefu' and method 'onViewClicked'");
    target.mLlKefu = Utils.castView(view, R.id.ll_kefu, "field 'mLlKefu'", LinearLayout.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvBusinessHead = Utils.findRequiredViewAsType(source, R.id.iv_business_head, "field 'mIvBusinessHead'", SimpleDraweeView.class);
    target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
    target.mTvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'mTvBusinessName'", TextView.class);
    target.mTvBusinessPhone = Utils.findRequiredViewAsType(source, R.id.tv_business_phone, "field 'mTvBusinessPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_business_call, "field 'mIvBusinessCall' and method 'onViewClicked'");
    target.mIvBusinessCall = Utils.castView(view, R.id.iv_business_call, "field 'mIvBusinessCall'", ImageView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBusiness = Utils.findRequiredViewAsType(source, R.id.ll_business, "field 'mLlBusiness'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", TextView.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
  }

  /**
   * The activity reference serves as the guard: the first call sets it to null, so a second call
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    OrderUserDetailActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulls every injected field so the activity holds no views after unbinding.
    target.mTvOrderStatus = null;
    target.mIvUserHead = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvServiceName = null;
    target.mTvServiceDate = null;
    target.mTvAddress = null;
    target.mLlAddress = null;
    target.mTvOrderNo = null;
    target.mTvServiceType = null;
    target.mTvServiceNum = null;
    target.mTvServiceMoney = null;
    target.mBtnCancel = null;
    target.mLlInvoice = null;
    target.mLvVoice = null;
    target.mLlVoice = null;
    target.mTvRefuse = null;
    target.mLlRefuse = null;
    target.mLlKefu = null;
    target.mIvBusinessHead = null;
    target.mTvBusinessType = null;
    target.mTvBusinessName = null;
    target.mTvBusinessPhone = null;
    target.mIvBusinessCall = null;
    target.mLlBusiness = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mLlBtn = null;
    target.mLlAll = null;

    // Removes each listener, since the anonymous listeners capture the target activity.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    callView.setOnClickListener(null);
    callView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    // The superclass clears its own bindings last.
    super.unbind();
  }
}
