/*
 * Shows the payment QR code for a worker booking and waits for the payment to complete by two
 * routes. initData reads the booking map, name and pay type, asks the presenter for payment
 * details, and fills the summary from the map's phone and amount entries. showPayDetail renders
 * the returned URL as a QR bitmap and starts a background loop. Every 5 seconds the loop posts
 * message 1 to pollHandler, which asks the presenter for the status of payInfo's order. Either a
 * status of 1 in showPayResult or a matching EventBus push clears polling and opens the success
 * screen.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.client.result.ParsedResultType;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.PushContent;
import com.elvalia.dingdangmall.model.WorkerAppointPay;
import com.elvalia.dingdangmall.model.WorkerAppointPayResult;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerappoint.contract.WorkerAppointPayContract;
import com.elvalia.dingdangmall.ui.workerappoint.presenter.PayPresenterImpl;
import com.mylhyl.zxing.scanner.encode.QREncode;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkerAppointPayActivity extends BaseNormalActivity<PayPresenterImpl> implements WorkerAppointPayContract.PayView {

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;

    private String name;
    private Map<String,Object> params;
    /**
     * Read with a default of 1 and sent to the presenter for both load calls; it is compared as
     * text with the push's order type.
     */
    private int payType;
    /**
     * Set by showPayDetail. Both the poll handler and the push check use its order id, and the
     * push handler ignores events while it is null.
     */
    private WorkerAppointPay payInfo;

    public static void launch(Activity activity, Map<String,Object> params,String content,int payType){
        Intent intent = new Intent(activity,WorkerAppointPayActivity.class);
        intent.putExtra("params",(Serializable) params);
        intent.putExtra("name",content);
        intent.putExtra("type",payType);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_appoint_pay;
    }

    @Override
    public void initView(View view, Bundle bundle) {
    }

    @Override
    public void initData() {
        params = (Map<String,Object>) getIntent().getSerializableExtra("params");
        name = getIntent().getStringExtra("name");
        payType = getIntent().getIntExtra("type",1);
        // The request is issued before the text is filled; the QR code arrives later through
        // showPayDetail.
        presenter.loadPay(params,payType);
        mTvPhone.setText((String)params.get("phone"));
        // amount must be a String in the map, or the cast throws. For example, "99" shows as "¥
        // 99" here and "99元" below.
        mTvAmount.setText("¥ "+(String) params.get("amount"));
        mTvPrice.setText((String) params.get("amount")+"元");
        mTvContent.setText(name);
    }

    @Override
    public void handleEvent(Object... object) {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new PayPresenterImpl(appContext);
    }

    @Override
    public ViewGroup getContainer() {
        return mScroll;
    }

    @Override
    public void showPayDetail(WorkerAppointPay obj) {
        payInfo = obj;
        // Encodes the payment URL as a black plain-text QR code with the app logo drawn over it.
        Bitmap bitmap = new QREncode.Builder(this)
                .setColor(getResources().getColor(R.color.black))
                .setParsedResultType(ParsedResultType.TEXT)
                .setContents(obj.getUrl())
                .setLogoBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo_sujie))
                .build()
                .encodeAsBitmap();
        mIvCode.setImageBitmap(bitmap);
        // Polling starts only after payInfo is set, because the handler reads its order id.
        startPolling();
    }

    @Override
    public void showPayResult(WorkerAppointPayResult obj) {
        // Checking polling first means a result arriving after a push or an earlier result has
        // already succeeded does nothing.
        if (polling && obj.getStatus() == 1) {
            polling = false;
            WorkerAppointSuccessActivity.launch(this,mLlInfo,obj.getOrderNo(),name,(String) params.get("amount"));
        }
    }

    /**
     * A single flag shared by the polling thread, the result handlers and onDestroy. Setting it to
     * false ends the loop after its current sleep.
     */
    private boolean polling = true;
    public void startPolling() {
        // The loop only posts messages; the status request itself is made from pollHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (polling) {
                    try {
                        pollHandler.sendEmptyMessage(1);
                        // 5 000 ms between requests. For example, a payment confirmed after 12 s
                        // is seen on the fourth request, at about 15 s.
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    BaseMvpActivity.ActivityHandler pollHandler = new BaseMvpActivity.ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Asks for the current status; the presenter answers through showPayResult.
                presenter.loadPayDetail(payInfo.getOrderId(),payType);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loop so no further requests are queued once the screen is gone.
        polling = false;
    }

    /**
     * 付款成功推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushContent content){
        // Pushes that arrive before the QR details cannot be matched and are dropped.
        if (payInfo == null) return;
        // Both the order id and the order type must match; for example, payType 2 matches an order
        // type of "2".
        if (polling && content.getOrderId().equals(payInfo.getOrderId()) && content.getOrderType().equals(""+payType)){
            polling = false;
            // The push path passes an empty order number, so the success screen leaves the
            // order-number line blank.
            WorkerAppointSuccessActivity.launch(this,mLlInfo,"",name,(String) params.get("amount"));
        }
    }

}
