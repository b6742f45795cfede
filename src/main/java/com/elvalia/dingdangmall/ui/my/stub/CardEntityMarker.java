/*
 * Empty class implementing CardEntityContract's empty Marker2 interface; it adds nothing.
 */
package com.elvalia.dingdangmall.ui.my.stub;

import com.elvalia.dingdangmall.ui.my.contract.CardEntityContract;

public class CardEntityMarker implements CardEntityContract.Marker2 {

}
