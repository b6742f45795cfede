/*
 * Declares the order list screen's contract: the view exposes a pull-to-refresh container, and the
 * presenter fills a caller-supplied adapter from a load.
 */
package com.elvalia.dingdangmall.ui.workerappoint.contract;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public interface WorkerAppointListContract {

    interface ListPlaceholder {

    }

    interface ListView2 extends BaseContract.View2 {

        PtrClassicFrameLayout getContainer();

    }

    interface ListPresenter extends BaseContract.Presenter<ListView2> {

        void loadList(CommonAdapter adapter);

    }

}
