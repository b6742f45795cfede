package com.elvalia.dingdangmall.ui.order.stub;

import com.elvalia.dingdangmall.ui.order.contract.ImageUploadContract;

/**
 * 存根
 */
public class ImageUploadMarkerStub implements ImageUploadContract.Marker2 {
}
