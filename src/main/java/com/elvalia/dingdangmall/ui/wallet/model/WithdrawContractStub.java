package com.elvalia.dingdangmall.ui.wallet.model;

import com.elvalia.dingdangmall.ui.wallet.contract.WithdrawContract;

/**
 * WithdrawContract.Marker2 的空实现
 */

public class WithdrawContractStub implements WithdrawContract.Marker2 {

}
