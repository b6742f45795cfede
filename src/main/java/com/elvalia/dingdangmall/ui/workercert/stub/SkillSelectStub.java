/*
 * Empty class implementing the memberless SkillSelectContract.Empty marker; it has no behaviour.
 */
package com.elvalia.dingdangmall.ui.workercert.stub;

import com.elvalia.dingdangmall.ui.workercert.contract.SkillSelectContract;

public class SkillSelectStub implements SkillSelectContract.Empty{

}
