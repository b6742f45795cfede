/*
 * Empty class implementing PaymentMarker; it adds no members or behavior.
 */
package com.elvalia.dingdangmall.ui.businesscert.model;

import com.elvalia.dingdangmall.ui.businesscert.contract.CertPaymentContract;

public class PaymentMarkerImpl implements CertPaymentContract.PaymentMarker {
}
