/*
 * Empty class implementing CardDiscountContract's empty Marker2 interface; it adds nothing.
 */
package com.elvalia.dingdangmall.ui.my.stub;

import com.elvalia.dingdangmall.ui.my.contract.CardDiscountContract;

public class CardDiscountMarker implements CardDiscountContract.Marker2 {

}
