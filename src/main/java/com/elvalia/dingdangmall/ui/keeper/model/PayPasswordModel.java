/*
 * Empty model for the pay password screen; it holds no state.
 */
package com.elvalia.dingdangmall.ui.keeper.model;

import com.elvalia.dingdangmall.ui.keeper.contract.PayPasswordContract;

public class PayPasswordModel implements PayPasswordContract.Model {

    public PayPasswordModel() {

    }
}
