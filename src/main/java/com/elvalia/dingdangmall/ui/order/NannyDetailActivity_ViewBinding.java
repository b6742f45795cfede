/*
 * Binds NannyDetailActivity's view fields to their layout ids after the base class binds its own,
 * and clears them again on unbind. findRequiredViewAsType throws if a view is missing or has
 * another type, so the layout must contain every listed id.
 */
package com.elvalia.dingdangmall.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class NannyDetailActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private NannyDetailActivity target;

    @UiThread
    public NannyDetailActivity_ViewBinding(NannyDetailActivity target) {
        // The one-argument form searches the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NannyDetailActivity_ViewBinding(NannyDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        target.mTvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'mTvServiceType'", TextView.class);
        target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NannyDetailActivity target = this.target;
        // Only the first unbind does anything; a second call throws because the target was set to
        // null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvOrderNo = null;
        target.mTvOrderStatus = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvCity = null;
        target.mTvServiceType = null;
        target.mLlAll = null;
        // The base bindings are released last, after this class's own fields.
        super.unbind();

    }
}
