/* Replacement of OkHttpUtils (hongyang, com.zhy, not on Maven Central), written from this project's callers: one built request; execute() enqueues its okhttp3 Call (the one getCall() returns) on the shared client and delivers the outcome to the Callback on the main thread. A non-2xx code is an error "request failed , reponse's code is : <code>". */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.ProgressPoster;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class RequestCall {
    private final Request request;
    private Call call;
    private volatile Callback<?> callback;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** The okhttp Call of this request; execute() enqueues this same Call. */
    public synchronized Call getCall() {
        if (call == null) {
            Request toSend = request;
            if (request.body() != null) {
                toSend = request.newBuilder()
                        .method(request.method(), new ProgressBody(request.body()))
                        .build();
            }
            call = OkHttpUtils.getOkHttpClient().newCall(toSend);
        }
        return call;
    }

    public Request getRequest() {
        return request;
    }

    public <T> void execute(final Callback<T> callback) {
        this.callback = callback;
        getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                deliverError(callback, failed, e);
            }

            @Override
            public void onResponse(Call done, Response response) {
                try {
                    if (done.isCanceled()) {
                        deliverError(callback, done, new IOException("Canceled"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(callback, done,
                                new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    // The id is always 0 here, because the stub's builder has no id(); OkHttpUtils
                    // hands every callback the id set on the request builder.
                    T result = callback != null ? callback.parseNetworkResponse(response, 0) : null;
                    deliverSuccess(callback, result);
                } catch (Exception e) {
                    deliverError(callback, done, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void deliverError(final Callback<?> cb, final Call failed, final Exception e) {
        if (cb == null) {
            return;
        }
        OkHttpUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                cb.onError(failed, e, 0);
            }
        });
    }

    private <T> void deliverSuccess(final Callback<T> cb, final T result) {
        if (cb == null) {
            return;
        }
        OkHttpUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                cb.onResponse(result, 0);
            }
        });
    }

    /** Wraps a request body to report upload progress to the callback. */
    private final class ProgressBody extends RequestBody {
        private final RequestBody delegate;

        ProgressBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final ProgressPoster progress = new ProgressPoster(callback, contentLength(), 0);
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    progress.add(byteCount);
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
