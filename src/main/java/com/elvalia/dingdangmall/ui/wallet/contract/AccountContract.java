/*
 * Declares the view and presenter pair for the account screen. The presenter sends a verification
 * code, adds an account or deletes one, and each outcome comes back through one of the four view
 * callbacks.
 */
package com.elvalia.dingdangmall.ui.wallet.contract;

import com.elvalia.dingdangmall.model.AccountInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.Map;

/**
 * 账号信息
 */

public interface AccountContract {

    /**
     * Declares no methods; AccountContractStub in the model package implements it.
     */
    interface Marker2 {

    }

    interface View2 extends BaseContract.View2 {

        void showAccountDetail(AccountInfo info);

        void onCodeSent();

        void onAccountDeleted();

        void onCodeFailed();
    }

    interface Presenter extends BaseContract.Presenter<View2> {

        /**
         * 发送短信验证码
         *
         * @param flag 1、3、4 分别对应 optType 4、5、12
         */
        void sendCode(int flag);

        void deleteAccount(String accountId);

        void addAccount(Map<String, Object> params);

    }

}
