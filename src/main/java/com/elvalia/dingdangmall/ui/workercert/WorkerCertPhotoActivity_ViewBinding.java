/*
 * Assigns WorkerCertPhotoActivity's toolbar, image and button fields from views found under a root
 * view. Clicks on the image and the button go to onViewClicked through debounced listeners. unbind
 * undoes all of this and can run only once; a second call throws IllegalStateException.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class WorkerCertPhotoActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private WorkerCertPhotoActivity target;
    private View ivHeadView;
    private View btnView;

    @UiThread
    public WorkerCertPhotoActivity_ViewBinding(WorkerCertPhotoActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkerCertPhotoActivity_ViewBinding(final WorkerCertPhotoActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // A required lookup fails with an error naming the field if the id is missing or the view
        // has another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
        // The view is kept so that unbind can remove its click listener.
        ivHeadView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps triggers
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WorkerCertPhotoActivity target = this.target;
        // The target is cleared before the fields, so a second unbind hits this check instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIvHead = null;
        target.mBtn = null;

        ivHeadView.setOnClickListener(null);
        ivHeadView = null;

        btnView.setOnClickListener(null);
        btnView = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
