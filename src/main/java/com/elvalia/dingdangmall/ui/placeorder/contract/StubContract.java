/*
 * Declares a view, a presenter typed to it, and a marker, none with members of their own.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface StubContract {
    interface StubView extends BaseContract.View2 {

    }

    interface StubPresenter extends BaseContract.Presenter<StubView> {

    }

    interface StubMarker {
    }
}
