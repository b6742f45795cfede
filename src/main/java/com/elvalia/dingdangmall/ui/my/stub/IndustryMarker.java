/*
 * Empty class implementing IndustryContract's empty Marker2 interface; it adds nothing.
 */
package com.elvalia.dingdangmall.ui.my.stub;

import com.elvalia.dingdangmall.ui.my.contract.IndustryContract;

public class IndustryMarker implements IndustryContract.Marker2 {

}
