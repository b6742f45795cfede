/*
 * Empty implementation of HomeContract.Model, which declares no methods.
 */
package com.elvalia.dingdangmall.ui.home.stub;

import com.elvalia.dingdangmall.ui.home.contract.HomeContract;

public class StubHomeView implements HomeContract.Model {
}
