/*
 * Empty model class that implements the empty contract's marker interface.
 */
package com.elvalia.dingdangmall.ui.placeorder.model;

import com.elvalia.dingdangmall.ui.placeorder.contract.EmptyContract;

public class EmptyModel implements EmptyContract.EmptyMarker {
}
