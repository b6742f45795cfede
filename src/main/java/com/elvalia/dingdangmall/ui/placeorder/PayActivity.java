/*
 * Shows the payment page for one cleaning order. It loads the order by id, counts down to the
 * order's cancel deadline, lets the user pick balance, Alipay, WeChat or prepaid-card payment, and
 * passes the chosen payment to the presenter. The presenter answers through the view callbacks:
 * showCleaningOrder fills the page, and the others either complete a payment or start the Alipay
 * or WeChat client flow. Alipay results come back as a message to mHandler and WeChat results as
 * an EventBus PayEvent. Every completion path ends in finishAfterPay. payType and shouldAmount are
 * shared state: they are set when the order arrives and changed by the option clicks.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.CleaningOrder;
import com.elvalia.dingdangmall.model.PayEvent;
import com.elvalia.dingdangmall.model.PayResult;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.placeorder.contract.CleaningOrderContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.CleaningPayPresenter;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.wxapi.WXPayEntryActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Gou images act as selection marks. Picking an option sets its image to ic_vector_gou_on and
 * sets the other visible ones to ic_vector_gou_off.
 */
public class PayActivity extends BaseNormalActivity<CleaningPayPresenter> implements CleaningOrderContract.CleaningOrderView {
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_recharge_content)
    TextView mTvRechargeContent;
    @BindView(R.id.iv_recharge_gou)
    ImageView mIvRechargeGou;
    @BindView(R.id.ll_recharge)
    LinearLayout mLlRecharge;
    @BindView(R.id.ll_recharge_all)
    LinearLayout mLlRechargeAll;
    @BindView(R.id.tv_yue_content)
    TextView mTvYueContent;
    @BindView(R.id.iv_yue_gou)
    ImageView mIvYueGou;
    @BindView(R.id.ll_yue)
    LinearLayout mLlYue;
    @BindView(R.id.ll_yue_all)
    LinearLayout mLlYueAll;
    @BindView(R.id.tv_alipay_content)
    TextView mTvAlipayContent;
    @BindView(R.id.iv_alipay_gou)
    ImageView mIvAlipayGou;
    @BindView(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @BindView(R.id.tv_weixin_content)
    TextView mTvWeixinContent;
    @BindView(R.id.iv_weixin_gou)
    ImageView mIvWeixinGou;
    @BindView(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    private String orderId;
    private CleaningOrder cleaningOrder;
    /**
     * Its amount is a String that each balance check parses with Float.parseFloat, so a
     * non-numeric amount throws NumberFormatException.
     */
    private WalletInfo walletInfo;
    /**
     * Always two decimals and no grouping: 80 shows as 80.00 and 1234.5 as 1234.50.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#0.00");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    /**
     * Created only when the order arrives with time left, hence the null check in onDestroy.
     */
    private PayCountDownTimer countDownTimer = null;
    /**
     * The Alipay worker thread sends its result here as an SDK_PAY_FLAG message.
     */
    private BaseMvpActivity.ActivityHandler mHandler;

    private int payType = 0;//支付类型 0：余额支付 1：支付宝支付 2：微信支付 3：充值卡支付
    private float shouldAmount = 0; //支付金额

    /**
     * The keys "orderId" and "wallet" must match what initData reads back, and the wallet is read
     * with getSerializableExtra. The caller sees the outcome in onActivityResult under request
     * code 27.
     */
    public static void start(Activity activity, String orderId, WalletInfo walletInfo) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("wallet", walletInfo);
        activity.startActivityForResult(intent, 27);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // currentTimestamp only builds mHandler. It must have run before an Alipay result is sent,
        // or sendMessage is called on null.
        currentTimestamp();
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("orderId");
        walletInfo = (WalletInfo) getIntent().getSerializableExtra("wallet");
        // The order arrives in showCleaningOrder, and until then cleaningOrder is null, so
        // pressing the pay button earlier does nothing.
        presenter.loadOrderDetail(orderId);
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return new CleaningPayPresenter(appContext);
    }

    /**
     * Needs both walletInfo and cleaningOrder, so it runs from showCleaningOrder after
     * shouldAmount is set. The default choice is balance when it covers the amount; otherwise it
     * is Alipay, with the balance row hidden. A positive prepaid-card amount then overrides either
     * choice. Example: balance "50.00", amount 80 and card 0 give payType 1 with balance hidden;
     * the same with card 30 gives payType 3 and shows the card row.
     */
    private void initPayOptions() {
        mTvYueContent.setText("余额支付" + moneyFormat.format(shouldAmount) + "元");
        mTvAlipayContent.setText("支付宝支付" + moneyFormat.format(shouldAmount) + "元");
        mTvWeixinContent.setText("微信支付" + moneyFormat.format(shouldAmount) + "元");

        //判断余额是否足够支付
        if (Float.parseFloat(walletInfo.getAmount()) >= shouldAmount) {
            payType = 0;
            mLlYueAll.setVisibility(View.VISIBLE);
            mIvYueGou.setImageResource(R.drawable.ic_vector_gou_on);
            mIvAlipayGou.setImageResource(R.drawable.ic_vector_gou_off);
            mIvWeixinGou.setImageResource(R.drawable.ic_vector_gou_off);
        } else { //余额不够支付
            // The balance mark is left as is because its row is hidden.
            payType = 1;
            mLlYueAll.setVisibility(View.GONE);
            mIvAlipayGou.setImageResource(R.drawable.ic_vector_gou_on);
            mIvWeixinGou.setImageResource(R.drawable.ic_vector_gou_off);
        }
        if (cleaningOrder.getPrePayCardAmount() > 0) {
            payType = 3;
            mLlRechargeAll.setVisibility(View.VISIBLE);
            mTvRechargeContent.setText("速洁充值卡支付" + moneyFormat.format(cleaningOrder.getPrePayCardAmount()) + "元");
            mIvRechargeGou.setImageResource(R.drawable.ic_vector_gou_on);
            mIvYueGou.setImageResource(R.drawable.ic_vector_gou_off);
            mIvAlipayGou.setImageResource(R.drawable.ic_vector_gou_off);
            mIvWeixinGou.setImageResource(R.drawable.ic_vector_gou_off);
        } else {
            mLlRechargeAll.setVisibility(View.GONE);
        }
    }

    /**
     * The four option rows only change payType and the marks; btn alone sends a request, built in
     * a fresh payMap that carries orderId. The recharge row can only be clicked when it is shown,
     * that is when the card amount is positive.
     */
    @OnClick({R.id.ll_recharge, R.id.ll_yue, R.id.ll_alipay, R.id.ll_weixin, R.id.btn})
    public void onViewClicked(View view) {
        Map<String, Object> payMap = new HashMap<>();
        switch (view.getId()) {
            case R.id.ll_recharge:
                payType = 3;
                mIvRechargeGou.setImageResource(R.drawable.ic_vector_gou_on);
                mIvYueGou.setImageResource(R.drawable.ic_vector_gou_off);
                mIvAlipayGou.setImageResource(R.drawable.ic_vector_gou_off);
                mIvWeixinGou.setImageResource(R.drawable.ic_vector_gou_off);
                break;
            case R.id.ll_yue:
                // When the balance falls short the click is ignored and the current choice stays.
                if (Float.parseFloat(walletInfo.getAmount()) >= shouldAmount) {
                    payType = 0;
                    mIvRechargeGou.setImageResource(R.drawable.ic_vector_gou_off);
                    mIvYueGou.setImageResource(R.drawable.ic_vector_gou_on);
                    mIvAlipayGou.setImageResource(R.drawable.ic_vector_gou_off);
                    mIvWeixinGou.setImageResource(R.drawable.ic_vector_gou_off);
                }
                break;
            case R.id.ll_alipay:
                payType = 1;
                mIvRechargeGou.setImageResource(R.drawable.ic_vector_gou_off);
                mIvYueGou.setImageResource(R.drawable.ic_vector_gou_off);
                mIvAlipayGou.setImageResource(R.drawable.ic_vector_gou_on);
                mIvWeixinGou.setImageResource(R.drawable.ic_vector_gou_off);
                break;
            case R.id.ll_weixin:
                payType = 2;
                mIvRechargeGou.setImageResource(R.drawable.ic_vector_gou_off);
                mIvYueGou.setImageResource(R.drawable.ic_vector_gou_off);
                mIvAlipayGou.setImageResource(R.drawable.ic_vector_gou_off);
                mIvWeixinGou.setImageResource(R.drawable.ic_vector_gou_on);
                break;
            case R.id.btn://立即支付
                if (cleaningOrder == null) {
                    break;
                }
                payMap.put("orderId", cleaningOrder.getId());
                switch (payType) {
                    case 0: //余额支付
                        // The balance is checked again at submit. If it falls short, only a toast
                        // appears and nothing is sent.
                        if (Float.parseFloat(walletInfo.getAmount()) >= shouldAmount) {
                            presenter.payCleaningOrder(payMap);
                        } else {
                            ToastUtil.show(appContext, "余额不足");
                        }
                        break;
                    case 1: //支付宝支付
                        // Each option goes through a different presenter method. The Alipay order
                        // string is consumed in showOrderError and the WeChat data in
                        // showOrderMessage.
                        payMap.put("userId", UserSession.getLoginUserId(appContext));
                        payMap.put("yueAmount", "0");
                        payMap.put("tradeType", "1");
                        presenter.loadCleaningOrders(payMap);
                        break;
                    case 2: //微信支付
                        payMap.put("yueAmount", "0");
                        presenter.refundCleaningOrder(payMap);
                        break;
                    case 3: //充值卡支付
                        payMap.put("loginUserId", UserSession.getLoginUserId(appContext));
                        presenter.rateCleaningOrder(payMap);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public void showCleaningOrder(CleaningOrder cleaningOrder) {
        this.cleaningOrder = cleaningOrder;
        // The deadline is createTime plus cancelSecond seconds, in milliseconds, and the result is
        // used as seconds. Example: with cancelSecond 900 the deadline is createTime + 900000 ms,
        // and a countTime of 570 becomes a 570000 ms timer with one-second ticks. With no time
        // left the user is sent to UserMainActivity, yet the page below is still filled in.
        final int countTime = TimeUtils.secondsUntil(TimeUtils.parseDate(cleaningOrder.getCreateTime(), 0).getTime() + cleaningOrder.getCancelSecond() * 1000);
        if (countTime > 0) {
            countDownTimer = new PayCountDownTimer(countTime * 1000, 1000);
            countDownTimer.start();
        } else {
            UserMainActivity.start(this);
        }
        mTvName.setText(cleaningOrder.getCategory() + "-" + cleaningOrder.getOrder_no());
        // Must be set before initPayOptions, which compares it with the balance.
        shouldAmount = cleaningOrder.getShouldAmount();
        mTvMoney.setText(moneyFormat.format(shouldAmount));
        initPayOptions();
    }

    @Override
    public void onWalletPaid() {
        ToastUtil.show(appContext, "支付成功");
        finishAfterPay();
    }

    //微信支付流程
    @Override
    public void showOrderMessage(String msg) {
        // Sets 4, the value onEventMainThread filters PayEvent types on. preparePayRequest builds
        // the request from msg before sendPayRequest sends it.
        showMessage("支付中...");
        WXPayEntryActivity.payType = 4;
        preparePayRequest(msg);
        sendPayRequest();
    }

    //支付宝支付流程
    @Override
    public void showOrderError(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map goes
        // back through mHandler.
        Log.v("aliPay", orderInfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onSkillCardPaid() {
        finishAfterPay();
    }

    @Override
    public void onPrePayCardPaid() {
        finishAfterPay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        // Only type 4 events, the value set in showOrderMessage, are handled. Code 0 counts as
        // success; any other code keeps the user on this page to retry.
        if (event.getType() == 4) {
            hideLoading();
            if (event.getCode() == 0) {
                ToastUtil.show(appContext, "支付成功");
                finishAfterPay();
            } else {
                ToastUtil.show(appContext, "支付失败，请重试");
            }
        }
    }

    class PayCountDownTimer extends CountDownTimer {
        public PayCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (PayActivity.this != null)
                UserMainActivity.start(PayActivity.this);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are formatted as a Date with the mm:ss pattern.
            mTvTime.setText(timeFormat.format(millisUntilFinished));
        }
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Creates mHandler, which handles two message kinds: SDK_PAY_FLAG carrying the Alipay result
     * map, and -1 carrying a String to toast.
     */
    private void currentTimestamp() {
        mHandler = new BaseMvpActivity.ActivityHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show(appContext, "支付成功");
                            finishAfterPay();
                        } else {
                            ToastUtil.show(appContext, "支付失败");
                        }
                        break;
                    }
                    case -1:
                        ToastUtil.show(appContext, (String) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * The main screen is started and the "pay_success" string is posted to EventBus subscribers
     * before this activity closes.
     */
    private void finishAfterPay() {
        UserMainActivity.start(this);
        EventBus.getDefault().post("pay_success");
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps a pending onFinish from starting UserMainActivity after this page is
        // gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void handleEvent(Object... args) {
    }
}
