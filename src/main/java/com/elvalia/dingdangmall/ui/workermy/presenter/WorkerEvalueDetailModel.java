/*
 * Empty implementation of WorkerEvalueDetailContract.Model that holds no state.
 */
package com.elvalia.dingdangmall.ui.workermy.presenter;

import com.elvalia.dingdangmall.ui.workermy.contract.WorkerEvalueDetailContract;

public class WorkerEvalueDetailModel implements WorkerEvalueDetailContract.Model {
    public WorkerEvalueDetailModel() {
    }
}
