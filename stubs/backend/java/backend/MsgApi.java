/* Stand-in for the app's backend server (test-only): the user's messages, in the app's three big types
   (1 system, 2 account, 3 activity). The share area writes an account message to a user when a step of their
   share order or of a request for their item is taken (ShareApi). Each row keeps the push the app's server
   hands the push service for the user's device: title, description and custom content
   {page, userType (1: the buyer's main screen), orderId, orderType}.
   Table: msgs {receiverId, senderId, bigType, smallType, content, updateTime, status (0 unread), push}. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

final class MsgApi {
    private static final String[] NAMES = {"", "系统消息", "账户消息", "活动通知"};

    private MsgApi() {
    }

    static void register(Backend backend) {
        final Store store = backend.store();
        backend.on("msg/getNewMsgInfo", r -> {
            JSONObject u = Views.user(store, r);
            JSONObject out = new JSONObject(true);
            String[] keys = {"", "systemMsgInfo", "accountMsgInfo", "activityMsgInfo"};
            for (int type = 1; type <= 3; type++) {
                List<JSONObject> rows = of(store, u, type);
                if (!rows.isEmpty()) {
                    JSONObject v = view(rows.get(0));
                    v.put("totalCount", String.valueOf(rows.stream().filter(m -> Views.i(m, "status", 0) == 0).count()));
                    out.put(keys[type], v);
                }
            }
            return Reply.ok(out);
        });
        backend.on("msg/getMsgList", r -> Reply.paged(of(store, Views.user(store, r), r.integer("bigType", 1)), r, MsgApi::view));
    }

    /** The user's messages of a big type, newest first. */
    private static List<JSONObject> of(Store store, JSONObject u, int bigType) {
        List<JSONObject> rows = store.select("msgs", m -> Views.s(m, "receiverId").equals(Views.s(u, "id"))
                && Views.i(m, "bigType", 0) == bigType);
        Collections.reverse(rows);
        return rows;
    }

    /** MsgInfo (model/MsgInfo.java) of a message; showTime is its month, day and time. */
    private static JSONObject view(JSONObject m) {
        return Views.obj("msgId", Views.s(m, "id"), "receiverId", Views.s(m, "receiverId"), "senderId", Views.s(m, "senderId"),
                "bigType", Views.s(m, "bigType"), "smallType", Views.s(m, "smallType"), "content", Views.s(m, "content"),
                "updateTime", Views.s(m, "updateTime"), "showTime", Views.s(m, "updateTime").substring(5, 16),
                "status", Views.s(m, "status"));
    }

    /** Writes an account message about a share order to a user, with its push. */
    static void send(Store store, Object receiverId, String content, JSONObject shareOrder) {
        JSONObject custom = Views.obj("page", "", "userType", "1", "orderId", Views.s(shareOrder, "id"), "orderType", "share");
        store.insert("msgs", Views.obj("receiverId", String.valueOf(receiverId), "senderId", "0", "bigType", 2,
                "smallType", "share", "content", content, "updateTime", Views.time(store.now()), "status", 0,
                "push", Views.obj("title", NAMES[2], "description", content, "customContent", custom.toJSONString())));
    }
}
