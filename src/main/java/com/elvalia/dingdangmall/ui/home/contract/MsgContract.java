/*
 * MVP contract for messages: loadPhoneMessage leads to showPhoneMessage with a raw string, and
 * loadMessageList leads to showMessageList with a parsed MsgListInfo. Model is empty.
 */
package com.elvalia.dingdangmall.ui.home.contract;

import com.elvalia.dingdangmall.model.MsgListInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface MsgContract {
    interface View2 extends BaseContract.View2 {
        void showPhoneMessage(String data);

        void showMessageList(MsgListInfo list);
    }

    interface Model {
    }

    interface Presenter extends BaseContract.Presenter<View2> {
        void loadPhoneMessage();

        void loadMessageList();
    }
}
