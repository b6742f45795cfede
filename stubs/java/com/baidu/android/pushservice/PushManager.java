/* Stand-in for the Baidu Cloud Push service: startWork only records that it was called (isWorkStarted(), for tests); no push channel is opened and nothing is ever delivered. */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    private static volatile boolean workStarted;
    private static volatile String apiKey;

    public static void startWork(Context context, int loginType, String apiKey) {
        PushManager.apiKey = apiKey;
        workStarted = true;
    }

    public static boolean isWorkStarted() {
        return workStarted;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
