package com.elvalia.dingdangmall.ui.wallet.model;

import com.elvalia.dingdangmall.ui.wallet.contract.RecordContract;

/**
 * RecordContract.Marker2 的空实现
 */

public class RecordContractStub implements RecordContract.Marker2 {

}
