/*
 * Wires WalletActivity's layout to its fields and its click handling. The constructor looks up
 * each required view under source, stores it on the activity, and sends clicks on the history text
 * and on both buttons to the activity's single onViewClicked. It extends the base normal-activity
 * binding, and super runs first so the base class's own views are bound before these. unbind
 * reverses the work by clearing fields and listeners before it calls the base unbind. The three
 * retained View fields are used only by unbind, to detach the listeners.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class WalletActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WalletActivity target;

  private View viewTvHistory;

  private View viewBtnBank;

  private View viewBtnAlipay;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Binding against the window's decor view means the ids are searched across the whole activity
    // window, so the content view must already hold them.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent, so a layout without tv_history fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_history, "field \'mTvHistory\' and method \'onViewClicked\'");
    target.mTvHistory = Utils.castView(view, R.id.tv_history, "field \'mTvHistory\'", TextView.class);
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field \'mTvAmount\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bank, "field \'mBtnBank\' and method \'onViewClicked\'");
    target.mBtnBank = Utils.castView(view, R.id.btn_bank, "field \'mBtnBank\'", Button.class);
    viewBtnBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alipay, "field \'mBtnAlipay\' and method \'onViewClicked\'");
    target.mBtnAlipay = Utils.castView(view, R.id.btn_alipay, "field \'mBtnAlipay\'", Button.class);
    viewBtnAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field \'mScroll\'", ScrollView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind fails here because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHistory = null;
    target.mTvAmount = null;
    target.mBtnBank = null;
    target.mBtnAlipay = null;
    target.mScroll = null;

    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
    viewBtnBank.setOnClickListener(null);
    viewBtnBank = null;
    viewBtnAlipay.setOnClickListener(null);
    viewBtnAlipay = null;

    super.unbind();
  }
}
