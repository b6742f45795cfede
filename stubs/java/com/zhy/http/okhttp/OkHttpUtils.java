/* Replacement of OkHttpUtils (hongyang, com.zhy, not on Maven Central), written from this project's callers: entry point of the request builders; requests run on one shared okhttp3 OkHttpClient (10 s timeouts) and results are delivered on the Android main thread. */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkHttpUtils {
    private static OkHttpClient client;

    private OkHttpUtils() {
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** Posts the action to the Android main thread. */
    public static void runOnMainThread(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
