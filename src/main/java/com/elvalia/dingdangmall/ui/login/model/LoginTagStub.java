/*
 * No-argument, memberless implementation of LoginContract.LoginTag, an empty interface.
 */
package com.elvalia.dingdangmall.ui.login.model;

import com.elvalia.dingdangmall.ui.login.contract.LoginContract;

public class LoginTagStub implements LoginContract.LoginTag{
    public LoginTagStub() {
    }
}
