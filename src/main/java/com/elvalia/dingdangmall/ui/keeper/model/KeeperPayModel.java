/*
 * Empty model for the card purchase screen; it holds no state.
 */
package com.elvalia.dingdangmall.ui.keeper.model;

import com.elvalia.dingdangmall.ui.keeper.contract.KeeperPayContract;

public class KeeperPayModel implements KeeperPayContract.Model {

    public KeeperPayModel() {

    }
}
