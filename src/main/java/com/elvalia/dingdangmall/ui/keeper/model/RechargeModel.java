/*
 * Empty model for the recharge screen; it holds no state.
 */
package com.elvalia.dingdangmall.ui.keeper.model;

import com.elvalia.dingdangmall.ui.keeper.contract.RechargeContract;

public class RechargeModel implements RechargeContract.Model {

    public RechargeModel() {

    }
}
