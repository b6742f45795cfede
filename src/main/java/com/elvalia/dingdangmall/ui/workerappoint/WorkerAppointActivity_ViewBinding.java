/*
 * Binds the appointment screen's views to its fields and wires the history label's click to
 * onViewClicked, then undoes both in unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one accepts any root view.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;

public class WorkerAppointActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private WorkerAppointActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View historyView;

    @UiThread
    public WorkerAppointActivity_ViewBinding(WorkerAppointActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkerAppointActivity_ViewBinding(final WorkerAppointActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;

        // Each required lookup fails with the quoted field name if the id is missing or the view
        // has another type.
        target.mLvTaocan = Utils.findRequiredViewAsType(source, R.id.lv_taocan, "field 'mLvTaocan'", MyMesureListView.class);

        view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onViewClicked'");
        target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
        historyView = view;
        // The debouncing listener drops a tap that follows the previous one too quickly, so a
        // double tap opens the history screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
        target.mGvService = Utils.findRequiredViewAsType(source, R.id.gv_service, "field 'mGvService'", MyMesureGridView.class);
    }

    @Override
    public void unbind() {
        WorkerAppointActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLvTaocan = null;
        target.mTvHistory = null;
        target.mScroll = null;
        target.mGvService = null;

        historyView.setOnClickListener(null);
        historyView = null;

        // The base binding is cleared last, after this class's own fields and listener.
        super.unbind();
    }
}
