package com.elvalia.dingdangmall.ui.wallet.model;

import com.elvalia.dingdangmall.ui.wallet.contract.AccountContract;

/**
 * AccountContract.Marker2 的空实现
 */

public class AccountContractStub implements AccountContract.Marker2 {

}
