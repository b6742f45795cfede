/*
 * Binds the notice fragment's list, refresh frame and rule text into its fields and routes taps on
 * the rule text to onViewClicked, and unbind undoes both. It implements Unbinder directly, so
 * unbind has no base binding to call.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WorkerNoticeFragment_ViewBinding implements Unbinder {
    private WorkerNoticeFragment target;

    private View tvRuleView;

    @UiThread
    public WorkerNoticeFragment_ViewBinding(final WorkerNoticeFragment target, View source) {
        this.target = target;

        target.mLvWorkerNotice = Utils.findRequiredViewAsType(source, R.id.lv_worker_notice, "field 'mLvWorkerNotice'", ListView.class);
        target.mPtrWorkerNotice = Utils.findRequiredViewAsType(source, R.id.ptr_worker_notice, "field 'mPtrWorkerNotice'", PtrClassicFrameLayout.class);
        View view;
        // The description names both the field and the click method, so a missing view's error
        // says which binding needed it.
        view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onViewClicked'");
        target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkerNoticeFragment target = this.target;
        if (target == null) {
            // A second unbind finds target already nulled and throws.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mLvWorkerNotice = null;
            target.mPtrWorkerNotice = null;
            target.mTvRule = null;

            // Detaching the listener drops its reference to the fragment, so the view can no
            // longer reach it after unbinding.
            this.tvRuleView.setOnClickListener(null);
            this.tvRuleView = null;
        }
    }
}
