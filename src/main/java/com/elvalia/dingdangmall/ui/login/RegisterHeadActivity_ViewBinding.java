/*
 * Binds RegisterHeadActivity's skip text, avatar image and submit button to views under a root
 * view, and routes clicks on all three to onViewClicked through debouncing listeners. Each
 * clickable view is kept in a field so unbind can detach its listener. unbind also nulls the
 * activity fields and then calls the base binding's unbind.
 */
package com.elvalia.dingdangmall.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class RegisterHeadActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private RegisterHeadActivity target;

  private View view2131297883;
  private View view2131296701;
  private View view2131296375;

  @UiThread
  public RegisterHeadActivity_ViewBinding(RegisterHeadActivity target) {
    // The window's decor view is used as the root to search, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterHeadActivity_ViewBinding(final RegisterHeadActivity target, View source) {
    // Base class fields are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    view2131297883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    // castView rejects a view of another type, so the layout must use a SimpleDraweeView at
    // iv_head.
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterHeadActivity target = this.target;
    // Calling unbind twice throws rather than acting on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a later call hits the check above.
    this.target = null;

    target.mTvSkip = null;
    target.mIvHead = null;
    target.mBtn = null;

    view2131297883.setOnClickListener(null);
    view2131297883 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;

    super.unbind();
  }
}
