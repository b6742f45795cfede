/*
 * Empty class implementing the pay contract's placeholder interface, with no members.
 */
package com.elvalia.dingdangmall.ui.workerappoint.model;

import com.elvalia.dingdangmall.ui.workerappoint.contract.WorkerAppointPayContract;

public class PayStub implements WorkerAppointPayContract.PayPlaceholder {

}
