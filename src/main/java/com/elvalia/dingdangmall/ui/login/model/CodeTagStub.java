/*
 * No-argument, memberless implementation of CodeContract.CodeTag, an empty interface.
 */
package com.elvalia.dingdangmall.ui.login.model;

import com.elvalia.dingdangmall.ui.login.contract.CodeContract;

public class CodeTagStub implements CodeContract.CodeTag{
    public CodeTagStub() {
    }
}
