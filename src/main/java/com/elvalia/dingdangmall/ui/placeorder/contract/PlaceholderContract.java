/*
 * Declares a view, a presenter bound to that view through BaseContract.Presenter, and a marker,
 * none with members of its own.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface PlaceholderContract {
    interface PlaceholderView extends BaseContract.View2 {

    }

    interface PlaceholderPresenter extends BaseContract.Presenter<PlaceholderView> {

    }

    interface PlaceholderMarker {

    }
}
