package com.elvalia.dingdangmall.ui.login.b;

import com.elvalia.dingdangmall.ui.login.a.AvatarContract;

/**
 * Empty implementation of the avatar tag interface, which declares no members.
 */
public class AvatarTagStub implements AvatarContract.AvatarTag{
    public AvatarTagStub() {
    }
}
