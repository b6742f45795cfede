/*
 * Empty class implementing the memberless AvatarContract.Empty marker; it has no behaviour.
 */
package com.elvalia.dingdangmall.ui.workercert.stub;

import com.elvalia.dingdangmall.ui.workercert.contract.AvatarContract;

public class AvatarStub implements AvatarContract.Empty{

}
