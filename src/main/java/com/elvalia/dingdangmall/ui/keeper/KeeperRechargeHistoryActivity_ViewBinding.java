/*
 * Fills the history list and refresh layout fields of KeeperRechargeHistoryActivity after the
 * parent binding has filled its own fields. The one-argument constructor searches the window's
 * decor view. unbind reverses this, clearing these two fields before calling the parent's unbind.
 */
package com.elvalia.dingdangmall.ui.keeper;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class KeeperRechargeHistoryActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private KeeperRechargeHistoryActivity target;

    @UiThread
    public KeeperRechargeHistoryActivity_ViewBinding(KeeperRechargeHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeeperRechargeHistoryActivity_ViewBinding(KeeperRechargeHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'mLvHistory'", ListView.class);
        target.mPtrHistory = Utils.findRequiredViewAsType(source, R.id.ptr_history, "field 'mPtrHistory'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes a repeated unbind throw rather than clear the activity twice.
        KeeperRechargeHistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLvHistory = null;
        target.mPtrHistory = null;

        super.unbind();
    }
}
