/*
 * Binds the rank-week activity's views to its fields. It looks up the rule link, the time label,
 * three sets of head image, name, reward and city views, and the rank list in a source view, and
 * wires a click on the rule link to onViewClicked. The constructor runs the base binding first and
 * then its own lookups. unbind reverses this: it clears its own fields and listener before the
 * base class clears its part. Each binding instance can be unbound once.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.facebook.drawee.view.SimpleDraweeView;

public class WorkerRankWeekActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerRankWeekActivity target;

  /**
   * Held only so unbind can detach the click listener set on the rule link.
   */
  private View ruleView;

  @UiThread
  public WorkerRankWeekActivity_ViewBinding(WorkerRankWeekActivity target) {
    // The window's decor view is the lookup root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerRankWeekActivity_ViewBinding(final WorkerRankWeekActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This lookup is required: ButterKnife's Utils throws an exception naming this field and
    // method if tv_rule is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onViewClicked'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    ruleView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head_2, "field 'mIvHead2'", SimpleDraweeView.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'mTvName2'", TextView.class);
    target.mTvReward2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_2, "field 'mTvReward2'", TextView.class);
    target.mTvCity2 = Utils.findRequiredViewAsType(source, R.id.tv_city_2, "field 'mTvCity2'", TextView.class);
    target.mIvHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head_1, "field 'mIvHead1'", SimpleDraweeView.class);
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'mTvName1'", TextView.class);
    target.mTvReward1 = Utils.findRequiredViewAsType(source, R.id.tv_reward_1, "field 'mTvReward1'", TextView.class);
    target.mTvCity1 = Utils.findRequiredViewAsType(source, R.id.tv_city_1, "field 'mTvCity1'", TextView.class);
    target.mIvHead3 = Utils.findRequiredViewAsType(source, R.id.iv_head_3, "field 'mIvHead3'", SimpleDraweeView.class);
    target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'mTvName3'", TextView.class);
    target.mTvReward3 = Utils.findRequiredViewAsType(source, R.id.tv_reward_3, "field 'mTvReward3'", TextView.class);
    target.mTvCity3 = Utils.findRequiredViewAsType(source, R.id.tv_city_3, "field 'mTvCity3'", TextView.class);
    target.mLvRank = Utils.findRequiredViewAsType(source, R.id.lv_rank, "field 'mLvRank'", MyMesureListView.class);
  }

  @Override
  public void unbind() {
    WorkerRankWeekActivity target = this.target;
    // A second unbind call lands here and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRule = null;
    target.mTvTime = null;
    target.mIvHead2 = null;
    target.mTvName2 = null;
    target.mTvReward2 = null;
    target.mTvCity2 = null;
    target.mIvHead1 = null;
    target.mTvName1 = null;
    target.mTvReward1 = null;
    target.mTvCity1 = null;
    target.mIvHead3 = null;
    target.mTvName3 = null;
    target.mTvReward3 = null;
    target.mTvCity3 = null;
    target.mLvRank = null;

    // Removing the listener drops the anonymous listener's reference to the activity captured in
    // the constructor.
    ruleView.setOnClickListener(null);
    ruleView = null;
    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
