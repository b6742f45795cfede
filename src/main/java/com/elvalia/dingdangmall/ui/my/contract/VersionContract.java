package com.elvalia.dingdangmall.ui.my.contract;

import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.model.Version;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface VersionContract {

    /**
     * Contract for version checking; the check takes the current user and an app identifier
     * string.
     */
    interface Presenter extends BaseContract.Presenter<View2> {
        void checkVersion(UserInfo user, String app);

        void loadUpdateInfo();

        void downloadUpdate();
    }

    interface View2 extends BaseContract.View2 {
        void showVersion(Version version);

        /**
         * Takes no arguments and returns nothing, unlike the methods of the same name in the other
         * contracts.
         */
        void onWorkStatusUpdated();

        void onLoggedOut();
    }

    interface Marker2 {

    }

}
