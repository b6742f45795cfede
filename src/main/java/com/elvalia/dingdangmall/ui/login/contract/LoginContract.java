/*
 * Pairs the login view and presenter. login takes a phone and password, and LoginPresenterImpl
 * passes the parsed UserInfo to showUser on success.
 */
package com.elvalia.dingdangmall.ui.login.contract;

import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

/**
 * 登录
 */
public interface LoginContract {

    public interface LoginView extends BaseContract.View2 {
        void showUser(UserInfo userInfo);
    }

    public interface LoginPresenter extends BaseContract.Presenter<LoginView> {
        public void login(String userPhone, String password);
    }

    public interface LoginTag {

    }
}
