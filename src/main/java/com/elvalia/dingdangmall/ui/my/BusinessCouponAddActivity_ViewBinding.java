/*
 * Connects BusinessCouponAddActivity to its layout. It looks up the five input fields, the date
 * row and the submit button in the root view and stores them in the activity's eight bound fields.
 * It attaches debounced click listeners to the date row and the button, and both call
 * onViewClicked(View), which tells them apart by id. unbind sets all eight fields to null, removes
 * both listeners and can run only once.
 */
package com.elvalia.dingdangmall.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class BusinessCouponAddActivity_ViewBinding extends BaseNormalActivity_ViewBinding{

    private BusinessCouponAddActivity target;
    /**
     * The two clickable views are kept so that unbind can detach their listeners.
     */
    private View llDateClickView;
    private View btnClickView;

    @UiThread
    public BusinessCouponAddActivity_ViewBinding(BusinessCouponAddActivity target) {
        // Uses the window's decor view as the root, so every id must be in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessCouponAddActivity_ViewBinding(final BusinessCouponAddActivity target, View view) {
        super(target, view);
        this.target = target;

        // Each required lookup throws, naming the field, if its id is missing or the view is not
        // of the expected type.
        target.mEtName = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPrice = Utils.findRequiredViewAsType(view, R.id.et_price, "field 'mEtPrice'", EditText.class);
        target.mEtLimit = Utils.findRequiredViewAsType(view, R.id.et_limit, "field 'mEtLimit'", EditText.class);
        target.mEtNum = Utils.findRequiredViewAsType(view, R.id.et_num, "field 'mEtNum'", EditText.class);
        target.mTvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        //发放截止日期
        View llDateView = Utils.findRequiredView(view, R.id.ll_date, "field 'mLlDate' and method 'onViewClicked'");
        target.mLlDate = Utils.castView(llDateView, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
        llDateClickView = llDateView;
        // The clicked view is passed on so that onViewClicked can switch on its id and open the
        // date picker.
        llDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.mEtDays = Utils.findRequiredViewAsType(view, R.id.et_days, "field 'mEtDays'", EditText.class);
        //提交按钮
        View btnView = Utils.findRequiredView(view, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(btnView, R.id.btn, "field 'mBtn'", Button.class);
        btnClickView = btnView;
        // The button shares onViewClicked with the date row; its id leads to validateForm.
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessCouponAddActivity target = this.target;
        // Calling unbind a second time throws instead of clearing already cleared bindings.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtName = null;
        target.mEtPrice = null;
        target.mEtLimit = null;
        target.mEtNum = null;
        target.mTvDate = null;
        target.mLlDate = null;
        target.mEtDays = null;
        target.mBtn = null;

        // Removing the listeners stops later clicks from reaching an activity whose fields are now
        // null.
        llDateClickView.setOnClickListener(null);
        llDateClickView = null;
        btnClickView.setOnClickListener(null);
        btnClickView = null;

        super.unbind();
    }
}
