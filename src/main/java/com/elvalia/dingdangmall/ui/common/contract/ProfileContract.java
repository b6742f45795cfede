/*
 * Declares the profile contract. The presenter submits a map of parameters built by the caller,
 * and the view is told through onProfileSubmitted.
 */
package com.elvalia.dingdangmall.ui.common.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.Map;

public interface ProfileContract {

    interface ProfileModel {
    }

    interface ProfileView extends BaseContract.View2{
        void onProfileSubmitted();
    }

    interface ProfilePresenter extends BaseContract.Presenter<ProfileView>{
        void submitProfile(Map<String, Object> params);
    }
}
