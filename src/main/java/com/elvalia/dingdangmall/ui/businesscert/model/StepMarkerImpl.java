/*
 * Empty class implementing StepMarker; it adds no members or behavior.
 */
package com.elvalia.dingdangmall.ui.businesscert.model;

import com.elvalia.dingdangmall.ui.businesscert.contract.CertStepContract;

public class StepMarkerImpl implements CertStepContract.StepMarker {
}
