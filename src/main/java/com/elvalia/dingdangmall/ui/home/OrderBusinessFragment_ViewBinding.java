/*
 * ButterKnife binding for OrderBusinessFragment. The constructor finds the order ListView and the
 * refresh layout under the given root view and assigns them to the fragment's fields, and unbind
 * nulls them. Unlike the activity binding it implements Unbinder directly, with no superclass to
 * chain.
 */
package com.elvalia.dingdangmall.ui.home;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderBusinessFragment_ViewBinding implements Unbinder {
    private OrderBusinessFragment target;

    @UiThread
    public OrderBusinessFragment_ViewBinding(OrderBusinessFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another type.
        target.mLvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'mLvOrder'", ListView.class);
        target.mPtrOrder = Utils.findRequiredViewAsType(source, R.id.ptr_order, "field 'mPtrOrder'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderBusinessFragment target = this.target;
        // A second unbind throws, because the target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvOrder = null;
        target.mPtrOrder = null;
    }
}
