/*
 * Binds CleaningDescribeActivity's layout, price and button views, routes button taps to
 * onViewClicked, and clears all of it on unbind. The one-argument constructor searches the
 * window's decor view. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class CleaningDescribeActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

    private CleaningDescribeActivity activity;
    private View buttonView;

    @UiThread
    public CleaningDescribeActivity_ViewBinding(CleaningDescribeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CleaningDescribeActivity_ViewBinding(final CleaningDescribeActivity target, View source) {
        super(target, source);

        this.activity = target;

        target.mLlInclude = Utils.findRequiredViewAsType(source, R.id.ll_include, "field 'mLlInclude'", LinearLayout.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        // One lookup serves both the mBtn field and the click binding, and castView checks that
        // the view is a TextView.
        View btnView = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(btnView, R.id.btn, "field 'mBtn'", TextView.class);
        this.buttonView = btnView;
        // The debouncing listener ignores repeat taps until it re-enables itself on the main
        // thread, so one quick double tap triggers a single payment check.
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CleaningDescribeActivity target = activity;
        // A second unbind throws, because activity was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mLlInclude = null;
        target.mTvPrice = null;
        target.mBtn = null;
        target.mLlAll = null;

        // The listener is detached before the reference is dropped, so the button no longer holds
        // the anonymous class that refers to the activity.
        buttonView.setOnClickListener(null);
        buttonView = null;

        super.unbind();
    }
}
