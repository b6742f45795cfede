/*
 * Declares a view, a presenter typed to that view, and a marker, none of which adds any members.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface EmptyContract {

    interface EmptyView extends BaseContract.View2 {

    }

    interface EmptyPresenter extends BaseContract.Presenter<EmptyView> {

    }

    interface EmptyMarker {
    }
}
