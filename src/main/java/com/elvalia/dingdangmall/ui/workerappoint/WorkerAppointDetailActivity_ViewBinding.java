/*
 * Binds the detail screen's name label and option list to their fields and clears them in unbind.
 * There are no click bindings, so unbind only nulls the fields before clearing the base binding.
 * The one-argument constructor looks the views up in the window's decor view.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureListView;

public class WorkerAppointDetailActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private WorkerAppointDetailActivity target;

    @UiThread
    public WorkerAppointDetailActivity_ViewBinding(WorkerAppointDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkerAppointDetailActivity_ViewBinding(WorkerAppointDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails with the quoted field name if the view is missing or has another type.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mLvAppoint = Utils.findRequiredViewAsType(source, R.id.lv_appoint, "field 'mLvAppoint'", MyMesureListView.class);
    }

    @Override
    public void unbind() {
        WorkerAppointDetailActivity target = this.target;
        // Throws on a second unbind, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvName = null;
        target.mLvAppoint = null;

        super.unbind();
    }
}
