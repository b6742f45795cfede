package com.elvalia.dingdangmall.ui.placeorder.contract;

import com.elvalia.dingdangmall.model.WorkerArea;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

/**
 * The contract pair for picking a worker area. The view receives WorkerArea items through
 * showWorkerAreas.
 */
public interface WorkerAreaContract {

    interface WorkerAreaView extends BaseContract.View2 {

        void showWorkerAreas(List<WorkerArea> list);

    }

    interface WorkerAreaPresenter extends BaseContract.Presenter<WorkerAreaView> {

        void loadWorkerAreas();

        /**
         * The five codes are passed separately, from province down to village, in that fixed
         * order.
         */
        void selectWorkerArea(String provinceCode, String cityCode, String areaCode, String townCode, String villageCode);

    }

    interface WorkerAreaMarker {

    }

}
