/*
 * Binding for CertActivity that finds the two buttons in the given root view, stores them in the
 * activity's fields and makes each debounced click call onViewClicked with the clicked view. The
 * one-argument constructor uses the window's decor view as the root. unbind reverses this once: it
 * clears the fields and listeners, then lets the base binding clear its own.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class CertActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

    private CertActivity mTarget;
    private View mPersonView;
    private View mBusinessView;

    @UiThread
    public CertActivity_ViewBinding(CertActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertActivity_ViewBinding(CertActivity target, View source) {
        super(target, source);
        this.mTarget = target;
        View view;
        // findRequiredView throws if the id is missing from the layout; the message names the
        // field and method so the failure points at the annotation.
        view = Utils.findRequiredView(source, R.id.btn_person, "field 'mBtnPerson' and method 'onViewClicked'");
        target.mBtnPerson = Utils.castView(view, R.id.btn_person, "field 'mBtnPerson'", Button.class);
        // Kept so unbind can remove this listener after the activity's fields are cleared.
        mPersonView = view;
        // A debounced listener, so a quick double tap does not run onViewClicked twice and open
        // the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_business, "field 'mBtnBusiness' and method 'onViewClicked'");
        target.mBtnBusiness = Utils.castView(view, R.id.btn_business, "field 'mBtnBusiness'", Button.class);
        mBusinessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CertActivity target = this.mTarget;
        // A second unbind throws here, since the first one sets mTarget to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.mTarget = null;

        target.mBtnPerson = null;
        target.mBtnBusiness = null;

        mPersonView.setOnClickListener(null);
        mPersonView = null;
        mBusinessView.setOnClickListener(null);
        mBusinessView = null;

        // The base binding is released last, after this class's own views.
        super.unbind();
    }
}
