/*
 * Empty model class that implements the taocan contract's marker interface.
 */
package com.elvalia.dingdangmall.ui.placeorder.model;

import com.elvalia.dingdangmall.ui.placeorder.contract.TaocanContract;

public class TaocanModel implements TaocanContract.TaocanMarker {
}
