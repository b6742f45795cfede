/*
 * Empty init model; the init request is built in the presenter instead.
 */
package com.elvalia.dingdangmall.ui.common.model;

import com.elvalia.dingdangmall.ui.common.contract.InitContract;

public class InitModelImpl implements InitContract.InitModel {
}
