package com.elvalia.dingdangmall.ui.wallet.model;

import com.elvalia.dingdangmall.ui.wallet.contract.OrderListContract;

/**
 * OrderListContract.Marker2 的空实现
 */

public class OrderListContractStub implements OrderListContract.Marker2 {

}
