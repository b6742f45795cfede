/* Replacement of OkHttpUtils (hongyang, com.zhy, not on Maven Central), written from this project's callers: result callback of a RequestCall. parseNetworkResponse runs on the network thread; onResponse, onError and inProgress run on the main thread. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Unlike OkHttpUtils's Callback, this stub has no onBefore or onAfter hooks, so nothing is called
 * around a request.
 */
public abstract class Callback<T> {
    /** Turns a successful (2xx) response into the result; runs on the network thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Upload or download progress: progress is the fraction done (0..1), total the byte count. */
    public void inProgress(float progress, long total, int id) {
    }
}
