/* Stand-in for the app's backend server (test-only): the buyer's orders — the list of skill orders and ordinary
   orders by status, cancelling (unpaid at once; paid with a reason, less the fee for a late cancel, the rest
   refunded by PayApi.refund), deleting, the cleaning check by the worker's checklist, evaluations and appended
   evaluations of skill orders (pjInfo), and of ordinary orders, and customer service requests.
   A cancelled ordinary order is orderStatus 6 with cancelStatus 3; a paid one first asks its seller
   (cancelStatus 2), who agrees (3) or refuses (4, cancelReasonSH). A deleted order keeps its row,
   marked deleted, out of the buyer's list; the two kinds of orders share one id sequence (Store).
   Tables: skillOrders, orders, tags, customServices. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class MyOrderApi {
    /** A cancel less than this many minutes before the service starts costs a fee of at most LATE_FEE yuan. */
    private static final int LATE_MINUTES = 60;
    private static final double LATE_FEE = 60;

    private final Store store;
    private final Backend backend;
    private final OrderApi orderApi;

    private MyOrderApi(Backend backend, OrderApi orderApi) {
        this.store = backend.store();
        this.backend = backend;
        this.orderApi = orderApi;
    }

    static void register(Backend backend, OrderApi orderApi) {
        MyOrderApi api = new MyOrderApi(backend, orderApi);
        backend.on("Order/getAllOrder", api::list);
        backend.on("Skill/orderCancel", api::cancelUnpaid);
        backend.on("Skill/cancelOrderLog", r -> Reply.ok(Views.obj("str", api.feeNotice(api.skillOrder(r)))));
        backend.on("Skill/cancelOrder", api::cancel);
        backend.on("Order/deleteOrder", api::delete);
        backend.on("Tag/getAllTags", api::checklist);
        backend.on("Tag/confirmTags", api::confirmCheck);
        backend.on("Skill/pjOrder", api::evaluate);
        backend.on("Skill/zpOrder", api::appendEvaluation);
        backend.on("order/cancelOrder", api::cancelOrdinary);
        backend.on("order/orderEvaluation", api::evaluateOrdinary);
        backend.on("order/customService", api::customService);
    }

    private JSONObject skillOrder(Request r) {
        JSONObject o = store.get("skillOrders", r.need("orderId"));
        if (o == null || !Views.s(o, "userId").equals(Views.s(Views.user(store, r), "id"))) {
            throw new ApiError(1075, "订单不存在");
        }
        return o;
    }

    private JSONObject ordinary(String id) {
        JSONObject o = store.get("orders", id);
        if (o == null) {
            throw new ApiError(1081, "订单不存在");
        }
        return o;
    }

    private static int status(JSONObject o) {
        return Views.i(o, "status", 0);
    }

    private static void expect(boolean state) {
        if (!state) {
            throw new ApiError(1090, "订单状态已变更，请刷新");
        }
    }

    // ------------------------------------------------------------------ the list

    /** Whether a skill order (status) or an ordinary order (orderStatus) is on the tab (1 unpaid … 6 all). */
    private static boolean onTab(JSONObject o, boolean skill, int tab) {
        int s = Views.i(o, skill ? "status" : "orderStatus", 0);
        int[][] tabs = skill ? new int[][]{{10}, {11}, {12, 13, 14}, {15, 16}, {17}}
                : new int[][]{{1}, {3}, {}, {2}, {4}};
        return tab == 6 || tab >= 1 && tab <= 5 && Arrays.stream(tabs[tab - 1]).anyMatch(v -> v == s);
    }

    /** UserOrderAll: the user's orders of a tab, newest first; page.toPjCount counts those awaiting evaluation. */
    private Reply list(Request r) {
        String userId = Views.s(Views.user(store, r), "id");
        int tab = r.integer("type", 6);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        int toEvaluate = 0;
        for (String table : new String[]{"skillOrders", "orders"}) {
            boolean skill = table.equals("skillOrders");
            for (JSONObject o : store.select(table, row -> Views.s(row, "userId").equals(userId) && !row.containsKey("deleted"))) {
                toEvaluate += onTab(o, skill, 5) ? 1 : 0;
                if (onTab(o, skill, tab)) {
                    rows.add(skill ? skillRow(o) : ordinaryRow(o));
                }
            }
        }
        rows.sort(Comparator.comparing(o -> Views.s(o, "createTime")));
        Collections.reverse(rows);
        Reply reply = Reply.paged(rows, r);
        reply.page().put("toPjCount", toEvaluate);
        return reply;
    }

    /** UserOrder of a skill order (type 3/5, or 2/4 nanny). */
    private JSONObject skillRow(JSONObject o) {
        JSONArray receivers = WorkerApi.receivers(store, o);
        JSONObject first = receivers.isEmpty() ? null : receivers.getJSONObject(0);
        JSONObject buyer = store.get("users", o.get("userId"));
        return Views.obj("id", Views.s(o, "id"), "orderNo", Views.s(o, "order_no"), "type", Views.i(o, "type", 5),
                "status", status(o), "isTag", isTag(o), "category", Views.s(o, "category"),
                "serviceType", Views.s(o, "serviceType"), "listName", Views.s(o, "listName"),
                "reqSkillNum", Views.s(o, "reqSkillNum"), "amount", Views.d(o, "amount", 0),
                "address", Views.s(o, "address") + Views.s(o, "addressDetail"),
                "startTime", Views.time(OrderApi.startMs(o)).substring(0, 16), "createTime", Views.s(o, "createTime"),
                "cancelSecond", Views.i(o, "cancelSecond", 0), "userName", Views.s(o, "orderContact"),
                "userHeadIcon", Views.s(buyer, "smallHeadIcon"), "receiverHeadIcon", Views.s(first, "headIcon"),
                "receiverPhone", Views.s(first, "phone"), "receivers", receivers,
                "baomucity", Views.s(o, "baomucity"), "baomustatus", Views.i(o, "baomustatus", 0));
    }

    /** UserOrder of an ordinary order (type 1), shown with its provider. */
    private JSONObject ordinaryRow(JSONObject o) {
        JSONObject p = store.get("providers", o.get("serviceUserId"));
        return Views.obj("orderId", Views.s(o, "id"), "orderNo", Views.s(o, "orderNo"), "type", 1,
                "orderStatus", Views.i(o, "orderStatus", 1), "cancelStatus", Views.i(o, "cancelStatus", 0),
                "doorType", Views.i(o, "doorType", 1), "industryName", Views.s(o, "industryName"),
                "price", Views.s(o, "price"), "serviceNum", Views.i(o, "orderNum", 1), "address", Views.s(o, "address"),
                "doorTime", Views.s(o, "doorTime"), "createTime", Views.s(o, "createTime"),
                "userNickName", Views.s(p, "nickName"), "userSmallHeadIcon", Views.s(p, "smallHeadIcon"));
    }

    /** 1 while the worker's checklist waits for the buyer's check. */
    static int isTag(JSONObject o) {
        return status(o) == WorkerApi.CHECKED ? 1 : 0;
    }

    /** CleaningEvalue of a stored pjInfo: the stars of the comma lists averaged. */
    static JSONObject evaluation(JSONObject pj) {
        JSONObject v = new JSONObject(true);
        v.putAll(pj);
        for (String key : new String[]{"zsddstar", "mycdstar"}) {
            v.put(key, Math.round(Arrays.stream(Views.s(pj, key).split(",")).mapToDouble(Double::parseDouble).average().orElse(0)));
        }
        return v;
    }

    // ------------------------------------------------------------------ cancelling skill orders

    /** Skill/orderCancel: an unpaid order is cancelled at once. */
    private Reply cancelUnpaid(Request r) {
        if (status(skillOrder(r)) != OrderApi.UNPAID) {
            throw new ApiError(1091, "订单已支付，请在订单详情中取消");
        }
        return orderApi.cancel(r);
    }

    /** The fee of a cancel now: less than LATE_MINUTES before the start, LATE_FEE or all that was paid if less. */
    private double fee(JSONObject o) {
        double paid = store.select("payments", p -> "skillOrder".equals(Views.s(p, "kind")) && Views.s(p, "orderId").equals(Views.s(o, "id"))
                && Views.i(p, "status", 0) == 1).stream().mapToDouble(p -> Views.d(p, "amount", 0)).sum();
        return OrderApi.startMs(o) - store.now() < LATE_MINUTES * 60000L ? Math.min(LATE_FEE, paid) : 0;
    }

    /** Skill/cancelOrderLog: the notice shown before a paid order is cancelled. */
    private String feeNotice(JSONObject o) {
        expect(status(o) != OrderApi.CANCELLED && status(o) < OrderApi.IN_SERVICE);
        double fee = fee(o);
        return fee > 0 ? "距服务开始不足" + LATE_MINUTES + "分钟，取消订单将扣除" + Views.money(fee) + "元，其余款项退回您的账户，确定取消吗？"
                : "取消订单后，已付款项将退回您的账户，确定取消吗？";
    }

    /** Skill/cancelOrder: cancels with a reason; what was paid goes back less the fee. */
    private Reply cancel(Request r) {
        JSONObject o = skillOrder(r);
        double fee = fee(o);
        r.need("reason");
        Reply reply = orderApi.cancel(r);
        backend.pay.refund("skillOrder", o.get("id"), fee, "退款：" + Views.s(o, "category"));
        if (fee > 0) {
            o.put("cancelAmount", Views.money(fee) + "元");
            o.put("cancelInfo", "距服务开始不足" + LATE_MINUTES + "分钟取消");
        }
        return reply;
    }

    // ------------------------------------------------------------------ deleting

    /** Order/deleteOrder: hides the user's finished or cancelled order, a skill order or an ordinary one. */
    private Reply delete(Request r) {
        JSONObject o = store.get("skillOrders", r.need("orderId"));
        boolean skill = o != null;
        o = skill ? o : store.get("orders", r.str("orderId"));
        int s = Views.i(o, skill ? "status" : "orderStatus", 0);
        if (o == null || !Views.s(o, "userId").equals(Views.s(Views.user(store, r), "id"))
                || !(skill ? s >= 18 : s == 5 || s == 7 || s == 6 && Views.i(o, "cancelStatus", 0) == 3)) {
            throw new ApiError(1092, "订单无法删除");
        }
        o.put("deleted", 1);
        return Reply.ok();
    }

    // ------------------------------------------------------------------ the check and evaluations

    /** CleaningCheckAll {room[], obje[]} of CleaningCheck {tag_name, num}: what the worker listed as cleaned. */
    private Reply checklist(Request r) {
        JSONObject o = store.get("skillOrders", r.need("orderId"));
        JSONObject counts = o == null || o.getJSONObject("tags") == null ? new JSONObject() : o.getJSONObject("tags");
        JSONArray room = new JSONArray();
        JSONArray obje = new JSONArray();
        for (JSONObject t : store.all("tags")) {
            int n = counts.getIntValue(Views.s(t, "id"));
            if (n > 0) {
                ("room".equals(Views.s(t, "kind")) ? room : obje).add(Views.obj("tag_name", Views.s(t, "name"), "num", String.valueOf(n)));
            }
        }
        return Reply.ok(Views.obj("room", room, "obje", obje));
    }

    /** Tag/confirmTags: the buyer accepts the cleaning; the service is finished. */
    private Reply confirmCheck(Request r) {
        JSONObject o = skillOrder(r);
        expect(status(o) == WorkerApi.CHECKED);
        o.put("status", WorkerApi.FINISHED);
        o.put("checkTime", Views.time(store.now()));
        return Reply.ok();
    }

    private JSONArray photos(Request r) {
        JSONArray urls = new JSONArray();
        for (Request.UploadedFile f : r.files("files[]")) {
            urls.add(store.saveFile(f.filename, f.bytes));
        }
        return urls;
    }

    /** Skill/pjOrder: the evaluation of a finished order, one star pair per worker (comma lists). */
    private Reply evaluate(Request r) {
        JSONObject o = skillOrder(r);
        expect(status(o) == WorkerApi.FINISHED);
        int workers = Math.max(1, WorkerApi.receivers(store, o).size());
        for (String key : new String[]{"zsddstar", "mycdstar", "receiverId"}) {
            if (r.need(key).split(",").length != workers) {
                throw new ApiError(1093, "请为每位技师评分");
            }
        }
        o.put("pjInfo", Views.obj("content", r.need("content"), "zsddstar", r.str("zsddstar"), "mycdstar", r.str("mycdstar"),
                "receiverId", r.str("receiverId"), "img", photos(r), "addTime", Views.time(store.now())));
        o.put("status", 18);
        return Reply.ok();
    }

    /** Skill/zpOrder: the evaluation appended to an evaluated order. */
    private Reply appendEvaluation(Request r) {
        JSONObject o = skillOrder(r);
        expect(status(o) == 18);
        JSONObject pj = o.getJSONObject("pjInfo");
        pj.put("s_content", r.need("content"));
        pj.put("zpimg", photos(r));
        pj.put("zpTime", Views.time(store.now()));
        o.put("status", 20);
        return Reply.ok();
    }

    // ------------------------------------------------------------------ ordinary orders

    /** order/cancelOrder: unpaid or not yet accepted, cancelled at once (paid money back); accepted, asks the seller. */
    private Reply cancelOrdinary(Request r) {
        JSONObject o = ordinary(r.need("orderId"));
        int s = Views.i(o, "orderStatus", 0);
        int cancel = Views.i(o, "cancelStatus", 0);
        expect(s == 1 || s == 2 || s == 3 || s == 6 && cancel == 4);
        o.put("cancelType", r.str("cancelType"));
        o.put("cancelReason", r.need("cancelReason"));
        o.put("cancelAmount", r.dbl("cancelAmount", 0));
        o.put("cancelTime", Views.time(store.now()));
        o.put("cancelStatus", s == 1 || s == 3 ? 3 : 2);
        o.put("orderStatus", 6);
        if (s == 3) {
            backend.pay.refund("order", o.get("id"), 0, "退款：" + Views.s(o, "industryName"));
        }
        return Reply.ok();
    }

    /** order/orderEvaluation: the evaluation (three ratings, text, photos) finishes the order. */
    private Reply evaluateOrdinary(Request r) {
        JSONObject o = ordinary(r.need("orderId"));
        int s = Views.i(o, "orderStatus", 0);
        expect(s == 2 || s == 4);
        o.put("evaluation", Views.obj("content", r.str("content"), "speedLevel", r.dbl("speedLevel", 0),
                "attitudeLevel", r.dbl("attitudeLevel", 0), "qualityLevel", r.dbl("qualityLevel", 0),
                "imgs", photos(r), "evaluationTime", Views.time(store.now())));
        o.put("orderStatus", 5);
        // done: the money held for the seller (BusinessApi.frozen) is paid out to the seller's wallet
        JSONObject seller = store.get("users", Views.s(o, "serviceUserId"));
        if (seller != null) {
            backend.pay.move(seller, Views.obj("userId", Views.s(seller, "id"), "orderId", Views.s(o, "id"), "kind", "order"),
                    BusinessApi.owed(store, seller.get("id"), o), "订单收入：" + Views.s(o, "industryName"));
        }
        return Reply.ok();
    }

    /** order/customService: the buyer asks customer service about a cancel the seller refused. */
    private Reply customService(Request r) {
        JSONObject o = ordinary(r.need("orderId"));
        expect(Views.i(o, "orderStatus", 0) == 6 && Views.i(o, "cancelStatus", 0) == 4);
        store.insert("customServices", Views.obj("orderId", Views.s(o, "id"), "userId", r.str("userId"),
                "reason", r.need("reason"), "status", 0, "time", Views.time(store.now())));
        return Reply.ok();
    }
}
