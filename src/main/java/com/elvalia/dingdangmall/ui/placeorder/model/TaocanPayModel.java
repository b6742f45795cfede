/*
 * Empty model class that implements the taocan-pay contract's marker interface.
 */
package com.elvalia.dingdangmall.ui.placeorder.model;

import com.elvalia.dingdangmall.ui.placeorder.contract.TaocanPayContract;

public class TaocanPayModel implements TaocanPayContract.TaocanPayMarker {
}
