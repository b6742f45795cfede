/*
 * Binds the result page's four views on top of the base activity binding and routes clicks on
 * ll_add through a debouncing listener to onViewClicked; unbind clears the fields and the listener
 * before calling the base unbind.
 */
package com.elvalia.dingdangmall.ui.keeper;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class KeeperPaySuccessActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private KeeperPaySuccessActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View llAddView;

    @UiThread
    public KeeperPaySuccessActivity_ViewBinding(KeeperPaySuccessActivity target) {
        // The decor view holds the whole inflated layout, so every id is searched there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeeperPaySuccessActivity_ViewBinding(final KeeperPaySuccessActivity target, View source) {
        // The base binding runs before this class sets its own target.
        super(target, source);

        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onViewClicked'");
        target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
        llAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked takes no arguments, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        KeeperPaySuccessActivity target = this.target;
        // Unbinding twice throws IllegalStateException before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvName = null;
        target.mTvContent = null;
        target.mLlAdd = null;

        // Removing the listener drops the reference it holds to the activity through the captured
        // target.
        llAddView.setOnClickListener(null);
        llAddView = null;

        super.unbind();
    }
}
