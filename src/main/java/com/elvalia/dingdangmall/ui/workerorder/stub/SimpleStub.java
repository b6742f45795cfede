/*
 * An empty class that implements the SimpleNoop marker interface and has no members.
 */
package com.elvalia.dingdangmall.ui.workerorder.stub;

import com.elvalia.dingdangmall.ui.workerorder.contract.SimpleContract;

public class SimpleStub implements SimpleContract.SimpleNoop {
}
