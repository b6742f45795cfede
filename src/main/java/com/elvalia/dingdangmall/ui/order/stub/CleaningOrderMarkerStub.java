package com.elvalia.dingdangmall.ui.order.stub;

import com.elvalia.dingdangmall.ui.order.contract.CleaningOrderContract;

/**
 * 存根
 */
public class CleaningOrderMarkerStub implements CleaningOrderContract.Marker2 {
}
