/*
 * Empty model class that implements the address contract's marker interface.
 */
package com.elvalia.dingdangmall.ui.placeorder.model;

import com.elvalia.dingdangmall.ui.placeorder.contract.AddressContract;

public class AddressModel implements AddressContract.AddressMarker {
}
