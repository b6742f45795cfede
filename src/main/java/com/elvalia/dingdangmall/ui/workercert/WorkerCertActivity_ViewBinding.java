/*
 * Binds the views of WorkerCertActivity's layout to the activity's fields and routes clicks on the
 * btn view to the activity's onViewClicked(). The constructor finds every view under a root view
 * and attaches the click listener, and unbind() clears all of it again. The two calls must come in
 * that order, and unbind() may run only once. The one-argument constructor uses the window's decor
 * view as the root, so the activity's content view must already be set. Each lookup is a required
 * one, so a layout without any of these ids fails at bind time, with the quoted field text in the
 * error.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.TagCloudView;
import com.facebook.drawee.view.SimpleDraweeView;

public class WorkerCertActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    /**
     * Kept so unbind() can clear the activity's fields; once unbind() sets it to null, the
     * bindings count as cleared.
     */
    private WorkerCertActivity target;

    /**
     * The activity's own mBtn field is nulled in unbind(), so this separate reference is what lets
     * the listener be detached afterwards.
     */
    private View btnView;

    @UiThread
    public WorkerCertActivity_ViewBinding(WorkerCertActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkerCertActivity_ViewBinding(final WorkerCertActivity target, View source) {
        // The base binding runs first, so the parent's views are bound before this class's views.
        super(target, source);

        this.target = target;

        target.iv_worker_cert = Utils.findRequiredViewAsType(source, R.id.iv_worker_cert, "field 'iv_worker_cert'", SimpleDraweeView.class);
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
        target.tv_worker_cert_money = Utils.findRequiredViewAsType(source, R.id.tv_worker_cert_money, "field 'tv_worker_cert_money'", TextView.class);
        target.tv_worker_cert_about = Utils.findRequiredViewAsType(source, R.id.tv_worker_cert_about, "field 'tv_worker_cert_about'", TextView.class);
        target.tv_worker_cert_require = Utils.findRequiredViewAsType(source, R.id.tv_worker_cert_require, "field 'tv_worker_cert_require'", TextView.class);
        target.tv_worker_cert_test = Utils.findRequiredViewAsType(source, R.id.tv_worker_cert_test, "field 'tv_worker_cert_test'", TextView.class);
        target.mTagWorkerCert = Utils.findRequiredViewAsType(source, R.id.tag_worker_cert, "field 'mTagWorkerCert'", TagCloudView.class);
        View view;
        // The view is fetched as a plain View, then cast, because the uncast reference is kept in
        // btnView and gets the listener; the description names both the field and the method, so a
        // failure points at both.
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
        btnView = view;
        // The DebouncingOnClickListener from ButterKnife ignores a repeat click that lands before
        // it re-enables itself, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The activity's handler takes no View argument, so the clicked view is dropped
                // here.
                target.onViewClicked();
            }
        });
        target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WorkerCertActivity target = this.target;
        // A second unbind() throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_worker_cert = null;
        target.mScroll = null;
        target.tv_worker_cert_money = null;
        target.tv_worker_cert_about = null;
        target.tv_worker_cert_require = null;
        target.tv_worker_cert_test = null;
        target.mTagWorkerCert = null;
        target.mBtn = null;
        target.mLlAll = null;

        // Detaching the listener drops the view's link to the anonymous listener, which captures
        // the activity.
        btnView.setOnClickListener(null);
        btnView = null;

        // The parent is unbound last, the reverse of the constructor.
        super.unbind();
    }
}
