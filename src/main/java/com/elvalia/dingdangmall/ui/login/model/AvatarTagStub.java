/*
 * No-argument, memberless implementation of AvatarContract.AvatarTag, an empty interface.
 */
package com.elvalia.dingdangmall.ui.login.model;

import com.elvalia.dingdangmall.ui.login.contract.AvatarContract;

public class AvatarTagStub implements AvatarContract.AvatarTag{
    public AvatarTagStub() {
    }
}
