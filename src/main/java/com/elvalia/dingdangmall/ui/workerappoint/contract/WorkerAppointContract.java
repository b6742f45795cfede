package com.elvalia.dingdangmall.ui.workerappoint.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.Cleaning;
import com.elvalia.dingdangmall.model.Taocan;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface WorkerAppointContract {

    interface CleaningPlaceholder {}

    interface CleaningView extends BaseContract.View2 {

        /**
         * Returns the container the cleaning loader attaches to, so it must exist before
         * loadCleaning is called.
         */
        ViewGroup getContainer();

        void showCleanings(List<Cleaning> cleanings);

        void showTaocans(List<Taocan> taocans);
    }

    /**
     * Presenter for the cleaning page, where cleaning services and package lists load through separate
     * requests.
     */
    interface CleaningPresenter extends BaseContract.Presenter<CleaningView> {

        void loadCleaning();

        void loadTaocan();
    }
}
