/*
 * Declares the phone code check contract: the presenter sends and submits codes, and the view is
 * told when each step succeeds.
 */
package com.elvalia.dingdangmall.ui.workerappoint.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface WorkerAppointVerifyContract {

    interface VerifyPlaceholder {}

    interface VerifyView extends BaseContract.View2 {

        void onSendSuccess();
        void onVerifySuccess();
    }

    interface VerifyPresenter extends BaseContract.Presenter<VerifyView> {

        void sendCode(String phone);

        void submitCode(String phone, String code);
    }
}
