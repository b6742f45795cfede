/*
 * Pairs a view that is told onSuccess with a presenter that submits a name, card id and front and
 * back strings; PayMarker declares nothing.
 */
package com.elvalia.dingdangmall.ui.businesscert.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface CertPayContract {
    interface PayMarker { }

    interface PayView extends BaseContract.View2 {
        void onSuccess();
    }

    interface PayPresenter extends BaseContract.Presenter<PayView> {
        void submit(String name, String cardId, String front, String back);
    }
}
