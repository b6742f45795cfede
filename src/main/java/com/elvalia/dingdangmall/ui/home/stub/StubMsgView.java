/*
 * Empty implementation of MsgContract.Model, which declares no methods.
 */
package com.elvalia.dingdangmall.ui.home.stub;

import com.elvalia.dingdangmall.ui.home.contract.MsgContract;

public class StubMsgView implements MsgContract.Model{

}
