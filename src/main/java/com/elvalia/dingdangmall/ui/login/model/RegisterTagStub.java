/*
 * No-argument, memberless implementation of RegisterContract.RegisterTag, an empty interface.
 */
package com.elvalia.dingdangmall.ui.login.model;

import com.elvalia.dingdangmall.ui.login.contract.RegisterContract;

public class RegisterTagStub implements RegisterContract.RegisterTag{
    public RegisterTagStub() {
    }
}
