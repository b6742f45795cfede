/*
 * ButterKnife binding for OrderBusinessRootFragment. It looks up the tab indicator and the
 * ViewPager under the given root and assigns them to the fragment's fields, and unbind clears
 * them. It implements Unbinder directly, so no parent binding is involved.
 */
package com.elvalia.dingdangmall.ui.home;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class OrderBusinessRootFragment_ViewBinding implements Unbinder {
    private OrderBusinessRootFragment target;

    @UiThread
    public OrderBusinessRootFragment_ViewBinding(OrderBusinessRootFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the requested
        // class.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ScrollIndicatorView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderBusinessRootFragment target = this.target;
        // Unbinding twice throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.mPager = null;
    }
}
