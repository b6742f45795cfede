/*
 * An empty class that implements the RankRuleNoop marker interface and has no members.
 */
package com.elvalia.dingdangmall.ui.workerorder.stub;

import com.elvalia.dingdangmall.ui.workerorder.contract.RankRuleContract;

public class RankRuleStub implements RankRuleContract.RankRuleNoop {
}
