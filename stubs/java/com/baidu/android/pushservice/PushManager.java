/* Stand-in for the Baidu Cloud Push service: startWork does nothing; no push channel is opened and nothing is ever delivered. */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
