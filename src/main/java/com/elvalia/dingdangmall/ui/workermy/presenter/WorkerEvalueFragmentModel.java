/*
 * Empty implementation of WorkerEvalueFragmentContract.Model that holds no state or methods.
 */
package com.elvalia.dingdangmall.ui.workermy.presenter;

import com.elvalia.dingdangmall.ui.workermy.contract.WorkerEvalueFragmentContract;

public class WorkerEvalueFragmentModel implements WorkerEvalueFragmentContract.Model {
    public WorkerEvalueFragmentModel() {
    }
}
