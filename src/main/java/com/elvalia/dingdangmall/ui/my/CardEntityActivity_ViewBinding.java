/*
 * Binds the card screen's views into CardEntityActivity fields and wires two rows to the
 * activity's single click handler, then undoes all of it in unbind. The constructor lets the base
 * binding run first, then looks up each view by id; ButterKnife's required lookups throw if a view
 * is missing or has another type. The two clickable rows are kept in private fields so their
 * listeners can be removed later. unbind may be called only once; it clears this class's fields
 * and listeners before delegating to the base class.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class CardEntityActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private CardEntityActivity target;

  private View historyView;

  private View codeView;

  @UiThread
  public CardEntityActivity_ViewBinding(CardEntityActivity target) {
    // The window's decor view is the lookup root, so any view in the activity's whole layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardEntityActivity_ViewBinding(final CardEntityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // Both rows route to the same onViewClicked, so the activity has to tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'mLlHistory' and method 'onViewClicked'");
    target.mLlHistory = Utils.castView(view, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
    // Kept only so unbind can detach the listener after the target's field has been nulled.
    historyView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "field 'mLlCode' and method 'onViewClicked'");
    target.mLlCode = Utils.castView(view, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CardEntityActivity target = this.target;
    // The first unbind nulls target, so a second call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvMoney = null;
    target.mLlHistory = null;
    target.mLlCode = null;
    target.mScroll = null;

    historyView.setOnClickListener(null);
    historyView = null;
    codeView.setOnClickListener(null);
    codeView = null;

    // Base references are released last, after this subclass's own.
    super.unbind();
  }
}
