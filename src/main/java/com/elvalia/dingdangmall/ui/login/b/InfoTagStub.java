package com.elvalia.dingdangmall.ui.login.b;

import com.elvalia.dingdangmall.ui.login.a.InfoContract;

/**
 * Empty implementation of the info tag interface, which declares no members.
 */
public class InfoTagStub implements InfoContract.InfoTag{
    public InfoTagStub() {
    }
}
