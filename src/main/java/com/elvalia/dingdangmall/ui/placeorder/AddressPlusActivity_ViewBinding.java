/*
 * Butter Knife binding for AddressPlusActivity. The constructor looks up each annotated view in
 * the given root, stores it in the activity's fields and wires clicks on the area row and the
 * submit button to onViewClicked. unbind reverses all of it. The base class binding runs first, so
 * inherited fields are set before these.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.kyleduo.switchbutton.SwitchButton;

public class AddressPlusActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private AddressPlusActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners after the activity's
     * fields are nulled.
     */
    private View viewLlArea;
    private View viewBtn;

    @UiThread
    public AddressPlusActivity_ViewBinding(AddressPlusActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressPlusActivity_ViewBinding(final AddressPlusActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the layout lacks the id or holds
        // another view type, so layout mismatches surface at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_area, "field 'mLlArea' and method 'onViewClicked'");
        target.mLlArea = Utils.castView(view, R.id.ll_area, "field 'mLlArea'", LinearLayout.class);
        viewLlArea = view;
        // DebouncingOnClickListener filters rapid repeated clicks before passing the view to
        // onViewClicked, which dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvAreaTitle = Utils.findRequiredViewAsType(source, R.id.tv_area_title, "field 'mTvAreaTitle'", TextView.class);
        target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mSwitchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'mSwitchDefault'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddressPlusActivity target = this.target;
        // A second unbind call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mTvArea = null;
        target.mLlArea = null;
        target.mTvAreaTitle = null;
        target.mTvAddressTitle = null;
        target.mEtAddress = null;
        target.mSwitchDefault = null;
        target.mBtn = null;
        target.mLlAll = null;

        viewLlArea.setOnClickListener(null);
        viewLlArea = null;
        viewBtn.setOnClickListener(null);
        viewBtn = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
