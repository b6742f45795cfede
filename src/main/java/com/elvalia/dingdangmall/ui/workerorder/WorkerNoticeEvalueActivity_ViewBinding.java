/*
 * Binds the evaluation screen's list, pull-to-refresh frame and evaluation bar into the activity's
 * fields, then routes taps on the bar to onViewClicked. The base binding resolves its inherited
 * views first, and unbind clears this class's fields and listener before handing back to the base
 * unbind.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WorkerNoticeEvalueActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private WorkerNoticeEvalueActivity target;

    private View llEvalueView;

    @UiThread
    public WorkerNoticeEvalueActivity_ViewBinding(WorkerNoticeEvalueActivity target) {
        // With no explicit root, every lookup searches the window's decor view, so each bound id
        // must exist somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkerNoticeEvalueActivity_ViewBinding(final WorkerNoticeEvalueActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup throws, naming the described field, when the id is absent or the view
        // has another type, so layout and field types must agree.
        target.mLvWorkerNoticeEvalue = Utils.findRequiredViewAsType(source, R.id.lv_worker_notice_evalue, "field 'mLvWorkerNoticeEvalue'", ListView.class);
        target.mPtrWorkerNoticeEvalue = Utils.findRequiredViewAsType(source, R.id.ptr_worker_notice_evalue, "field 'mPtrWorkerNoticeEvalue'", PtrClassicFrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_evalue, "field 'mLlEvalue' and method 'onViewClicked'");
        target.mLlEvalue = Utils.castView(view, R.id.ll_evalue, "field 'mLlEvalue'", LinearLayout.class);
        // The raw view is kept so unbind can detach the listener even after the activity's field
        // is cleared.
        llEvalueView = view;
        // The debouncing listener suppresses rapid repeated taps, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WorkerNoticeEvalueActivity target = this.target;
        if (target == null) {
            // A second unbind finds target already nulled and fails loudly instead of doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mLvWorkerNoticeEvalue = null;
            target.mPtrWorkerNoticeEvalue = null;
            target.mLlEvalue = null;

            this.llEvalueView.setOnClickListener(null);
            this.llEvalueView = null;

            super.unbind();
        }
    }
}
