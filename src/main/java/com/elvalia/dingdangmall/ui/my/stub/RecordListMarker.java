/*
 * Empty class implementing RecordListContract's empty Marker2 interface; it adds nothing.
 */
package com.elvalia.dingdangmall.ui.my.stub;

import com.elvalia.dingdangmall.ui.my.contract.RecordListContract;

public class RecordListMarker implements RecordListContract.Marker2 {

}
