/*
 * Ties CleaningDetailActivity's fields to the views with matching ids, searching the window's
 * decor view when no source view is given. The base class's fields are bound first through the
 * super call. The button is looked up once and serves both as the mBtn field and as the holder of
 * a click listener that calls onViewClicked. unbind clears these fields, detaches the listener,
 * and only then runs the base unbind.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class CleaningDetailActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private CleaningDetailActivity target;

    private View btnView;

    @UiThread
    public CleaningDetailActivity_ViewBinding(CleaningDetailActivity target) {
        // The decor view is the window's root, so every view in the activity layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CleaningDetailActivity_ViewBinding(CleaningDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ScrollIndicatorView.class);
        target.mRlIndicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'mRlIndicator'", RelativeLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
        this.btnView = view;
        // A debouncing listener is used so that quick repeated taps do not open the order dialog
        // more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CleaningDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mIndicator = null;
        target.mRlIndicator = null;
        target.mPager = null;
        target.mBtn = null;
        target.mLlAll = null;

        // The button view is kept in btnView so its listener can be removed here, after the field
        // itself is nulled.
        this.btnView.setOnClickListener(null);
        this.btnView = null;

        // The base bindings are cleared last.
        super.unbind();
    }
}
