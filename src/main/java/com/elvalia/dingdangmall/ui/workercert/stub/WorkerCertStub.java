/*
 * Empty class implementing the memberless WorkerCertContract.Empty marker; it has no behaviour.
 */
package com.elvalia.dingdangmall.ui.workercert.stub;

import com.elvalia.dingdangmall.ui.workercert.contract.WorkerCertContract;

public class WorkerCertStub implements WorkerCertContract.Empty{

}
