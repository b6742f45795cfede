/*
 * Stand-in for the Alipay app-pay SDK (billing service). It never pays: payV2 always answers
 * resultStatus "6001" (user cancelled) with memo "用户取消" and an empty result.
 * TEST-ONLY: a test may set a one-shot answer for the next payV2 call with
 * setNextResultForTest(resultStatus). Only test code may call it; no app or start code may. A paid
 * answer ("9000") first sends Alipay's paid notice to the order string's notify_url (billing.PaidNotice).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import billing.PaidNotice;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static final String PAID = "9000";
    private static String nextResultForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** TEST-ONLY: the resultStatus that the next payV2 call (any PayTask) answers, once. */
    public static synchronized void setNextResultForTest(String resultStatus) {
        nextResultForTest = resultStatus;
    }

    private static synchronized String takeNextResult() {
        String status = nextResultForTest;
        nextResultForTest = null;
        return status == null ? CANCELLED : status;
    }

    /** Blocking in the real SDK (callers run it off the main thread); answers at once here. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Unlike the SDK, no pay flow opens: the activity and showPayLoading go unused, and the
        // status is only the test-set one or cancelled.
        String status = takeNextResult();
        if (PAID.equals(status)) {
            PaidNotice.send(orderInfo);
        }
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status);
        result.put("memo", CANCELLED.equals(status) ? "用户取消" : "");
        result.put("result", "");
        return result;
    }
}
