package com.elvalia.dingdangmall.ui.login.b;

import com.elvalia.dingdangmall.ui.login.a.RegisterContract;

/**
 * Empty implementation of the register tag interface, which declares no members.
 */
public class RegisterTagStub implements RegisterContract.RegisterTag{
    public RegisterTagStub() {
    }
}
