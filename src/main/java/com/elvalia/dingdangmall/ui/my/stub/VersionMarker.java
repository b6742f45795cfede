/*
 * Empty class implementing VersionContract's empty Marker2 interface; it adds nothing.
 */
package com.elvalia.dingdangmall.ui.my.stub;

import com.elvalia.dingdangmall.ui.my.contract.VersionContract;

public class VersionMarker implements VersionContract.Marker2 {
}
