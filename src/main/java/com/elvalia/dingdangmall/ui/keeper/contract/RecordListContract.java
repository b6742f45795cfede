/*
 * Declares the roles for a paged record list: the view supplies a pull-to-refresh layout, and the
 * presenter binds a caller-given adapter to it.
 */
package com.elvalia.dingdangmall.ui.keeper.contract;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public interface RecordListContract {

    interface Model {
    }

    interface View2 extends BaseContract.View2 {

        PtrClassicFrameLayout getContainer();
    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void bindAdapter(CommonAdapter adapter);
    }
}
