/*
 * An empty implementation of RangeMarker that adds no members.
 */
package com.elvalia.dingdangmall.ui.businessshop.impl;

import com.elvalia.dingdangmall.ui.businessshop.contract.RangeContract;

public class RangeMarkerImpl implements RangeContract.RangeMarker{
}
