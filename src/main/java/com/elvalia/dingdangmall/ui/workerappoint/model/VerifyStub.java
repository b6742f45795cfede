/*
 * Empty class implementing the verify contract's placeholder interface, with no members.
 */
package com.elvalia.dingdangmall.ui.workerappoint.model;

import com.elvalia.dingdangmall.ui.workerappoint.contract.WorkerAppointVerifyContract;

public class VerifyStub implements WorkerAppointVerifyContract.VerifyPlaceholder {

}
