/*
 * Tests the user's messages, which the backend keeps per receiver in the "msgs" store with a
 * category number (bigType). Both tests start from requestForTheOwnersItem, which creates a shared
 * item as the owner and has a buyer pay for it with credit. That payment makes the backend write
 * the owner an account message, and the helper ends with the owner logged in. The first test reads
 * the messages through the messages tab and through the My page. The second delivers the push
 * stored with the message and follows the notification tap back into the main screen. messagesTab
 * and messages both poll until the asynchronous loads have filled the views.
 */
package com.elvalia.dingdangmall.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushManager;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.my.MyFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The messages the backend stand-in keeps for the user, by category, and their push. */
public class MsgTest extends AppTest {

    /**
     * This is the exact account-message text the backend writes for the buyer's request; waiting
     * for it is how both tests know the messages tab has finished loading.
     */
    private static final String REQUEST = "用户0012申请领取您共享的[三体]，请及时接单";
    private UserInfo owner;

    /** A buyer's request for the owner's item, which writes the owner an account message; the owner logged in. */
    private void requestForTheOwnersItem() {
        // Each storedLogin makes that user the session, so the buyer's login here replaces the
        // owner's, and the last line logs the owner back in.
        owner = storedLogin("13800000011", "123456");
        UserInfo buyer = storedLogin("13800000012", "123456");
        Map<String, Object> body = new HashMap<>();
        body.put("loginUserId", owner.getLoginUserId());
        body.put("name", "三体");
        body.put("amount", 20);
        body.put("num", 1);
        body.put("doorType", "1");
        post("share/createShareOrder", body);
        // The buyer is given 20 credit, the same as the item's amount of 20, so that
        // payCreditValue has enough credit to spend.
        backend.store().get("users", buyer.getLoginUserId()).put("creditValue", 20);
        body.clear();
        body.put("loginUserId", buyer.getLoginUserId());
        // The item created just above is the only share in the store, so index 0 is that item.
        body.put("shareOrderId", backend.store().all("shares").get(0).getString("id"));
        body.put("doorType", 1);
        body.put("num", 1);
        post("share/payCreditValue", body);
        // Logging the owner in again makes the screens launched afterwards open as the owner, who
        // received the message.
        storedLogin("13800000011", "123456");
    }

    private static View messagesTab(UserMainActivity main) {
        final View tab = fragment(main, MsgFragment.class).getView();
        // The tab shows the request text only after its message requests return, so seeing it
        // means the tab is loaded.
        waitFor(() -> texts(tab).contains(REQUEST));
        return tab;
    }

    private static ListView messages(MsgListActivity screen, int count) {
        final ListView list = screen.findViewById(R.id.lv_msg);
        // The adapter is set only when the category's request has returned, so the check waits for
        // it to exist before comparing the row count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void messagesAreReadByCategoryFromTheMessagesTabAndFromMyPage() {
        requestForTheOwnersItem();
        // Inserts a system message (bigType 1) straight into the store, alongside the account
        // message the request wrote.
        backend.store().insert("msgs", JSON.parseObject("{\"receiverId\":\"" + owner.getLoginUserId()
                + "\",\"bigType\":1,\"content\":\"平台将于今晚升级\",\"updateTime\":\"2024-05-01 20:00:00\"}"));
        UserMainActivity main = launch(UserMainActivity.class);
        View tab = messagesTab(main);
        // The tab shows the newest system message with its time shortened to month-day and
        // hour:minute, together with the category headings.
        assertTrue(texts(tab).containsAll(Arrays.asList("系统消息", "平台将于今晚升级", "05-01 20:00", "账户消息", "活动通知")));

        click(tab.findViewById(R.id.ll_account));
        MsgListActivity account = next(main, MsgListActivity.class);
        ListView list = messages(account, 1);
        assertTrue(texts(account).contains("账户消息"));
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains(REQUEST));

        // The My page's message row opens the system category, so this second list holds only the
        // inserted message, now shown with its full timestamp.
        click(fragment(main, MyFragment.class).getView().findViewById(R.id.ll_message));
        MsgListActivity system = next(main, MsgListActivity.class);
        list = messages(system, 1);
        assertTrue(texts(system).contains("系统消息"));
        assertTrue(texts(list.getAdapter().getView(0, null, list)).containsAll(Arrays.asList("平台将于今晚升级", "2024-05-01 20:00:00")));
    }

    @Test
    public void aMessagePushedToTheDeviceOpensTheBuyersMainScreenOnATap() throws Exception {
        requestForTheOwnersItem();
        // Delivers the push payload the backend saved with the owner's message as if the device
        // had just received it.
        JSONObject push = backend.store().find("msgs", "receiverId", owner.getLoginUserId()).getJSONObject("push");
        PushManager.deliverForTest(app, push.getString("title"), push.getString("description"), push.getString("customContent"));
        idle();
        // The first notification is the one built from that push: its title is the category name
        // and its text is the request.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(Arrays.asList("账户消息", REQUEST), Arrays.asList(shown.extras.getString(Notification.EXTRA_TITLE),
                shown.extras.getString(Notification.EXTRA_TEXT)));

        // Sending the content intent acts as a tap on the notification. The main screen it starts
        // must then land on the messages tab showing the request.
        shown.contentIntent.send();
        idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(UserMainActivity.class.getName(), opened.getComponent().getClassName());
        messagesTab(launch(UserMainActivity.class, opened));
    }
}
