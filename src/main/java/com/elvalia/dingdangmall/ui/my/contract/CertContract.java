/*
 * Declares two loads, one for worker and one for general certification, and view methods that take
 * a WorkerCertInfo or a CertInfo. Marker2 has no members.
 */
package com.elvalia.dingdangmall.ui.my.contract;

import com.elvalia.dingdangmall.model.CertInfo;
import com.elvalia.dingdangmall.model.WorkerCertInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

/**
 * Contract for loading the worker certification and the general certification status.
 */
public interface CertContract {

    interface Presenter extends BaseContract.Presenter<View2> {
        void loadWorkerCertInfo();

        void loadCertInfo();
    }

    interface View2 extends BaseContract.View2 {
        void showCertInfo(CertInfo info);

        void showWorkerCertInfo(WorkerCertInfo info);
    }

    interface Marker2 {

    }

}
