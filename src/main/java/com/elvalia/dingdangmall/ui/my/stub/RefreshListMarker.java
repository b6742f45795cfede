/*
 * Empty class implementing RefreshListContract's empty Marker2 interface; it adds nothing.
 */
package com.elvalia.dingdangmall.ui.my.stub;

import com.elvalia.dingdangmall.ui.my.contract.RefreshListContract;

public class RefreshListMarker implements RefreshListContract.Marker2 {

}
