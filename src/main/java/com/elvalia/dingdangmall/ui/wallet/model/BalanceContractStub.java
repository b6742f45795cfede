package com.elvalia.dingdangmall.ui.wallet.model;

import com.elvalia.dingdangmall.ui.wallet.contract.BalanceContract;

/**
 * BalanceContract.Marker2 的空实现
 */

public class BalanceContractStub implements BalanceContract.Marker2 {

}
