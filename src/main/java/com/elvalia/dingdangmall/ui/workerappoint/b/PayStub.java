package com.elvalia.dingdangmall.ui.workerappoint.b;

import com.elvalia.dingdangmall.ui.workerappoint.a.WorkerAppointPayContract;

/**
 * Empty implementation of the pay placeholder interface.
 */
public class PayStub implements WorkerAppointPayContract.PayPlaceholder {

}
