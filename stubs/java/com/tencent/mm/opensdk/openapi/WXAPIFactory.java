/*
 * Stand-in for the WeChat OpenSDK (payment service; the WeChat app cannot be reached). The handle
 * it makes never pays: registerApp answers true, isWXAppInstalled answers false, sendReq answers
 * false and sends nothing, handleIntent does nothing and answers false.
 * TEST-ONLY: setWXAppInstalledForTest(true) makes isWXAppInstalled answer true (payment still never
 * happens); only test code may call it.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static volatile boolean installedForTest;

    private WXAPIFactory() {
    }

    /** TEST-ONLY: what isWXAppInstalled answers (default false). */
    public static void setWXAppInstalledForTest(boolean installed) {
        installedForTest = installed;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installedForTest;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
