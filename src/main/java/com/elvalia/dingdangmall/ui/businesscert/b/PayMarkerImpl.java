package com.elvalia.dingdangmall.ui.businesscert.b;

import com.elvalia.dingdangmall.ui.businesscert.a.CertPayContract;

/**
 * Empty implementation of the pay marker interface.
 */
public class PayMarkerImpl implements CertPayContract.PayMarker {
}
