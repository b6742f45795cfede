/*
 * Declares the roles for the recharge screen. The presenter loads the options and the user's own
 * recharge card, and submits WeChat or Alipay prepay orders. The view shows each parsed reply.
 */
package com.elvalia.dingdangmall.ui.keeper.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.keeper.KeeperRechargeAll;
import com.elvalia.dingdangmall.model.keeper.KeeperRechargeMy;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.Map;

public interface RechargeContract {

    interface Model {
    }

    interface View2 extends BaseContract.View2 {

        ViewGroup getRechargeContainer();

        void showRechargeOptions(KeeperRechargeAll model);

        void showMyRecharge(KeeperRechargeMy model);

        /**
         * RechargePresenter calls this when the own-card lookup fails, in place of an error toast.
         */
        void onEmptyRecord();

        void showPrepayId(String prepayId);

        void showAlipayOrder(String orderInfo);
    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void loadRechargeOptions();

        void submitWechatRecharge(Map<String, Object> paramsMap);

        void submitAlipayRecharge(Map<String, Object> paramsMap);

        void loadMyRecharge();
    }
}
