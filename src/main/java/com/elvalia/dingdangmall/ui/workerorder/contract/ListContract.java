/*
 * Pairs a view that exposes a pull-to-refresh layout with a presenter that pages an article's
 * comments into an adapter and posts a new comment.
 */
package com.elvalia.dingdangmall.ui.workerorder.contract;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public interface ListContract {

    interface ListView2 extends BaseContract.View2 {
        /**
         * ListPresenterImpl builds its paging helper on this layout.
         */
        PtrClassicFrameLayout getContainer();
    }

    interface ListPresenter extends BaseContract.Presenter<ListView2> {

        void loadComments(CommonAdapter adapter, String articleId);

        void postComment(String articleId, String comment);
    }

    interface ListNoop{}
}
