/*
 * Binds the history screen's list view and pull-to-refresh frame to their fields and nulls them in
 * unbind, with no click listeners. The one-argument constructor searches the window's decor view.
 * unbind throws if it is called a second time, because the first call clears target.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WorkerAppointHistoryActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private WorkerAppointHistoryActivity target;

    @UiThread
    public WorkerAppointHistoryActivity_ViewBinding(WorkerAppointHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkerAppointHistoryActivity_ViewBinding(WorkerAppointHistoryActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails with the quoted field name if the view is missing or has another type.
        target.mLvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'mLvHistory'", ListView.class);
        target.mPtrHistory = Utils.findRequiredViewAsType(source, R.id.ptr_history, "field 'mPtrHistory'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        WorkerAppointHistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLvHistory = null;
        target.mPtrHistory = null;

        super.unbind();
    }
}
