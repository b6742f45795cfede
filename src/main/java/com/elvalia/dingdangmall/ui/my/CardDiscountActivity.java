/*
 * Runs the discount-card screen, which shows the user's owned cards as swipeable pages and lists
 * the cards for sale. initData asks the presenter for both lists, and the results come back
 * through showMyDiscounts and showDiscounts. Tapping a card for sale records selectedIndex and
 * opens a pay dialog. The dialog's answer reaches handleEvent, which builds the order from
 * cards.get(selectedIndex) and calls checkPayment or createPayment. The presenter's reply arrives
 * either as a prepay string in onPrepayReady or as pay info in showPaymentResult, and both success
 * paths reload the owned cards.
 */
package com.elvalia.dingdangmall.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.MyFragmentAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.CardDiscount;
import com.elvalia.dingdangmall.model.CardDiscountMy;
import com.elvalia.dingdangmall.model.PayEvent;
import com.elvalia.dingdangmall.model.PayResult;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.account.CardDiscountPresenter;
import com.elvalia.dingdangmall.ui.my.contract.CardDiscountContract;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.elvalia.dingdangmall.wxapi.WXPayEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses CardDiscountPresenter as its presenter and receives the presenter's results through the
 * CardDiscountContract.View2 callbacks below.
 */
public class CardDiscountActivity extends BaseNormalActivity<CardDiscountPresenter> implements CardDiscountContract.View2 {

