/*
 * An empty class that implements the ListNoop marker interface and has no members.
 */
package com.elvalia.dingdangmall.ui.workerorder.stub;

import com.elvalia.dingdangmall.ui.workerorder.contract.ListContract;

public class ListStub implements ListContract.ListNoop {
}
