/*
 * An empty class that implements the RecordNoop marker interface and has no members.
 */
package com.elvalia.dingdangmall.ui.workerorder.stub;

import com.elvalia.dingdangmall.ui.workerorder.contract.RecordContract;

public class RecordStub implements RecordContract.RecordNoop {
}
