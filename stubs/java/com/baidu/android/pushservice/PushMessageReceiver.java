/* Stand-in for the Baidu Cloud Push service: the receiver base class with the push callbacks. onReceive hands the
   broadcasts of the push service stand-in (PushManager) to them: the channel bound, a notification arrived, and
   the user's tap on it. */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(PushManager.EXTRA_TITLE);
        String description = intent.getStringExtra(PushManager.EXTRA_DESCRIPTION);
        String custom = intent.getStringExtra(PushManager.EXTRA_CUSTOM_CONTENT);
        // Only bind, arrival and click are dispatched; unlike the SDK's receiver, onMessage,
        // onUnbind and the tag callbacks are never called, and any other action is ignored.
        switch (String.valueOf(intent.getAction())) {
            case PushManager.ACTION_RECEIVE:
                // The error code is always 0 and userId and requestId are empty, where the SDK
                // passes on what its server reports.
                onBind(context, 0, intent.getStringExtra(PushManager.EXTRA_APP_ID), "", intent.getStringExtra(PushManager.EXTRA_CHANNEL_ID), "");
                break;
            case PushManager.ACTION_ARRIVED:
                onNotificationArrived(context, title, description, custom);
                break;
            case PushManager.ACTION_CLICK:
                onNotificationClicked(context, title, description, custom);
                break;
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);
}
