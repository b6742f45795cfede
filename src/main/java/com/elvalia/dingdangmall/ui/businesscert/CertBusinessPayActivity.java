/*
 * Lets the user choose how to settle enterprise certification, either through an Alipay payment or
 * through the bank-card screen. Tapping the Alipay row asks the presenter for status, and the
 * StepView callback showImage takes an order string that is paid through the Alipay SDK on a
 * background thread. The SDK's result map is posted to a handler that initData creates. A "9000"
 * status opens a success dialog, and its confirmation comes back through handleEvent as "tomain",
 * which opens the main screen and closes this one.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.PayResult;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businesscert.contract.CertStepContract;
import com.elvalia.dingdangmall.ui.businesscert.presenter.StepPresenterImpl;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.util.Map;

/**
 *  企业认证-支付设置
 */
public class CertBusinessPayActivity extends BaseNormalActivity<StepPresenterImpl> implements CertStepContract.StepView {

    /* UI references */
    @BindView(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @BindView(R.id.ll_bank)
    LinearLayout mLlBank;

    /**
     * Created in initData; showImage posts to it from a worker thread, so a payment result
     * before that call would fail.
     */
    private BaseMvpActivity.ActivityHandler handler;

    /**
     * Opens this screen with no extras, so it carries no state from the caller.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CertBusinessPayActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        initPayHandler();
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // The presenter is built with the app-wide context, not with this activity.
        return new StepPresenterImpl(appContext);
    }

    @Override
    public void handleEvent(Object... obj) {
        // The first argument is the event tag. Only "tomain", which the success dialog sends, does
        // anything, and any other tag is ignored.
        switch ((String)obj[0]) {
            case "tomain":
                UserMainActivity.start(this);
                finish();
                break;
        }
    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cert_business_pay;
    }

    @OnClick({R.id.ll_alipay, R.id.ll_bank})
    public void onViewClicked(View view) {
        // The Alipay row goes through the presenter first. The bank row opens the bank screen
        // directly in mode 0, while the result screen opens it with 1.
        switch (view.getId()) {
            case R.id.ll_alipay:
                presenter.loadStatus();
                break;
            case R.id.ll_bank:
                CertBusinessBankActivity.launch(this, 0);
                break;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {}

    @Override
    public void showImage(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and returns its
        // result map through the handler instead of touching views here.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CertBusinessPayActivity.this);
                // The true argument asks the SDK to show its own loading indicator while it pays.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // A what value of 1 marks an SDK result map. The handler also accepts -1 with a
                // ready-made String message.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void initPayHandler() {
        handler = new BaseMvpActivity.ActivityHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                // The base handling runs first, and then the switch acts on the message code.
                super.handleMessage(msg);

                switch (msg.what) {
                    case 1:
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // Success depends on resultStatus alone: "9000" shows a success toast and
                        // the dialog, and any other code, including null, only shows a failure
                        // toast.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show(appContext,"支付成功");
                            showPaySuccessDialog();
                        } else {
                            ToastUtil.show(appContext,"支付失败");
                        }
                        break;
                    case -1:
                        // For -1 the message object must be a String, because it is cast and shown
                        // as-is.
                        ToastUtil.show(appContext, (String)msg.obj);
                        break;
                }
            }
        };
    }

    private void showPaySuccessDialog() {
        // The "tomain" tag routes the confirm button back through handleEvent to the main screen.
        dialogFactory.showActionDialog("tomain", "支付成功，请耐心等待审核", "确定");
    }
}
