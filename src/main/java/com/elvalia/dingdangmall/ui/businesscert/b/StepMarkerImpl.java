package com.elvalia.dingdangmall.ui.businesscert.b;

import com.elvalia.dingdangmall.ui.businesscert.a.CertStepContract;

/**
 * Empty implementation of the step marker interface.
 */
public class StepMarkerImpl implements CertStepContract.StepMarker {
}
