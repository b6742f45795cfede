/*
 * Binds SetActivity's views. The constructor looks up twelve views by id under a root view and
 * stores them in the activity's fields. Seven clickable views, six rows plus the exit label, get a
 * debounced listener that forwards to onViewClicked. The invisibility switch is only bound here;
 * its change listener is attached later in SetActivity.initData. unbind nulls all twelve fields,
 * detaches the seven listeners kept in this object's fields, and then releases the base binding.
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
import com.kyleduo.switchbutton.SwitchButton;

public class SetActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

  /**
   * The activity being bound. It is null after unbind, and that is what makes a repeated unbind
   * fail.
   */
  private SetActivity target;

  /**
   * The clickable views, kept separately so unbind can detach each listener after the activity's
   * own fields are cleared.
   */
  private View passwordView;
  private View messageView;
  private View cacheView;
  private View updateView;
  private View helpView;
  private View aboutView;
  private View exitView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Searches the window's decor view, so the content view must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    // The inherited bindings are made first, before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // The lookup fails with the given description if the id is absent. The same view then serves
    // both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_password, "field 'mLlPassword' and method 'onViewClicked'");
    target.mLlPassword = Utils.castView(view, R.id.ll_password, "field 'mLlPassword'", LinearLayout.class);
    passwordView = view;
    // All seven listeners call the same onViewClicked, which switches on the clicked view's id;
    // rapid repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMessageStatus = Utils.findRequiredViewAsType(source, R.id.tv_message_status, "field 'mTvMessageStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'mLlMessage' and method 'onViewClicked'");
    target.mLlMessage = Utils.castView(view, R.id.ll_message, "field 'mLlMessage'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set here; SetActivity attaches its checked-change listener itself after
    // restoring the stored state.
    target.mSwitchInvisible = Utils.findRequiredViewAsType(source, R.id.switch_invisible, "field 'mSwitchInvisible'", SwitchButton.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'mLlCache' and method 'onViewClicked'");
    target.mLlCache = Utils.castView(view, R.id.ll_cache, "field 'mLlCache'", LinearLayout.class);
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPersonalAboutVersion = Utils.findRequiredViewAsType(source, R.id.personal_about_version, "field 'mPersonalAboutVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'mLlUpdate' and method 'onViewClicked'");
    target.mLlUpdate = Utils.castView(view, R.id.ll_update, "field 'mLlUpdate'", LinearLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'mLlHelp' and method 'onViewClicked'");
    target.mLlHelp = Utils.castView(view, R.id.ll_help, "field 'mLlHelp'", LinearLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'mLlAbout' and method 'onViewClicked'");
    target.mLlAbout = Utils.castView(view, R.id.ll_about, "field 'mLlAbout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onViewClicked'");
    // The exit control is cast to TextView, so the layout must use a TextView or a subclass for
    // this id.
    target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll container is only bound and takes no part in click handling.
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // Copies and clears target first, so a second call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPassword = null;
    target.mTvMessageStatus = null;
    target.mLlMessage = null;
    target.mSwitchInvisible = null;
    target.mTvCacheSize = null;
    target.mLlCache = null;
    target.mPersonalAboutVersion = null;
    target.mLlUpdate = null;
    target.mLlHelp = null;
    target.mLlAbout = null;
    target.mTvExit = null;
    target.mScroll = null;

    // Listeners are removed while the views are still referenced, since each one holds the
    // activity through target.
    passwordView.setOnClickListener(null);
    passwordView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    exitView.setOnClickListener(null);
    exitView = null;

    // The base binding is released only after this class's own references are gone.
    super.unbind();
  }
}
