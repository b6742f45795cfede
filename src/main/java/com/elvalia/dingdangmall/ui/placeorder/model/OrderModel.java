/*
 * Empty model class that implements the order contract's marker interface.
 */
package com.elvalia.dingdangmall.ui.placeorder.model;

import com.elvalia.dingdangmall.ui.placeorder.contract.OrderContract;

public class OrderModel implements OrderContract.OrderMarker {
}
