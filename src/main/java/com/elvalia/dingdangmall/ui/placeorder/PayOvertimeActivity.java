/*
 * Runs the payment screen for a cleaning order, letting the user pay the amount due from the
 * wallet, Alipay or WeChat before a countdown runs out. initData reads the order id and wallet
 * from the launching intent and asks the presenter for the order. showPaymentOrder receives that
 * order, starts the countdown, shows the name and amount, and preselects the wallet or Alipay
 * depending on the balance. The pay button sends a different presenter request for each payType.
 * Results come back through onWalletPaid, through showPaymentError (an Alipay order string run on
 * a worker thread and reported through payHandler), and through showPaymentMessage for WeChat,
 * whose outcome arrives as a PayEvent. Every success path opens the success screen and finishes;
 * an expired countdown opens the main screen instead.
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
import com.elvalia.dingdangmall.ui.placeorder.contract.CleaningOrderPayContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.WechatPayPresenter;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.wxapi.WXPayEntryActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the order payment view so the presenter can push the order and the payment outcomes
 * back into this screen.
 */
public class PayOvertimeActivity extends BaseNormalActivity<WechatPayPresenter> implements CleaningOrderPayContract.CleaningOrderPayView {


    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_yue)
    ImageView mIvYue;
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
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;

    private String orderId;
    private WalletInfo wallet;
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    /**
     * Stays null until an order with time left arrives; onDestroy cancels it only when it was
     * created.
     */
    private OrderCountDownTimer countDownTimer = null;
    private int payType = 0;//0余额 1支付宝 2微信
    /**
     * Set by showPaymentOrder. The pay button and showPaySuccess both dereference it, so they need
     * the order to have loaded first.
     */
    private CleaningOrder order;
    /**
     * The order's amount due, compared against the parsed wallet balance whenever the wallet
     * option is shown, selected or used.
     */
    private float amount = 0;

    /**
     * Launches this screen for a result with request code 27, so the caller sees the outcome in
     * onActivityResult under that code. The extra keys must match the ones initData reads, and
     * WalletInfo must be serializable because it is read back with getSerializableExtra.
     */
    public static void start7(Activity context, String orderId,WalletInfo walletInfo) {
        Intent intent = new Intent(context, PayOvertimeActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("wallet", walletInfo);
        context.startActivityForResult(intent,27);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_overtime;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The handler is built before initData requests the order, so an Alipay result posted
        // later always has a handler to land on.
        initPayHandler();
    }


    @Override
    public void handleEvent(Object... obj) {
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("orderId");
        wallet = (WalletInfo) getIntent().getSerializableExtra("wallet");
        // Only the id is sent here; the full CleaningOrder is expected back through
        // showPaymentOrder.
        presenter.confirmPayment(orderId);
    }

    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public void onWalletPaid() {
        ToastUtil.show(appContext, "支付成功");
        showPaySuccess();

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new WechatPayPresenter(appContext);
    }

    @Override
    public void showPaymentOrder(CleaningOrder order) {
        this.order = order;
        // The deadline is the creation time in milliseconds plus cancelSecond converted to
        // milliseconds. For example, with cancelSecond 900 and an order created five minutes ago,
        // secondsUntil should give about 600.
        int time = TimeUtils.secondsUntil(TimeUtils.parseDate(order.getCreateTime(), 0).getTime() + order.getCancelSecond() * 1000);
        if (time > 0) {
            // Converts the seconds back to milliseconds for the timer and ticks once per second,
            // so 600 becomes 600000 ms with 1000 ms ticks.
            countDownTimer = new OrderCountDownTimer(time * 1000, 1000);
            countDownTimer.start();
        } else {
            // When no time is left, the user is sent to the main screen, but the method carries on
            // filling in the views.
            UserMainActivity.start(this);
        }
        mTvName.setText(order.getCategory() + "-" + order.getOrder_no());
        amount = order.getShouldAmount();
        mTvMoney.setText(priceFormat.format(amount));
        // The balance text is parsed on each check. With a balance of "50.00" and an amount of
        // 49.9 the wallet is preselected; with "30.00" the wallet row shows as unavailable and
        // Alipay is preselected.
        if (Float.parseFloat(wallet.getAmount()) >= amount) {
            mTvYueContent.setText("余额支付" + priceFormat.format(amount) + "元");
            mIvYue.setImageResource(R.drawable.ic_vector_pay_yue);
            payType = 0;
            mIvYueGou.setImageResource(R.drawable.ic_vector_gou_on);
            mIvAlipayGou.setImageResource(R.drawable.ic_vector_gou_off);
            mIvWeixinGou.setImageResource(R.drawable.ic_vector_gou_off);
        } else {
            mTvYueContent.setText("余额不足");
            mIvYue.setImageResource(R.drawable.ic_vector_pay_yue_un);
            payType = 1;
            mIvYueGou.setImageResource(R.drawable.ic_vector_gou_off);
            mIvAlipayGou.setImageResource(R.drawable.ic_vector_gou_on);
            mIvWeixinGou.setImageResource(R.drawable.ic_vector_gou_off);
        }
        mTvAlipayContent.setText("支付宝支付" + priceFormat.format(amount) + "元");
        mTvWeixinContent.setText("微信支付" + priceFormat.format(amount) + "元");
    }


    @Override
    public void showPaymentMessage(String orderId) {
        showMessage("支付中...");
        // Tags the WeChat flow with 7, the same value onEventMainThread filters PayEvent types on.
        WXPayEntryActivity.payType = 7;
        preparePayRequest(orderId);
        sendPayRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        // Events carrying other type values are ignored here, so this screen does not react to
        // payments started by other screens.
        if (event.getType() == 7) {
            hideLoading();
            if (event.getCode() == 0) {
                ToastUtil.show(appContext, "支付成功");
                showPaySuccess();
            } else {
                ToastUtil.show(appContext, "支付失败，请重试");
            }
        }

    }

    @Override
    public void showPaymentError(final String orderInfo) {
        Log.v("aliPay", orderInfo);
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on its own thread. Its
        // result map is handed to payHandler as message 1, which updates the UI on the main
        // thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOvertimeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @OnClick({R.id.ll_yue, R.id.ll_alipay, R.id.ll_weixin, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yue:
                // When the balance no longer covers the amount, tapping the wallet row does
                // nothing and the current choice stays selected.
                if (Float.parseFloat(wallet.getAmount()) >= amount) {
                    payType = 0;
                    mIvYueGou.setImageResource(R.drawable.ic_vector_gou_on);
                    mIvAlipayGou.setImageResource(R.drawable.ic_vector_gou_off);
                    mIvWeixinGou.setImageResource(R.drawable.ic_vector_gou_off);
                }
                break;
            case R.id.ll_alipay:
                payType = 1;
                mIvYueGou.setImageResource(R.drawable.ic_vector_gou_off);
                mIvAlipayGou.setImageResource(R.drawable.ic_vector_gou_on);
                mIvWeixinGou.setImageResource(R.drawable.ic_vector_gou_off);
                break;
            case R.id.ll_weixin:
                payType = 2;
                mIvYueGou.setImageResource(R.drawable.ic_vector_gou_off);
                mIvAlipayGou.setImageResource(R.drawable.ic_vector_gou_off);
                mIvWeixinGou.setImageResource(R.drawable.ic_vector_gou_on);
                break;
            case R.id.btn:
                Map<String, Object> params = new HashMap<>();
                // Needs order from showPaymentOrder; a tap before the order has loaded would
                // dereference null.
                params.put("orderId", order.getId());
                switch (payType) {
                    case 0:
                        //支付
                        if (Float.parseFloat(wallet.getAmount()) >= amount) {
                            presenter.createPayment(params);
                        } else {
                            ToastUtil.show(appContext, "余额不足");
                        }
                        break;
                    case 1:
                        // Only the Alipay request also carries the logged-in user id.
                        params.put("userId", UserSession.getLoginUserId(appContext));
                        presenter.cancelPayment(params);
                        break;
                    case 2:
                        presenter.checkPayment(params);
                        break;
                }
                break;
        }
    }

    private void initPayHandler() {
        payHandler = new BaseMvpActivity.ActivityHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                // Calls the base handler first, then handles only what values 1 and -1; any other
                // value falls through with no effect here.
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // Only the status string "9000" counts as success. Any other status,
                        // including an absent one, shows the failure toast.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show(appContext, "支付成功");
                            showPaySuccess();
                        } else {
                            ToastUtil.show(appContext, "支付失败");
                        }
                        break;
                    case -1:
                        // A message with what -1 must carry a String in obj, because it is cast
                        // and shown directly as a toast.
                        ToastUtil.show(appContext, (String) msg.obj);
                        break;
                }

            }
        };
    }

    private void showPaySuccess() {
        // Passes the order number, start time, full address (address plus detail), service type,
        // skill count and list name to the success screen, then finishes so Back does not return
        // to payment.
        TaocanAppointmentSuccessActivity.start(this,order.getOrder_no(),order.getStartTime(),order.getAddress()+order.getAddressDetail(),order.getServiceType(),order.getReqSkillNum(),order.getListName());
        finish();
    }

    /**
     * Assigned in initPayHandler; the Alipay worker thread posts to it.
     */
    private BaseMvpActivity.ActivityHandler payHandler;

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops onTick from touching destroyed views and stops onFinish from
            // opening the main screen after this activity is gone.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    class OrderCountDownTimer extends CountDownTimer {

        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends the main screen is opened; this activity itself is not
            // finished here.
            if (PayOvertimeActivity.this != null) {
                UserMainActivity.start(PayOvertimeActivity.this);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Formats the remaining milliseconds as minutes and seconds, so 600000 shows "10:00".
            // The minutes field covers one hour only, so 3700000 shows "01:40".
            mTvTime.setText(timeFormat.format(millisUntilFinished));
        }
    }


}
