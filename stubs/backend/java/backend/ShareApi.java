/* Stand-in for the app's backend server (test-only): the share area. Users share items for credit points
   (诚信分); a buyer pays an item's points, or, short of points, 1 yuan by Alipay or WeChat for the platform to
   lend the rest (PayApi kind "shareOrder", settled on the provider's paid notice) within the credit line
   (config share.creditLine). The owner accepts the request, the buyer confirms and rates it, and the owner
   then gets the points. Each step writes an account message to the other side (MsgApi).
   Tables: shares {userId, name, type, amount (points each), num (left), price (reference yuan, "" none),
   doorType (digits of 1 online, 2 pick-up, 3 post), address, lat, lng, voices[], duration, status (0 up, 1 down),
   createTime}; shareOrders {shareId, buyUserId, sellerUserId, num, amount (points in all), doorType, buyer
   address, name and phone, payType (credit, alipay, wxpay), status (-1 unpaid, 1 awaiting the owner, 2 in trade,
   3 done, 4 failed), shareOrderNo, createTime, evaluate}; shareReports; shareShields; users.creditValue (signed:
   what was lent shows below 0). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ShareApi {
    static final int UNPAID = -1, AWAITING = 1, IN_TRADE = 2, DONE = 3, FAILED = 4;

    private final Store store;
    private final PayApi pay;

    private ShareApi(Store store, PayApi pay) {
        this.store = store;
        this.pay = pay;
    }

    static void register(Backend backend) {
        final ShareApi api = new ShareApi(backend.store(), backend.pay);
        api.pay.onPaid("shareOrder", p -> api.paid(api.store.get("shareOrders", p.get("orderId"))));
        backend.on("share/getSellerOrder", api::items);
        backend.on("share/getNews", api::news);
        backend.on("share/shareOrderReport", r -> api.mark("shareReports", r, Views.obj("reason", r.need("reason"))));
        backend.on("share/shareOrderForbid", r -> api.mark("shareShields", r, new JSONObject()));
        backend.on("share/createShareOrder", api::release);
        backend.on("share/downShareOrder", api::takeDown);
        backend.on("share/getPersonCreditValue", r -> Reply.ok(api.score(Views.user(api.store, r))));
        backend.on("share/payCreditValue", r -> api.order(r, "credit"));
        backend.on("pay/shareAliPay", r -> api.order(r, "alipay"));
        backend.on("pay/shareWxPay", r -> api.order(r, "wxpay"));
        backend.on("share/getMyShareOrder", api::myOrders);
        backend.on("share/confirmShareOrder", api::accept);
        backend.on("share/completeShareOrder", api::complete);
    }

    private JSONObject config() {
        return store.config("share");
    }

    private static int credit(JSONObject u) {
        return Views.i(u, "creditValue", 0);
    }

    private JSONObject item(String id) {
        JSONObject s = store.get("shares", id);
        if (s == null) {
            throw new ApiError(1100, "共享不存在");
        }
        return s;
    }

    // ------------------------------------------------------------------ browsing

    /** share/getSellerOrder: ShareAll of the items up and left, of the tab's type (1 books: 11 and 12), nearest first. */
    private Reply items(Request r) {
        final JSONObject u = Views.user(store, r);
        final int type = r.integer("type", 0);
        final double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
        List<JSONObject> up = store.select("shares", s -> Views.i(s, "status", 0) == 0 && Views.i(s, "num", 0) > 0
                && (type == 0 || Views.i(s, "type", 0) == type || Views.i(s, "type", 0) / 10 == type)
                && store.select("shareShields", f -> same(f, u, s)).isEmpty());
        Collections.reverse(up);
        up.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        return Reply.paged(up, r, s -> share(s, lat, lng));
    }

    private static boolean same(JSONObject mark, JSONObject u, JSONObject s) {
        return Views.s(mark, "userId").equals(Views.s(u, "id")) && Views.s(mark, "shareId").equals(Views.s(s, "id"));
    }

    private static long distance(JSONObject s, double lat, double lng) {
        return Math.round(Views.distance(lat, lng, Views.d(s, "lat", 0), Views.d(s, "lng", 0)));
    }

    /** Share (model/Share.java) of an item, with its owner. */
    private JSONObject share(JSONObject s, double lat, double lng) {
        JSONObject owner = store.get("users", s.get("userId"));
        JSONObject v = Views.obj("shareOrderId", Views.s(s, "id"), "loginUserId", Views.s(s, "userId"),
                "nickName", Views.s(owner, "nickName"), "smallHeadIcon", Views.s(owner, "smallHeadIcon"),
                "certLevel", Views.s(owner, "certLevel").isEmpty() ? "0" : Views.s(owner, "certLevel"),
                "distance", String.valueOf(distance(s, lat, lng)));
        for (String k : new String[]{"name", "address", "doorType", "createTime", "price", "amount", "num", "type",
                "duration", "voices", "imgs"}) {
            v.put(k, s.get(k));
        }
        return v;
    }

    /** share/getNews: ShareNews {nick_name, name} of the latest items shared. */
    private Reply news(Request r) {
        List<JSONObject> all = store.all("shares");
        Collections.reverse(all);
        JSONArray out = new JSONArray();
        for (JSONObject s : all.subList(0, Math.min(all.size(), r.integer("num", 5)))) {
            out.add(Views.obj("nick_name", Views.s(store.get("users", s.get("userId")), "nickName"), "name", Views.s(s, "name")));
        }
        return Reply.ok(out);
    }

    /** A report or a shield of an item by the user. */
    private Reply mark(String table, Request r, JSONObject row) {
        JSONObject u = Views.user(store, r);
        JSONObject s = item(r.need("shareOrderId"));
        row.put("userId", Views.s(u, "id"));
        row.put("shareId", Views.s(s, "id"));
        row.put("createTime", Views.time(store.now()));
        store.insert(table, row);
        return Reply.ok();
    }

    // ------------------------------------------------------------------ the owner

    /** share/createShareOrder: a new item, with its voice description as files[]; answers {id}. */
    private Reply release(Request r) {
        JSONObject u = Views.user(store, r);
        String name = r.need("name");
        int amount = r.integer("amount", 0), num = r.integer("num", 0);
        String doorType = r.need("doorType");
        if (amount < 1 || num < 1 || !doorType.matches("[123]+")) {
            throw new ApiError(1101, "共享信息不完整");
        }
        JSONArray voices = new JSONArray();
        for (Request.UploadedFile f : r.files("files[]")) {
            voices.add(store.saveFile(f.filename, f.bytes));
        }
        JSONObject s = store.insert("shares", Views.obj("userId", Views.s(u, "id"), "name", name,
                "type", r.integer("type", 4), "amount", amount, "num", num, "price", r.str("price"), "doorType", doorType,
                "address", r.str("address"), "lat", r.dbl("lat", 0), "lng", r.dbl("lng", 0), "voices", voices,
                "duration", r.str("duration", "0"), "imgs", new JSONArray(), "status", 0, "createTime", Views.time(store.now())));
        return Reply.ok(Views.obj("id", Views.s(s, "id")));
    }

    /** share/downShareOrder: the owner takes an item down; requests still awaiting them fail and get their points back. */
    private Reply takeDown(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject s = item(r.need("shareOrderId"));
        if (!Views.s(s, "userId").equals(Views.s(u, "id"))) {
            throw new ApiError(1102, "只能下架自己的共享");
        }
        s.put("status", 1);
        for (JSONObject o : store.findAll("shareOrders", "shareId", s.get("id"))) {
            if (Views.i(o, "status", 0) == AWAITING) {
                o.put("status", FAILED);
                JSONObject buyer = store.get("users", o.get("buyUserId"));
                buyer.put("creditValue", credit(buyer) + Views.i(o, "amount", 0));
                MsgApi.send(store, buyer.get("id"), "您申请的[" + Views.s(s, "name") + "]已下架，" + Views.i(o, "amount", 0) + "诚信分已退回", o);
            }
        }
        return Reply.ok();
    }

    /** share/confirmShareOrder: the owner accepts an awaiting request. */
    private Reply accept(Request r) {
        JSONObject o = shareOrder(r.need("shareBuyerOrderId"), Views.user(store, r), "sellerUserId", AWAITING);
        o.put("status", IN_TRADE);
        MsgApi.send(store, o.get("buyUserId"), "您申请的[" + Views.s(store.get("shares", o.get("shareId")), "name") + "]对方已接单", o);
        return Reply.ok();
    }

    private JSONObject shareOrder(String id, JSONObject u, String side, int status) {
        JSONObject o = store.get("shareOrders", id);
        if (o == null || !Views.s(o, side).equals(Views.s(u, "id"))) {
            throw new ApiError(1103, "订单不存在");
        }
        if (Views.i(o, "status", 0) != status) {
            throw new ApiError(1104, "订单状态已改变");
        }
        return o;
    }

    // ------------------------------------------------------------------ credit score

    /** ShareScore {value, personCreditValueMax (the credit line), sort (rank by points, 0 without points)}. */
    private JSONObject score(final JSONObject u) {
        int value = credit(u);
        int rank = value <= 0 ? 0 : 1 + store.select("users", o -> credit(o) > value).size();
        return Views.obj("value", value, "personCreditValueMax", Views.i(config(), "creditLine", 0), "sort", rank);
    }

    // ------------------------------------------------------------------ the buyer

    /**
     * share/payCreditValue, pay/shareAliPay, pay/shareWxPay: a request for num of an item, delivered as doorType
     * (3 by post, for expressFee more points). Paid in points at once; or, for what the points lack within the
     * credit line, 1 yuan by Alipay or WeChat, the request waiting unpaid for the provider's notice.
     */
    private Reply order(Request r, String method) {
        JSONObject u = Views.user(store, r);
        JSONObject s = item(r.need("shareOrderId"));
        int num = r.integer("num", 0), doorType = r.integer("doorType", 0);
        if (Views.i(s, "status", 0) != 0 || num < 1 || num > Views.i(s, "num", 0)) {
            throw new ApiError(1105, "共享数量不足");
        }
        if (Views.s(s, "userId").equals(Views.s(u, "id"))) {
            throw new ApiError(1106, "不能领取自己的共享");
        }
        if (doorType < 1 || doorType > 3 || !Views.s(s, "doorType").contains(String.valueOf(doorType))) {
            throw new ApiError(1107, "请选择交易方式");
        }
        int amount = Views.i(s, "amount", 0) * num + (doorType == 3 ? Views.i(config(), "expressFee", 0) : 0);
        boolean credit = "credit".equals(method);
        if (amount > credit(u) + (credit ? 0 : Views.i(config(), "creditLine", 0))) {
            throw new ApiError(1108, "诚信分不足");
        }
        JSONObject o = store.insert("shareOrders", Views.obj("shareId", Views.s(s, "id"), "buyUserId", Views.s(u, "id"),
                "sellerUserId", Views.s(s, "userId"), "num", num, "amount", amount, "doorType", doorType,
                "buyerAddress", r.str("buyerAddress"), "buyerName", r.str("buyerName"), "buyerPhone", r.str("buyerPhone"),
                "payType", method, "status", UNPAID, "sysAmount", Math.max(0, amount - Math.max(0, credit(u))),
                "createTime", Views.time(store.now())));
        o.put("shareOrderNo", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(store.now()))
                + String.format("%06d", o.getIntValue("id")));
        if (credit) {
            paid(o);
            return Reply.ok();
        }
        Reply answer = pay.pay(u, "shareOrder", o.get("id"), method, Views.d(config(), "authorizeFee", 1), 0, null, "诚信分授信：" + Views.s(s, "name"));
        return "alipay".equals(method) ? Reply.ok(Views.obj("str", answer.toBody().getString("data"))) : answer;
    }

    /** Settles a request: the points are taken (lent below 0 when short), the item's count goes down, the owner is told. */
    private boolean paid(JSONObject o) {
        if (o == null) {
            return false;
        }
        JSONObject s = store.get("shares", o.get("shareId"));
        JSONObject buyer = store.get("users", o.get("buyUserId"));
        if (Views.i(o, "status", 0) != UNPAID || Views.i(s, "num", 0) < Views.i(o, "num", 0)) {
            return false;
        }
        buyer.put("creditValue", credit(buyer) - Views.i(o, "amount", 0));
        s.put("num", Views.i(s, "num", 0) - Views.i(o, "num", 0));
        o.put("status", AWAITING);
        MsgApi.send(store, o.get("sellerUserId"), Views.s(buyer, "nickName") + "申请领取您共享的[" + Views.s(s, "name") + "]，请及时接单", o);
        return true;
    }

    /** share/getMyShareOrder: type 1 the user's items up and the requests for them, type 2 the user's own requests; newest first. */
    private Reply myOrders(Request r) {
        JSONObject u = Views.user(store, r);
        boolean owner = "1".equals(r.str("type"));
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject o : store.findAll("shareOrders", owner ? "sellerUserId" : "buyUserId", u.get("id"))) {
            if (Views.i(o, "status", 0) != UNPAID) {
                rows.add(orderView(o));
            }
        }
        if (owner) {
            for (JSONObject s : store.findAll("shares", "userId", u.get("id"))) {
                if (Views.i(s, "status", 0) == 0) {
                    rows.add(itemView(s));
                }
            }
        }
        rows.sort((a, b) -> Views.s(b, "createTime").compareTo(Views.s(a, "createTime")));
        return Reply.paged(rows, r);
    }

    /** ShareOrder (model/ShareOrder.java) of an item up (status 0). */
    private JSONObject itemView(JSONObject s) {
        JSONObject owner = store.get("users", s.get("userId"));
        return Views.obj("shareOrderId", Views.s(s, "id"), "shareOrderNo", "", "status", 0, "name", Views.s(s, "name"),
                "price", Views.s(s, "price"), "num", Views.i(s, "num", 0), "amount", Views.i(s, "amount", 0),
                "doorType", Integer.parseInt(Views.s(s, "doorType").substring(0, 1)),
                "createTime", Views.s(s, "createTime"), "sellerAddress", Views.s(s, "address"),
                "sellerUserId", Views.s(owner, "id"), "sellerNickName", Views.s(owner, "nickName"),
                "sellerHeadIcon", Views.s(owner, "smallHeadIcon"), "sellerPhone", Views.s(owner, "userPhone"), "buyUserId", "");
    }

    /** ShareOrder of a request, with both sides and, once done, its evaluation. */
    private JSONObject orderView(JSONObject o) {
        JSONObject s = store.get("shares", o.get("shareId"));
        JSONObject v = itemView(s);
        JSONObject buyer = store.get("users", o.get("buyUserId"));
        for (String k : new String[]{"shareOrderNo", "status", "num", "amount", "doorType", "createTime", "buyerAddress",
                "buyerName", "buyerPhone", "evaluate"}) {
            v.put(k, o.get(k));
        }
        v.put("shareOrderId", Views.s(o, "id"));
        v.put("buyUserId", Views.s(buyer, "id"));
        v.put("buyNickName", Views.s(buyer, "nickName"));
        v.put("buyHeadIcon", Views.s(buyer, "smallHeadIcon"));
        v.put("buyPhone", Views.s(buyer, "userPhone"));
        return v;
    }

    /** share/completeShareOrder: the buyer confirms a request in trade and rates it (photos as files[]); the owner gets the points. */
    private Reply complete(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject o = shareOrder(r.need("shareOrderId"), u, "buyUserId", IN_TRADE);
        JSONArray imgs = new JSONArray();
        for (Request.UploadedFile f : r.files("files[]")) {
            imgs.add(Views.obj("imgPath", store.saveFile(f.filename, f.bytes)));
        }
        o.put("status", DONE);
        o.put("evaluate", Views.obj("content", r.str("content"), "speedLevel", r.dbl("speedLevel", 0),
                "attitudeLevel", r.dbl("attitudeLevel", 0), "qualityLevel", r.dbl("qualityLevel", 0),
                "evaluationTime", Views.time(store.now()), "imgs", imgs, "buyerNickName", Views.s(u, "nickName"),
                "userIndustryList", new JSONArray()));
        JSONObject seller = store.get("users", o.get("sellerUserId"));
        seller.put("creditValue", credit(seller) + Views.i(o, "amount", 0));
        MsgApi.send(store, seller.get("id"), "[" + Views.s(store.get("shares", o.get("shareId")), "name") + "]交易完成，您获得"
                + Views.i(o, "amount", 0) + "诚信分", o);
        return Reply.ok();
    }
}
