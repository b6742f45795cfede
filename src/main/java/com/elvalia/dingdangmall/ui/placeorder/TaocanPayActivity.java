/*
 * Runs the payment page for a package. It reads the package and payment details from the intent,
 * shows a countdown, asks the presenter for the wallet balance, and then pays with the balance
 * alone or with the balance plus a third-party payment chosen by payType. Results come back
 * through the WalletView callbacks. showWalletInfo stores the balance and decides which options
 * show. showWalletError runs an Alipay payment on a worker thread, and its result returns through
 * handler. showWalletMessage sends a request whose outcome is handled as a PayEvent of type 6.
 * Every success path ends in showPaySuccess, and the pay button does nothing until wallet info has
 * arrived.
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
import com.elvalia.dingdangmall.model.PayEvent;
import com.elvalia.dingdangmall.model.PayResult;
import com.elvalia.dingdangmall.model.Taocan;
import com.elvalia.dingdangmall.model.TaocanPay;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.WalletContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.PlaceOrderPayPresenter;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.wxapi.WXPayEntryActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaocanPayActivity extends BaseNormalActivity<PlaceOrderPayPresenter> implements WalletContract.WalletView {
    /**
     * Always gives two decimals in the option labels, so a shortfall of 12.5 shows as "12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    /**
     * The remaining milliseconds are formatted as if they were a point in time, so only the minute
     * and second fields appear. Hours are not part of the pattern.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private PayCountDownTimer countDownTimer = null;
    private Taocan taocan;
    private TaocanPay taocanPay;
    private WalletInfo walletInfo;
    private int payType = 0;//0支付宝,1微信
    /**
     * Copied from taocanPay at the end of initData. Every balance comparison in this class uses
     * it.
     */
    private float price = 0f;

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_yue_content)
    TextView mTvYueContent;
    @BindView(R.id.iv_yue_gou)
    ImageView mIvYueGou;
    @BindView(R.id.ll_yue)
    LinearLayout mLlYue;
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
    @BindView(R.id.ll_pay_other)
    LinearLayout mLlPayOther;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_taocan_pay;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initPayHandler();
    }

    @Override
    public void initData() {
        // initData reads both extras as Serializable objects put there by start8. taocanPay is
        // used below without a null check, so the activity must be started with a "pay" extra.
        taocan = (Taocan) getIntent().getSerializableExtra("taocan");
        taocanPay = (TaocanPay) getIntent().getSerializableExtra("pay");
        // The wallet request goes out before price is assigned at the end of this method.
        // showWalletInfo therefore relies on the result arriving after initData returns.
        presenter.loadWalletOptions();

        // The cancel time is in seconds and is scaled to milliseconds. With 900 seconds the timer
        // runs 900000 ms and ticks once per second.
        countDownTimer = new PayCountDownTimer(taocanPay.getCancelSecond() * 1000, 1000);
        countDownTimer.start();

        // Concatenating with an empty string shows the price in Java's default string form, not
        // through priceFormat as the option labels do.
        mTvMoney.setText(taocanPay.getPrice() + "");
        mTvName.setText(taocanPay.getName());

        price = taocanPay.getPrice();
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new PlaceOrderPayPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... args) {

    }

    /**
     * Hides the third-party options when the balance covers the whole price. Otherwise it shows
     * them labelled with the shortfall: a price of 100 and a balance of "30.5" gives "70.50".
     * walletInfo must already be set, and its amount must parse as a float or parseFloat throws.
     */
    private void showPayOptions() {
        //余额支付
        if (Float.parseFloat(walletInfo.getAmount()) >= price) {
            //不显示
            mLlPayOther.setVisibility(View.GONE);
        } else {
            mLlPayOther.setVisibility(View.VISIBLE);
            mTvAlipayContent.setText("支付宝支付" + priceFormat.format(price - Float.parseFloat(walletInfo.getAmount())) + "元");
            mTvWeixinContent.setText("微信支付" + priceFormat.format(price - Float.parseFloat(walletInfo.getAmount())) + "元");
        }
    }

    @OnClick({R.id.btn, R.id.ll_alipay, R.id.ll_weixin})
    public void onViewClicked(View view) {
        // The two option rows only record the choice and swap the check icons; payment starts only
        // from the pay button.
        switch (view.getId()) {
            case R.id.ll_alipay:
                payType = 0;
                mIvAlipayGou.setImageResource(R.drawable.ic_vector_gou_on);
                mIvWeixinGou.setImageResource(R.drawable.ic_vector_gou_off);
                break;
            case R.id.ll_weixin:
                payType = 1;
                mIvAlipayGou.setImageResource(R.drawable.ic_vector_gou_off);
                mIvWeixinGou.setImageResource(R.drawable.ic_vector_gou_on);
                break;
            case R.id.btn:
                // Until showWalletInfo has stored a balance, the button is ignored, because the
                // branch below reads it.
                if (walletInfo == null) {
                    break;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("loginUserId", UserSession.getLoginUserId(appContext));
                map.put("packageId", taocanPay.getId());

                //余额支付
                if (Float.parseFloat(walletInfo.getAmount()) >= price) {
                    presenter.loadWallet(map);
                } else {
                    map.put("yueAmount", walletInfo.getAmount());
                    //支付宝支付或者微信支付
                    if (payType == 0) {
                        presenter.withdrawWallet(map);
                    } else {
                        presenter.rechargeWallet(map);
                    }
                }
                break;
        }
    }

    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public void showWalletInfo(WalletInfo info) {
        this.walletInfo = info;

        // The balance label shows the smaller amount: the full price if the balance covers it,
        // otherwise the balance string exactly as received.
        if (Float.parseFloat(info.getAmount()) >= price) {
            mTvYueContent.setText("余额支付" + price + "元");
        } else {
            mTvYueContent.setText("余额支付" + info.getAmount() + "元");
        }
        showPayOptions();
    }

    @Override
    public void showWalletMessage(String orderInfo) {
        showMessage("支付中...");
        // 6 is the same value that onEventMainThread filters on.
        WXPayEntryActivity.payType = 6;
        preparePayRequest(orderInfo);
        sendPayRequest();
    }

    @Override
    public void showWalletError(final String orderInfo) {
        //支付宝
        Log.v("aliPay", orderInfo);
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. It then
        // hands its result map to handler instead of touching views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TaocanPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                // The value 1 matches the case in the handler built by initPayHandler.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onWalletPaid() {
        ToastUtil.show(appContext, "支付成功");
        showPaySuccess();
    }

    /**
     * Created in initView through initPayHandler; an Alipay result depends on it existing before
     * any payment starts.
     */
    private BaseMvpActivity.ActivityHandler handler;

    /**
     * Only events of type 6 are handled here. Code 0 counts as success, and any other code shows a
     * retry toast. The event is delivered on the main thread, so views may be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        if (event.getType() == 6) {
            hideLoading();
            if (event.getCode() == 0) {
                ToastUtil.show(appContext, "支付成功");
                showPaySuccess();
            } else {
                ToastUtil.show(appContext, "支付失败，请重试");
            }
        }
    }

    private void initPayHandler() {
        handler = new BaseMvpActivity.ActivityHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // The cast relies on showWalletError putting the payV2 result map in obj
                        // whenever what is 1.
                        PayResult alipayResult = new PayResult((Map<String, String>) msg.obj);

                        String resultInfo = alipayResult.getResult();
                        String resultStatus = alipayResult.getResultStatus();

                        // Only resultStatus "9000" counts as success. Any other status, including
                        // null, shows the failure toast, since TextUtils.equals accepts null.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show(appContext, "支付成功");
                            showPaySuccess();

                        } else {
                            ToastUtil.show(appContext, "支付失败");
                        }
                        break;
                    // For what -1, obj is shown directly as the toast text, so it must be a
                    // String.
                    case -1:
                        ToastUtil.show(appContext, (String) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * Opens the success screen and posts the plain string "taocan_check_success" on the default
     * EventBus for subscribers of String events. It then finishes this activity, so back does not
     * return to the payment page.
     */
    private void showPaySuccess() {
        TaocanPaySuccessActivity.start(this);
        EventBus.getDefault().post("taocan_check_success");
        finish();
    }

    /**
     * Puts exactly the two extras that initData reads. Both objects must be Serializable, because
     * initData casts the result of getSerializableExtra.
     */
    public static void start8(Activity activity, Taocan taocan, TaocanPay taocanPay) {
        Intent intent = new Intent(activity, TaocanPayActivity.class);
        intent.putExtra("taocan", taocan);
        intent.putExtra("pay", taocanPay);
        activity.startActivity(intent);
    }

    /**
     * Inner class, so it holds the activity until it is cancelled. Each tick writes the time left
     * into mTvTime, and on expiry it opens UserMainActivity.
     */
    class PayCountDownTimer extends CountDownTimer {
        public PayCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (TaocanPayActivity.this != null) {
                UserMainActivity.start(TaocanPayActivity.this);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvTime.setText(timeFormat.format(millisUntilFinished));
        }
    }

    @Override
    public void onDestroy() {
        // Without the cancel, onFinish would still fire after this screen closed and open
        // UserMainActivity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
