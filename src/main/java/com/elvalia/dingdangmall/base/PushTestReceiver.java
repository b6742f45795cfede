/*
 * Receives Baidu push callbacks and turns them into app events. On bind it saves the channel id
 * and may post a string event. Pass-through messages and arriving notifications are parsed into
 * PushContent and become EventBus posts. A tapped notification opens the main screen that matches
 * its user type, with UserMainActivity as the fallback. The tag and unbind callbacks do nothing.
 */
package com.elvalia.dingdangmall.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.elvalia.dingdangmall.model.Push;
import com.elvalia.dingdangmall.model.PushContent;
import com.elvalia.dingdangmall.ui.BusinessMainActivity;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.WorkerMainActivity;
import com.elvalia.dingdangmall.util.PreferenceHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushTestReceiver extends PushMessageReceiver {
    /**
     * 绑定请求结果的回调函数，保存channel id。
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {

        // errorCode is not checked; a non-null channel id is stored under the key channelId either
        // way.
        if (channelId != null) {
            PreferenceHelper.putValue(context, "channelId", channelId);
            // Activities are looked up by name on the app's own stack, and "push" is posted only
            // when the user or business main screen is open.
            if (ActivityStack.getInstance().findActivity("UserMainActivity") != null || ActivityStack.getInstance().findActivity("BusinessMainActivity") != null) {
                EventBus.getDefault().post("push");
            }
        }
    }

    /**
     * 接收透传消息的函数。
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
        Log.e("PushTestReceiver", "透传消息 message=" + message + "&&customContentString=" + customContentString);
        // A message that fails to parse is ignored in the catch below.
        try {
            // The message is parsed twice: first the outer Push, then its custom_content string
            // into PushContent.
            Push push = Push.getDetail(message);
            PushContent pushContent = PushContent.getDetail(push.getCustom_content());
            // Switching on a null page throws a NullPointerException, caught below.
            switch (pushContent.getPage()) {
                case "/Package/addPackageOrder":
                    // The PushContent object itself is posted, so only subscribers to that type
                    // receive it.
                    EventBus.getDefault().post(pushContent);
                    break;
                case "/tomorrow/comment":
                case "/tomorrow/one":
                case "today":
                    // Three different pages all produce the same string event.
                    EventBus.getDefault().post("worker_cert_info_finish");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("PushTestReceiver", "透传消息解析失败", e);
        }
    }

    /**
     * 接收通知点击的函数。
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {

        try {
            // A null or empty payload does nothing: no screen is opened and nothing is posted.
            if (!TextUtils.isEmpty(customContentString)) {
                PushContent pushContent = PushContent.getDetail(customContentString);

                Intent intent = new Intent();

                // A user type other than 1, 2 or 3 leaves the intent without a target, so
                // startActivity throws and the catch opens UserMainActivity. A null type takes the
                // same path through a NullPointerException.
                switch (pushContent.getUserType()) {
                    case "1":
                        intent.setClass(context.getApplicationContext(), UserMainActivity.class);
                        break;
                    case "2":
                        intent.setClass(context.getApplicationContext(), BusinessMainActivity.class);
                        break;
                    case "3":
                        intent.setClass(context.getApplicationContext(), WorkerMainActivity.class);
                        break;
                }
                // The application context is not an activity, so a new task is needed to start a
                // screen from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.getApplicationContext().startActivity(intent);
                // The event is posted after the screen is started, so subscribers may not be
                // registered yet.
                EventBus.getDefault().post(pushContent);
            }
        } catch (Exception e) {
            // Any failure in parsing or starting a screen ends here and opens the user main
            // screen.
            Intent intent = new Intent();
            intent.setClass(context.getApplicationContext(), UserMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.getApplicationContext().startActivity(intent);
        }
    }

    /**
     * 接收通知到达的函数。
     */
    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContent) {

        try {
            if (!TextUtils.isEmpty(customContent)) {
                Log.e("PushTestReceiver", "通知消息 title=" + title + "&&description=" + description + "&&content=" + customContent);
                PushContent pushContent = PushContent.getDetail(customContent);
                // Only user type 3 posts an event; types 1 and 2 do nothing, and any parse failure
                // is silently ignored by the empty catch.
                switch (pushContent.getUserType()) {
                    case "1":
                        break;
                    case "2":
                        break;
                    case "3":
                        EventBus.getDefault().post("worker_cert_info_finish");
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * setTags() 的回调函数。
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {

    }

    /**
     * delTags() 的回调函数。
     */
    @Override
    public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {

    }

    /**
     * listTags() 的回调函数。
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {

    }

    /**
     * 解绑的回调函数。
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {

    }
}
