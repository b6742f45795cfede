/*
 * Wires the verification screen's views for ButterKnife. It looks up each required view by id,
 * casts it into the activity's fields, and attaches debouncing click listeners that route both the
 * code label and the button to onViewClicked. The label and button views are also held here so
 * unbind can remove their listeners. unbind clears the fields and listeners and then the base
 * binding; a second call throws.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class WorkerAppointInfoActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private WorkerAppointInfoActivity target;

  private View viewTvCode;

  private View viewBtn;

  @UiThread
  public WorkerAppointInfoActivity_ViewBinding(WorkerAppointInfoActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerAppointInfoActivity_ViewBinding(final WorkerAppointInfoActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type; the
    // quoted text names the field in that error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    viewTvCode = view;
    // The debouncing listener ignores a second tap arriving before the first has been handled, so
    // a quick double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkerAppointInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mBtn = null;

    // Listeners are removed because each one holds the activity through the final target.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;

    super.unbind();
  }
}
