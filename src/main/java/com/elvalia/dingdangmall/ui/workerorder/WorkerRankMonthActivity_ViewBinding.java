package com.elvalia.dingdangmall.ui.workerorder;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Connects WorkerRankMonthActivity's annotated view fields and its rule click handler to the
 * inflated layout, and undoes both on unbind. The constructor looks up each required view by id,
 * casts it to the field's type and stores it in the activity, then wires the rule text to
 * onViewClicked through a debouncing listener. unbind clears those fields, removes the listener
 * and then lets the base binding release its own views; it may run only once per binding.
 */
public class WorkerRankMonthActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private WorkerRankMonthActivity target;

  /**
   * Keeps the rule view so unbind can detach its click listener after the activity fields are
   * cleared.
   */
  private View view2131297867;

  @UiThread
  public WorkerRankMonthActivity_ViewBinding(WorkerRankMonthActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerRankMonthActivity_ViewBinding(final WorkerRankMonthActivity target, View source) {
    // The base binding runs first and binds the views the base activity declares.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onViewClicked'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    view2131297867 = view;
    // The debouncing listener collapses taps arriving in quick succession into a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining field is looked up and cast in one step, so a missing id or wrong view type
    // fails here rather than later.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head_2, "field 'mIvHead2'", SimpleDraweeView.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'mTvName2'", TextView.class);
    target.mTvReward2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_2, "field 'mTvReward2'", TextView.class);
    target.mRvMedal2 = Utils.findRequiredViewAsType(source, R.id.rv_medal_2, "field 'mRvMedal2'", RecyclerView.class);
    target.mTvCity2 = Utils.findRequiredViewAsType(source, R.id.tv_city_2, "field 'mTvCity2'", TextView.class);
    target.mIvHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head_1, "field 'mIvHead1'", SimpleDraweeView.class);
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'mTvName1'", TextView.class);
    target.mTvReward1 = Utils.findRequiredViewAsType(source, R.id.tv_reward_1, "field 'mTvReward1'", TextView.class);
    target.mRvMedal1 = Utils.findRequiredViewAsType(source, R.id.rv_medal_1, "field 'mRvMedal1'", RecyclerView.class);
    target.mTvCity1 = Utils.findRequiredViewAsType(source, R.id.tv_city_1, "field 'mTvCity1'", TextView.class);
    target.mIvHead3 = Utils.findRequiredViewAsType(source, R.id.iv_head_3, "field 'mIvHead3'", SimpleDraweeView.class);
    target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'mTvName3'", TextView.class);
    target.mTvReward3 = Utils.findRequiredViewAsType(source, R.id.tv_reward_3, "field 'mTvReward3'", TextView.class);
    target.mRvMedal3 = Utils.findRequiredViewAsType(source, R.id.rv_medal_3, "field 'mRvMedal3'", RecyclerView.class);
    target.mTvCity3 = Utils.findRequiredViewAsType(source, R.id.tv_city_3, "field 'mTvCity3'", TextView.class);
    target.mLvRank = Utils.findRequiredViewAsType(source, R.id.lv_rank, "field 'mLvRank'", MyMesureListView.class);
  }

  @Override
  public void unbind() {
    WorkerRankMonthActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after they are released.
    target.mTvRule = null;
    target.mTvTime = null;
    target.mIvHead2 = null;
    target.mTvName2 = null;
    target.mTvReward2 = null;
    target.mRvMedal2 = null;
    target.mTvCity2 = null;
    target.mIvHead1 = null;
    target.mTvName1 = null;
    target.mTvReward1 = null;
    target.mRvMedal1 = null;
    target.mTvCity1 = null;
    target.mIvHead3 = null;
    target.mTvName3 = null;
    target.mTvReward3 = null;
    target.mRvMedal3 = null;
    target.mTvCity3 = null;
    target.mLvRank = null;

    // Detaching the listener also drops its captured reference to the activity.
    view2131297867.setOnClickListener(null);
    view2131297867 = null;

    super.unbind();
  }
}
