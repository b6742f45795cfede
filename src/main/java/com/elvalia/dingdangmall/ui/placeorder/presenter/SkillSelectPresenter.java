/*
 * Binds the placeholder view contract to the application context; it defines no requests,
 * callbacks or state beyond what BasePresenter provides.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.PlaceholderContract;

public class SkillSelectPresenter extends BasePresenter<PlaceholderContract.PlaceholderView> implements PlaceholderContract.PlaceholderPresenter {
	public SkillSelectPresenter(AppContext mAppContext){
		this.mAppContext = mAppContext;
	}
}
