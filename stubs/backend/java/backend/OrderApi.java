/* Stand-in for the app's backend server (test-only): skill details, booking time slots, order options,
   coupons of the user, wallet, packages and skill-order creation / cancellation.
   Tables: skills, areas, workers, skillOrders, coupons, userCoupons, wallets, packages, packageOrders,
   userSkillOrders, nannyChecks (other phones a nanny request may use, verified by SMS). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {
    /** Skill order status values (as the app reads them): 10 unpaid, 11 paid / awaiting a worker, 19 cancelled. */
    static final int UNPAID = 10;
    static final int WAITING = 11;
    static final int IN_SERVICE = 15;
    static final int CANCELLED = 19;
    private static final int SLOTS_PER_DAY = 24;
    private static final int DAYS = 30;

    private final Store store;

    private OrderApi(Store store) {
        this.store = store;
    }

    static OrderApi register(Backend backend) {
        final OrderApi api = new OrderApi(backend.store());
        backend.on("Skill/skillInfo", new Handler() {
            public Reply handle(Request r) {
                return api.skillInfo(r);
            }
        });
        backend.on("Skill/getLastBuyer", new Handler() {
            public Reply handle(Request r) {
                return api.lastBuyer(r);
            }
        });
        backend.on("Skill/getTime", new Handler() {
            public Reply handle(Request r) {
                return api.regionTime(r);
            }
        });
        backend.on("Overtime/getOverTimeAmount", new Handler() {
            public Reply handle(Request r) {
                JSONObject o = api.store.config("overtime");
                return Reply.ok(Views.obj("overTimeAmount", Views.d(o, "overTimeAmount", 0), "tuichiTime", Views.i(o, "tuichiTime", 0)));
            }
        });
        backend.on("Skill/getAddOrderInfo", new Handler() {
            public Reply handle(Request r) {
                return api.addOrderInfo(r);
            }
        });
        backend.on("user/getWalletInfo", new Handler() {
            public Reply handle(Request r) {
                return Reply.ok(api.walletInfo(api.wallet(Views.user(api.store, r))));
            }
        });
        backend.on("coupons/getMyCouponsList", new Handler() {
            public Reply handle(Request r) {
                return api.myCoupons(r);
            }
        });
        backend.on("Sjskill/exchangeCoupons", new Handler() {
            public Reply handle(Request r) {
                return api.exchange(r);
            }
        });
        backend.on("Skill/addorder", new Handler() {
            public Reply handle(Request r) {
                return api.addOrder(r);
            }
        });
        backend.on("Skill/regNannyReplaceCode", api::nannyPhoneCheck);
        backend.on("Package/userAddSkillOrder", new Handler() {
            public Reply handle(Request r) {
                return api.packageAppointment(r);
            }
        });
        backend.on("Package/addorder", new Handler() {
            public Reply handle(Request r) {
                return api.singleAppointment(r);
            }
        });
        backend.on("Skill/skillServerMe", new Handler() {
            public Reply handle(Request r) {
                return api.servedMe(r);
            }
        });
        backend.on("Skill/skillServiceTime", new Handler() {
            public Reply handle(Request r) {
                return api.workerTime(r);
            }
        });
        backend.on("Package/getAllPackage", new Handler() {
            public Reply handle(Request r) {
                return Reply.ok(Views.obj("rows", api.packages(Integer.MAX_VALUE)));
            }
        });
        backend.on("Package/getTopThree", new Handler() {
            public Reply handle(Request r) {
                return Reply.ok(Views.obj("rows", api.packages(3)));
            }
        });
        backend.on("Package/packageInfo", new Handler() {
            public Reply handle(Request r) {
                JSONObject p = api.store.get("packages", r.need("packageId"));
                if (p == null) {
                    throw new ApiError(1070, "套餐不存在");
                }
                return Reply.ok(Views.obj("info", describe(p, p.getJSONObject("describe"))));
            }
        });
        backend.on("Package/getPackageOrderUser", new Handler() {
            public Reply handle(Request r) {
                return api.myPackages(r);
            }
        });
        backend.on("Package/getPackageOrderOne", new Handler() {
            public Reply handle(Request r) {
                return api.packageItems(r);
            }
        });
        backend.on("Package/getUserSkillOrder", new Handler() {
            public Reply handle(Request r) {
                return api.mySingleServices(r);
            }
        });
        return api;
    }

    // ------------------------------------------------------------------ skill detail

    /** CleaningDescribe {top:{tag, wxts}, newV2:{name, price, unit, jgbz, video, video_img, banner[], content[]}}. */
    static JSONObject describe(JSONObject owner, JSONObject d) {
        JSONObject top = d == null ? null : d.getJSONObject("top");
        JSONObject newV2 = Views.obj(
                "name", Views.s(owner, "name"),
                "price", Views.s(d, "price"),
                "unit", Views.s(d, "unit"),
                "jgbz", Views.s(d, "jgbz"),
                "video", Views.s(d, "video"),
                "video_img", Views.s(d, "video_img"),
                "banner", d != null && d.getJSONArray("banner") != null ? d.getJSONArray("banner") : new JSONArray(),
                "content", d != null && d.getJSONArray("content") != null ? d.getJSONArray("content") : new JSONArray());
        return Views.obj("top", Views.obj("tag", Views.s(top, "tag"), "wxts", Views.s(top, "wxts")), "newV2", newV2);
    }

    private JSONObject skill(String idOrName) {
        JSONObject s = store.get("skills", idOrName);
        if (s == null) {
            s = store.find("skills", "name", idOrName);
        }
        return s;
    }

    private JSONObject needSkill(String idOrName) {
        JSONObject s = skill(idOrName);
        if (s == null) {
            throw new ApiError(1060, "服务不存在");
        }
        return s;
    }

    private Reply skillInfo(Request r) {
        JSONObject s = needSkill(r.need("id"));
        JSONObject d = s.getJSONObject("describe");
        JSONArray infos = s.getJSONArray("infos");
        for (int k = 0; infos != null && k < infos.size(); k++) {
            JSONObject info = infos.getJSONObject(k);
            if (Views.s(info, "info_type").equals(r.str("type")) && info.getJSONObject("describe") != null) {
                d = info.getJSONObject("describe");
            }
        }
        return Reply.ok(describe(s, d));
    }

    /** LastBuyer {info}: the latest booking of this skill, e.g. "138****0001 5分钟前预约了日常保洁"; "" when none. */
    private Reply lastBuyer(Request r) {
        JSONObject s = skill(r.str("skillId"));
        JSONObject last = null;
        for (JSONObject o : store.all("skillOrders")) {
            if (s != null && Views.s(o, "skillId").equals(Views.s(s, "id"))) {
                last = o;
            }
        }
        if (last == null) {
            return Reply.ok(Views.obj("info", ""));
        }
        JSONObject buyer = store.get("users", last.get("userId"));
        String phone = Views.s(buyer, "userPhone");
        String masked = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : "用户";
        long minutes = (store.now() - last.getLongValue("createTimeMs")) / 60000L;
        String ago = minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 1440 ? (minutes / 60) + "小时前" : (minutes / 1440) + "天前";
        return Reply.ok(Views.obj("info", masked + " " + ago + "预约了" + Views.s(s, "name")));
    }

    // ------------------------------------------------------------------ time slots

    /** Start (ms) of slot "<day>_<slot>": day 1 = today, slot 1 = 07:00, every 30 minutes. */
    private long slotStart(int day, int slot) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Views.dayStart(store.now()));
        c.add(Calendar.DATE, day - 1);
        c.add(Calendar.MINUTE, 7 * 60 + (slot - 1) * 30);
        return c.getTimeInMillis();
    }

    static boolean active(JSONObject order) {
        return Views.i(order, "status", 0) != CANCELLED;
    }

    static long startMs(JSONObject order) {
        return order.getLongValue("startTime") * 1000L;
    }

    static long endMs(JSONObject order) {
        return startMs(order) + Math.max(1800L, order.getLongValue("serviceTime")) * 1000L;
    }

    /** Workers needed by the active orders of a region that overlap [from, to). */
    private int busyInRegion(String regionId, long from, long to, Object exceptOrderId) {
        int busy = 0;
        for (JSONObject o : store.findAll("skillOrders", "regionId", regionId)) {
            if (active(o) && !Views.s(o, "id").equals(String.valueOf(exceptOrderId))
                    && startMs(o) < to && from < endMs(o)) {
                busy += Math.max(1, Views.i(o, "reqSkillNum", 1));
            }
        }
        return busy;
    }

    private boolean workerBusy(String workerId, long from, long to) {
        for (JSONObject o : store.all("skillOrders")) {
            JSONArray receivers = o.getJSONArray("receiverIds");
            if (active(o) && receivers != null && receivers.contains(workerId) && startMs(o) < to && from < endMs(o)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject area(String regionId) {
        JSONObject a = store.get("areas", regionId);
        if (a == null) {
            throw new ApiError(1061, "该地址不在服务区域内");
        }
        return a;
    }

    /** JSON array of "<day>_<slot>" strings: slots where the region has too few free workers for the request. */
    private Reply regionTime(Request r) {
        JSONObject a = area(r.need("regionId"));
        int capacity = Views.i(a, "workerNum", 1);
        int need = Math.max(1, r.integer("reqSkillNum", 1));
        long duration = Math.max(1800L, r.longValue("duration", 3600L)) * 1000L;
        JSONArray occupied = new JSONArray();
        for (int day = 1; day <= DAYS; day++) {
            for (int slot = 1; slot <= SLOTS_PER_DAY; slot++) {
                long from = slotStart(day, slot);
                if (busyInRegion(Views.s(a, "id"), from, from + duration, null) + need > capacity) {
                    occupied.add(day + "_" + slot);
                }
            }
        }
        return Reply.ok(occupied);
    }

    /** CleaningServicedTime {isHaveTime (1 free at startTime), data: the worker's occupied "<day>_<slot>"}. */
    private Reply workerTime(Request r) {
        String worker = r.need("skillId");
        if (store.get("workers", worker) == null) {
            throw new ApiError(1062, "技师不存在");
        }
        long duration = Math.max(1800L, r.longValue("serviceTime", 3600L)) * 1000L;
        long start = r.longValue("startTime", 0) * 1000L;
        JSONArray occupied = new JSONArray();
        for (int day = 1; day <= DAYS; day++) {
            for (int slot = 1; slot <= SLOTS_PER_DAY; slot++) {
                long from = slotStart(day, slot);
                if (workerBusy(worker, from, from + duration)) {
                    occupied.add(day + "_" + slot);
                }
            }
        }
        int free = start > 0 && workerBusy(worker, start, start + duration) ? 0 : 1;
        return Reply.ok(Views.obj("isHaveTime", free, "data", occupied));
    }

    /** CleaningServiced list {user_id, name, headIcon, city, skill}: workers of the user's finished orders of that service. */
    private Reply servedMe(Request r) {
        JSONObject u = Views.user(store, r);
        String category = r.str("category");
        Map<String, JSONObject> workers = new LinkedHashMap<String, JSONObject>();
        for (JSONObject o : store.findAll("skillOrders", "userId", u.get("id"))) {
            int status = Views.i(o, "status", 0);
            JSONArray receivers = o.getJSONArray("receiverIds");
            if (status < 17 || status == CANCELLED || receivers == null) {
                continue;
            }
            for (Object id : receivers) {
                JSONObject w = store.get("workers", id);
                if (w != null && (category.isEmpty() || sharesSkill(Views.s(w, "skill"), category))) {
                    workers.put(Views.s(w, "id"), Views.obj("user_id", Views.s(w, "id"), "name", Views.s(w, "name"),
                            "headIcon", Views.s(w, "headIcon"), "city", Views.s(w, "city"), "skill", Views.s(w, "skill")));
                }
            }
        }
        return Reply.ok(new JSONArray(new ArrayList<Object>(workers.values())));
    }

    static boolean sharesSkill(String skills, String category) {
        for (String part : category.split("\\+")) {
            for (String s : skills.split(",")) {
                if (s.trim().equals(part.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ order options, wallet, coupons

    JSONObject wallet(JSONObject u) {
        JSONObject w = store.find("wallets", "userId", u.get("id"));
        if (w == null) {
            w = store.insert("wallets", Views.obj("userId", Views.s(u, "id"), "amount", 0.0, "income", 0.0,
                    "expenditure", 0.0, "fetchAmount", 0.0));
        }
        return w;
    }

    /** WalletInfo {wallet_id, amount, income, expenditure, fetch_amount, amounted_buyer, to_amount_seller, bank, cardNo, card_account_list (the bank card), bound_account_list (Alipay)}. */
    JSONObject walletInfo(JSONObject w) {
        JSONArray cards = new JSONArray();
        JSONArray alipay = new JSONArray();
        for (Object a : w.getJSONArray("accounts") == null ? new JSONArray() : w.getJSONArray("accounts")) {
            (Views.i((JSONObject) a, "account_type", 0) == 3 ? cards : alipay).add(a);
        }
        return Views.obj("wallet_id", Views.s(w, "id"), "amount", Views.money(Views.d(w, "amount", 0)),
                "income", Views.money(Views.d(w, "income", 0)), "expenditure", Views.money(Views.d(w, "expenditure", 0)),
                "fetch_amount", Views.money(Views.d(w, "fetchAmount", 0)),
                "amounted_buyer", Views.money(BusinessApi.integrity(store, w.get("userId"))),
                "to_amount_seller", Views.money(BusinessApi.frozen(store, w.get("userId"))),
                "bank", Views.s(w, "bank"), "cardNo", Views.s(w, "cardNo"),
                "card_account_list", cards, "bound_account_list", alipay);
    }

    private List<JSONObject> liveOrders(JSONObject u) {
        String userId = Views.s(u, "id");
        return store.select("skillOrders", o -> Views.s(o, "userId").equals(userId) && active(o));
    }

    /** AddOrderInfo (model/AddOrderInfo.java) for the user and skill (category = skill id). */
    private Reply addOrderInfo(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject s = needSkill(r.need("category"));
        JSONObject cfg = store.config("order");
        boolean shared = false;
        for (JSONObject o : liveOrders(u)) {
            shared |= Views.d(o, "firstShareAmount", 0) > 0;
        }
        boolean hasCoupon = false;
        for (JSONObject c : store.findAll("userCoupons", "userId", u.get("id"))) {
            hasCoupon |= Views.usable(store, c, store.get("coupons", c.get("couponsId")), -1, Views.s(s, "name"));
        }
        double share = Views.d(cfg, "firstShareAmount", 0);
        JSONObject o = new JSONObject(true);
        o.put("isFirstShare", !shared && share > 0 ? 1 : 0);
        o.put("firstShareAmount", share);
        o.put("isFirstOrder", liveOrders(u).isEmpty() ? 1 : 0);
        o.put("isCoupons", hasCoupon ? 1 : 0);
        o.put("isCleanTool", Views.i(s, "isCleanTool", 0));
        o.put("cleanToolHourAmount", Views.d(cfg, "cleanToolHourAmount", 0));
        JSONObject card = PayApi.card(store, u);
        o.put("prePayCardAmount", Views.d(card, "balance", 0));
        o.put("prePayCardDiscount", PayApi.cardDiscount(store, card));
        return Reply.ok(o);
    }

    /** CouponAll {data:[Coupon], page}: the user's unused coupons, usable ones (flag 1) first. */
    private Reply myCoupons(Request r) {
        JSONObject u = Views.user(store, r);
        double amount = r.has("amount") ? r.dbl("amount", 0) : -1;
        String industry = r.str("useIndustry");
        String provider = r.str("serviceUserId");
        List<JSONObject> out = new ArrayList<JSONObject>();
        List<JSONObject> mine = store.findAll("userCoupons", "userId", u.get("id"));
        for (int k = mine.size() - 1; k >= 0; k--) {
            JSONObject c = mine.get(k);
            if (Views.i(c, "useStatus", 0) != 0) {
                continue;
            }
            JSONObject t = store.get("coupons", c.get("couponsId"));
            String owner = Views.s(t, "serviceUserId");
            if (!provider.isEmpty() && !owner.isEmpty() && !owner.equals(provider)) {
                continue;
            }
            out.add(Views.coupon(store, c, amount, industry));
        }
        Collections.sort(out, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return b.getIntValue("flag") - a.getIntValue("flag");
            }
        });
        return Reply.paged(out, r);
    }

    /** CouponExchange {amount, desc, validDay}. */
    private Reply exchange(Request r) {
        JSONObject u = Views.user(store, r);
        String code = r.need("code");
        JSONObject t = null;
        for (JSONObject c : store.all("coupons")) {
            if (!Views.s(c, "code").isEmpty() && Views.s(c, "code").equalsIgnoreCase(code)) {
                t = c;
            }
        }
        if (t == null) {
            throw new ApiError(1063, "兑换码无效");
        }
        String userId = Views.s(u, "id");
        String couponsId = Views.s(t, "id");
        if (!store.select("userCoupons", c -> Views.s(c, "userId").equals(userId)
                && Views.s(c, "couponsId").equals(couponsId) && "exchange".equals(Views.s(c, "source"))).isEmpty()) {
            throw new ApiError(1064, "该兑换码已兑换");
        }
        Views.grantCoupon(store, u, t, "exchange");
        u.put("ifHaveCoupons", "1");
        double limit = Views.d(t, "amountLimit", 0);
        String desc = Views.s(t, "couponsName") + (limit > 0 ? "，订单满" + Views.s(t, "amountLimit") + "元可用" : "，无门槛");
        return Reply.ok(Views.obj("amount", Views.s(t, "couponsPar"), "desc", desc, "validDay", Views.i(t, "validityLimit", 0)));
    }

    // ------------------------------------------------------------------ creating orders

    private JSONObject newOrder(JSONObject u, Request r, int type, int status) {
        JSONObject o = new JSONObject(true);
        o.putAll(r.body);
        o.remove("loginUserId");
        o.put("userId", Views.s(u, "id"));
        o.put("type", type);
        o.put("status", status);
        long now = store.now();
        o.put("createTime", Views.time(now));
        o.put("createTimeMs", now);
        o.put("startTime", r.longValue("startTime", 0));
        o.put("serviceTime", r.longValue("serviceTime", 0));
        o.put("reqSkillNum", String.valueOf(Math.max(1, r.integer("reqSkillNum", 1))));
        JSONObject s = skill(r.str("category"));
        if (s == null && r.str("category").contains("+")) {
            s = skill(r.str("category").split("\\+")[0]);
        }
        o.put("skillId", s == null ? "" : Views.s(s, "id"));
        o.put("isCleanTool", Views.d(o, "cleanToolAmount", 0) > 0 ? 1 : 0);
        o.put("receiverIds", new JSONArray());
        store.insert("skillOrders", o);
        o.put("order_no", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(now)) + String.format("%04d", o.getIntValue("id")));
        return o;
    }

    /** Checks the booked time and the region's free workers. */
    private void checkSlot(Request r) {
        JSONObject a = area(r.need("regionId"));
        long start = r.longValue("startTime", 0) * 1000L;
        if (start <= store.now()) {
            throw new ApiError(1065, "服务时间已过，请重新选择");
        }
        long end = start + Math.max(1800L, r.longValue("serviceTime", 3600L)) * 1000L;
        int need = Math.max(1, r.integer("reqSkillNum", 1));
        if (busyInRegion(Views.s(a, "id"), start, end, null) + need > Views.i(a, "workerNum", 1)) {
            throw new ApiError(1066, "该时间段已约满，请重新选择");
        }
    }

    /** Sets the chosen worker when free; returns the CleaningOrderId isFlag (1 = the chosen worker is busy). */
    private int assignChosenWorker(JSONObject o, Request r) {
        String chosen = r.str("receiverId");
        if (chosen.isEmpty()) {
            return 0;
        }
        long start = startMs(o);
        if (store.get("workers", chosen) == null || workerBusy(chosen, start, endMs(o))) {
            return 1;
        }
        o.getJSONArray("receiverIds").add(chosen);
        return 0;
    }

    /** The user's coupon the request applies (userCoupons row), or null when none; fails 1067 when it is not usable. */
    private JSONObject couponToUse(JSONObject u, Request r) {
        if (!r.has("couponsDetailId") || "0".equals(r.str("couponsPublishType"))) {
            return null;
        }
        JSONObject c = store.get("userCoupons", r.str("couponsDetailId"));
        if (c == null || !Views.s(c, "userId").equals(Views.s(u, "id"))
                || !Views.usable(store, c, store.get("coupons", c.get("couponsId")), r.dbl("amount", -1), r.str("category"))) {
            throw new ApiError(1067, "优惠券不可用");
        }
        return c;
    }

    private void useCoupon(JSONObject c, JSONObject o) {
        c.put("useStatus", 1);
        c.put("useStatusTime", Views.time(store.now()));
        c.put("orderId", Views.s(o, "id"));
    }

    private static JSONObject orderId(JSONObject o, int isFlag) {
        return Views.obj("orderId", Views.s(o, "id"), "isFlag", isFlag, "orderNo", Views.s(o, "order_no"));
    }

    /** Skill/addorder: type 5 pay-now skill order (unpaid), or type 4 nanny request. Answers CleaningOrderId. */
    private Reply addOrder(Request r) {
        JSONObject u = Views.user(store, r);
        int type = r.integer("type", 5);
        if (type == 4) {
            r.need("category");
            String phone = r.need("phone");
            JSONObject check = store.find("nannyChecks", "phone", phone);
            if (!phone.equals(Views.s(u, "userPhone")) && check == null) {
                throw new ApiError(1004, "请先验证手机号");
            }
            if (check != null) {
                store.delete("nannyChecks", check.get("id"));
            }
            JSONObject o = newOrder(u, r, 4, UNPAID);
            o.put("orderPhone", phone);
            o.put("baomustatus", 1);
            o.put("baomucity", r.str("city"));
            return Reply.ok(orderId(o, 0));
        }
        needSkill(r.need("category"));
        r.need("address");
        checkSlot(r);
        JSONObject coupon = couponToUse(u, r);
        JSONObject o = newOrder(u, r, 5, UNPAID);
        if (coupon != null) {
            useCoupon(coupon, o);
        }
        o.put("cancelSecond", Views.i(store.config("order"), "payMinutes", 15) * 60);
        return Reply.ok(orderId(o, assignChosenWorker(o, r)));
    }

    /** Skill/regNannyReplaceCode: checks the SMS code (optType 7) of a nanny request's other phone; the request may then use it once. */
    private Reply nannyPhoneCheck(Request r) {
        String phone = r.need("userPhone");
        String sent = store.smsCode(phone, "7");
        if (sent == null || !sent.equals(r.str("checkCode"))) {
            throw new ApiError(1004, "验证码错误");
        }
        store.consumeSmsCode(phone, "7");
        store.insert("nannyChecks", Views.obj("phone", phone, "checkTime", Views.time(store.now())));
        return Reply.ok();
    }

    /** Package/userAddSkillOrder: books services of a bought package (skillForUserId = packageOrders id; sid and times are comma lists). */
    private Reply packageAppointment(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject po = store.get("packageOrders", r.need("skillForUserId"));
        if (po == null || !Views.s(po, "userId").equals(Views.s(u, "id"))) {
            throw new ApiError(1071, "套餐不存在");
        }
        String[] sids = r.need("sid").split(",");
        String[] times = r.need("times").split(",");
        Map<String, Integer> want = new LinkedHashMap<String, Integer>();
        for (int k = 0; k < sids.length; k++) {
            if (!sids[k].trim().isEmpty()) {
                int n = k < times.length && !times[k].trim().isEmpty() ? Integer.parseInt(times[k].trim()) : 1;
                want.put(sids[k].trim(), n);
            }
        }
        JSONArray items = po.getJSONArray("items");
        for (Map.Entry<String, Integer> e : want.entrySet()) {
            JSONObject item = packageItem(items, e.getKey());
            if (item == null || Views.i(item, "times", 0) < e.getValue()) {
                throw new ApiError(1072, "套餐剩余次数不足");
            }
        }
        r.need("address");
        checkSlot(r);
        for (Map.Entry<String, Integer> e : want.entrySet()) {
            JSONObject item = packageItem(items, e.getKey());
            item.put("times", Views.i(item, "times", 0) - e.getValue());
        }
        double overtime = r.dbl("amount", 0);
        JSONObject o = newOrder(u, r, 3, overtime > 0 ? UNPAID : WAITING);
        o.put("packageForUserId", Views.s(po, "id"));
        o.put("usedTimes", new JSONObject(new LinkedHashMap<String, Object>(want)));
        o.put("overTimeAmount", overtime);
        return Reply.ok(orderId(o, assignChosenWorker(o, r)));
    }

    private static JSONObject packageItem(JSONArray items, String sid) {
        for (int k = 0; items != null && k < items.size(); k++) {
            if (Views.s(items.getJSONObject(k), "sid").equals(sid)) {
                return items.getJSONObject(k);
            }
        }
        return null;
    }

    /** Package/addorder: books one pre-bought single service (skillForUserId = userSkillOrders id). */
    private Reply singleAppointment(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject so = store.get("userSkillOrders", r.need("skillForUserId"));
        if (so == null || !Views.s(so, "userId").equals(Views.s(u, "id"))) {
            throw new ApiError(1073, "预购服务不存在");
        }
        if (Views.i(so, "times", 0) <= 0) {
            throw new ApiError(1074, "剩余次数不足");
        }
        r.need("address");
        checkSlot(r);
        so.put("times", Views.i(so, "times", 0) - 1);
        double overtime = r.dbl("overTimeAmount", r.dbl("amount", 0));
        JSONObject o = newOrder(u, r, 3, overtime > 0 ? UNPAID : WAITING);
        o.put("skillForUserId", Views.s(so, "id"));
        o.put("overTimeAmount", overtime);
        return Reply.ok(orderId(o, assignChosenWorker(o, r)));
    }

    /** Cancels the user's order before service starts; gives back coupon and package times (MyOrderApi: Skill/cancelOrder, Skill/orderCancel). */
    Reply cancel(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject o = store.get("skillOrders", r.need("orderId"));
        if (o == null || !Views.s(o, "userId").equals(Views.s(u, "id"))) {
            throw new ApiError(1075, "订单不存在");
        }
        int status = Views.i(o, "status", 0);
        if (status == CANCELLED) {
            throw new ApiError(1076, "订单已取消");
        }
        if (status >= IN_SERVICE) {
            throw new ApiError(1077, "服务已开始，无法取消");
        }
        o.put("status", CANCELLED);
        o.put("cancelReason", r.str("reason"));
        o.put("cancelTime", Views.time(store.now()));
        for (JSONObject c : store.findAll("userCoupons", "orderId", o.get("id"))) {
            c.put("useStatus", 0);
            c.remove("orderId");
            c.remove("useStatusTime");
        }
        JSONObject po = store.get("packageOrders", Views.s(o, "packageForUserId"));
        JSONObject used = o.getJSONObject("usedTimes");
        if (po != null && used != null) {
            for (String sid : used.keySet()) {
                JSONObject item = packageItem(po.getJSONArray("items"), sid);
                if (item != null) {
                    item.put("times", Views.i(item, "times", 0) + used.getIntValue(sid));
                }
            }
        }
        JSONObject so = store.get("userSkillOrders", Views.s(o, "skillForUserId"));
        if (so != null) {
            so.put("times", Views.i(so, "times", 0) + 1);
        }
        return Reply.ok();
    }

    // ------------------------------------------------------------------ packages

    /** Taocan {id, name, img, tag, price, isRecom, content, times, timesNow, duration, duration_name, sid, selected, isSelect, changePosition}. */
    private static JSONObject taocan(JSONObject p) {
        return Views.obj("id", Views.s(p, "id"), "name", Views.s(p, "name"), "img", Views.s(p, "img"),
                "tag", Views.s(p, "tag"), "price", Views.s(p, "price"), "isRecom", Views.i(p, "isRecom", 0),
                "content", Views.s(p, "content"));
    }

    private JSONArray packages(int limit) {
        List<JSONObject> all = store.all("packages");
        Collections.sort(all, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                int c = Views.i(b, "isRecom", 0) - Views.i(a, "isRecom", 0);
                return c != 0 ? c : Views.i(a, "sort", 0) - Views.i(b, "sort", 0);
            }
        });
        JSONArray out = new JSONArray();
        for (JSONObject p : all) {
            if (out.size() < limit) {
                out.add(taocan(p));
            }
        }
        return out;
    }

    private List<JSONObject> paidPackages(JSONObject u) {
        String userId = Views.s(u, "id");
        return store.select("packageOrders", po -> Views.s(po, "userId").equals(userId) && Views.i(po, "paid", 0) == 1);
    }

    /** TaocanAppointAll {info:[TaocanAppoint {id, tag, allTime, info:[{name, times}]}]}: the user's paid packages with times left. */
    private Reply myPackages(Request r) {
        JSONObject u = Views.user(store, r);
        JSONArray info = new JSONArray();
        for (JSONObject po : paidPackages(u)) {
            JSONObject p = store.get("packages", po.get("packageId"));
            JSONArray items = new JSONArray();
            int left = 0;
            JSONArray src = po.getJSONArray("items");
            for (int k = 0; src != null && k < src.size(); k++) {
                JSONObject it = src.getJSONObject(k);
                left += Views.i(it, "times", 0);
                items.add(Views.obj("name", Views.s(it, "name"), "times", Views.i(it, "times", 0)));
            }
            if (left > 0) {
                info.add(Views.obj("id", Views.s(po, "id"), "tag", Views.s(p, "name"), "allTime", left, "info", items));
            }
        }
        return Reply.ok(Views.obj("info", info));
    }

    /** TaocanInfo {info:[Taocan {sid, name, img, times (left), timesNow, duration, duration_name, selected[TaocanChange], isSelect, changePosition}]}. */
    private Reply packageItems(Request r) {
        JSONObject po = store.get("packageOrders", r.need("packageForUserId"));
        if (po == null) {
            throw new ApiError(1071, "套餐不存在");
        }
        JSONArray info = new JSONArray();
        JSONArray src = po.getJSONArray("items");
        for (int k = 0; src != null && k < src.size(); k++) {
            JSONObject it = src.getJSONObject(k);
            int left = Views.i(it, "times", 0);
            if (left <= 0) {
                continue;
            }
            JSONObject s = skill(Views.s(it, "sid"));
            String name = Views.s(it, "name").isEmpty() ? Views.s(s, "name") : Views.s(it, "name");
            String img = Views.s(it, "img").isEmpty() ? Views.s(s, "icon") : Views.s(it, "img");
            info.add(Views.obj("sid", Views.s(it, "sid"), "name", name, "img", img,
                    "times", left, "timesNow", 1, "duration", Views.s(it, "duration"),
                    "duration_name", Views.s(it, "duration_name"),
                    "selected", it.getJSONArray("selected") == null ? new JSONArray() : it.getJSONArray("selected"),
                    "isSelect", 0, "changePosition", 0));
        }
        return Reply.ok(Views.obj("info", info));
    }

    /** CleaningAppointmentAll {info:[CleaningAppointment {id, skillId, skillName, serviceType, duration, unit, num, times}]}. */
    private Reply mySingleServices(Request r) {
        JSONObject u = Views.user(store, r);
        JSONArray info = new JSONArray();
        for (JSONObject so : store.findAll("userSkillOrders", "userId", u.get("id"))) {
            if (Views.i(so, "times", 0) <= 0 || Views.i(so, "paid", 1) != 1) {
                continue;
            }
            JSONObject s = skill(Views.s(so, "skillId"));
            info.add(Views.obj("id", Views.s(so, "id"), "skillId", Views.s(so, "skillId"),
                    "skillName", Views.s(so, "skillName").isEmpty() ? Views.s(s, "name") : Views.s(so, "skillName"),
                    "serviceType", Views.s(so, "serviceType"), "duration", Views.s(so, "duration"),
                    "unit", Views.s(so, "unit"), "num", Views.s(so, "num"), "times", Views.i(so, "times", 0)));
        }
        return Reply.ok(Views.obj("info", info));
    }
}
