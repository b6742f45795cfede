/*
 * Defines the view and presenter sides of the cleaning check screen: the presenter loads check
 * data for an order and submits the check, and the view receives the results through showCheckAll
 * and onCheckSubmitted.
 */
package com.elvalia.dingdangmall.ui.order.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.CleaningCheckAll;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface CleaningCheckContract {

    interface View2 extends BaseContract.View2 {

        void showCheckAll(CleaningCheckAll bathCheckAll);

        ViewGroup getContainer();

        void onCheckSubmitted();
    }

    interface Marker2 {

    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void loadCheckAll(String orderId);

        void submitCheck(String orderId);
    }

}
