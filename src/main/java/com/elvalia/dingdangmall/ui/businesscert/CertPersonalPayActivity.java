/*
 * Payment step of personal certification, offering Alipay and WeChat Pay. A tap asks
 * PaymentPresenterImpl for order data, and the presenter answers through showAlipay or
 * showWechatPay. The Alipay call runs on a worker thread and posts its result map to a handler
 * created in initData. The WeChat result arrives as a PayEvent on the main thread through
 * EventBus. The audit dialog shown after success sends its "tomain" tag to handleEvent, which
 * opens the main screen and finishes this one.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.PayEvent;
import com.elvalia.dingdangmall.model.PayResult;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businesscert.contract.CertPaymentContract;
import com.elvalia.dingdangmall.ui.businesscert.presenter.PaymentPresenterImpl;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.wxapi.WXPayEntryActivity;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CertPersonalPayActivity extends BaseNormalActivity<PaymentPresenterImpl> implements CertPaymentContract.PaymentView {

    @BindView(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @BindView(R.id.ll_wechat)
    LinearLayout mLlWechat;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CertPersonalPayActivity.class));
    }

    /**
     * Created in initData; showAlipay posts to it, so a payment must not start before initData has
     * run.
     */
    private BaseMvpActivity.ActivityHandler handler;

    /**
     * Set only on the WeChat success path; once true, either row shows the audit notice instead of
     * starting another payment.
     */
    private boolean paySuccess = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cert_personal_pay;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        createHandler();
    }

    @Override
    public void handleEvent(Object... objs) {
        String type = (String) objs[0];
        switch (type) {
            case "tomain":
                // Reached from the audit dialog's confirm button; finishing removes this screen
                // from the back stack.
                UserMainActivity.start(CertPersonalPayActivity.this);
                CertPersonalPayActivity.this.finish();
                break;
        }
    }

    @Override
    @Nullable
    public BasePresenter createPresenter() {
        return new PaymentPresenterImpl(appContext);
    }

    @OnClick({R.id.ll_alipay, R.id.ll_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                if (paySuccess) {
                    showAuditNotice();
                } else {
                    presenter.fetchAlipay();
                }
                break;
            case R.id.ll_wechat:
                if (paySuccess) {
                    showAuditNotice();
                } else {
                    presenter.fetchWechatPay();
                }
                break;
        }
    }

    @Override
    public void showWechatPay(String params) {
        showMessage("支付中...");
        // payType 1 matches the only PayEvent type that onEventMainThread acts on, which ties the
        // WeChat result back to this screen.
        WXPayEntryActivity.payType = 1;
        preparePayRequest(params);
        sendPayRequest();
    }

    @Override
    public void showAlipay(final String orderInfo) {
        // payV2 blocks, so it runs off the main thread and its result reaches the UI thread
        // through the handler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CertPersonalPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // what = 1 selects the parsing branch in the handler.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void createHandler() {
        handler = new BaseMvpActivity.ActivityHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                // Each message goes to the base handler first and is then matched here.
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1: {
                        // Message 1 carries the map from payV2. Only the status "9000" counts as
                        // success; any other value, including null, shows the failure toast.
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show(appContext, "支付成功");
                            showAuditNotice();
                        } else {
                            ToastUtil.show(appContext, "支付失败");
                        }
                        break;
                    }
                    // Message -1 carries a String that is shown directly as a toast.
                    case -1:
                        ToastUtil.show(appContext, (String) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        // Events of any other type are ignored.
        if (event.getType() == 1) {
            // Loading is hidden for every type-1 result, whether it succeeded or failed.
            hideLoading();
            switch (event.getCode()) {
                // Code 0 is the only success. Every other code shows the retry toast and leaves
                // paySuccess false, so another attempt is allowed.
                case 0://成功
                    ToastUtil.show(appContext, "支付成功");
                    paySuccess = true;
                    showAuditNotice();
                    break;
                default:
                    ToastUtil.show(appContext, "支付失败，请重试");
                    break;
            }
        }
    }

    /**
     * 显示审核提示
     */
    private void showAuditNotice() {
        // The "tomain" tag routes the confirm button to handleEvent.
        dialogFactory.showActionDialog("tomain", "支付成功，请耐心等待审核", "确定");
    }
}
