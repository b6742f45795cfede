/*
 * Copies the message fragment's views into its fields and makes the three category rows call
 * MsgFragment.onViewClicked when clicked. unbind undoes this exactly once: it nulls the twelve
 * view fields, then detaches the three row listeners through the View references kept here. The
 * constructor must run before unbind.
 */
package com.elvalia.dingdangmall.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

public class MsgFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to reject a second call.
     */
    private MsgFragment target;

    /**
     * Each lookup is required, so a missing id, or a view of the wrong type, makes Butter Knife
     * throw with the quoted description, and binding stops at that view.
     */
    @UiThread
    public MsgFragment_ViewBinding(final MsgFragment target, View source) {
        this.target = target;

        target.mIvSystem = Utils.findRequiredViewAsType(source, R.id.iv_system, "field 'mIvSystem'", ImageView.class);
        target.mTvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'mTvSystemTime'", TextView.class);
        target.mTvSystemContent = Utils.findRequiredViewAsType(source, R.id.tv_system_content, "field 'mTvSystemContent'", TextView.class);
        // Reused for each of the three rows, so that every row can be cast into its field, kept
        // for unbind and given a listener.
        View view;
        // The description mentions both the field and onViewClicked, because this view serves as
        // both.
        view = Utils.findRequiredView(source, R.id.ll_system, "field 'mLlSystem' and method 'onViewClicked'");
        target.mLlSystem = Utils.castView(view, R.id.ll_system, "field 'mLlSystem'", LinearLayout.class);
        // Saved apart from the target field because unbind nulls mLlSystem first and still has to
        // remove this row's listener afterwards.
        viewLlSystem = view;
        // Each row's listener captures the final target and passes the clicked view, which
        // onViewClicked maps to index 1, 2 or 3 by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'mIvAccount'", ImageView.class);
        target.mTvAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_account_time, "field 'mTvAccountTime'", TextView.class);
        target.mTvAccountContent = Utils.findRequiredViewAsType(source, R.id.tv_account_content, "field 'mTvAccountContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_account, "field 'mLlAccount' and method 'onViewClicked'");
        target.mLlAccount = Utils.castView(view, R.id.ll_account, "field 'mLlAccount'", LinearLayout.class);
        viewLlAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'mIvActivity'", ImageView.class);
        target.mTvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'mTvActivityTime'", TextView.class);
        target.mTvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'mTvActivityContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_activity, "field 'mLlActivity' and method 'onViewClicked'");
        target.mLlActivity = Utils.castView(view, R.id.ll_activity, "field 'mLlActivity'", LinearLayout.class);
        viewLlActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local variable so the fields can still be cleared after
        // this.target is set to null.
        MsgFragment target = this.target;
        // Calling unbind twice throws here instead of clearing views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSystem = null;
        target.mTvSystemTime = null;
        target.mTvSystemContent = null;
        target.mLlSystem = null;
        target.mIvAccount = null;
        target.mTvAccountTime = null;
        target.mTvAccountContent = null;
        target.mLlAccount = null;
        target.mIvActivity = null;
        target.mTvActivityTime = null;
        target.mTvActivityContent = null;
        target.mLlActivity = null;

        // Removing the listeners drops their captured reference to the fragment; the saved row
        // views are used because the target's fields are null by this point.
        viewLlSystem.setOnClickListener(null);
        viewLlSystem = null;
        viewLlAccount.setOnClickListener(null);
        viewLlAccount = null;
        viewLlActivity.setOnClickListener(null);
        viewLlActivity = null;
    }

    /**
     * These three fields hold only the clickable rows, and are null before construction and after
     * unbind.
     */
    private View viewLlSystem;
    private View viewLlAccount;
    private View viewLlActivity;
}
