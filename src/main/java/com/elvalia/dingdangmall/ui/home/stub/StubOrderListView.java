/*
 * Empty implementation of OrderListContract.Model, which declares no methods.
 */
package com.elvalia.dingdangmall.ui.home.stub;

import com.elvalia.dingdangmall.ui.home.contract.OrderListContract;

public class StubOrderListView implements OrderListContract.Model{

}
