/*
 * Connects the payment screen's layout to TaocanPayActivity. The constructor assigns fifteen view
 * fields. It gives the ll_alipay row, the ll_weixin row and the pay button debouncing listeners
 * that all call onViewClicked with the clicked view. Each lookup throws, naming the field, if the
 * id is missing or the view has the wrong type. unbind may run once: it nulls every field,
 * detaches the three listeners and then defers to the base binding.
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

public class TaocanPayActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private TaocanPayActivity target;

  private View alipayView;

  private View weixinView;

  private View btnView;

  @UiThread
  public TaocanPayActivity_ViewBinding(TaocanPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaocanPayActivity_ViewBinding(final TaocanPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvYueContent = Utils.findRequiredViewAsType(source, R.id.tv_yue_content, "field 'mTvYueContent'", TextView.class);
    target.mIvYueGou = Utils.findRequiredViewAsType(source, R.id.iv_yue_gou, "field 'mIvYueGou'", ImageView.class);
    // mLlYue is bound without a listener, unlike the two rows below, so tapping the balance row
    // does nothing.
    target.mLlYue = Utils.findRequiredViewAsType(source, R.id.ll_yue, "field 'mLlYue'", LinearLayout.class);
    target.mTvAlipayContent = Utils.findRequiredViewAsType(source, R.id.tv_alipay_content, "field 'mTvAlipayContent'", TextView.class);
    target.mIvAlipayGou = Utils.findRequiredViewAsType(source, R.id.iv_alipay_gou, "field 'mIvAlipayGou'", ImageView.class);
    // The row is also kept in alipayView, because unbind nulls target.mLlAlipay before it detaches
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onViewClicked'");
    target.mLlAlipay = Utils.castView(view, R.id.ll_alipay, "field 'mLlAlipay'", LinearLayout.class);
    alipayView = view;
    // A click that arrives before the previous click's debounce has reset is ignored. This keeps a
    // fast repeat tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvWeixinContent = Utils.findRequiredViewAsType(source, R.id.tv_weixin_content, "field 'mTvWeixinContent'", TextView.class);
    target.mIvWeixinGou = Utils.findRequiredViewAsType(source, R.id.iv_weixin_gou, "field 'mIvWeixinGou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onViewClicked'");
    target.mLlWeixin = Utils.castView(view, R.id.ll_weixin, "field 'mLlWeixin'", LinearLayout.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlPayOther = Utils.findRequiredViewAsType(source, R.id.ll_pay_other, "field 'mLlPayOther'", LinearLayout.class);
    // The cast is to TextView, matching the activity's field type, so the layout's btn may be any
    // TextView subclass.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaocanPayActivity target = this.target;
    // target is cleared first, so a second unbind throws here before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvMoney = null;
    target.mTvName = null;
    target.mTvYueContent = null;
    target.mIvYueGou = null;
    target.mLlYue = null;
    target.mTvAlipayContent = null;
    target.mIvAlipayGou = null;
    target.mLlAlipay = null;
    target.mTvWeixinContent = null;
    target.mIvWeixinGou = null;
    target.mLlWeixin = null;
    target.mLlPayOther = null;
    target.mBtn = null;
    target.mLlAll = null;

    // Listeners are removed through the saved views, because the fields were nulled above and the
    // listeners capture target.
    alipayView.setOnClickListener(null);
    alipayView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
