/*
 * Adapts an OkHttp Call to the framework's cancel and isRunning handle.
 */
package com.elvalia.dingdangmall.base;

import okhttp3.Call;

public class RequestHandle implements com.shizhefei.mvc.RequestHandle {

    private Call call;

    public RequestHandle(Call call) {
        this.call = call;
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        // True only while a call exists and OkHttp has not marked it executed.
        return call != null && call.isExecuted() == false;
    }
}
