/*
 * Copies the single service grid from a HomeTopFragment layout into its mGvService field, and
 * clears that field again in unbind, which may run only once.
 */
package com.elvalia.dingdangmall.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.view.MyMesureGridView;

public class HomeTopFragment_ViewBinding implements Unbinder {
    private HomeTopFragment target;

    @UiThread
    public HomeTopFragment_ViewBinding(HomeTopFragment target, View source) {
        this.target = target;

        target.mGvService = Utils.findRequiredViewAsType(source, R.id.gv_service, "field 'mGvService'", MyMesureGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTopFragment target = this.target;
        // A second unbind throws because the target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGvService = null;
    }
}
