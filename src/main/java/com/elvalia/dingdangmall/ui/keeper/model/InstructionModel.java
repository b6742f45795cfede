/*
 * Empty model for the instruction screen; it holds no state.
 */
package com.elvalia.dingdangmall.ui.keeper.model;

import com.elvalia.dingdangmall.ui.keeper.contract.InstructionContract;

public class InstructionModel implements InstructionContract.Model {

    public InstructionModel() {

    }
}
