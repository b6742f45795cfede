/*
 * Declares the feedback screen's contract. The presenter submits the content and a contact way,
 * and the view hears back through showSuccess.
 */
package com.elvalia.dingdangmall.ui.common.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface FeedbackContract {

    interface FeedbackModel {
    }

    interface FeedbackView extends BaseContract.View2{
        void showSuccess();
    }

    interface FeedbackPresenter extends BaseContract.Presenter<FeedbackView>{
        void submitFeedback(String content,String contactWay);
    }
}
