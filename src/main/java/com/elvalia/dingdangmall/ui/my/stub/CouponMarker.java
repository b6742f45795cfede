/*
 * Empty class implementing CouponContract's empty Marker2 interface; it adds nothing.
 */
package com.elvalia.dingdangmall.ui.my.stub;

import com.elvalia.dingdangmall.ui.my.contract.CouponContract;

public class CouponMarker implements CouponContract.Marker2 {

}
