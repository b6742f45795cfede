/*
 * Empty class implementing UploadMarker; it adds no members or behavior.
 */
package com.elvalia.dingdangmall.ui.businesscert.model;

import com.elvalia.dingdangmall.ui.businesscert.contract.CertUploadContract;

public class UploadMarkerImpl implements CertUploadContract.UploadMarker {
}
