/*
 * Empty class implementing the memberless IdCardContract.Empty marker; it has no behaviour.
 */
package com.elvalia.dingdangmall.ui.workercert.stub;

import com.elvalia.dingdangmall.ui.workercert.contract.IdCardContract;

public class IdCardStub implements IdCardContract.Empty{

}
