/*
 * Pairs the check screen's view, which shows tag data and a completion dialog, with a presenter
 * that loads an order's tags and saves one tag.
 */
package com.elvalia.dingdangmall.ui.workerorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WorkerCheckAll;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface CheckContract {

    interface CheckView extends BaseContract.View2 {
        /**
         * Returns the container the tag loader refreshes.
         */
        ViewGroup getContainer();

        void showCheckAll(WorkerCheckAll all);

        /**
         * CheckPresenterImpl calls this after a successful saveTag request.
         */
        void showCompleteDialog();
    }

    interface CheckPresenter extends BaseContract.Presenter<CheckView> {
        void loadOrder(String orderId);

        void saveTag(String orderId, String tagId);
    }
}
