/*
 * Empty class implementing UserCertContract's empty Marker2 interface; it adds nothing.
 */
package com.elvalia.dingdangmall.ui.my.stub;

import com.elvalia.dingdangmall.ui.my.contract.UserCertContract;

public class UserCertMarker implements UserCertContract.Marker2 {

}
