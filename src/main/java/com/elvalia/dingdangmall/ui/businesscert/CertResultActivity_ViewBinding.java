/*
 * Looks up and casts the seven views of CertResultActivity onto its fields. There are no click
 * bindings, so nothing besides the target is kept. unbind nulls every field and then the base
 * bindings, and it throws if called after it has already run.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class CertResultActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    
    private CertResultActivity target;
    
    @UiThread
    public CertResultActivity_ViewBinding(CertResultActivity target) {
        // Using the decor view as the root means the layout must already be set when binding.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public CertResultActivity_ViewBinding(CertResultActivity target, View source) {
        super(target, source);
        
        this.target = target;
        
        // Each lookup fails at bind time if the id is missing or the view has another type, and
        // the error names the field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
        target.mLlBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    }
    
    @Override
    public void unbind() {
        // A null target shows that the bindings were already released.
        CertResultActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvTitle = null;
            target.mToolbar = null;
            target.mIvImg = null;
            target.mTvStatus = null;
            target.mTvName = null;
            target.mTvId = null;
            target.mLlBank = null;
            // Base bindings are cleared after this class's own fields.
            super.unbind();
        }
    }
}
