/*
 * Declares an empty view, an empty presenter bound to it and an empty SimpleNoop interface.
 */
package com.elvalia.dingdangmall.ui.workerorder.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface SimpleContract {

    interface SimpleView extends BaseContract.View2 {

    }

    interface SimplePresenter extends BaseContract.Presenter<SimpleView> {

    }

    interface SimpleNoop{}
}
