package com.elvalia.dingdangmall.ui.order.stub;

import com.elvalia.dingdangmall.ui.order.contract.CleaningCheckContract;

/**
 * 存根
 */
public class CleaningCheckMarkerStub implements CleaningCheckContract.Marker2 {
}
