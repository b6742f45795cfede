/*
 * Binds the info form's name field, sex radio buttons, city row and label, phone field, agreement
 * checkbox, button and scroll view to WorkerCertInfoActivity. Clicks on the city row, the
 * agreement label and the button all go to the activity's onViewClicked(View), which switches on
 * the view id. unbind() nulls every bound field and detaches those three listeners. The
 * constructor must run before unbind(), which may run only once.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class WorkerCertInfoActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    /**
     * Set to null by unbind(), which marks the bindings as cleared.
     */
    private WorkerCertInfoActivity target;

    /**
     * These hold the clickable views separately so their listeners can still be removed after the
     * activity's fields are nulled.
     */
    private View btnView;
    private View llCityView;
    private View tvXieyiView;

    @UiThread
    public WorkerCertInfoActivity_ViewBinding(WorkerCertInfoActivity target) {
        // The decor view is the lookup root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkerCertInfoActivity_ViewBinding(final WorkerCertInfoActivity target, View source) {
        // The base binding runs first, so parent views are bound before this class's views.
        super(target, source);

        this.target = target;

        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
        target.mRbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'mRbWoman'", RadioButton.class);
        target.mGroupSex = Utils.findRequiredViewAsType(source, R.id.group_sex, "field 'mGroupSex'", RadioGroup.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        View view;
        // Uncast lookup, kept so the same view can be stored for unbinding and given a click
        // listener; the error text names both the field and the handler.
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'mLlCity' and method 'onViewClicked'");
        target.mLlCity = Utils.castView(view, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
        llCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is forwarded because the shared handler tells the city row,
                // agreement label and button apart by id.
                target.onViewClicked(clickedView);
            }
        });
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mCbCert = Utils.findRequiredViewAsType(source, R.id.cb_cert, "field 'mCbCert'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'mTvXieyi' and method 'onViewClicked'");
        target.mTvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'mTvXieyi'", TextView.class);
        tvXieyiView = view;
        // The debouncing listener ignores a quick repeat tap, so a double tap on the agreement
        // label opens the page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
        btnView = view;
        // A quick double tap on the button calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Every lookup here is required, so a layout missing the scroll id fails during binding.
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    }

    @Override
    public void unbind() {
        WorkerCertInfoActivity target = this.target;
        // A second unbind() throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mRbMan = null;
        target.mRbWoman = null;
        target.mGroupSex = null;
        target.mTvCity = null;
        target.mLlCity = null;
        target.mEtPhone = null;
        target.mCbCert = null;
        target.mTvXieyi = null;
        target.mBtn = null;
        target.mScroll = null;

        // Each listener is detached so the views stop referencing the anonymous listeners that
        // capture the activity.
        llCityView.setOnClickListener(null);
        llCityView = null;
        tvXieyiView.setOnClickListener(null);
        tvXieyiView = null;
        btnView.setOnClickListener(null);
        btnView = null;

        // The parent is unbound last, the reverse of the constructor.
        super.unbind();
    }
}
