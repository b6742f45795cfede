package com.elvalia.dingdangmall.ui.businesscert.b;

import com.elvalia.dingdangmall.ui.businesscert.a.CertUploadContract;

/**
 * Empty implementation of the upload marker interface.
 */
public class UploadMarkerImpl implements CertUploadContract.UploadMarker {
}
