/*
 * Runs the physical-card screen, which shows the user's card balance and lets the user redeem a
 * card with an exchange code. initData asks the presenter for the user's card detail and shows the
 * avatar and name. showMyCardDetail keeps that detail, and its card length sets the limits of the
 * code input dialog. The dialog's "code" result reaches handleEvent, which keeps the code and asks
 * the presenter to activate the card. The presenter's answer arrives in showCardDetail, which
 * opens a success dialog with the new card and the code the user entered.
 */
package com.elvalia.dingdangmall.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.CardEntity;
import com.elvalia.dingdangmall.model.CardEntityMy;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.account.CardDetailPresenter;
import com.elvalia.dingdangmall.ui.my.contract.CardEntityContract;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Uses CardDetailPresenter and gets its results through the CardEntityContract.View2 callbacks
 * below.
 */
public class CardEntityActivity extends BaseNormalActivity<CardDetailPresenter> implements CardEntityContract.View2 {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CardEntityActivity.class));
    }

    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;
    @BindView(R.id.scroll)
    ScrollView mScroll;

    private UserInfo userInfo;
    /**
     * Null until showMyCardDetail runs. The code-entry tap checks it first.
     */
    private CardEntityMy cardEntity;
    /**
     * Holds the most recently submitted code so showCardDetail can show it in the success dialog.
     */
    private String exchangeCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_entity;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // The card detail comes back later through showMyCardDetail.
        presenter.initCardDetail();
        userInfo = UserSession.getUserInfo(appContext);
        // Expects a stored UserInfo with a head icon URL, loaded at a requested size of 40 by 40.
        mIvHead.setController(ImageUtils.buildDraweeController(appContext, mIvHead, Uri.parse(userInfo.getHeadIcon()), 40, 40));
        mTvName.setText(userInfo.getNickName());
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new CardDetailPresenter(appContext);
    }

    @OnClick({R.id.ll_code, R.id.ll_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_code://输入实体卡兑换码
                // Min and max input length both come from cardEntity, so this tap does nothing until
                // showMyCardDetail has run.
                if (cardEntity == null) {
                    break;
                }
                // The minimum and maximum are both the card length, so the dialog only accepts
                // codes of exactly that length.
                dialogFactory.showInputDialogWithCustomRange("code", "兑换实体卡", "请输入实体卡的兑换码", "请输入12位兑换码", "", cardEntity.getCardLength(), cardEntity.getCardLength());
                break;
            case R.id.ll_history://跳转实体卡兑换记录
                CardEntityHistoryActivity.start(this);
                break;
        }
    }

    @Override
    public void handleEvent(Object... args) {
        // args[0] is the dialog key. For "code", args[1] is the string the user entered.
        String str = (String) args[0];
        switch (str){
            case "code":
                // Saved before the request so the success dialog can show the same code.
                exchangeCode = (String) args[1];
                presenter.activateCard((String) args[1]);
                break;
        }
    }

    @Override
    public ViewGroup getContainer() {
        return mScroll;
    }

    @Override
    public void showMyCardDetail(CardEntityMy card) {
        // Kept so the code-entry tap can read the card length.
        cardEntity = card;
        mTvMoney.setText(card.getAmount());
    }

    @Override
    public void showCardDetail(CardEntity card) {
        // Shows the activated card together with the code saved in handleEvent.
        dialogFactory.showCardEntitySuccessDialog("add_success", card, exchangeCode);
    }
}
