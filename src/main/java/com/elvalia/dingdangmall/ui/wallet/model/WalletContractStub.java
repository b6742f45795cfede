package com.elvalia.dingdangmall.ui.wallet.model;

import com.elvalia.dingdangmall.ui.wallet.contract.WalletContract;

/**
 * WalletContract.Marker2 的空实现
 */

public class WalletContractStub implements WalletContract.Marker2 {

}
