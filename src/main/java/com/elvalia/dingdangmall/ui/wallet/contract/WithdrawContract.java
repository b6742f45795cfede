/*
 * Pairs a withdrawal view with a presenter. applyWithdraw posts the caller's parameters, and
 * onWithdrawSuccess is the view's only outcome callback.
 */
package com.elvalia.dingdangmall.ui.wallet.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.Map;

/**
 * 提现
 */

public interface WithdrawContract {

    interface Marker2 {

    }

    interface View2 extends BaseContract.View2 {


        void onWithdrawSuccess();
    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void applyWithdraw(Map<String, Object> params);

    }

}
