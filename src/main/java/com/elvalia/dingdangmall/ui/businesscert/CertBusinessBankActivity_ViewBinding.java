/*
 * Binding for CertBusinessBankActivity: sets the paid notice and both buttons from the root view,
 * and sends debounced clicks of either button to onViewClicked with the clicked view, which picks
 * the action by id. unbind runs once, clearing the fields and both listeners before the base
 * binding is released.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class CertBusinessBankActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

    private CertBusinessBankActivity mTarget;
    private View mBtnLeftView;
    private View mBtnView;

    @UiThread
    public CertBusinessBankActivity_ViewBinding(CertBusinessBankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertBusinessBankActivity_ViewBinding(CertBusinessBankActivity target, View source) {
        super(target, source);
        this.mTarget = target;
        View view;
        // The paid notice gets no listener, so only its field is set and no view of it is kept.
        target.mTvPayed = Utils.findRequiredViewAsType(source, R.id.tv_payed, "field 'mTvPayed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onViewClicked'");
        target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", Button.class);
        mBtnLeftView = view;
        // Both listeners call the same handler; the clicked view passed in is how that handler
        // tells the buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
        mBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CertBusinessBankActivity target = this.mTarget;
        // A second unbind throws, since mTarget is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.mTarget = null;

        target.mTvPayed = null;
        target.mBtnLeft = null;
        target.mBtn = null;

        // Listeners are removed only after the activity's fields are cleared, and the base binding
        // goes last.
        mBtnLeftView.setOnClickListener(null);
        mBtnLeftView = null;
        mBtnView.setOnClickListener(null);
        mBtnView = null;

        super.unbind();
    }
}
