package com.elvalia.dingdangmall.ui.wallet.model;

import com.elvalia.dingdangmall.ui.wallet.contract.OrderTypeListContract;

/**
 * OrderTypeListContract.Marker2 的空实现
 */

public class OrderTypeListContractStub implements OrderTypeListContract.Marker2 {

}
