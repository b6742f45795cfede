/*
 * Empty class implementing the memberless IdFaceContract.Empty marker; it has no behaviour.
 */
package com.elvalia.dingdangmall.ui.workercert.stub;

import com.elvalia.dingdangmall.ui.workercert.contract.IdFaceContract;

public class IdFaceStub implements IdFaceContract.Empty{
}
