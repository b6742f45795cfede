package com.elvalia.dingdangmall.ui.my.contract;

import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.model.Version;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface VersionContract {

    /**
     * Contract of the settings screen: the work status (with the user's warn settings), logout
     * and the version check.
     */
    interface Presenter extends BaseContract.Presenter<View2> {
        void updateWorkStatus(UserInfo user, String workStatus);

        void logout();

        void checkVersion();
    }

    interface View2 extends BaseContract.View2 {
        void showVersion(Version version);

        void onWorkStatusUpdated();

        void onLoggedOut();
    }

    interface Marker2 {

    }

}
