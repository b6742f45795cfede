/*
 * One-shot upload task: execute posts the signed params with files under files[] and voices under
 * voice[], forwards upload progress, and reports the unwrapped JSON body or an error through the
 * ResponseSender. Response handling matches PostPageDataSource except for two escapes: objectType
 * 2 passes the raw response through unparsed, and type 44 turns an error with no message into an
 * empty JSON object. There is no paging, and setRequest can swap the request between executions.
 */
package com.elvalia.dingdangmall.base;

import android.util.Log;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.task.IAsyncTask;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PostUploadDataSource implements IAsyncTask<String> {
    private ApiRequest request;
    private AppContext context;

    public PostUploadDataSource(ApiRequest request, AppContext context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public com.shizhefei.mvc.RequestHandle execute(final ResponseSender<String> callback) throws Exception {
        Log.v("params", request.getParams().toString());
        Log.v("url", ApiUrls.homeBaseUrl + "    " + request.getUrl());
        Log.v("requestType", request.getRequestType());
        RequestCall requestCall = OkHttpUtils.post()
                .url(ApiUrls.homeBaseUrl + request.getUrl())
                .params(request.buildSignedParams())
                .headers(context.getHeaders(request.getRequestType()))
                .files("files[]", request.getFiles())
                .files("voice[]", request.getVoices())
                .build();

        requestCall.execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // No message prefix is ignored here, so a cancelled call is reported as an error
                // like any other failure.
                if (e.getMessage() != null) {
                    if (e.getMessage().startsWith("Unable to resolve host")) {
                        callback.sendError(new Exception("无法连接到服务器"));
                    } else if (e.getMessage().startsWith("request failed , reponse's code is")) {
                        callback.sendError(new Exception("服务器异常"));
                    } else if (e.getMessage().startsWith("failed to connect to") ||
                            e.getMessage().startsWith("Failed to connect to")) {
                        callback.sendError(new Exception("网络连接超时"));
                    } else {
                        callback.sendError(e);
                    }
                } else {
                    // For type 44, an error with no message counts as success with "{}", so the
                    // receiver must accept data that has no fields.
                    if (request.getType() == 44) {
                        callback.sendData("{}");
                    } else {
                        callback.sendError(new Exception("未捕获的异常，请重试"));
                    }
                }
            }

            public void parseResponse(String response, int id) {
                Log.v("response", response);
                Log.v("requestType", request.getRequestType());
                // objectType 2 skips every JSON check, including the resultCode test, so even a
                // reply whose code is not 1000 reaches the receiver as data.
                if (request.getObjectType() == 2) {
                    callback.sendData(response);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject body = jsonObject.getJSONObject("body");
                        if (body.getInt("resultCode") != 1000) {
                            Exception exception = new Exception(body.getString("resultDesc"));
                            callback.sendError(exception);
                        } else {
                            // Same precedence as the paged source: the whole body if it has page,
                            // otherwise the data field, otherwise the whole body.
                            if (body.has("page")) {
                                callback.sendData(body.toString());
                            } else if (body.has("data")) {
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
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // Forwarded on each OkHttp progress tick after the base handler runs, with null as
                // the third argument.
                callback.sendProgress((long)progress, total, null);
            }
        });

        return new RequestHandle(requestCall.getCall());
    }

    public ApiRequest getRequest() {
        return request;
    }

    public void setRequest(ApiRequest request) {
        this.request = request;
    }
}
