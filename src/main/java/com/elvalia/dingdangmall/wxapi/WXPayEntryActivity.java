/*
 * Takes payment results that the WeChat SDK sends to this activity. onCreate and onNewIntent both
 * pass the intent to handleIntent, which calls back onReq or onResp. onResp posts a PayEvent on
 * the default EventBus and closes the activity. The only shared state is the static payType.
 */
package com.elvalia.dingdangmall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvalia.dingdangmall.model.PayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the result of a WeChat payment and hands it to the paying screen as a PayEvent; payType,
 * set by the screen before it pays, says which screen that is.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static and read when the result arrives, so it holds whatever the last paying screen set; it
     * must be set before the payment is started.
     */
    public static int payType;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the SDK data from the intent and dispatches it to onReq or onResp on
        // this object.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest delivery when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses become a PayEvent; the SDK's errCode is passed on as it is, and the
        // subscriber decides what it means.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayEvent(payType, resp.errCode));
        }
        // The activity closes after any response, whether or not it was a payment.
        finish();
    }
}
