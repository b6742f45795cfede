/*
 * Declares the certification info contract. load fetches a description that the view shows through
 * showCertDesc. loadCities fetches cities for onCitiesLoaded. getContainer gives the view group
 * that loading is bound to.
 */
package com.elvalia.dingdangmall.ui.workercert.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WorkerCertDesc;
import com.elvalia.dingdangmall.model.WorkerCity;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface CertInfoContract {

    interface CertInfoView extends BaseContract.View2 {

        ViewGroup getContainer();

        void showCertDesc(WorkerCertDesc certDesc);

        void onCitiesLoaded(List<WorkerCity> list);

    }

    interface CertInfoPresenter extends BaseContract.Presenter<CertInfoView> {

        void load();

        void loadCities();

    }
}
