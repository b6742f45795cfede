/*
 * Binds MyFragment's avatar, name and twelve rows to its fields, and attaches onViewClicked to
 * eleven of those rows. Each clickable row is also kept in its own private field, so unbind can
 * remove its listener; the cert row gets no listener. Unlike the activity bindings, this class
 * implements Unbinder directly with no base binding. Its only constructor takes the source view
 * explicitly.
 */
package com.elvalia.dingdangmall.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as the already-cleared state.
   */
  private MyFragment target;

  /**
   * These view fields exist only so unbind can detach listeners; they hold the same views the
   * target's fields point to.
   */
  private View changeView;

  private View userView;

  private View inviteView;

  private View couponView;

  private View walletView;

  private View addressView;

  private View workerView;

  private View businessView;

  private View setView;

  private View appointmentView;

  private View messageView;

  /**
   * Runs against the inflated fragment layout. Each required lookup throws if the id is missing or
   * has another type, so an incomplete layout fails at binding time.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // findRequiredView and castView split the lookup from the type check, so one view object
    // serves as both the field value and the listener host.
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'mLlChange' and method 'onViewClicked'");
    target.mLlChange = Utils.castView(view, R.id.ll_change, "field 'mLlChange'", LinearLayout.class);
    changeView = view;
    // Each listener forwards to the fragment's single onViewClicked, which switches on the view
    // id; debouncing suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'mLlUser' and method 'onViewClicked'");
    target.mLlUser = Utils.castView(view, R.id.ll_user, "field 'mLlUser'", LinearLayout.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'mLlInvite' and method 'onViewClicked'");
    target.mLlInvite = Utils.castView(view, R.id.ll_invite, "field 'mLlInvite'", LinearLayout.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon' and method 'onViewClicked'");
    target.mLlCoupon = Utils.castView(view, R.id.ll_coupon, "field 'mLlCoupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'mLlWallet' and method 'onViewClicked'");
    target.mLlWallet = Utils.castView(view, R.id.ll_wallet, "field 'mLlWallet'", LinearLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onViewClicked'");
    target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_worker, "field 'mLlWorker' and method 'onViewClicked'");
    target.mLlWorker = Utils.castView(view, R.id.ll_worker, "field 'mLlWorker'", LinearLayout.class);
    workerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business, "field 'mLlBusiness' and method 'onViewClicked'");
    target.mLlBusiness = Utils.castView(view, R.id.ll_business, "field 'mLlBusiness'", LinearLayout.class);
    businessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'mLlSet' and method 'onViewClicked'");
    target.mLlSet = Utils.castView(view, R.id.ll_set, "field 'mLlSet'", LinearLayout.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cert row gets only a field, matching its absence from the fragment's @OnClick list;
    // refreshView toggles its visibility.
    target.mLlCert = Utils.findRequiredViewAsType(source, R.id.ll_cert, "field 'mLlCert'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_appointment, "field 'mLlAppointment' and method 'onViewClicked'");
    target.mLlAppointment = Utils.castView(view, R.id.ll_appointment, "field 'mLlAppointment'", LinearLayout.class);
    appointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'mLlMessage' and method 'onViewClicked'");
    target.mLlMessage = Utils.castView(view, R.id.ll_message, "field 'mLlMessage'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws, because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these leaves the fragment holding no view references after unbinding.
    target.mIvHead = null;
    target.mTvName = null;
    target.mLlChange = null;
    target.mLlUser = null;
    target.mLlInvite = null;
    target.mLlCoupon = null;
    target.mLlWallet = null;
    target.mLlAddress = null;
    target.mLlWorker = null;
    target.mLlBusiness = null;
    target.mLlSet = null;
    target.mLlCert = null;
    target.mLlAppointment = null;
    target.mLlMessage = null;

    // Listeners are removed through the kept views, because the target's fields are already null
    // at this point.
    changeView.setOnClickListener(null);
    changeView = null;
    userView.setOnClickListener(null);
    userView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    workerView.setOnClickListener(null);
    workerView = null;
    businessView.setOnClickListener(null);
    businessView = null;
    setView.setOnClickListener(null);
    setView = null;
    appointmentView.setOnClickListener(null);
    appointmentView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
