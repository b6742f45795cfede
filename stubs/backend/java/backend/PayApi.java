/* Stand-in for the app's backend server (test-only): ordinary (type 1) orders and every payment.
   A payment is a row of "payments" {tradeNo, userId, kind, orderId, method (wallet, prepayCard,
   alipay, wxpay), amount, walletAmount (the part taken from the balance), couponId, title, status (0 unpaid,
   1 paid, 2 refunded), createTime, paidTime}. Balance and prepaid-card payments are made at once; an Alipay
   order string or a WeChat prepay id is "out_trade_no=..&total_amount=..&subject=..&notify_url=<base>notify/
   <provider>", and the payment is made only when the provider's stand-in posts its paid notice there (notice).
   Making a payment debits the balance part (a "walletBills" row) or the card ("prepayCardBills"), then the
   settlement registered for its kind (onPaid) marks the thing paid for. A refund (refund) gives a paid
   payment back less a fee: a card's to the card, the rest to the balance, and marks it refunded.
   Tables: orders, payments, walletBills, prepayCards {userId, balance, discount}, prepayCardBills; settles
   skillOrders and packageOrders. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

final class PayApi {
    /** What a made payment does to the thing paid for; false when that can no longer be paid (paid already). */
    interface Settlement {
        boolean paid(JSONObject payment);
    }

    /** Ordinary order status values: 1 unpaid, 3 paid and waiting for the seller (BusinessApi has the others). */
    static final int ORDER_UNPAID = 1;
    static final int ORDER_PAID = 3;
    /** The names of orderStatus 1 to 7, as the order screens show them. */

    private final Store store;
    private final OrderApi orderApi;
    private final Map<String, Settlement> settlements = new HashMap<String, Settlement>();

    private PayApi(Store store, OrderApi orderApi) {
        this.store = store;
        this.orderApi = orderApi;
    }

    static void register(Backend backend, OrderApi orderApi) {
        final PayApi api = new PayApi(backend.store(), orderApi);
        backend.pay = api;
        api.onPaid("order", api::orderPaid);
        api.onPaid("skillOrder", p -> api.markPaid("skillOrders", p, "status", OrderApi.UNPAID, OrderApi.WAITING));
        api.onPaid("package", p -> api.markPaid("packageOrders", p, "paid", 0, 1));
        backend.on("order/createOrder", api::createOrder);
        backend.on("order/getOrderInfo", r -> Reply.ok(api.orderInfo(api.order(r.need("orderId")))));
        backend.on("order/paidOrderByWallet", r -> api.payOrder(r, "wallet"));
        backend.on("pay/alipayParamet", r -> api.payOrder(r, "alipay"));
        backend.on("pay/getPrepayId", r -> api.payOrder(r, "wxpay"));
        backend.on("coupons/deleteDetailCoupons", api::deleteCoupon);
        backend.on("Skill/orderDetail", api::skillOrderDetail);
        backend.on("Skill/orderPayByWallet", r -> api.paySkillOrder(r, "wallet"));
        backend.on("Activity/prePayCardPay", r -> api.paySkillOrder(r, "prepayCard"));
        backend.on("Skill/alipayParamet", r -> api.paySkillOrder(r, "alipay"));
        backend.on("Skill/getWxPrepayId", r -> api.paySkillOrder(r, "wxpay"));
        backend.on("Overtime/yuEPackagePay", r -> api.paySkillOrder(r, "wallet"));
        backend.on("Overtime/getAliParamet", r -> api.paySkillOrder(r, "alipay"));
        backend.on("Overtime/getWxPackageParamet", r -> api.paySkillOrder(r, "wxpay"));
        backend.on("Package/addPackage", api::addPackage);
        backend.on("Package/paidByWallet", r -> api.payPackage(r, "wallet"));
        backend.on("Package/paidByAlipay", r -> api.payPackage(r, "alipay"));
        backend.on("Package/paidByWxpay", r -> api.payPackage(r, "wxpay"));
    }

    /** Registers what paying for a kind of thing does (one settlement per kind). */
    void onPaid(String kind, Settlement settlement) {
        settlements.put(kind, settlement);
    }

    // ------------------------------------------------------------------ paying

    /**
     * Pays amount yuan for row orderId of kind: "wallet" or "prepayCard" at once (failing 余额不足 when the
     * balance or the card is short), "alipay" or "wxpay" for amount less walletPart, the rest from the
     * balance once the provider's notice comes. Answers success, the Alipay order string or WechatPay {prepayId}.
     */
    Reply pay(JSONObject u, String kind, Object orderId, String method, double amount, double walletPart,
              JSONObject coupon, String title) {
        boolean card = "prepayCard".equals(method);
        if (card ? Views.d(card(store, u), "balance", 0) < amount - 0.005
                : Views.d(orderApi.wallet(u), "amount", 0) < ("wallet".equals(method) ? amount : walletPart) - 0.005) {
            throw new ApiError(1080, card ? "充值卡余额不足" : "余额不足");
        }
        long now = store.now();
        JSONObject p = store.insert("payments", Views.obj("userId", Views.s(u, "id"), "kind", kind,
                "orderId", String.valueOf(orderId), "method", method, "amount", amount,
                "walletAmount", "wallet".equals(method) ? amount : card ? 0.0 : walletPart,
                "couponId", coupon == null ? "" : Views.s(coupon, "id"), "title", title, "status", 0,
                "createTime", Views.time(now)));
        p.put("tradeNo", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(now)) + p.get("id"));
        if ("wallet".equals(method) || card) {
            if (!make(p)) {
                throw new ApiError(1085, "订单已支付");
            }
            return Reply.ok();
        }
        String order = "out_trade_no=" + p.getString("tradeNo") + "&total_amount=" + Views.money(amount - walletPart)
                + "&subject=" + encode(title) + "&notify_url=" + encode(store.baseUrl() + "notify/" + method);
        return "alipay".equals(method) ? Reply.ok(order) : Reply.ok(Views.obj("prepayId", order));
    }

    /** A provider's paid notice {out_trade_no, total_amount, trade_status=SUCCESS}: makes the payment; "success" or "fail". */
    String notice(String provider, Map<String, String> f) {
        JSONObject p = store.find("payments", "tradeNo", f.get("out_trade_no"));
        if (p == null || !provider.equals(Views.s(p, "method")) || Views.i(p, "status", 0) != 0
                || !"SUCCESS".equals(f.get("trade_status"))
                || !Views.money(Views.d(p, "amount", 0) - Views.d(p, "walletAmount", 0)).equals(f.get("total_amount"))) {
            return "fail";
        }
        if (!make(p)) {
            // paid for a thing paid already: what the provider took goes back to the balance
            p.put("status", 2);
            move(Views.user(store, Views.s(p, "userId")), p, Views.d(p, "amount", 0) - Views.d(p, "walletAmount", 0), "退款：" + Views.s(p, "title"));
        }
        return "success";
    }

    /**
     * Gives back the paid payments of row orderId of kind, less fee: a card payment to the card
     * (prepayCardBills), the others to the balance (walletBills); marks them refunded (status 2).
     * Returns what went back.
     */
    double refund(String kind, Object orderId, double fee, String title) {
        double back = 0;
        for (JSONObject p : store.select("payments", q -> kind.equals(Views.s(q, "kind"))
                && Views.s(q, "orderId").equals(String.valueOf(orderId)) && Views.i(q, "status", 0) == 1)) {
            double amount = Math.max(0, Views.d(p, "amount", 0) - fee);
            fee = Math.max(0, fee - Views.d(p, "amount", 0));
            p.put("status", 2);
            p.put("refundAmount", amount);
            p.put("refundTime", Views.time(store.now()));
            JSONObject u = Views.user(store, Views.s(p, "userId"));
            if ("prepayCard".equals(Views.s(p, "method"))) {
                JSONObject c = card(store, u);
                c.put("balance", Views.d(c, "balance", 0) + amount);
                store.insert("prepayCardBills", bill(p, amount, title));
            } else if (amount > 0) {
                move(u, p, amount, title);
            }
            back += amount;
        }
        return back;
    }

    /** Takes the balance or card part and settles; false (nothing taken) when the thing can no longer be paid. */
    private boolean make(JSONObject p) {
        if (!settlements.get(Views.s(p, "kind")).paid(p)) {
            return false;
        }
        JSONObject u = Views.user(store, Views.s(p, "userId"));
        if ("prepayCard".equals(Views.s(p, "method"))) {
            JSONObject c = card(store, u);
            c.put("balance", Views.d(c, "balance", 0) - Views.d(p, "amount", 0));
            store.insert("prepayCardBills", bill(p, -Views.d(p, "amount", 0), Views.s(p, "title")));
        } else if (Views.d(p, "walletAmount", 0) > 0) {
            move(u, p, -Views.d(p, "walletAmount", 0), Views.s(p, "title"));
        }
        p.put("status", 1);
        p.put("paidTime", Views.time(store.now()));
        return true;
    }

    /** Adds amount (negative: takes it) to the user's balance, with its walletBills row. */
    void move(JSONObject u, JSONObject p, double amount, String title) {
        JSONObject w = orderApi.wallet(u);
        w.put("amount", Views.d(w, "amount", 0) + amount);
        String total = amount < 0 ? "expenditure" : "income";
        w.put(total, Views.d(w, total, 0) + Math.abs(amount));
        store.insert("walletBills", bill(p, amount, title));
    }

    /** A bill row {userId, orderId, kind, amount (signed yuan), title, type (1 in, 2 out), time}. */
    private JSONObject bill(JSONObject p, double amount, String title) {
        return Views.obj("userId", Views.s(p, "userId"), "orderId", Views.s(p, "orderId"), "kind", Views.s(p, "kind"),
                "amount", Math.round(amount * 100) / 100.0, "title", title, "type", amount >= 0 ? 1 : 2,
                "time", Views.time(store.now()));
    }

    /** Settlement of a row whose field goes from unpaid to paid. */
    private boolean markPaid(String table, JSONObject p, String field, int unpaid, int paid) {
        JSONObject row = store.get(table, p.get("orderId"));
        if (row == null || Views.i(row, field, -1) != unpaid) {
            return false;
        }
        row.put(field, paid);
        row.put("payType", Views.s(p, "method"));
        row.put("paidTime", Views.time(store.now()));
        return true;
    }

    /** The user's prepaid card (one row of "prepayCards" per user), or null. */
    static JSONObject card(Store store, JSONObject u) {
        return store.find("prepayCards", "userId", u.get("id"));
    }

    /** The card's discount (10 = none), or the configured one. */
    static double cardDiscount(Store store, JSONObject card) {
        return Views.d(card, "discount", Views.d(store.config("order"), "prePayCardDiscount", 10));
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ ordinary orders

    private JSONObject order(String id) {
        JSONObject o = store.get("orders", id);
        if (o == null) {
            throw new ApiError(1081, "订单不存在");
        }
        return o;
    }

    /** order/createOrder: an unpaid order of a provider's service; a voice requirement comes as files[]. */
    private Reply createOrder(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject provider = store.get("providers", r.need("serviceUserId"));
        JSONObject service = null;
        JSONArray services = provider == null ? null : provider.getJSONArray("industries");
        for (int k = 0; services != null && k < services.size(); k++) {
            if (Views.s(services.getJSONObject(k), "userInduRelId").equals(r.str("serviceInduRelId"))) {
                service = services.getJSONObject(k);
            }
        }
        if (service == null) {
            throw new ApiError(1082, "服务不存在");
        }
        int num = r.integer("orderNum", 0);
        if (num < 1) {
            throw new ApiError(1083, "请填写购买数量");
        }
        r.need("doorTime");
        int doorType = r.integer("doorType", 1);
        String address = Views.s(provider, "addrArea") + Views.s(provider, "addrAreaDetail");
        if (doorType == 1) {
            JSONObject a = store.get("addresses", r.need("addressId"));
            if (a == null || !Views.s(a, "userId").equals(Views.s(u, "id"))) {
                throw new ApiError(1084, "请选择地址！");
            }
            address = r.str("areaDesc") + r.str("addrDesc");
        }
        long now = store.now();
        JSONObject o = new JSONObject(true);
        o.putAll(r.body);
        o.remove("loginUserId");
        o.put("userId", Views.s(u, "id"));
        o.put("price", Views.s(service, "price"));
        o.put("unit", Views.s(service, "unit"));
        o.put("industryDesc", Views.s(service, "industryDesc"));
        o.put("amount", Views.d(service, "price", 0) * num);
        o.put("address", doorType == 4 ? "" : address);
        o.put("orderStatus", ORDER_UNPAID);
        o.put("createTime", Views.time(now));
        for (Request.UploadedFile f : r.files("files[]")) {
            o.put("orderNeedContent", store.saveFile(f.filename, f.bytes));
        }
        if (!(r.body.get("invoice") instanceof Map)) {
            o.remove("invoice");
        }
        store.insert("orders", o);
        o.put("orderNo", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(now)) + String.format("%04d", o.getIntValue("id")));
        return Reply.ok(orderInfo(o));
    }

    /** OrderInfo (model/OrderInfo.java) of a stored order, with its buyer and provider. */
    JSONObject orderInfo(JSONObject o) {
        JSONObject u = store.get("users", o.get("userId"));
        JSONObject p = store.get("providers", o.get("serviceUserId"));
        boolean paid = Views.i(o, "orderStatus", ORDER_UNPAID) != ORDER_UNPAID;
        JSONObject v = Views.obj("orderId", Views.s(o, "id"), "orderNo", Views.s(o, "orderNo"),
                "userId", Views.s(o, "userId"), "serviceUserId", Views.s(o, "serviceUserId"),
                "amount", Views.money(Views.d(o, "amount", 0)), "shouldAmount", Views.s(o, "shouldAmount"),
                "couponsDetailId", Views.s(o, "couponsDetailId"), "couponsAmount", Views.s(o, "couponsAmount"),
                "ifHaveCoupons", o.containsKey("couponsDetailId") ? "0" : "1", "couponsPublishType", Views.s(o, "couponsPublishType"),
                "doorType", Views.i(o, "doorType", 1), "orderNum", Views.i(o, "orderNum", 1),
                "address", Views.s(o, "address"), "addrLng", Views.s(o, "addrLng"), "addrLat", Views.s(o, "addrLat"),
                "orderPhone", Views.s(o, "phone"), "createTime", Views.s(o, "createTime"), "doorTime", Views.s(o, "doorTime"),
                "orderStatus", Views.i(o, "orderStatus", ORDER_UNPAID), "orderStatusName", statusName(o),
                "paymentMethod", Views.s(o, "payType"), "payStatus", paid ? "1" : "0", "payStatusName", paid ? "已支付" : "未支付",
                "cancelStatus", Views.i(o, "cancelStatus", 0), "cancelReason", Views.s(o, "cancelReason"),
                "cancelReasonSH", Views.s(o, "cancelReasonSH"),
                "industryId", Views.s(o, "industryId"), "industryName", Views.s(o, "industryName"),
                "price", Views.s(o, "price"), "unit", Views.s(o, "unit"),
                "orderNeedType", Views.i(o, "orderNeedType", 0), "orderNeedContent", Views.s(o, "orderNeedContent"),
                "orderNeedDuration", Views.s(o, "duration"), "creditAmount", 0,
                "userNickName", Views.s(u, "nickName"), "userPhone", Views.s(u, "userPhone"), "userSex", Views.s(u, "sex"),
                "userAgeGroup", Views.s(u, "ageGroup"), "userSmallHeadIcon", Views.s(u, "smallHeadIcon"), "serviceUserDesc", Views.s(o, "industryDesc"),
                "serviceUserNickName", Views.s(p, "nickName"), "serviceUserSex", Views.s(p, "sex"),
                "serviceUserAgeGroup", Views.s(p, "ageGroup"), "serviceUserBigHeadIcon", Views.s(p, "bigHeadIcon"),
                "serviceUserSamllHeadIcon", Views.s(p, "smallHeadIcon"), "serviceUserCertLevel", Views.s(p, "certLevel"),
                "serviceUserPhone", Views.s(p, "connectPhone"), "serviceUserPersonalDesc", Views.s(p, "personalDesc"));
        if (o.get("invoice") != null) {
            v.put("invoice", o.get("invoice"));
        }
        return v;
    }

    /** The title of an ordinary order's detail: its status (1 unpaid … 7 refused), for 6 its cancel's. */
    private static String statusName(JSONObject o) {
        int s = Views.i(o, "orderStatus", ORDER_UNPAID);
        return s == 6 ? new String[]{"订单取消中", "订单已取消", "取消失败"}[Math.max(0, Math.min(2, Views.i(o, "cancelStatus", 3) - 2))]
                : new String[]{"待支付", "服务中", "待接单", "待评价", "已完成", "", "商家拒接"}[Math.max(1, Math.min(7, s)) - 1];
    }

    /** order/paidOrderByWallet, pay/alipayParamet, pay/getPrepayId: the order less its coupon; the balance pays what it can. */
    private Reply payOrder(Request r, String method) {
        JSONObject o = order(r.need("orderId"));
        JSONObject u = Views.user(store, Views.s(o, "userId"));
        if (Views.i(o, "orderStatus", ORDER_UNPAID) != ORDER_UNPAID) {
            throw new ApiError(1085, "订单已支付");
        }
        double amount = Views.d(o, "amount", 0);
        JSONObject coupon = null;
        if (r.has("couponsDetailId") && !"0".equals(r.str("couponsPublishType"))) {
            coupon = store.get("userCoupons", r.str("couponsDetailId"));
            JSONObject t = coupon == null ? null : store.get("coupons", coupon.get("couponsId"));
            String owner = Views.s(t, "serviceUserId");
            if (t == null || !Views.s(coupon, "userId").equals(Views.s(u, "id")) || !Views.usable(store, coupon, t, amount, "")
                    || !owner.isEmpty() && !owner.equals(Views.s(o, "serviceUserId"))) {
                throw new ApiError(1067, "优惠券不可用");
            }
            amount = Math.max(0, amount - Views.d(t, "couponsPar", 0));
        }
        double walletPart = Math.min(amount, Math.max(0, Views.d(orderApi.wallet(u), "amount", 0)));
        return pay(u, "order", o.get("id"), method, amount, walletPart, coupon, "支付订单：" + Views.s(o, "industryName"));
    }

    /** Settles an ordinary order: paid, with the coupon it used. */
    private boolean orderPaid(JSONObject p) {
        if (!markPaid("orders", p, "orderStatus", ORDER_UNPAID, ORDER_PAID)) {
            return false;
        }
        JSONObject o = store.get("orders", p.get("orderId"));
        o.put("shouldAmount", Views.money(Views.d(p, "amount", 0)));
        JSONObject c = store.get("userCoupons", Views.s(p, "couponId"));
        if (c != null) {
            JSONObject t = store.get("coupons", c.get("couponsId"));
            o.put("couponsDetailId", Views.s(c, "id"));
            o.put("couponsAmount", Views.s(t, "couponsPar"));
            o.put("couponsPublishType", Views.s(t, "couponsPublishType"));
            c.put("useStatus", 1);
            c.put("useStatusTime", Views.time(store.now()));
            c.put("orderId", Views.s(o, "id"));
        }
        return true;
    }

    /** coupons/deleteDetailCoupons: removes an unused coupon of the user. */
    private Reply deleteCoupon(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject c = store.get("userCoupons", r.need("couponsDetailId"));
        if (c == null || !Views.s(c, "userId").equals(Views.s(u, "id")) || Views.i(c, "useStatus", 0) != 0) {
            throw new ApiError(1086, "优惠券不存在");
        }
        store.delete("userCoupons", c.get("id"));
        return Reply.ok();
    }

    // ------------------------------------------------------------------ skill orders and overtime fees

    private JSONObject skillOrder(Request r) {
        JSONObject o = store.get("skillOrders", r.need("orderId"));
        String user = r.str("loginUserId", r.str("userId"));
        if (o == null || !user.isEmpty() && !user.equals(Views.s(o, "userId"))) {
            throw new ApiError(1075, "订单不存在");
        }
        return o;
    }

    /** What is due: a pay-now order's amount, or an appointment's overtime fee. */
    private static double due(JSONObject o) {
        return Views.i(o, "type", 5) == 5 ? Views.d(o, "shouldAmount", 0) : Views.d(o, "overTimeAmount", 0);
    }

    /** What the prepaid card pays for a pay-now order (its discount on the service part), 0 when it can't. */
    private double cardPrice(JSONObject o, JSONObject u) {
        JSONObject card = card(store, u);
        double extras = Views.d(o, "cleanToolAmount", 0) + Views.d(o, "overTimeAmount", 0);
        double price = Math.round(((due(o) - extras) * cardDiscount(store, card) / 10 + extras) * 100) / 100.0;
        boolean usable = Views.i(o, "type", 5) == 5 && Views.d(o, "discount", 10) >= 10;
        return usable && card != null && Views.d(card, "balance", 0) >= price ? price : 0;
    }

    /** Skill/orderDetail: CleaningOrder (model/CleaningOrder.java) of the user's order. */
    private Reply skillOrderDetail(Request r) {
        JSONObject o = skillOrder(r);
        JSONObject v = new JSONObject(true);
        v.putAll(o);
        v.put("shouldAmount", due(o));
        v.put("cancelSecond", Views.i(o, "cancelSecond", Views.i(store.config("order"), "payMinutes", 15) * 60));
        v.put("prePayCardAmount", cardPrice(o, Views.user(store, Views.s(o, "userId"))));
        v.put("startTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(o.getLongValue("startTime") * 1000L)));
        v.put("userHeadIcon", Views.s(store.get("users", o.get("userId")), "headIcon"));
        v.put("receivers", WorkerApi.receivers(store, o));
        v.put("isTag", MyOrderApi.isTag(o));
        if (o.getJSONObject("pjInfo") != null) {
            v.put("pjInfo", MyOrderApi.evaluation(o.getJSONObject("pjInfo")));
        }
        return Reply.ok(v);
    }

    /** Pays an unpaid skill order or appointment's overtime fee; the balance part of a third-party payment is yueAmount. */
    private Reply paySkillOrder(Request r, String method) {
        JSONObject o = skillOrder(r);
        if (Views.i(o, "status", 0) != OrderApi.UNPAID) {
            throw new ApiError(1085, "订单已支付");
        }
        JSONObject u = Views.user(store, Views.s(o, "userId"));
        double amount = "prepayCard".equals(method) ? cardPrice(o, u) : due(o);
        if (amount <= 0) {
            throw new ApiError(1080, "充值卡余额不足");
        }
        String title = (Views.i(o, "type", 5) == 5 ? "支付订单：" : "支付加班费：") + Views.s(o, "category");
        return pay(u, "skillOrder", o.get("id"), method, amount, Math.min(amount, r.dbl("yueAmount", 0)), null, title);
    }

    // ------------------------------------------------------------------ packages

    /** Package/addPackage: an unpaid bought package (packageOrders row); answers TaocanPay {id, name, price, cancelSecond}. */
    private Reply addPackage(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject p = store.get("packages", r.need("packageId"));
        if (p == null) {
            throw new ApiError(1070, "套餐不存在");
        }
        int cancelSecond = Views.i(store.config("order"), "payMinutes", 15) * 60;
        JSONObject po = store.insert("packageOrders", Views.obj("userId", Views.s(u, "id"), "packageId", Views.s(p, "id"),
                "name", Views.s(p, "name"), "price", Views.d(p, "price", 0), "paid", 0,
                "items", JSON.parseArray(JSON.toJSONString(p.getJSONArray("items"))), "createTime", Views.time(store.now())));
        return Reply.ok(Views.obj("id", Views.s(po, "id"), "name", Views.s(po, "name"), "price", Views.d(po, "price", 0),
                "cancelSecond", cancelSecond));
    }

    /** Package/paidByWallet, paidByAlipay, paidByWxpay (packageId = the bought package); yueAmount is the balance part. */
    private Reply payPackage(Request r, String method) {
        JSONObject u = Views.user(store, r);
        JSONObject po = store.get("packageOrders", r.need("packageId"));
        if (po == null || !Views.s(po, "userId").equals(Views.s(u, "id"))) {
            throw new ApiError(1071, "套餐不存在");
        }
        if (Views.i(po, "paid", 0) != 0) {
            throw new ApiError(1085, "订单已支付");
        }
        double price = Views.d(po, "price", 0);
        return pay(u, "package", po.get("id"), method, price, Math.min(price, r.dbl("yueAmount", 0)), null, "购买套餐：" + Views.s(po, "name"));
    }
}
