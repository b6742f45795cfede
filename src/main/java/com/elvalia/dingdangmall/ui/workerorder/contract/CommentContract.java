/*
 * Declares an empty comment view, a presenter that loads an article by id, and an empty
 * CommentNoop interface.
 */
package com.elvalia.dingdangmall.ui.workerorder.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface CommentContract {

    interface CommentView extends BaseContract.View2 {
    }

    interface CommentPresenter extends BaseContract.Presenter<CommentView> {

        void loadArticle(String articleId);
    }

    interface CommentNoop{}
}
