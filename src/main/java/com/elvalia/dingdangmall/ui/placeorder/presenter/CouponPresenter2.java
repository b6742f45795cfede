/*
 * Binds an empty view contract to the application context; it sends no requests and adds nothing
 * beyond BasePresenter.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.EmptyContract;

public class CouponPresenter2 extends BasePresenter<EmptyContract.EmptyView> implements EmptyContract.EmptyPresenter {

	public CouponPresenter2(AppContext mAppContext){
		this.mAppContext = mAppContext;
	}

}
