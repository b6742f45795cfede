/*
 * Declares the TaocanPay view and presenter pair, typed together through BaseContract.Presenter.
 * The view takes a TaocanPay and a CleaningDescribe through separate methods, and both presenter
 * operations take one String and return void.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.CleaningDescribe;
import com.elvalia.dingdangmall.model.TaocanPay;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface TaocanPayContract {

    interface TaocanPayView extends BaseContract.View2 {

        void showTaocanPay(TaocanPay taocanPay);

        void showCleaningDescribe(CleaningDescribe cleaningDescribe);

        ViewGroup getContainer();

    }

    interface TaocanPayPresenter extends BaseContract.Presenter<TaocanPayView> {

        void submitTaocanPay(String csrfToken);

        void checkTaocanPay(String csrfToken);

    }

    interface TaocanPayMarker {

    }

}
