/*
 * Pairs the avatar screen's view and presenter. AvatarPresenterImpl uploads an age group and an
 * optional image, then hands the parsed UserInfo to showUser. AvatarTag declares no members.
 */
package com.elvalia.dingdangmall.ui.login.contract;

import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.io.File;

public interface AvatarContract {

    public interface AvatarView extends BaseContract.View2 {
        void showUser(UserInfo userInfo);
    }

    public interface AvatarPresenter extends BaseContract.Presenter<AvatarView> {
        public void uploadAvatar(String ageGroup, File userAvatar);
    }

    public interface AvatarTag {

    }
}
