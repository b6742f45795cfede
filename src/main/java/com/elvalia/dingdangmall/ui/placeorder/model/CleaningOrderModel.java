/*
 * Empty model class that implements the cleaning-order contract's marker interface.
 */
package com.elvalia.dingdangmall.ui.placeorder.model;

import com.elvalia.dingdangmall.ui.placeorder.contract.CleaningOrderContract;

public class CleaningOrderModel implements CleaningOrderContract.CleaningOrderMarker {
}
