package com.elvalia.dingdangmall.base;

import com.shizhefei.b.n;

import okhttp3.Call;

/**
 * Adapts an OkHttp Call to the cancellable handle returned by the data sources.
 */
public class RequestHandle implements n {

    private Call call;

    public RequestHandle(Call call) {
        this.call = call;
    }

    @Override
    public void a() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean b() {
        // Reports true only while a Call exists that has not been executed yet.
        return call != null && call.isExecuted() == false;
    }
}
