package com.elvalia.dingdangmall.ui.order.stub;

import com.elvalia.dingdangmall.ui.order.contract.WalletContract;

/**
 * 存根
 */
public class WalletMarkerStub implements WalletContract.Marker2 {
}
