package com.elvalia.dingdangmall.ui.workerappoint.b;

import com.elvalia.dingdangmall.ui.workerappoint.a.WorkerAppointContract;

/**
 * Empty implementation of the cleaning placeholder interface.
 */
public class CleaningStub implements WorkerAppointContract.CleaningPlaceholder {
}
