/* Stand-in for the app's backend server (test-only): the keeper tab. Prepaid recharge cards of the kinds in
   "prepayCardKinds" are bought through PayApi (kind "prepayRecharge"); once paid, the amount goes onto the
   buyer's "prepayCards" row {userId, balance, discount} with a "prepayCardBills" row. Keeper cards of the kinds
   in "keeperCardKinds" are bought or upgraded through PayApi (kind "keeperCard"), or redeemed with a physical
   card of "keeperCardCodes" {code, pass, kindId}; the card is a row of "keeperCards" {userId, kindId, name,
   title, addressNum, discount, lockIcon, icon, endTime, endTimeMs}, whose addresses AddressApi binds.
   Tables: prepayCardOrders, keeperCardOrders {userId, kindId, amount, up, paid}; texts in config "keeper".
   The older card pages ask without "version": the recharge cards and the user's card as lists, and the
   physical cards of "entityCards" {code, amount, str, endTime}, redeemed by code onto the user (userId,
   balance, usedTime); their balance is shown, nothing spends it yet. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class KeeperApi {
    private final Store store;
    private final PayApi pay;

    private KeeperApi(Store store, PayApi pay) {
        this.store = store;
        this.pay = pay;
    }

    static void register(Backend backend) {
        final KeeperApi api = new KeeperApi(backend.store(), backend.pay);
        final JSONObject texts = api.store.config("keeper");
        backend.pay.onPaid("prepayRecharge", api::recharged);
        backend.pay.onPaid("keeperCard", api::cardPaid);
        backend.on("Activity/prePayInfo", r -> r.has("version") ? Reply.ok(Views.obj("data", api.store.all("prepayCardKinds"),
                "membership", texts.get("prepayMembership"), "present", texts.get("prepayPresent"))) : api.prepayKinds());
        backend.on("Activity/getPrePayCard", r -> r.has("version") ? api.myPrepayCard(r) : api.myPrepayCards(r));
        backend.on("Activity/getEntityCard", api::myEntityCards);
        backend.on("Activity/entityCard", api::redeemEntityCard);
        backend.on("Activity/getEntityCardDetail", api::entityCardHistory);
        backend.on("Activity/prePayAli", r -> api.buyPrepayCard(r, "alipay"));
        backend.on("Activity/prePayWx", r -> api.buyPrepayCard(r, "wxpay"));
        backend.on("Skill/getPrePayCardInfo", api::prepayCardBills);
        backend.on("Activity/getGMXZ", r -> Reply.ok(texts.get("prepayInstruction")));
        backend.on("Membership/getGMXZ", r -> Reply.ok(texts.get("cardInstruction")));
        backend.on("Membership/getAllCardInfo", r -> Reply.ok(Views.obj("data", api.store.all("keeperCardKinds"),
                "cancelSecond", 0, "membership", texts.get("cardMembership"), "present", texts.get("cardPresent"))));
        backend.on("Membership/getCardInfo", api::myKeeperCard);
        backend.on("Membership/payForCard", api::buyKeeperCard);
        backend.on("Membership/upForCard", api::upgradeKeeperCard);
        backend.on("Membership/getCardByCode", api::redeem);
    }

    // ------------------------------------------------------------------ prepaid recharge cards

    /** KeeperRechargeMy {icon, amount (balance), used, less_amount (saved by the discount), less_than_A (1: may buy more)}. */
    private Reply myPrepayCard(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject card = PayApi.card(store, u);
        double used = 0;
        double saved = 0;
        for (JSONObject p : store.findAll("payments", "userId", u.get("id"))) {
            if ("prepayCard".equals(Views.s(p, "method")) && Views.i(p, "status", 0) == 1) {
                used += Views.d(p, "amount", 0);
                saved += Views.d(store.get("skillOrders", p.get("orderId")), "shouldAmount", 0) - Views.d(p, "amount", 0);
            }
        }
        double balance = Views.d(card, "balance", 0);
        double smallest = Double.MAX_VALUE;
        for (JSONObject kind : store.all("prepayCardKinds")) {
            smallest = Math.min(smallest, Views.d(kind, "amount", 0));
        }
        return Reply.ok(Views.obj("icon", store.baseUrl() + "static/img/prepay_card.png", "amount", Views.money(balance),
                "used", Views.money(used), "less_amount", Views.money(saved), "less_than_A", balance < smallest ? 1 : 0));
    }

    /** The old card page's offers: CardDiscount list [{id, amount, discount, img}]. */
    private Reply prepayKinds() {
        JSONArray list = new JSONArray();
        for (JSONObject kind : store.all("prepayCardKinds")) {
            list.add(Views.obj("id", Views.s(kind, "id"), "amount", Views.s(kind, "amount"), "discount", Views.s(kind, "discount"),
                    "img", store.baseUrl() + "static/img/prepay_card.png"));
        }
        return Reply.ok(list);
    }

    /** The old card page's own cards: CardDiscountMy list [{id, title, img, amount, used, total_amount, discount}], empty without one. */
    private Reply myPrepayCards(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject card = PayApi.card(store, u);
        JSONArray list = new JSONArray();
        if (card != null) {
            double total = 0;
            for (JSONObject b : store.findAll("prepayCardBills", "userId", u.get("id"))) {
                total += Views.i(b, "type", 1) == 1 ? Views.d(b, "amount", 0) : 0;
            }
            JSONObject mine = (JSONObject) myPrepayCard(r).data();
            list.add(Views.obj("id", Views.s(card, "id"), "title", "速洁充值卡", "img", mine.get("icon"), "amount", mine.get("amount"),
                    "used", mine.get("used"), "total_amount", Views.money(total),
                    "discount", new java.math.BigDecimal(PayApi.cardDiscount(store, card)).stripTrailingZeros().toPlainString()));
        }
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ physical cards

    /** Activity/getEntityCard: CardEntityMy {amount (balance of the user's physical cards), cardLength (code length)}. */
    private Reply myEntityCards(Request r) {
        double balance = 0;
        for (JSONObject c : store.findAll("entityCards", "userId", Views.user(store, r).get("id"))) {
            balance += Views.d(c, "balance", 0);
        }
        return Reply.ok(Views.obj("amount", Views.money(balance), "cardLength", Views.i(store.config("keeper"), "entityCodeLength", 12)));
    }

    /** Activity/entityCard: redeems the physical card cardNo; answers CardEntity {amount, str, endTime}. */
    private Reply redeemEntityCard(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject card = store.find("entityCards", "code", r.need("cardNo"));
        if (card == null) {
            throw new ApiError(1509, "兑换码错误");
        }
        if (!Views.s(card, "userId").isEmpty()) {
            throw new ApiError(1508, "该卡已被兑换");
        }
        card.put("userId", Views.s(u, "id"));
        card.put("balance", Views.d(card, "amount", 0));
        card.put("usedTime", Views.time(store.now()));
        card.put("usedTimeMs", store.now());
        return Reply.ok(Views.obj("amount", Views.money(Views.d(card, "amount", 0)), "str", Views.s(card, "str"), "endTime", Views.s(card, "endTime")));
    }

    /** Activity/getEntityCardDetail: CardEntityHistoryAll {data:[{desc, amount, addTime}], page}, the newest redemption first. */
    private Reply entityCardHistory(Request r) {
        List<JSONObject> cards = store.findAll("entityCards", "userId", Views.user(store, r).get("id"));
        cards.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("usedTimeMs")).reversed());
        return Reply.paged(cards, r, c -> Views.obj("desc", "兑换实体卡 " + Views.s(c, "code"),
                "amount", "+" + Views.money(Views.d(c, "amount", 0)), "addTime", Views.s(c, "usedTime")));
    }

    /** Activity/prePayAli, prePayWx: an unpaid order of the card kind prePayCardId, paid through PayApi. */
    private Reply buyPrepayCard(Request r, String method) {
        JSONObject u = Views.user(store, r);
        JSONObject kind = store.get("prepayCardKinds", r.need("prePayCardId"));
        if (kind == null) {
            throw new ApiError(1501, "充值卡不存在");
        }
        double amount = Views.d(kind, "amount", 0);
        JSONObject order = store.insert("prepayCardOrders", Views.obj("userId", Views.s(u, "id"),
                "kindId", Views.s(kind, "id"), "amount", amount, "discount", Views.d(kind, "discount", 10), "paid", 0));
        return pay.pay(u, "prepayRecharge", order.get("id"), method, amount, 0, null, "购买充值卡：" + Views.s(kind, "str"));
    }

    /** Settles a bought recharge card: its amount onto the user's card, at the better of the two discounts. */
    private boolean recharged(JSONObject p) {
        JSONObject order = store.get("prepayCardOrders", p.get("orderId"));
        if (order == null || Views.i(order, "paid", 0) != 0) {
            return false;
        }
        order.put("paid", 1);
        JSONObject u = Views.user(store, Views.s(order, "userId"));
        JSONObject card = PayApi.card(store, u);
        if (card == null) {
            card = store.insert("prepayCards", Views.obj("userId", Views.s(u, "id"), "balance", 0.0, "discount", 10.0));
        }
        double amount = Views.d(order, "amount", 0);
        card.put("balance", Views.d(card, "balance", 0) + amount);
        card.put("discount", Math.min(PayApi.cardDiscount(store, card), Views.d(order, "discount", 10)));
        store.insert("prepayCardBills", Views.obj("userId", Views.s(u, "id"), "orderId", Views.s(order, "id"),
                "kind", "prepayRecharge", "amount", amount, "title", Views.s(p, "title"), "type", 1, "time", Views.time(store.now())));
        return true;
    }

    /** Skill/getPrePayCardInfo: CardDiscountHistoryAll {data:[{name, desc, amount, addTime}], page}, newest first. */
    private Reply prepayCardBills(Request r) {
        List<JSONObject> bills = store.findAll("prepayCardBills", "userId", Views.user(store, r).get("id"));
        Collections.reverse(bills);
        return Reply.paged(bills, r, b -> Views.obj("name", Views.s(b, "title"),
                "desc", Views.i(b, "type", 1) == 1 ? "充值" : "消费",
                "amount", (Views.d(b, "amount", 0) > 0 ? "+" : "") + Views.money(Views.d(b, "amount", 0)),
                "addTime", Views.s(b, "time")));
    }

    // ------------------------------------------------------------------ keeper cards

    /** The user's keeper card that has not run out, or null. */
    private JSONObject keeperCard(JSONObject u) {
        long now = store.now();
        List<JSONObject> live = store.select("keeperCards", c -> Views.s(c, "userId").equals(Views.s(u, "id"))
                && c.getLongValue("endTimeMs") > now);
        return live.isEmpty() ? null : live.get(0);
    }

    /** The next dearer card kind than kind, or null. */
    private JSONObject upgradeOf(JSONObject kind) {
        JSONObject next = null;
        for (JSONObject k : store.all("keeperCardKinds")) {
            double amount = Views.d(k, "amount", 0);
            if (amount > Views.d(kind, "amount", 0) && (next == null || amount < Views.d(next, "amount", 0))) {
                next = k;
            }
        }
        return next;
    }

    /** KeeperMyAll {info {icon, endTime, totalDiscount}, isUp, addressNum, upInfo[title, info, before, after, price], address[]}. */
    private Reply myKeeperCard(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject card = keeperCard(u);
        if (card == null) {
            throw new ApiError(1502, "您还没有购买速洁管家卡");
        }
        double saved = 0;
        JSONArray addresses = new JSONArray();
        for (JSONObject a : store.findAll("addresses", "keeperCardId", card.get("id"))) {
            addresses.add(AddressApi.addrInfo(a));
        }
        for (JSONObject o : store.findAll("skillOrders", "userId", u.get("id"))) {
            if (Views.i(o, "status", 0) > OrderApi.UNPAID && Views.d(o, "discount", 10) < 10) {
                saved += (Views.d(o, "amount", 0) - Views.d(o, "cleanToolAmount", 0)) * (10 - Views.d(o, "discount", 10)) / 10;
            }
        }
        JSONObject kind = store.get("keeperCardKinds", card.get("kindId"));
        JSONObject next = upgradeOf(kind);
        JSONArray upInfo = new JSONArray();
        if (next != null) {
            upInfo.addAll(java.util.Arrays.asList("升级为" + Views.s(next, "name"), "补差价即可升级，有效期不变",
                    "当前：" + Views.s(kind, "info"), "升级后：" + Views.s(next, "info"),
                    Views.money(Views.d(next, "amount", 0) - Views.d(kind, "amount", 0))));
        }
        return Reply.ok(Views.obj("info", Views.obj("icon", Views.s(card, "icon"), "endTime", Views.s(card, "endTime"),
                "totalDiscount", Views.money(saved)), "isUp", next == null ? 0 : 1,
                "addressNum", Views.i(card, "addressNum", 1), "upInfo", upInfo, "address", addresses));
    }

    /** Pays for a keeper card order through PayApi; answers WechatPay {prepayId (the WeChat prepay id or Alipay order string), str}. */
    private Reply payCard(JSONObject u, JSONObject kind, double amount, boolean up, String payType, String title) {
        String method = "21".equals(payType) ? "alipay" : "11".equals(payType) ? "wxpay" : null;
        if (method == null) {
            throw new ApiError(1503, "请选择支付方式");
        }
        JSONObject order = store.insert("keeperCardOrders", Views.obj("userId", Views.s(u, "id"),
                "kindId", Views.s(kind, "id"), "amount", amount, "up", up, "paid", 0));
        Object answer = pay.pay(u, "keeperCard", order.get("id"), method, amount, 0, null, title).data();
        String prepayId = answer instanceof JSONObject ? ((JSONObject) answer).getString("prepayId") : (String) answer;
        return Reply.ok(Views.obj("prepayId", prepayId, "str", up ? "您的管家卡已升级为" + Views.s(kind, "name") : ""));
    }

    /** Membership/payForCard: typeId (card kind), payType "21" Alipay / "11" WeChat. */
    private Reply buyKeeperCard(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject kind = store.get("keeperCardKinds", r.need("typeId"));
        if (kind == null) {
            throw new ApiError(1504, "管家卡不存在");
        }
        if (keeperCard(u) != null) {
            throw new ApiError(1505, "您已开通速洁管家卡");
        }
        return payCard(u, kind, Views.d(kind, "amount", 0), false, r.str("payType"), "购买" + Views.s(kind, "name"));
    }

    /** Membership/upForCard: pays the difference to the next dearer kind. */
    private Reply upgradeKeeperCard(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject card = keeperCard(u);
        JSONObject kind = card == null ? null : store.get("keeperCardKinds", card.get("kindId"));
        JSONObject next = kind == null ? null : upgradeOf(kind);
        if (next == null) {
            throw new ApiError(1506, "当前管家卡无法升级");
        }
        double amount = Views.d(next, "amount", 0) - Views.d(kind, "amount", 0);
        return payCard(u, next, amount, true, r.str("payType"), "升级为" + Views.s(next, "name"));
    }

    /** Settles a keeper card order: a new card, or the user's card raised to the new kind with its bound addresses. */
    private boolean cardPaid(JSONObject p) {
        JSONObject order = store.get("keeperCardOrders", p.get("orderId"));
        if (order == null || Views.i(order, "paid", 0) != 0) {
            return false;
        }
        JSONObject u = Views.user(store, Views.s(order, "userId"));
        JSONObject kind = store.get("keeperCardKinds", order.get("kindId"));
        JSONObject card = keeperCard(u);
        if (order.getBooleanValue("up") != (card != null)) {
            return false;
        }
        order.put("paid", 1);
        grant(u, kind, card);
        return true;
    }

    /** Gives the user a card of kind for its months, or (card not null) raises card to kind. */
    private JSONObject grant(JSONObject u, JSONObject kind, JSONObject card) {
        if (card == null) {
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(store.now());
            end.add(Calendar.MONTH, Views.i(kind, "months", 12));
            card = store.insert("keeperCards", Views.obj("userId", Views.s(u, "id"), "endTimeMs", end.getTimeInMillis(),
                    "endTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(end.getTime())));
        }
        for (String key : new String[]{"name", "addressNum", "discount", "lockIcon", "icon"}) {
            card.put(key, kind.get(key));
        }
        card.put("kindId", Views.s(kind, "id"));
        card.put("title", Views.s(kind, "name"));
        for (JSONObject a : store.findAll("addresses", "keeperCardId", card.get("id"))) {
            a.put("discount", Views.d(kind, "discount", 10));
            a.put("title", Views.s(kind, "name"));
        }
        return card;
    }

    /** Membership/getCardByCode: redeems a physical card by its code and password; answers WechatPay {str}. */
    private Reply redeem(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject code = store.find("keeperCardCodes", "code", r.need("code"));
        if (code == null || !Views.s(code, "pass").equals(r.str("pass"))) {
            throw new ApiError(1507, "卡号或密码错误");
        }
        if (!Views.s(code, "usedBy").isEmpty()) {
            throw new ApiError(1508, "该卡已被兑换");
        }
        if (keeperCard(u) != null) {
            throw new ApiError(1505, "您已开通速洁管家卡");
        }
        JSONObject card = grant(u, store.get("keeperCardKinds", code.get("kindId")), null);
        code.put("usedBy", Views.s(u, "id"));
        code.put("usedTime", Views.time(store.now()));
        return Reply.ok(Views.obj("str", "您已成功兑换" + Views.s(card, "name") + "，有效期至" + Views.s(card, "endTime")
                + "，绑定地址后下单即可享受管家式服务"));
    }
}
