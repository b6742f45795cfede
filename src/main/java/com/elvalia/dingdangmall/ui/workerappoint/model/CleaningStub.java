/*
 * Empty class implementing the cleaning contract's placeholder interface, with no members.
 */
package com.elvalia.dingdangmall.ui.workerappoint.model;

import com.elvalia.dingdangmall.ui.workerappoint.contract.WorkerAppointContract;

public class CleaningStub implements WorkerAppointContract.CleaningPlaceholder {
}
