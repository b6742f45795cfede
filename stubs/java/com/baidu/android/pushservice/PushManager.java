/* Stand-in for the Baidu Cloud Push service. startWork binds this device to a channel (its id derived from the app's
   package) and tells the app's receiver. There is no push server: a notification that the app's server sends to the
   device reaches it through deliverForTest (test-only), which tells the receiver of its arrival and shows it in the
   status bar; tapping it sends the receiver the click, as the push service does. */
package com.baidu.android.pushservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class PushManager {
    static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    static final String ACTION_ARRIVED = "com.baidu.android.pushservice.action.notification.ARRIVED";
    static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
    static final String EXTRA_APP_ID = "app_id";
    static final String EXTRA_CHANNEL_ID = "channel_id";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_DESCRIPTION = "description";
    static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    private static int notifications;

    public static void startWork(Context context, int loginType, String apiKey) {
        // The real service registers with its server, which assigns the channel; here loginType is
        // ignored and binding never fails, and the channel id is the hex hash of the package name,
        // so every device running the app gets the same id.
        context.sendBroadcast(intent(context, ACTION_RECEIVE).putExtra(EXTRA_APP_ID, apiKey)
                .putExtra(EXTRA_CHANNEL_ID, Integer.toHexString(context.getPackageName().hashCode())));
    }

    /** A notification for this device from the app's server (test-only: there is no push server). */
    public static void deliverForTest(Context context, String title, String description, String customContent) {
        Intent click = intent(context, ACTION_CLICK).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_DESCRIPTION, description)
                .putExtra(EXTRA_CUSTOM_CONTENT, customContent);
        context.sendBroadcast(new Intent(click).setAction(ACTION_ARRIVED));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        int id = ++notifications;
        manager.notify(id, new Notification.Builder(context, "push").setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title).setContentText(description).setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, click, PendingIntent.FLAG_IMMUTABLE)).build());
    }

    private static Intent intent(Context context, String action) {
        return new Intent(action).setPackage(context.getPackageName());
    }
}
