/*
 * Empty model for the record list screen; it holds no state.
 */
package com.elvalia.dingdangmall.ui.keeper.model;

import com.elvalia.dingdangmall.ui.keeper.contract.RecordListContract;

public class RecordListModel implements RecordListContract.Model {

    public RecordListModel() {

    }
}
