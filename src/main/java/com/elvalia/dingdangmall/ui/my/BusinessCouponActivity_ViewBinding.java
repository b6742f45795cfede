/*
 * Connects BusinessCouponActivity to its layout. It finds the add button and the coupon list in
 * the given root view, stores them in the activity's fields, and sends debounced clicks on the add
 * button to onViewClicked. unbind clears the fields and the listener, and can run only once.
 */
package com.elvalia.dingdangmall.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class BusinessCouponActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

    private BusinessCouponActivity target;
    private View addClickView;

    @UiThread
    public BusinessCouponActivity_ViewBinding(BusinessCouponActivity target) {
        // With no root view given, the window's decor view is used, so both ids must be in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessCouponActivity_ViewBinding(final BusinessCouponActivity target, View view) {
        super(target, view);
        this.target = target;

        // Finding a required view throws if the id is missing, and the message names the field and
        // method that needed it.
        View addView = Utils.findRequiredView(view, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
        target.mTvAdd = Utils.castView(addView, R.id.tv_add, "field 'mTvAdd'", TextView.class);
        // The view is kept so that unbind can detach its listener.
        addClickView = addView;
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked();
            }
        });
        target.mLvCoupon = Utils.findRequiredViewAsType(view, R.id.lv_coupon, "field 'mLvCoupon'", ListView.class);
    }

    @Override
    public void unbind() {
        BusinessCouponActivity target = this.target;
        // A second unbind fails fast instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvAdd = null;
        target.mLvCoupon = null;

        addClickView.setOnClickListener(null);
        addClickView = null;

        super.unbind();
    }
}
