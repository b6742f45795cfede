/*
 * Pairs a step view, which shows an image path and is told of submit success, with a presenter
 * that loads status and submits; StepMarker is empty.
 */
package com.elvalia.dingdangmall.ui.businesscert.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface CertStepContract {
    interface StepMarker { }

    interface StepView extends BaseContract.View2 {
        void showImage(String path);

        void onSubmitSuccess();
    }

    interface StepPresenter extends BaseContract.Presenter<StepView> {
        void loadStatus();

        void submit();
    }
}
