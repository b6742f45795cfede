/*
 * Finds CleaningAppointmentActivity's list and scroll views in a view tree, assigns them to its
 * fields, and clears them on unbind. The one-argument constructor searches the window's decor
 * view. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureListView;

public class CleaningAppointmentActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

    private CleaningAppointmentActivity activity;

    @UiThread
    public CleaningAppointmentActivity_ViewBinding(CleaningAppointmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CleaningAppointmentActivity_ViewBinding(CleaningAppointmentActivity target, View source) {
        super(target, source);

        this.activity = target;

        target.mLvAppointment = Utils.findRequiredViewAsType(source, R.id.lv_appointment, "field 'mLvAppointment'", MyMesureListView.class);
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    }

    @Override
    public void unbind() {
        CleaningAppointmentActivity target = activity;
        // A second unbind throws, since the first call nulls activity. These fields are cleared
        // before the base bindings, which are cleared by the closing super call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mLvAppointment = null;
        target.mScroll = null;

        super.unbind();
    }
}
