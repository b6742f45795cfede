/*
 * Declares a view and presenter pair in which all three presenter operations take a Map of String
 * to Object and return void. The view's only added method, showParams, takes no arguments.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.Map;

public interface ParamContract {

    interface ParamView extends BaseContract.View2 {

        void showParams();

    }

    interface ParamPresenter extends BaseContract.Presenter<ParamView> {

        void checkParams(Map<String, Object> params);

        void updateParams(Map<String, Object> params);

        void submitParams(Map<String, Object> params);

    }

    interface ParamMarker {
    }

}
