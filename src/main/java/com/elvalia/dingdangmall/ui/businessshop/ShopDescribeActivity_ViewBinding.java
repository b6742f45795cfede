/*
 * Binds the introduction field and button of ShopDescribeActivity on top of the base binding, and
 * releases them in reverse order. The button's click calls the no-argument onViewClicked.
 */
package com.elvalia.dingdangmall.ui.businessshop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class ShopDescribeActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private ShopDescribeActivity target;

  private View viewBtn;

  @UiThread
  public ShopDescribeActivity_ViewBinding(ShopDescribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDescribeActivity_ViewBinding(final ShopDescribeActivity target, View source) {
    // The base class binds its own views first, from the same root.
    super(target, source);

    this.target = target;

    View view;
    target.mEtDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'mEtDescribe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    viewBtn = view;
    // Debounced, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShopDescribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDescribe = null;
    target.mBtn = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;

    // Subclass fields are cleared before the base binding releases its own; calling unbind again
    // throws.
    super.unbind();
  }
}
