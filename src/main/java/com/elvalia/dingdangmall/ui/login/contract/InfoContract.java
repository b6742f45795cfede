/*
 * Pairs a view and presenter for registration. The presenter checks a phone, sends an SMS and
 * registers from a caller-built map. InfoPresenterImpl reports results through the view callbacks,
 * using onCodeRequestFailed when a check or SMS call fails.
 */
package com.elvalia.dingdangmall.ui.login.contract;

import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.Map;

public interface InfoContract {

    public interface InfoView extends BaseContract.View2 {
        void showUser(UserInfo userInfo);

        void onPhoneChecked();

        void onSmsSent();

        void onCodeRequestFailed();
    }

    public interface InfoPresenter extends BaseContract.Presenter<InfoView> {
        public void register(Map<String, Object> maps);

        public void sendSms(String userPhone);

        public void checkPhone(String userPhone);
    }

    public interface InfoTag {

    }
}
