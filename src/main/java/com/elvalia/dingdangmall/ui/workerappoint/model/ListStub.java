/*
 * Empty class implementing the list contract's placeholder interface, with no members.
 */
package com.elvalia.dingdangmall.ui.workerappoint.model;

import com.elvalia.dingdangmall.ui.workerappoint.contract.WorkerAppointListContract;

public class ListStub implements WorkerAppointListContract.ListPlaceholder {

}
