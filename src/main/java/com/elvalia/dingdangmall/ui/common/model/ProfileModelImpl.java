/*
 * Empty profile model; the update request is built in the presenter instead.
 */
package com.elvalia.dingdangmall.ui.common.model;

import com.elvalia.dingdangmall.ui.common.contract.ProfileContract;

public class ProfileModelImpl implements ProfileContract.ProfileModel {
}
