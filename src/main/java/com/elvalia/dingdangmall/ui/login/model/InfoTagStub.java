/*
 * No-argument, memberless implementation of InfoContract.InfoTag, an empty interface.
 */
package com.elvalia.dingdangmall.ui.login.model;

import com.elvalia.dingdangmall.ui.login.contract.InfoContract;

public class InfoTagStub implements InfoContract.InfoTag{
    public InfoTagStub() {
    }
}
