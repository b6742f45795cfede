/*
 * Paged data source: refresh and loadMore set the currPage parameter, then share executeRequest,
 * which posts asynchronously and reports the unwrapped JSON body, or a short Chinese error,
 * through the ResponseSender. Paging state lives in page, which only setPage assigns, so the
 * caller must store the Page from a response before loadMore or hasMore can advance. While page is
 * null, refresh sends the params unchanged and loadMore sends nothing.
 */
package com.elvalia.dingdangmall.base;

import android.util.Log;

import com.elvalia.dingdangmall.model.Page;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.ResponseSender;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PostPageDataSource implements IAsyncDataSource<String> {
    private Page page;
    private ApiRequest request;
    private AppContext context;

    public PostPageDataSource(ApiRequest request, AppContext context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public com.shizhefei.mvc.RequestHandle refresh(final ResponseSender<String> callback) throws Exception {
        if (page != null) {
            request.getParams().put("currPage", "1");
        }
        return executeRequest(callback);
    }

    @Override
    public com.shizhefei.mvc.RequestHandle loadMore(final ResponseSender<String> callback) throws Exception {
        if (page == null) {
            return null;
        }
        // With a stored currPage of 2 this sends "3"; the value stays in the shared params map
        // until refresh overwrites it.
        request.getParams().put("currPage", (page.getCurrPage() + 1) + "");
        return executeRequest(callback);
    }

    @Override
    public boolean hasMore() {
        // With currPage 3 and totalPage 3 this returns false, and it also returns false when no
        // Page is stored.
        return page == null ? false : page.getCurrPage() < page.getTotalPage();
    }

    private com.shizhefei.mvc.RequestHandle executeRequest(final ResponseSender<String> callback) throws Exception {
        Log.v("params", request.getParams().toString());
        Log.v("url", ApiUrls.homeBaseUrl + "    " + request.getUrl());
        RequestCall requestCall = OkHttpUtils.post()
                .url(ApiUrls.homeBaseUrl + request.getUrl())
                .params(request.buildSignedParams())
                .headers(context.getHeaders(request.getRequestType()))
                .files("files[]", request.getFiles())
                .build();

        requestCall.execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Known failures are matched by message prefix and replaced with short messages. A
                // message starting with Canceled or Socket closed sends nothing, so a cancelled
                // request leaves the callback silent.
                if (e.getMessage() != null) {
                    if (e.getMessage().startsWith("Unable to resolve host")) {
                        callback.sendError(new Exception("无法连接到服务器"));
                    } else if (e.getMessage().startsWith("request failed , reponse's code is")) {
                        callback.sendError(new Exception("服务器异常"));
                    } else if (e.getMessage().startsWith("failed to connect to") ||
                            e.getMessage().startsWith("Failed to connect to")) {
                        callback.sendError(new Exception("网络连接超时"));
                    } else if (e.getMessage().startsWith("Canceled") || e.getMessage().startsWith("Socket closed")) {
                        // 请求被取消或连接已关闭，不回调错误
                    } else {
                        callback.sendError(e);
                    }
                } else {
                    callback.sendError(new Exception("未捕获的异常，请重试"));
                }
            }

            public void parseResponse(String response, int id) {
                Log.v("response", response);
                Log.v("requestType", request.getRequestType());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject body = jsonObject.getJSONObject("body");
                    // Any resultCode other than 1000 becomes an error carrying resultDesc. A
                    // missing body or field, or malformed JSON, throws JSONException, which is
                    // reported instead.
                    if (body.getInt("resultCode") != 1000) {
                        Exception exception = new Exception(body.getString("resultDesc"));
                        callback.sendError(exception);
                    } else {
                        // If the body has page, the whole body is sent so paging info reaches the
                        // receiver; otherwise the data field's string is sent, or the whole body
                        // when neither key is present.
                        if (body.has("page")) {
                            callback.sendData(body.toString());
                        }else if (body.has("data")) {
                            callback.sendData(body.getString("data"));
                        } else {
                            callback.sendData(body.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.sendError(e);
                }
            }
        });

        // Wraps the OkHttp call so the framework can cancel it after this method has returned.
        return new RequestHandle(requestCall.getCall());
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
