/*
 * Declares the roles for the card purchase screen. The presenter lists cards, fetches the user's
 * own card, and submits purchase or top-up orders. The view supplies the list container and
 * receives each parsed reply.
 */
package com.elvalia.dingdangmall.ui.keeper.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WechatPay;
import com.elvalia.dingdangmall.model.keeper.KeeperCardAll;
import com.elvalia.dingdangmall.model.keeper.KeeperMyAll;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface KeeperPayContract {

    interface Model {
    }

    interface View2 extends BaseContract.View2 {

        ViewGroup getCardContainer();

        void showMyAll(KeeperMyAll model);

        /**
         * InstructionPresenter's sibling KeeperPayPresenter calls this when the own-card lookup
         * fails, in place of an error toast.
         */
        void onUnbound();

        void showCardAll(KeeperCardAll model);

        void showRechargeOrder(WechatPay model);

        void showPrepayOrder(WechatPay model);
    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void loadCardList();

        void loadMyCard();

        void submitOrder(String cardId, String payMethod, String payPassword);

        void submitRecharge(String rechargeCny,String payMethod);

    }
}
