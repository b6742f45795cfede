/*
 * Declares the area selection contract. The presenter loads areas and narrows them by province or
 * city code. The view shows areas and status, and learns when saving ends.
 */
package com.elvalia.dingdangmall.ui.workercert.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WorkerArea;
import com.elvalia.dingdangmall.model.WorkerAreaStatus;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface AreaContract {

    interface AreaView extends BaseContract.View2 {

        ViewGroup getContainer();

        /**
         * Called once the selected areas are saved.
         */
        void onAreaSaved();

        void showAreaStatus(WorkerAreaStatus areaStatus);

        void showAreas(List<WorkerArea> list);

    }

    interface AreaPresenter extends BaseContract.Presenter<AreaView> {

        void load();

        void selectProvince(String selectCode);

        void selectCity(String selectCode);

    }

    /**
     * Marker interface with no members; AreaStub implements it.
     */
    interface Empty {

    }

}
