/*
 * Empty implementation of CategoryContract.Model, which declares no methods.
 */
package com.elvalia.dingdangmall.ui.home.stub;

import com.elvalia.dingdangmall.ui.home.contract.CategoryContract;

public class StubCategoryView implements CategoryContract.Model {
}
