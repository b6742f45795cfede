/*
 * Pairs a view and presenter for code-based password reset. sendCode requests an SMS code and
 * resetPassword posts caller-built fields. CodePresenterImpl answers with onSmsSent or
 * onPasswordReset.
 */
package com.elvalia.dingdangmall.ui.login.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.Map;

public interface CodeContract {

    public interface CodeView extends BaseContract.View2 {
        void onSmsSent();

        void onPasswordReset();
    }

    public interface CodePresenter extends BaseContract.Presenter<CodeView> {
        public void resetPassword(Map<String, Object> maps);

        public void sendCode(String userPhone);
    }

    public interface CodeTag {

    }
}
