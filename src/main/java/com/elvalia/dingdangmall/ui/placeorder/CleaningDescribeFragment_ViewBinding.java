/*
 * Ties CleaningDescribeFragment's list view and root layout fields to the views with matching ids
 * inside the given source view, and clears both fields again on unbind.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

public class CleaningDescribeFragment_ViewBinding implements Unbinder {
    private CleaningDescribeFragment target;

    @UiThread
    public CleaningDescribeFragment_ViewBinding(CleaningDescribeFragment target, View source) {
        this.target = target;

        target.mLvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'mLvDetail'", ListView.class);
        target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CleaningDescribeFragment target = this.target;
        // A second unbind throws, because the stored target is nulled before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvDetail = null;
        target.mLlAll = null;
    }
}
