/*
 * Ties the stub view contract to the application context and adds no requests or behaviour beyond
 * BasePresenter.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.StubContract;

public class ReceiverPresenter extends BasePresenter<StubContract.StubView> implements StubContract.StubPresenter {


	public ReceiverPresenter(AppContext mAppContext){
		this.mAppContext = mAppContext;
	}
}
