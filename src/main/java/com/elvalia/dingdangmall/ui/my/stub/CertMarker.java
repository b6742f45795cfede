/*
 * Empty class implementing CertContract's empty Marker2 interface; it adds nothing.
 */
package com.elvalia.dingdangmall.ui.my.stub;

import com.elvalia.dingdangmall.ui.my.contract.CertContract;

public class CertMarker implements CertContract.Marker2 {

}
