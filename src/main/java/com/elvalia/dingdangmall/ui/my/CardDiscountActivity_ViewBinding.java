/*
 * Binds CardDiscountActivity's views for Butter Knife. The constructor first lets the base binding
 * set up shared views. It then looks up each required view by id, casts it and stores it in the
 * activity's matching field. It also gives the history text a debounced click listener that calls
 * onViewClicked. unbind clears those fields and that listener in reverse, then hands over to the
 * base unbind.
 */
package com.elvalia.dingdangmall.ui.my;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.facebook.drawee.view.SimpleDraweeView;

public class CardDiscountActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  /**
   * Set to null by unbind, and unbind checks it to catch a second call.
   */
  private CardDiscountActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View historyView;

  @UiThread
  public CardDiscountActivity_ViewBinding(CardDiscountActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDiscountActivity_ViewBinding(final CardDiscountActivity target, View source) {
    // The parent binding runs first, so base-class views are bound before this class's views.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no tv_history view. The text names both the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onViewClicked'");
    target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    historyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the history screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRlPager = Utils.findRequiredViewAsType(source, R.id.rl_pager, "field 'mRlPager'", RelativeLayout.class);
    target.mPagerCard = Utils.findRequiredViewAsType(source, R.id.pager_card, "field 'mPagerCard'", ViewPager.class);
    target.mLvCard = Utils.findRequiredViewAsType(source, R.id.lv_card, "field 'mLvCard'", MyMesureListView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CardDiscountActivity target = this.target;
    // A second unbind call throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHistory = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mRlPager = null;
    target.mPagerCard = null;
    target.mLvCard = null;
    target.mScroll = null;
    target.mTvNum = null;

    historyView.setOnClickListener(null);
    historyView = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
