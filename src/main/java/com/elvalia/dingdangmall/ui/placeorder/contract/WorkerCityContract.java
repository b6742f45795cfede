/*
 * Declares the worker city view and presenter pair, typed together through BaseContract.Presenter.
 * The view can show or clear a WorkerCity list and report a String error. Presenter operations
 * take nothing, String ids, or a Map of String to Object, and all return void.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WorkerCity;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;
import java.util.Map;

public interface WorkerCityContract {

    interface WorkerCityView extends BaseContract.View2 {

        void showWorkerCities(List<WorkerCity> list);

        void hideProgress();

        void showCityError(String errMsg);

        ViewGroup getContainer();

        void clearWorkerCities();

    }

    interface WorkerCityPresenter extends BaseContract.Presenter<WorkerCityView> {

        void loadWorkerCities();

        void selectCity(String cityId);

        void selectDistrict(String cityId, String districtId);

        void submitWorkerCity(Map<String, Object> params);

    }

    interface WorkerCityMarker {
    }
}
