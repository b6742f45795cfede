/*
 * Declares the startup contract. The presenter loads init info, and the view hears back through a
 * loaded or a failed callback.
 */
package com.elvalia.dingdangmall.ui.common.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface InitContract {

    interface InitModel {
    }

    interface InitView extends BaseContract.View2{
        void onInitInfoFailed();
        void onInitInfoLoaded();
    }

    interface InitPresenter extends BaseContract.Presenter<InitView>{
        void loadInitInfo();
    }
}
