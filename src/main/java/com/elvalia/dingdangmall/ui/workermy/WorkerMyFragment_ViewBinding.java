/*
 * Wires the worker profile fragment's fields to views under the given root and sends clicks from
 * ten views to the fragment's single onViewClicked, which switches on the view id. Each clickable
 * view is cast into its field, where one exists, and also kept in a private field so unbind can
 * detach its listener. ll_shouyi has no field and is kept only for that. Unbind nulls every bound
 * field and every kept view.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class WorkerMyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the binding as already released.
   */
  private WorkerMyFragment target;

  /**
   * Each of these holds one click view only so its listener can be removed later.
   */
  private View changeView;

  private View scoreView;

  private View bankView;

  private View zfbView;

  private View appointmentView;

  private View inviteView;

  private View skillView;

  private View setView;

  private View userView;

  private View shouyiView;

  @UiThread
  public WorkerMyFragment_ViewBinding(final WorkerMyFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field if the id is missing or the view has
    // the wrong type, so the layout and the fields must stay in step.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Each clickable view is looked up once, cast into its field and reused for the listener, so
    // both refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'mLlChange' and method 'onViewClicked'");
    target.mLlChange = Utils.castView(view, R.id.ll_change, "field 'mLlChange'", LinearLayout.class);
    changeView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap here does not start the user screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_score, "field 'mLlScore' and method 'onViewClicked'");
    target.mLlScore = Utils.castView(view, R.id.ll_score, "field 'mLlScore'", LinearLayout.class);
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'mLlBank' and method 'onViewClicked'");
    target.mLlBank = Utils.castView(view, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    bankView = view;
    // Bank card and Alipay clicks reach the same handler as the rest, and the handler decides
    // whether to open the account screen or wait until the detail loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'mTvZfb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'mLlZfb' and method 'onViewClicked'");
    target.mLlZfb = Utils.castView(view, R.id.ll_zfb, "field 'mLlZfb'", LinearLayout.class);
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_worker_my_appointment, "field 'mLlWorkerMyAppointment' and method 'onViewClicked'");
    target.mLlWorkerMyAppointment = Utils.castView(view, R.id.ll_worker_my_appointment, "field 'mLlWorkerMyAppointment'", LinearLayout.class);
    appointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_worker_my_invite, "field 'mLlWorkerMyInvite' and method 'onViewClicked'");
    target.mLlWorkerMyInvite = Utils.castView(view, R.id.ll_worker_my_invite, "field 'mLlWorkerMyInvite'", LinearLayout.class);
    inviteView = view;
    // The invite click leads to the share call in the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_worker_my_skill, "field 'mLlWorkerMySkill' and method 'onViewClicked'");
    target.mLlWorkerMySkill = Utils.castView(view, R.id.ll_worker_my_skill, "field 'mLlWorkerMySkill'", LinearLayout.class);
    skillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_worker_my_set, "field 'mLlWorkerMySet' and method 'onViewClicked'");
    target.mLlWorkerMySet = Utils.castView(view, R.id.ll_worker_my_set, "field 'mLlWorkerMySet'", LinearLayout.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The scroll view is bound for the fragment's use but gets no listener.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'mLlUser' and method 'onViewClicked'");
    target.mLlUser = Utils.castView(view, R.id.ll_user, "field 'mLlUser'", LinearLayout.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The income row is bound only for its click, which opens the monthly income screen.
    view = Utils.findRequiredView(source, R.id.ll_shouyi, "method 'onViewClicked'");
    shouyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here, and the target is dropped before anything else is cleared.
    WorkerMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.mIvHead = null;
    target.mTvName = null;
    target.mLlChange = null;
    target.mTvScore = null;
    target.mTvHour = null;
    target.mLlScore = null;
    target.mTvBank = null;
    target.mLlBank = null;
    target.mTvZfb = null;
    target.mLlZfb = null;
    target.mLlWorkerMyAppointment = null;
    target.mLlWorkerMyInvite = null;
    target.mLlWorkerMySkill = null;
    target.mLlWorkerMySet = null;
    target.scroll = null;
    target.mLlUser = null;

    // Every kept click view loses its listener before it is dropped, so a view that outlives the
    // binding cannot call onViewClicked.
    changeView.setOnClickListener(null);
    changeView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    appointmentView.setOnClickListener(null);
    appointmentView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    skillView.setOnClickListener(null);
    skillView = null;
    setView.setOnClickListener(null);
    setView = null;
    userView.setOnClickListener(null);
    userView = null;
    // The income row is cleared like the rest even though it never had a fragment field.
    shouyiView.setOnClickListener(null);
    shouyiView = null;
  }
}
