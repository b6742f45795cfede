/*
 * Declares a view and presenter pair, with TextPresenter typed to TextView2 through
 * BaseContract.Presenter. Both presenter operations take only Strings and return void.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface TextContract {

    interface TextView2 extends BaseContract.View2 {

        void showTextError(String showMsg);

        void getRefreshLayout2();

    }

    interface TextPresenter extends BaseContract.Presenter<TextView2> {

        void submitText(String csrfToken);

        void submitTextPair(String chatRoom, String csrfToken);

    }

    interface TextMarker {

    }

}
