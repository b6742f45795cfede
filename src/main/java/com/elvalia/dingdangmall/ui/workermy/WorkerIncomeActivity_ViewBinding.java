/*
 * Connects WorkerIncomeActivity's annotated fields and click handler to its layout, in the
 * ButterKnife binding pattern. The constructor finds each view by id in the source view and
 * assigns it to the matching target field with the declared type. The six clickable views also
 * each get a debouncing listener that forwards to target.onViewClicked. Those six views are also
 * held in private fields so that unbind can detach their listeners after nulling every target
 * field. unbind works once: the target reference is cleared, and a second call throws.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

public class WorkerIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings have already
   * been cleared.
   */
  private WorkerIncomeActivity target;

  /**
   * Each of these view fields exists only so unbind can reach the view and remove the listener it
   * was given.
   */
  private View viewIncomeNow;

  private View viewIncomeHour;

  private View viewIncomeEvalue;

  private View viewIncomeReward;

  private View viewIncomeBank;

  private View viewIncomeButton;

  @UiThread
  public WorkerIncomeActivity_ViewBinding(WorkerIncomeActivity target) {
    // Uses the window's decor view as the root, so any id inside the activity's window can be
    // resolved.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerIncomeActivity_ViewBinding(final WorkerIncomeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the quoted description
    // naming the field in the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_worker_income_yue = Utils.findRequiredViewAsType(source, R.id.tv_worker_income_yue, "field 'tv_worker_income_yue'", TextView.class);
    target.tv_worker_income_now = Utils.findRequiredViewAsType(source, R.id.tv_worker_income_now, "field 'tv_worker_income_now'", TextView.class);
    // Clickable fields are looked up once and then cast, so the field and viewIncomeNow hold the
    // same instance whose listener unbind later removes.
    view = Utils.findRequiredView(source, R.id.ll_worker_income_now, "field 'll_worker_income_now' and method 'onViewClicked'");
    target.ll_worker_income_now = Utils.castView(view, R.id.ll_worker_income_now, "field 'll_worker_income_now'", LinearLayout.class);
    viewIncomeNow = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself on a
    // later main-thread post, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can switch on its id to tell the rows apart.
        target.onViewClicked(p0);
      }
    });
    target.tv_worker_income_hour = Utils.findRequiredViewAsType(source, R.id.tv_worker_income_hour, "field 'tv_worker_income_hour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_worker_income_hour, "field 'll_worker_income_hour' and method 'onViewClicked'");
    target.ll_worker_income_hour = Utils.castView(view, R.id.ll_worker_income_hour, "field 'll_worker_income_hour'", LinearLayout.class);
    viewIncomeHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_worker_income_evalue = Utils.findRequiredViewAsType(source, R.id.tv_worker_income_evalue, "field 'tv_worker_income_evalue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_worker_income_evalue, "field 'll_worker_income_evalue' and method 'onViewClicked'");
    target.ll_worker_income_evalue = Utils.castView(view, R.id.ll_worker_income_evalue, "field 'll_worker_income_evalue'", LinearLayout.class);
    viewIncomeEvalue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_worker_income_reward = Utils.findRequiredViewAsType(source, R.id.tv_worker_income_reward, "field 'tv_worker_income_reward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_worker_income_reward, "field 'll_worker_income_reward' and method 'onViewClicked'");
    target.ll_worker_income_reward = Utils.castView(view, R.id.ll_worker_income_reward, "field 'll_worker_income_reward'", LinearLayout.class);
    viewIncomeReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_worker_income_bank = Utils.findRequiredViewAsType(source, R.id.tv_worker_income_bank, "field 'tv_worker_income_bank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_worker_income_bank, "field 'll_worker_income_bank' and method 'onViewClicked'");
    target.ll_worker_income_bank = Utils.castView(view, R.id.ll_worker_income_bank, "field 'll_worker_income_bank'", LinearLayout.class);
    viewIncomeBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_woker_income_tips = Utils.findRequiredViewAsType(source, R.id.tv_woker_income_tips, "field 'tv_woker_income_tips'", TextView.class);
    // The button shares the same forwarding handler as the rows and is tracked in its own field
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_woker_income, "field 'btn_woker_income' and method 'onViewClicked'");
    target.btn_woker_income = Utils.castView(view, R.id.btn_woker_income, "field 'btn_woker_income'", Button.class);
    viewIncomeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view is bound as a plain field with no listener, so unbind only needs to null it.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerIncomeActivity target = this.target;
    // The target is copied to a local before the field is cleared so the nulling below can still
    // reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind call fail at the check above instead of touching
    // views twice.
    this.target = null;

    target.toolbar = null;
    target.tv_worker_income_yue = null;
    target.tv_worker_income_now = null;
    target.ll_worker_income_now = null;
    target.tv_worker_income_hour = null;
    target.ll_worker_income_hour = null;
    target.tv_worker_income_evalue = null;
    target.ll_worker_income_evalue = null;
    target.tv_worker_income_reward = null;
    target.ll_worker_income_reward = null;
    target.tv_worker_income_bank = null;
    target.ll_worker_income_bank = null;
    target.tv_woker_income_tips = null;
    target.btn_woker_income = null;
    target.scroll = null;

    // Removing each listener drops the anonymous class that captured target, so the views stop
    // holding a reference to the activity after unbinding.
    viewIncomeNow.setOnClickListener(null);
    viewIncomeNow = null;
    viewIncomeHour.setOnClickListener(null);
    viewIncomeHour = null;
    viewIncomeEvalue.setOnClickListener(null);
    viewIncomeEvalue = null;
    viewIncomeReward.setOnClickListener(null);
    viewIncomeReward = null;
    viewIncomeBank.setOnClickListener(null);
    viewIncomeBank = null;
    viewIncomeButton.setOnClickListener(null);
    viewIncomeButton = null;
  }
}
