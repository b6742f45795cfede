package com.elvalia.dingdangmall.ui.workerappoint.b;

import com.elvalia.dingdangmall.ui.workerappoint.a.WorkerAppointVerifyContract;

/**
 * Empty implementation of the verify placeholder interface.
 */
public class VerifyStub implements WorkerAppointVerifyContract.VerifyPlaceholder {

}
