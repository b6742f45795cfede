/*
 * Pairs a view with a presenter for ranges. The view lists Range items and supplies the container
 * that a refresh helper attaches to. The presenter loads, submits and deletes ranges.
 */
package com.elvalia.dingdangmall.ui.businessshop.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.Range;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;
import java.util.Map;

public interface RangeContract {
	interface RangeView extends BaseContract.View2 {
		void showRanges(List<Range> ranges);
		ViewGroup getContainer();
	}

	interface RangePresenter extends BaseContract.Presenter<RangeView> {
		void submitRange(Map<String, Object> params);
		void deleteRange(String id);
		void load();
	}

	interface RangeMarker {
	}

}
