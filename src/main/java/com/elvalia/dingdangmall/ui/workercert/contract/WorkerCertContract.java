/*
 * Declares the worker certification contract. load fetches certification details for showCertInfo,
 * and loadCities fetches cities for onCitiesLoaded. getContainer gives the view group for loading.
 */
package com.elvalia.dingdangmall.ui.workercert.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WorkerCertInfo;
import com.elvalia.dingdangmall.model.WorkerCity;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface WorkerCertContract {

    interface WorkerCertView extends BaseContract.View2 {

        ViewGroup getContainer();

        void showCertInfo(WorkerCertInfo certDtl);

        void onCitiesLoaded(List<WorkerCity> list);

    }

    interface WorkerCertPresenter extends BaseContract.Presenter<WorkerCertView> {

        void load();

        void loadCities();

    }

    /**
     * Marker interface with no members; WorkerCertStub implements it.
     */
    interface Empty{

    }

}
