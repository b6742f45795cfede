package com.elvalia.dingdangmall.ui.login.b;

import com.elvalia.dingdangmall.ui.login.a.LoginContract;

/**
 * Empty implementation of the login tag interface, which declares no members.
 */
public class LoginTagStub implements LoginContract.LoginTag{
    public LoginTagStub() {
    }
}
