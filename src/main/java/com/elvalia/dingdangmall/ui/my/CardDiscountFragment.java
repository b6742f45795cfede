/*
 * Shows one owned discount card as a page in the card pager. newInstance stores the card in the
 * fragment's arguments. initData reads it back and fills the views through bindCard. The hosting
 * activity also calls bindCard directly to refresh a page that already exists. The fragment has no
 * presenter, and its initView and handleEvent do nothing.
 */
package com.elvalia.dingdangmall.ui.my;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.CardDiscountMy;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class CardDiscountFragment extends BaseMvpFragment {

    @BindView(R.id.iv_background)
    SimpleDraweeView mIvBackground;
    @BindView(R.id.tv_used)
    TextView mTvUsed;
    @BindView(R.id.tv_surplus)
    TextView mTvSurplus;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.tv_member_type)
    TextView mTvMemberType;

    /**
     * Holds only the card read from the arguments. Later bindCard calls from the activity do not
     * change it.
     */
    private CardDiscountMy cardData = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_discount;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void handleEvent(Object... args) {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // Returns null because the page only shows data passed in and makes no requests.
        return null;
    }

    /**
     * Puts the card into the arguments Bundle as a Serializable under "card", so it is still there
     * when the system recreates the fragment.
     */
    public static CardDiscountFragment newInstance(CardDiscountMy card) {
        Bundle args = new Bundle();
        CardDiscountFragment fragment = new CardDiscountFragment();
        args.putSerializable("card",card);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Reads the same "card" key that newInstance writes.
        cardData = (CardDiscountMy) getArguments().getSerializable("card");
        bindCard(cardData);
    }

    public void bindCard(CardDiscountMy cardData) {
        // Does nothing for a null card or a card with an empty id. getId must not return null, or
        // equals throws.
        if(cardData != null && !cardData.getId().equals("")){
            Log.v("id",cardData.getId());
            // Loads the card background at a requested size of 303 by 152.
            mIvBackground.setController(ImageUtils.buildDraweeController(appContext,mIvBackground, Uri.parse(cardData.getImg()),303,152));
            mTvUsed.setText(cardData.getUsed());
            mTvSurplus.setText(cardData.getAmount());
            mTvMoney.setText(cardData.getTotal_amount());
            // With a discount of 8, this shows "8折".
            mTvContent.setText(cardData.getDiscount() + "折");
            mTvMemberType.setText(cardData.getTitle());
        }
    }
}
