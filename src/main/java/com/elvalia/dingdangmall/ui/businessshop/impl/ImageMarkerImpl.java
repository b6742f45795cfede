/*
 * An empty implementation of ImageMarker that adds no members.
 */
package com.elvalia.dingdangmall.ui.businessshop.impl;

import com.elvalia.dingdangmall.ui.businessshop.contract.ImageContract;

public class ImageMarkerImpl implements ImageContract.ImageMarker{
}
