/*
 * Binding for CertBusinessActivity: fills the five EditText fields and the submit button from the
 * root view, and routes debounced clicks of that button to onViewClicked, which takes no view.
 * unbind clears all of them once and then hands over to the base binding.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class CertBusinessActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

    private CertBusinessActivity mTarget;
    private View mBtnView;

    @UiThread
    public CertBusinessActivity_ViewBinding(CertBusinessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertBusinessActivity_ViewBinding(CertBusinessActivity target, View source) {
        super(target, source);
        this.mTarget = target;
        View view;
        // findRequiredViewAsType finds and casts in one step; a missing id or a wrong widget type
        // throws with the field name in the message.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mEtId'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
        target.mEtBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'mEtBankNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
        // Only the button gets a listener, so it is the only view this binding keeps for unbind.
        mBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The target method takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CertBusinessActivity target = this.mTarget;
        // Unbinding twice throws here, since mTarget is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.mTarget = null;

        target.mEtName = null;
        target.mEtId = null;
        target.mEtAddress = null;
        target.mEtBankName = null;
        target.mEtBankNum = null;
        target.mBtn = null;

        // The listener is removed after the fields are cleared and before the base binding is
        // released.
        mBtnView.setOnClickListener(null);
        mBtnView = null;

        super.unbind();
    }
}
