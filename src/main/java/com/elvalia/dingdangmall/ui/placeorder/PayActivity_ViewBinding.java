/*
 * Connects PayActivity's annotated fields to the views in its layout, and routes clicks on the
 * four option rows and the pay button to onViewClicked. The constructor looks up each view by id
 * and throws an exception naming the field when a view is missing or of the wrong type. unbind
 * later clears those fields and detaches the listeners, and can run only once.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private PayActivity target;

  private View viewLlRecharge;

  private View viewLlYue;

  private View viewLlAlipay;

  private View viewLlWeixin;

  private View viewBtn;

  /**
   * Searches the whole window decor, so the activity's layout must already be set.
   */
  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    // The base binding runs first; this class then fills only the fields PayActivity declares.
    super(target, source);

    this.target = target;

    // Clickable views are also kept in their own fields so unbind can remove their listeners.
    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRechargeContent = Utils.findRequiredViewAsType(source, R.id.tv_recharge_content, "field 'mTvRechargeContent'", TextView.class);
    target.mIvRechargeGou = Utils.findRequiredViewAsType(source, R.id.iv_recharge_gou, "field 'mIvRechargeGou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'mLlRecharge' and method 'onViewClicked'");
    target.mLlRecharge = Utils.castView(view, R.id.ll_recharge, "field 'mLlRecharge'", LinearLayout.class);
    viewLlRecharge = view;
    // The debouncing listener drops repeat clicks that arrive within the same frame. onViewClicked
    // tells the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlRechargeAll = Utils.findRequiredViewAsType(source, R.id.ll_recharge_all, "field 'mLlRechargeAll'", LinearLayout.class);
    target.mTvYueContent = Utils.findRequiredViewAsType(source, R.id.tv_yue_content, "field 'mTvYueContent'", TextView.class);
    target.mIvYueGou = Utils.findRequiredViewAsType(source, R.id.iv_yue_gou, "field 'mIvYueGou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_yue, "field 'mLlYue' and method 'onViewClicked'");
    target.mLlYue = Utils.castView(view, R.id.ll_yue, "field 'mLlYue'", LinearLayout.class);
    viewLlYue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlYueAll = Utils.findRequiredViewAsType(source, R.id.ll_yue_all, "field 'mLlYueAll'", LinearLayout.class);
    target.mTvAlipayContent = Utils.findRequiredViewAsType(source, R.id.tv_alipay_content, "field 'mTvAlipayContent'", TextView.class);
    target.mIvAlipayGou = Utils.findRequiredViewAsType(source, R.id.iv_alipay_gou, "field 'mIvAlipayGou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onViewClicked'");
    target.mLlAlipay = Utils.castView(view, R.id.ll_alipay, "field 'mLlAlipay'", LinearLayout.class);
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvWeixinContent = Utils.findRequiredViewAsType(source, R.id.tv_weixin_content, "field 'mTvWeixinContent'", TextView.class);
    target.mIvWeixinGou = Utils.findRequiredViewAsType(source, R.id.iv_weixin_gou, "field 'mIvWeixinGou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onViewClicked'");
    target.mLlWeixin = Utils.castView(view, R.id.ll_weixin, "field 'mLlWeixin'", LinearLayout.class);
    viewLlWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.mTvTime = null;
    target.mTvMoney = null;
    target.mTvName = null;
    target.mTvRechargeContent = null;
    target.mIvRechargeGou = null;
    target.mLlRecharge = null;
    target.mLlRechargeAll = null;
    target.mTvYueContent = null;
    target.mIvYueGou = null;
    target.mLlYue = null;
    target.mLlYueAll = null;
    target.mTvAlipayContent = null;
    target.mIvAlipayGou = null;
    target.mLlAlipay = null;
    target.mTvWeixinContent = null;
    target.mIvWeixinGou = null;
    target.mLlWeixin = null;
    target.mBtn = null;
    target.mLlAll = null;

    // Removing the listeners stops these views from calling back into the cleared activity.
    viewLlRecharge.setOnClickListener(null);
    viewLlRecharge = null;
    viewLlYue.setOnClickListener(null);
    viewLlYue = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewLlWeixin.setOnClickListener(null);
    viewLlWeixin = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
