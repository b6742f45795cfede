/*
 * Binds the twelve views NannyRecommendActivity declares, by id, and sends clicks on the city row,
 * the two clear icons, the get-code text and the submit button to its single onViewClicked(View),
 * each through a debouncing listener. unbind clears every bound field, detaches the five listeners
 * and then lets the base binding clean up.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class NannyRecommendActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    private NannyRecommendActivity target;
    /**
     * This field and the four below keep the five clickable views so unbind can detach their
     * listeners.
     */
    private View cityView;
    private View nameDelView;
    private View phoneDelView;
    private View getCodeView;
    private View submitView;

    @UiThread
    public NannyRecommendActivity_ViewBinding(NannyRecommendActivity target) {
        // Uses the window's decor view as the root to search for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NannyRecommendActivity_ViewBinding(final NannyRecommendActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is missing from the layout or has the wrong type, so a layout change
        // fails at bind time.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'mLlCity' and method 'onViewClicked'");
        target.mLlCity = Utils.castView(view, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
        cityView = view;
        // The clicked view is passed through, so the activity tells the five sources apart by
        // v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_name_del, "field 'mIvNameDel' and method 'onViewClicked'");
        target.mIvNameDel = Utils.castView(view, R.id.iv_name_del, "field 'mIvNameDel'", ImageView.class);
        nameDelView = view;
        // Same route as the city row; the activity clears the name field for this id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_phone_del, "field 'mIvPhoneDel' and method 'onViewClicked'");
        target.mIvPhoneDel = Utils.castView(view, R.id.iv_phone_del, "field 'mIvPhoneDel'", ImageView.class);
        phoneDelView = view;
        // Same route; the activity clears the phone field for this id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get, "field 'mTvGet' and method 'onViewClicked'");
        target.mTvGet = Utils.castView(view, R.id.tv_get, "field 'mTvGet'", TextView.class);
        getCodeView = view;
        // Quick repeated taps on get-code reach the activity once, before hideProgress disables
        // the control.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
        submitView = view;
        // Debouncing keeps a quick double tap on submit from starting validation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The activity hands this layout to the base class as the container for its shared
        // dialogs.
        target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NannyRecommendActivity target = this.target;
        // A second unbind fails loudly instead of touching already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTvCity = null;
        target.mLlCity = null;
        target.mEtName = null;
        target.mIvNameDel = null;
        target.mEtPhone = null;
        target.mIvPhoneDel = null;
        target.mEtCode = null;
        target.mTvGet = null;
        target.mLlCode = null;
        target.mBtn = null;
        target.mLlAll = null;

        // Listeners are removed before each reference is dropped so the views no longer call into
        // the activity.
        cityView.setOnClickListener(null);
        cityView = null;
        nameDelView.setOnClickListener(null);
        nameDelView = null;
        phoneDelView.setOnClickListener(null);
        phoneDelView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
