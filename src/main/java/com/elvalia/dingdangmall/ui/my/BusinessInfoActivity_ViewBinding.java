/*
 * Connects BusinessInfoActivity's annotated fields to the views in its layout and wires the edit
 * label's click to onViewClicked. The one-argument constructor binds against the activity window's
 * decor view. The two-argument one does the lookups, and each lookup throws if its id is absent
 * from the source view. unbind reverses the work: it clears every field and the stored click
 * listener, then lets the base binding clean up, and it may run only once.
 */
package com.elvalia.dingdangmall.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.facebook.drawee.view.SimpleDraweeView;

public class BusinessInfoActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private BusinessInfoActivity target;

  /**
   * Keeps the edit view so unbind can detach its click listener after the field itself has been
   * cleared.
   */
  private View view2131297775;

  @UiThread
  public BusinessInfoActivity_ViewBinding(BusinessInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessInfoActivity_ViewBinding(final BusinessInfoActivity target, View source) {
    // The base binding runs before any of this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    view2131297775 = view;
    // DebouncingOnClickListener ignores a click that follows another before it has been reset,
    // which stops a double tap from starting the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'mTvRealname'", TextView.class);
    target.mTvChengxin = Utils.findRequiredViewAsType(source, R.id.tv_chengxin, "field 'mTvChengxin'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mGvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", MyMesureGridView.class);
    target.mTvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'mTvRange'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'mTvInvoice'", TextView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    BusinessInfoActivity target = this.target;
    // A second unbind fails here instead of touching fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEdit = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvRealname = null;
    target.mTvChengxin = null;
    target.mTvIntroduce = null;
    target.mGvImg = null;
    target.mTvRange = null;
    target.mTvTime = null;
    target.mTvPhone = null;
    target.mTvInvoice = null;
    target.mScroll = null;

    // Detaching the listener drops the reference to target that the anonymous listener captured.
    view2131297775.setOnClickListener(null);
    view2131297775 = null;

    // Base cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
