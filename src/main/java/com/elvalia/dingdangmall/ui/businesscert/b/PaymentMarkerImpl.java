package com.elvalia.dingdangmall.ui.businesscert.b;

import com.elvalia.dingdangmall.ui.businesscert.a.CertPaymentContract;

/**
 * Empty implementation of the payment marker interface.
 */
public class PaymentMarkerImpl implements CertPaymentContract.PaymentMarker {
}
