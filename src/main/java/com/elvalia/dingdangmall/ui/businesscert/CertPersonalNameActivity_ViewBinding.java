/*
 * Binds the name field, the ID field and the submit button of CertPersonalNameActivity, and
 * forwards button clicks to its no-argument onViewClicked. Only the button gets a listener, so
 * only its view is kept for unbind to detach.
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

public class CertPersonalNameActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    
    private CertPersonalNameActivity target;
    private View btnView;
    
    @UiThread
    public CertPersonalNameActivity_ViewBinding(CertPersonalNameActivity target) {
        // Uses the decor view as the root, so the layout must be inflated before binding.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public CertPersonalNameActivity_ViewBinding(final CertPersonalNameActivity target, View source) {
        super(target, source);
        
        this.target = target;
        
        View view;
        // Each view is looked up and cast in one step, so a missing or wrongly typed view fails
        // here at bind time rather than on first use.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mEtId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the handler takes no argument.
                target.onViewClicked();
            }
        });
    }
    
    @Override
    public void unbind() {
        // A null target means the bindings were already cleared, and that case throws rather than
        // clearing twice.
        CertPersonalNameActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mEtName = null;
            target.mEtId = null;
            target.mBtn = null;
            // Detaching the listener before nulling the reference stops a late click from calling
            // into a released activity.
            btnView.setOnClickListener(null);
            btnView = null;
            super.unbind();
        }
    }
}
