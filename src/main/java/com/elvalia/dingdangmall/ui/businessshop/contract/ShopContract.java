/*
 * Pairs a view that is told when a submit succeeds with a presenter that submits a parameter map.
 */
package com.elvalia.dingdangmall.ui.businessshop.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.Map;

public interface ShopContract {
	interface ShopView extends BaseContract.View2 {
		void onSubmitSuccess();
	}

	interface ShopPresenter extends BaseContract.Presenter<ShopView> {
		void submit(Map<String, Object> params);
	}

	interface ShopMarker {
	}

}
