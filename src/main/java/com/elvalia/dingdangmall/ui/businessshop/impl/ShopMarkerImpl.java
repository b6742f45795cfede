/*
 * An empty implementation of ShopMarker that adds no members.
 */
package com.elvalia.dingdangmall.ui.businessshop.impl;

import com.elvalia.dingdangmall.ui.businessshop.contract.ShopContract;

public class ShopMarkerImpl implements ShopContract.ShopMarker{
}
