/*
 * Pairs a presenter that loads a paged list into a caller's CommonAdapter, filtered by an int
 * type, with a view that supplies the pull-to-refresh layout hosting that list.
 */
package com.elvalia.dingdangmall.ui.workermy.contract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface WorkerEvalueFragmentContract {

    interface Model {
    }

    interface Presenter extends BaseContract.Presenter<WorkerEvalueFragmentView>{
        /**
         * WorkerEvalueFragmentPresenter sends type to the server unchanged as the "type"
         * parameter.
         */
        void loadData(CommonAdapter adapter, int type);
    }

    interface WorkerEvalueFragmentView extends BaseContract.View2 {
        PtrClassicFrameLayout getRefreshLayout2();
    }
}
