/*
 * Empty implementation of WorkerIncomeContract.Model that holds no state.
 */
package com.elvalia.dingdangmall.ui.workermy.presenter;

import com.elvalia.dingdangmall.ui.workermy.contract.WorkerIncomeContract;

public class WorkerIncomeModel implements WorkerIncomeContract.Model {
    public WorkerIncomeModel() {
    }
}
