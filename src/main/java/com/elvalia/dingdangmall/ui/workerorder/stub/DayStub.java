/*
 * An empty class that implements the DayNoop marker interface and has no members.
 */
package com.elvalia.dingdangmall.ui.workerorder.stub;

import com.elvalia.dingdangmall.ui.workerorder.contract.DayContract;

public class DayStub implements DayContract.DayNoop {
}
