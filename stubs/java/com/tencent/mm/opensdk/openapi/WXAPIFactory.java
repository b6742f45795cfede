/*
 * Stand-in for the WeChat OpenSDK (payment service; the WeChat app cannot be reached). The handle
 * it makes never pays: registerApp answers true, isWXAppInstalled answers false. With WeChat
 * "installed", sendReq of a PayReq answers as WeChat does, by starting the app's
 * <package>.wxapi.WXPayEntryActivity, whose handleIntent hands a PayResp to its handler: errCode
 * ERR_USER_CANCEL (not paid). Other requests are not sent.
 * TEST-ONLY: setWXAppInstalledForTest(true) makes isWXAppInstalled answer true, and
 * setNextResultForTest(errCode) sets a one-shot answer for the next payment; a paid one (ERR_OK)
 * first sends WeChat's paid notice to the prepay id's notify_url (billing.PaidNotice). Only test
 * code may call them.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import billing.PaidNotice;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String ERR_CODE = "wx_pay_errcode";
    private static final String PREPAY_ID = "wx_pay_prepayid";
    private static volatile boolean installedForTest;
    private static Integer nextResultForTest;

    private WXAPIFactory() {
    }

    /** TEST-ONLY: what isWXAppInstalled answers (default false). */
    public static void setWXAppInstalledForTest(boolean installed) {
        installedForTest = installed;
    }

    /** TEST-ONLY: the errCode that the next payment (any handle) answers, once. */
    public static synchronized void setNextResultForTest(int errCode) {
        nextResultForTest = errCode;
    }

    private static synchronized int takeNextResult() {
        Integer code = nextResultForTest;
        nextResultForTest = null;
        return code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : code;
    }

    /**
     * The appId is not used and every handle acts alike, whereas the SDK's createWXAPI binds the
     * handle to the given app id.
     */
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Registers nothing with WeChat, unlike the SDK's registerApp, which registers the
                // id with the WeChat app.
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installedForTest;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!installedForTest || !(req instanceof PayReq)) {
                    return false;
                }
                String prepayId = ((PayReq) req).prepayId;
                int code = takeNextResult();
                if (code == BaseResp.ErrCode.ERR_OK) {
                    PaidNotice.send(prepayId);
                }
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(ERR_CODE, code).putExtra(PREPAY_ID, prepayId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Only intents started by this stub's sendReq carry the ERR_CODE extra, so an
                // answer intent from the real WeChat app is turned down here and its handler is
                // never called.
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.prepayId = intent.getStringExtra(PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
