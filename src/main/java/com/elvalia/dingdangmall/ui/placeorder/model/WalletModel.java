/*
 * Empty model class that implements the wallet contract's marker interface.
 */
package com.elvalia.dingdangmall.ui.placeorder.model;

import com.elvalia.dingdangmall.ui.placeorder.contract.WalletContract;

public class WalletModel implements WalletContract.WalletMarker {
}
