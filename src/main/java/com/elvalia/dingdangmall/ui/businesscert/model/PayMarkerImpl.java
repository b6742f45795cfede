/*
 * Empty class implementing PayMarker; it adds no members or behavior.
 */
package com.elvalia.dingdangmall.ui.businesscert.model;

import com.elvalia.dingdangmall.ui.businesscert.contract.CertPayContract;

public class PayMarkerImpl implements CertPayContract.PayMarker {
}
