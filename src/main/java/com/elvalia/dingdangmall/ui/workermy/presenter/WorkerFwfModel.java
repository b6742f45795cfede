/*
 * Empty implementation of WorkerFwfContract.Model that holds no state.
 */
package com.elvalia.dingdangmall.ui.workermy.presenter;

import com.elvalia.dingdangmall.ui.workermy.contract.WorkerFwfContract;

public class WorkerFwfModel implements WorkerFwfContract.Model {
    public WorkerFwfModel() {
    }
}
