package com.elvalia.dingdangmall.ui.order.stub;

import com.elvalia.dingdangmall.ui.order.contract.OrderDetailContract;

/**
 * 存根
 */
public class OrderDetailMarkerStub implements OrderDetailContract.Marker2 {
}
