/*
 * Empty class implementing the memberless AreaContract.Empty marker; it has no behaviour.
 */
package com.elvalia.dingdangmall.ui.workercert.stub;

import com.elvalia.dingdangmall.ui.workercert.contract.AreaContract;

public class AreaStub implements AreaContract.Empty{

}
