/*
 * Pairs a view that exposes a pull-to-refresh layout with a presenter. The presenter is set up
 * with an adapter and a page type and receives status changes as a query map.
 */
package com.elvalia.dingdangmall.ui.workerorder.contract;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.Map;

public interface PageContract {

    interface PageView extends BaseContract.View2 {

        PtrClassicFrameLayout getRefreshLayout2();

    }

    interface PagePresenter extends BaseContract.Presenter<PageView> {

        void init(CommonAdapter adapter, int pageType);

        void changeStatus(Map<String, Object> query);

    }
}
