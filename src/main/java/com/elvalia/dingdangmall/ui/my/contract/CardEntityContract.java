/*
 * Pairs card detail loading and card activation with their view callbacks: showMyCardDetail
 * receives the loaded detail, showCardDetail receives the activation reply, and getContainer hosts
 * the refresh helper.
 */
package com.elvalia.dingdangmall.ui.my.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.CardEntity;
import com.elvalia.dingdangmall.model.CardEntityMy;
import com.elvalia.dingdangmall.ui.base.BaseContract;

/**
 * 会员卡详情
 */
public interface CardEntityContract {

    interface Presenter extends BaseContract.Presenter<View2> {
        void initCardDetail();

        void activateCard(String cardNo);
    }

    interface View2 extends BaseContract.View2 {
        void showCardDetail(CardEntity detail);

        void showMyCardDetail(CardEntityMy detail);

        ViewGroup getContainer();
    }

    interface Marker2 {

    }

}
