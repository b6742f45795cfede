/*
 * Looks up each view of KeeperRechargeFragment by id under the given root and stores it in the
 * matching field, then routes clicks on the history text to onViewClicked. It has no parent
 * binding, so unbind alone releases every field and the click listener. unbind is meant to be
 * called once per binding.
 */
package com.elvalia.dingdangmall.ui.keeper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.facebook.drawee.view.SimpleDraweeView;

public class KeeperRechargeFragment_ViewBinding implements Unbinder {
    private KeeperRechargeFragment target;

    /**
     * Holds the history view so unbind can remove its click listener after mTvHistory has been
     * nulled.
     */
    private View view2131297784;

    @UiThread
    public KeeperRechargeFragment_ViewBinding(final KeeperRechargeFragment target, View source) {
        this.target = target;

        target.mLvCard = Utils.findRequiredViewAsType(source, R.id.lv_card, "field 'mLvCard'", MyMesureListView.class);
        target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
        target.mIvKeeperAll = Utils.findRequiredViewAsType(source, R.id.iv_keeper_all, "field 'mIvKeeperAll'", SimpleDraweeView.class);
        target.mTvNameNull = Utils.findRequiredViewAsType(source, R.id.tv_name_null, "field 'mTvNameNull'", TextView.class);
        target.mTvAmountUse = Utils.findRequiredViewAsType(source, R.id.tv_amount_use, "field 'mTvAmountUse'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mLlAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'mLlAmount'", LinearLayout.class);
        target.mTvAmountSave = Utils.findRequiredViewAsType(source, R.id.tv_amount_save, "field 'mTvAmountSave'", TextView.class);

        // The history view is found once as a plain View and then cast, because the same view
        // serves both the field and the click handler.
        View toryView = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onViewClicked'");
        target.mTvHistory = Utils.castView(toryView, R.id.tv_history, "field 'mTvHistory'", TextView.class);
        view2131297784 = toryView;
        // The debouncing listener ignores repeated taps in quick succession, so doClick runs once
        // for a rapid double tap.
        toryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mLlAmountSave = Utils.findRequiredViewAsType(source, R.id.ll_amount_save, "field 'mLlAmountSave'", LinearLayout.class);
        target.mGvPrivilege = Utils.findRequiredViewAsType(source, R.id.gv_privilege, "field 'mGvPrivilege'", MyMesureGridView.class);
        target.mGvWelfare = Utils.findRequiredViewAsType(source, R.id.gv_welfare, "field 'mGvWelfare'", MyMesureGridView.class);
        target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before the fields are, so a second call throws instead of touching a
        // released fragment.
        KeeperRechargeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.mLvCard = null;
        target.mLlCard = null;
        target.mIvKeeperAll = null;
        target.mTvNameNull = null;
        target.mTvAmountUse = null;
        target.mTvAmount = null;
        target.mLlAmount = null;
        target.mTvAmountSave = null;
        target.mTvHistory = null;
        target.mLlAmountSave = null;
        target.mGvPrivilege = null;
        target.mGvWelfare = null;
        target.mLlAll = null;

        // The listener is removed through the saved reference because the field is already null;
        // afterwards the view no longer reaches the fragment through it.
        view2131297784.setOnClickListener(null);
        view2131297784 = null;
    }
}
