/*
 * Pairs a view and presenter whose register call, in RegisterPresenterImpl, posts the given map to
 * the update-password endpoint and answers with onPasswordUpdated.
 */
package com.elvalia.dingdangmall.ui.login.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.Map;

public interface RegisterContract {

    public interface RegisterView extends BaseContract.View2 {
        void onPasswordUpdated();
    }

    public interface RegisterPresenter extends BaseContract.Presenter<RegisterView> {
        public void register(Map<String, Object> maps);
    }

    public interface RegisterTag {

    }
}
