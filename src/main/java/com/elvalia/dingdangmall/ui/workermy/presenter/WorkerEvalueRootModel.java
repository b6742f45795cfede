/*
 * Empty implementation of WorkerEvalueRootContract.Model that holds no state.
 */
package com.elvalia.dingdangmall.ui.workermy.presenter;

import com.elvalia.dingdangmall.ui.workermy.contract.WorkerEvalueRootContract;

public class WorkerEvalueRootModel implements WorkerEvalueRootContract.Model {
    public WorkerEvalueRootModel() {
    }
}
