package com.elvalia.dingdangmall.ui.login.b;

import com.elvalia.dingdangmall.ui.login.a.CodeContract;

/**
 * Empty implementation of the code tag interface, which declares no members.
 */
public class CodeTagStub implements CodeContract.CodeTag{
    public CodeTagStub() {
    }
}