    /**
     * Takes no extras, so the screen loads everything itself in initData.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CardDiscountActivity.class));
    }

    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rl_pager)
    RelativeLayout mRlPager;
    @BindView(R.id.pager_card)
    ViewPager mPagerCard;
    @BindView(R.id.lv_card)
    MyMesureListView mLvCard;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    /**
     * Built in initView over the cards list, so cards must be changed in place and never replaced.
     */
    private CommonAdapter cardAdapter;
    private UserInfo userInfo;
    private MyFragmentAdapter pagerAdapter;
    /**
     * Starts with one placeholder page added in initView. showMyDiscounts only appends to this
     * list and never removes from it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Shared by the list adapter and handleEvent, which reads the chosen card's id, amount and
     * discount from it.
     */
    private List<CardDiscount> cards = new ArrayList<>();
    /**
     * Set by the row click before the pay dialog opens. It stays at 0 until a row is tapped.
     */
    private int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_discount;
    }

    @Override
    public void handleEvent(Object... args) {
        // args[0] is the dialog key. For "pay", args[1] is an int that picks the payment call.
        String str = (String) args[0];
        switch (str){
            case "pay":
                Map<String, Object> param = new HashMap<>();
                param.put("loginUserId",UserSession.getLoginUserId(appContext));
                // Needs cards to be non-empty and selectedIndex to be in range, or get throws.
                param.put("prePayCardId",cards.get(selectedIndex).getId());
                param.put("amount",cards.get(selectedIndex).getAmount());
                param.put("discount",cards.get(selectedIndex).getDiscount());
                // 0 goes to checkPayment and 1 goes to createPayment. Any other value sends
                // nothing.
                switch ((int) args[1]) {
                    case 0:
                        presenter.checkPayment(param);
                        break;
                    case 1:
                        presenter.createPayment(param);
                        break;
                }
                break;
        }
    }

    @Override
    public ViewGroup getContainer() {
        // The scroll view is handed to the base class as this screen's content container.
        return mScroll;
    }

    @Override
    public void showDiscounts(List<CardDiscount> data) {
        // Clears and refills the same list object the adapter holds, so notifyDataSetChanged is
        // enough to redraw it.
        cards.clear();
        cards.addAll(data);
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMyDiscounts(List<CardDiscountMy> data) {
        // Shows the owned-card count. For example, 3 cards give "3张", even when the list is empty
        // and the pager is left unchanged.
        mTvNum.setText(data.size() + "张");
        if(data.size() > 0){
            // Starts at the current page count, so only missing pages are created. With the 1
            // placeholder and 3 cards, pages are added for indices 1 and 2.
            for(int i = fragments.size();i < data.size();i++){
                fragments.add(CardDiscountFragment.newInstance(data.get(i)));
            }
            pagerAdapter.notifyDataSetChanged();
            // Rebinds every page, including page 0, which was created with an empty card and now
            // gets data.get(0).
            for(int i = 0;i < data.size();i++){
                ((CardDiscountFragment) fragments.get(i)).bindCard(data.get(i));
            }
        }
    }

    /**
     * 接收直接支付的预支付信息
     */

    @Override
    public void onPrepayReady(String prepay) {
        // Sets payType to 5, the same type onEventMainThread waits for, and then hands the prepay
        // string to the inherited prepare and send steps.
        showMessage("支付中...");
        WXPayEntryActivity.payType = 5;
        preparePayRequest(prepay);
        sendPayRequest();
    }

    /**
     * Created in initPayHandler from initView, so it exists before any Alipay result can be posted
     * to it.
     */
    private BaseMvpActivity.ActivityHandler payHandler;

    /**
     * 接收支付宝支付信息
     */

    @Override
    public void showPaymentResult(final String payInfo) {
        // payV2 blocks while the payment runs, so it runs on a new thread. Its result map is
        // posted back as message what=1 for the UI thread to handle.
        Runnable payRun = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CardDiscountActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        new Thread(payRun).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        // Ignores pay events of any other type. Code 0 counts as success, and the loading
        // indicator is hidden in both cases.
        if (event.getType() == 5) {
            hideLoading();
            if (event.getCode() == 0) {
                ToastUtil.show(appContext, "支付成功");
                reloadMyCards();
            } else {
                ToastUtil.show(appContext, "支付失败，请重试");
            }
        }
    }

    private void initPayHandler(){
        // Runs on the thread that created it, so the toasts and reload happen outside the payment
        // thread.
        payHandler = new BaseMvpActivity.ActivityHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Wraps the result map from payV2. Only a resultStatus of "9000" counts as
                        // success, and any other status shows a failure toast.
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show(appContext, "支付成功");
                            reloadMyCards();
                        } else {
                            ToastUtil.show(appContext, "支付失败");
                        }
                        break;
                    // Shows msg.obj as a toast, so a what=-1 message must carry a String.
                    case -1:
                        ToastUtil.show(appContext, (String) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * The refreshed list comes back through showMyDiscounts, which adds pages only for newly
     * bought cards.
     */
    private void reloadMyCards() {
        presenter.loadMyCards();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Must come before any payment can start, because showPaymentResult posts to payHandler.
        initPayHandler();
        cardAdapter = new CommonAdapter<CardDiscount>(appContext, R.layout.item_card_discount,cards) {
            @Override
            public void convert(ViewHolder holder, CardDiscount discount) {
                bindItem(holder,discount);
            }

            // Left empty because this list is filled through showDiscounts, not by the adapter.
            @Override
            public void notifyDataChanged(String response, boolean isRefresh) {

            }

            @Override
            public String getData() {
                return getParam();
            }

            public void bindItem(final ViewHolder holder, final CardDiscount discount){
                // Loads the card image at a requested size of 209 by 132. With a discount of 8,
                // the text below reads "购买服务可享受8折".
                holder.setImageUrl(R.id.iv_discount, discount.getImg(), 209, 132);
                holder.setText(R.id.tv_discount, "购买服务可享受" + discount.getDiscount() + "折");
                holder.setOnClickListener(R.id.btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Remembers which card was tapped, because the pay dialog's callback in
                        // handleEvent reads cards.get(selectedIndex).
                        selectedIndex = holder.getItemPosition();
                        dialogFactory.showCardDiscountPayDialog("pay", discount.getAmount());
                    }
                });
            }

            // Always null, so getData hands the adapter no request parameters.
            public String getParam() {
                return null;
            }
        };
        mLvCard.setAdapter(cardAdapter);
        // Gives the pager one page before any data arrives. It is later bound to the first owned
        // card.
        fragments.add(CardDiscountFragment.newInstance(new CardDiscountMy()));
        pagerAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        // Keeps up to three pages on each side of the current page alive.
        mPagerCard.setOffscreenPageLimit(3);
        // The gap between pages comes from the x10 dimension resource.
        mPagerCard.setPageMargin((int) getResources().getDimension(R.dimen.x10));
        mPagerCard.setAdapter(pagerAdapter);
        // Forwards every touch on the surrounding layout to the pager, so swipes that start
        // outside the pager's own bounds still turn pages.
        mRlPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mPagerCard.dispatchTouchEvent(event);
            }
        });
    }

    @Override
    public void initData() {
        // Starts both loads. Their results arrive later in showMyDiscounts and showDiscounts.
        presenter.loadMyCards();
        presenter.initCardDiscounts();
        userInfo = UserSession.getUserInfo(appContext);
        // Expects a stored UserInfo with a head icon URL, loaded at a requested size of 40 by 40.
        mIvHead.setController(ImageUtils.buildDraweeController(appContext, mIvHead, Uri.parse(userInfo.getHeadIcon()), 40, 40));
        mTvName.setText(userInfo.getNickName());
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new CardDiscountPresenter(appContext);
    }

    @OnClick(R.id.tv_history)
    public void onViewClicked() {
        CardDiscountHistoryActivity.start(this);
    }
}
