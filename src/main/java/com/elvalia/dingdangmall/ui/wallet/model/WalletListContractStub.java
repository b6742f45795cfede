package com.elvalia.dingdangmall.ui.wallet.model;

import com.elvalia.dingdangmall.ui.wallet.contract.WalletListContract;

/**
 * WalletListContract.Marker2 的空实现
 */

public class WalletListContractStub implements WalletListContract.Marker2 {

}
