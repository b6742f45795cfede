package com.elvalia.dingdangmall.ui.workerappoint.b;

import com.elvalia.dingdangmall.ui.workerappoint.a.WorkerAppointListContract;

/**
 * Empty implementation of the list placeholder interface.
 */
public class ListStub implements WorkerAppointListContract.ListPlaceholder {

}
