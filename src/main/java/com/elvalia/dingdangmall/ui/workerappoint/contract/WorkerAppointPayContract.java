/*
 * Declares the pay screen's contract: the presenter takes either a parameter map or an order id,
 * each with an int type, and the view exposes a container and shows either a pay detail or a pay
 * result.
 */
package com.elvalia.dingdangmall.ui.workerappoint.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WorkerAppointPay;
import com.elvalia.dingdangmall.model.WorkerAppointPayResult;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.Map;

public interface WorkerAppointPayContract {

    interface PayPlaceholder {

    }

    interface PayView extends BaseContract.View2 {

        ViewGroup getContainer();

        void showPayDetail(WorkerAppointPay pay);

        void showPayResult(WorkerAppointPayResult pay);
    }

    interface PayPresenter extends BaseContract.Presenter<PayView> {

        void loadPay(Map<String, Object> map, int type);

        void loadPayDetail(String orderId, int type);
    }


}
