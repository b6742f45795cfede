/*
 * Declares image upload from a File, submission of certification data as a key-value map, and
 * loading of user info, with view callbacks for a CertInfo and a UserInfo.
 */
package com.elvalia.dingdangmall.ui.my.contract;

import com.elvalia.dingdangmall.model.CertInfo;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.io.File;
import java.util.Map;

public interface UserCertContract {

    interface Presenter extends BaseContract.Presenter<View2> {
        void uploadImage(File f);

        void submitUserCert(Map<String, Object> request);

        void loadUserInfo();
    }

    interface View2 extends BaseContract.View2 {
        void showCertInfo(CertInfo info);

        void showUserInfo(UserInfo info);
    }

    interface Marker2 {

    }

}
