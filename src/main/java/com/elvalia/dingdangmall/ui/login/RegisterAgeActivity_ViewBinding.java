/*
 * Connects RegisterAgeActivity's annotated fields and click handler to views found under a root
 * view. The constructor looks up each view by id and casts it into the activity field. For the
 * three clickable views it also keeps a reference and installs a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind undoes all of this: it clears the activity fields, detaches
 * the listeners and drops the kept views, then lets the base binding release its own.
 */
package com.elvalia.dingdangmall.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class RegisterAgeActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private RegisterAgeActivity target;

  private View view2131296788;
  private View view2131296375;
  private View view2131297883;

  @UiThread
  public RegisterAgeActivity_ViewBinding(RegisterAgeActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAgeActivity_ViewBinding(final RegisterAgeActivity target, View source) {
    // The base binding runs first so fields belonging to BaseNormalActivity are bound before this
    // class's own.
    super(target, source);

    this.target = target;

    View view;
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_age, "field 'mLlAge' and method 'onViewClicked'");
    target.mLlAge = Utils.castView(view, R.id.ll_age, "field 'mLlAge'", LinearLayout.class);
    // Kept so unbind can remove this listener later.
    view2131296788 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    view2131297883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAgeActivity target = this.target;
    // A second call fails fast instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above catches any later call.
    this.target = null;

    target.mTvAge = null;
    target.mLlAge = null;
    target.mBtn = null;
    target.mTvSkip = null;

    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131297883.setOnClickListener(null);
    view2131297883 = null;

    super.unbind();
  }
}
