/*
 * Pairs a payment view, which receives a WeChat prepay id or an Alipay order string, with a
 * presenter that fetches either one; PaymentMarker declares nothing.
 */
package com.elvalia.dingdangmall.ui.businesscert.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface CertPaymentContract {
    interface PaymentMarker { }

    interface PaymentView extends BaseContract.View2 {
        void showWechatPay(String prepayId);

        void showAlipay(String orderInfo);
    }

    interface PaymentPresenter extends BaseContract.Presenter<PaymentView> {
        void fetchWechatPay();

        void fetchAlipay();
    }
}
