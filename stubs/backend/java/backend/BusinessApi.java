/* Stand-in for the app's backend server (test-only): the seller (business) side — incoming ordinary orders
   (accept, complete, answer a buyer's cancel request), the shop (service ranges, work time, phone, introduction,
   invoice types, wall photos), service items, the seller's coupons, skill certificates and the seller wallet
   (frozen order money, integrity compensation); the old merchant application.
   A seller is a user with a "providers" row under the same id (the shop buyers browse and order from,
   made on the seller's first shop or service-item write); the shop fields are kept on the user's row too,
   so that the login answer carries them. Orders are rows of "orders" whose serviceUserId is the seller:
   orderStatus 1 unpaid, 3 paid and waiting for the seller, 2 accepted (in service), 4 to evaluate,
   5 done, 6 buyer asked to cancel (cancelStatus 2 waiting, 3 agreed, 4 refused with cancelReasonSH;
   cancelAmount is the fee the buyer agreed to pay). Money moves as PayApi's ledger: a paid order stays
   frozen for the seller until walletBills rows of kind "order" pay it out; integrity compensation to a
   buyer is a walletBills row of kind "integrity".
   Tables: providers, users (shop fields, radius, wallImgs, isCreditIn), orders, coupons, serviceCerts. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class BusinessApi {
    static final int WAITING = 3;
    static final int IN_SERVICE = 2;
    static final int TO_EVALUATE = 4;
    static final int DONE = 5;
    static final int CANCEL_ASKED = 6;
    /** Radius limits the app sends and the labels it shows (AppConstants.distanceLimits / distanceLabels). */
    private static final int[] RADIUS_LIMITS = {-1, 30, 10, 5};
    private static final String[] RADIUS_LABELS = {"全部", "30公里以内", "10公里以内", "5公里以内"};

    private final Store store;
    private final PayApi pay;

    private BusinessApi(Store store, PayApi pay) {
        this.store = store;
        this.pay = pay;
    }

    static void register(Backend backend) {
        final BusinessApi api = new BusinessApi(backend.store(), backend.pay);
        backend.on("order/getServiceOrderList", api::orders);
        backend.on("order/acceptOrder", api::accept);
        backend.on("Order/cancelOrderDN", api::answerCancel);
        backend.on("order/completeOrder", api::complete);
        backend.on("user/updateIsCreditIn", r -> {
            Views.user(api.store, r).put("isCreditIn", r.integer("isCreditIn", 1));
            return Reply.ok();
        });
        backend.on("user/getServiceRadius", r -> Reply.ok(api.ranges(Views.user(api.store, r))));
        backend.on("user/updateServiceRadius", api::saveRange);
        backend.on("user/deleteServiceRadius", r -> {
            JSONArray ranges = api.ranges(Views.user(api.store, r));
            ranges.remove(api.item(ranges, "id", r.need("id"), "服务范围不存在"));
            return Reply.ok();
        });
        backend.on("user/updateUserShopInfo", api::shopInfo);
        backend.on("user/addBackWallImg", api::addWallImage);
        backend.on("user/deleteBackWallImg", r -> {
            JSONArray wall = api.wall(Views.user(api.store, r));
            wall.remove(api.item(wall, "imgId", r.need("imgId"), "照片不存在"));
            return Reply.ok();
        });
        backend.on("user/getIndustry", api::industries);
        backend.on("user/updateUserServiceDefault", api::setDefault);
        backend.on("user/deleteIndustry", api::shelf);
        backend.on("user/updateUserServiceOne", api::saveService);
        backend.on("user/updateUserServiceInfo", api::serviceInfo);
        backend.on("user/updateServiceAddress", r -> {
            JSONObject u = Views.user(api.store, r);
            for (String key : new String[]{"addrArea", "addrAreaDetail", "connectPhone"}) {
                u.put(key, r.need(key));
                api.shop(u).put(key, r.str(key));
            }
            return Reply.ok();
        });
        backend.on("user/getAllUnit", r -> Reply.ok(api.store.configValue("serviceUnits")));
        backend.on("user/getAllIndustry", r -> Reply.ok(api.allIndustries()));
        backend.on("user/thirdIndustry", api::thirdIndustries);
        backend.on("coupons/getServiceCouponsList", r -> Reply.paged(api.coupons(Views.user(api.store, r)), r, api::coupon));
        backend.on("coupons/publishCoupons", api::publishCoupon);
        backend.on("coupons/setCouponsShelves", r -> api.shelveCoupon(r, "1"));
        backend.on("coupons/setCouponsShelvesDown", r -> api.shelveCoupon(r, "0"));
        backend.on("coupons/deleteCoupons", r -> {
            api.store.delete("coupons", api.ownCoupon(r).get("id"));
            return Reply.ok();
        });
        backend.on("user/serviceCert", api::serviceCert);
        backend.on("user/getCerts", api::certs);
        backend.on("user/getSellerWallet", r -> api.walletOrders(r, true));
        backend.on("user/getBuyerWallet", r -> api.walletOrders(r, false));
        backend.on("user/getWalletDetail", api::walletDetail);
    }

    private JSONObject item(JSONArray list, String key, String value, String missing) {
        for (int k = 0; k < list.size(); k++) {
            if (Views.s(list.getJSONObject(k), key).equals(value)) {
                return list.getJSONObject(k);
            }
        }
        throw new ApiError(1090, missing);
    }

    private static JSONArray list(JSONObject row, String key) {
        if (row.getJSONArray(key) == null) {
            row.put(key, new JSONArray());
        }
        return row.getJSONArray(key);
    }

    // ------------------------------------------------------------------ incoming orders

    private JSONObject sellerOrder(String orderId, int status) {
        JSONObject o = store.get("orders", orderId);
        if (o == null) {
            throw new ApiError(1081, "订单不存在");
        }
        if (Views.i(o, "orderStatus", 0) != status) {
            throw new ApiError(1091, "订单状态已改变");
        }
        return o;
    }

    /** OrderListInfo {data:[OrderInfo], page}: the seller's orders of one status (type), or all, newest first. */
    private Reply orders(Request r) {
        String seller = Views.s(Views.user(store, r), "id");
        String type = r.str("type");
        List<JSONObject> found = store.select("orders", o -> Views.s(o, "serviceUserId").equals(seller)
                && (type.isEmpty() || Views.s(o, "orderStatus").equals(type)));
        Collections.reverse(found);
        return Reply.paged(found, r, pay::orderInfo);
    }

    private Reply accept(Request r) {
        JSONObject o = sellerOrder(r.need("orderId"), WAITING);
        o.put("orderStatus", IN_SERVICE);
        o.put("acceptTime", Views.time(store.now()));
        return Reply.ok();
    }

    /** The seller has done the service of a paid order (waiting or accepted): it waits for the buyer's evaluation. */
    private Reply complete(Request r) {
        JSONObject o = store.get("orders", r.need("orderId"));
        int status = Views.i(o, "orderStatus", 0);
        if (o == null || status != WAITING && status != IN_SERVICE) {
            throw new ApiError(1091, "订单状态已改变");
        }
        o.put("orderStatus", TO_EVALUATE);
        o.put("finishTime", Views.time(store.now()));
        return Reply.ok();
    }

    /** type 1 agrees: the buyer gets the payment back less the fee, which goes to the seller; type 2 refuses with a reason. */
    private Reply answerCancel(Request r) {
        JSONObject o = sellerOrder(r.need("orderId"), CANCEL_ASKED);
        if (Views.i(o, "cancelStatus", 0) != 2) {
            throw new ApiError(1091, "订单状态已改变");
        }
        if (r.integer("type", 0) == 2) {
            o.put("cancelStatus", 4);
            o.put("cancelReasonSH", r.need("cancelReason"));
            return Reply.ok();
        }
        o.put("cancelStatus", 3);
        List<JSONObject> payments = store.select("payments", x -> "order".equals(Views.s(x, "kind"))
                && Views.s(x, "orderId").equals(Views.s(o, "id")) && Views.i(x, "status", 0) == 1);
        if (payments.isEmpty()) {
            return Reply.ok();
        }
        JSONObject p = payments.get(0);
        double paid = Views.d(p, "amount", 0);
        double fee = Math.min(paid, Views.d(o, "cancelAmount", 0));
        p.put("status", 2);
        pay.move(Views.user(store, Views.s(o, "userId")), p, paid - fee, "退款：" + Views.s(o, "industryName"));
        if (fee > 0) {
            JSONObject seller = Views.user(store, Views.s(o, "serviceUserId"));
            pay.move(seller, Views.obj("userId", Views.s(seller, "id"), "orderId", Views.s(o, "id"), "kind", "order"),
                    fee, "取消补偿：" + Views.s(o, "industryName"));
        }
        return Reply.ok();
    }

    // ------------------------------------------------------------------ the shop

    /** The seller's shop (row of "providers" with the seller's id), made from the user's profile when missing. */
    JSONObject shop(JSONObject u) {
        JSONObject p = store.get("providers", u.get("id"));
        if (p == null) {
            p = store.insert("providers", Views.obj("id", Views.s(u, "id"), "nickName", Views.s(u, "nickName"),
                    "sex", Views.s(u, "sex"), "ageGroup", Views.s(u, "ageGroup"), "bigHeadIcon", Views.s(u, "headIcon"),
                    "smallHeadIcon", Views.s(u, "smallHeadIcon"), "userPhone", Views.s(u, "userPhone"),
                    "connectPhone", Views.s(u, "userPhone"), "certLevel", Views.s(u, "certLevel"), "certStatus", 3,
                    "personalDesc", Views.s(u, "personalDesc"), "workTime", Views.s(u, "workTime"),
                    "workTel", Views.s(u, "workTel"), "isInvoice", Views.s(u, "isInvoice"), "serviceType", 0,
                    "lat", Views.d(u, "lastLatitude", 0), "lng", Views.d(u, "lastLongitude", 0),
                    "industries", new JSONArray(), "wallImgs", wall(u), "radius", new JSONArray()));
        }
        return p;
    }

    private JSONArray ranges(JSONObject u) {
        return list(u, "radius");
    }

    private JSONArray wall(JSONObject u) {
        return list(u, "wallImgs");
    }

    /** Adds or (with id) changes a service range {id, pro_id, pro_name, city_id, city_name, county_id, county_name, radius label}. */
    private Reply saveRange(Request r) {
        JSONArray ranges = ranges(Views.user(store, r));
        JSONObject range = r.has("id") ? item(ranges, "id", r.str("id"), "服务范围不存在") : null;
        if (range == null) {
            int last = 0;
            for (int k = 0; k < ranges.size(); k++) {
                last = Math.max(last, Views.i(ranges.getJSONObject(k), "id", 0));
            }
            range = Views.obj("id", String.valueOf(last + 1));
            ranges.add(range);
        }
        range.put("pro_id", r.integer("proId", -1));
        range.put("pro_name", r.str("proName"));
        range.put("city_id", r.integer("cityId", -1));
        range.put("city_name", r.str("cityName"));
        range.put("county_id", r.integer("countyId", -1));
        range.put("county_name", r.str("countyName"));
        range.put("radius", "");
        for (int k = 0; k < RADIUS_LIMITS.length; k++) {
            if (r.has("radius") && r.integer("radius", 0) == RADIUS_LIMITS[k]) {
                range.put("radius", RADIUS_LABELS[k]);
            }
        }
        return Reply.ok();
    }

    /** Work time, work phone, introduction and invoice types, on the user's row and on the shop. */
    private Reply shopInfo(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject shop = shop(u);
        String[][] fields = {{"workTime", "workTime"}, {"workTel", "workTel"}, {"introduce", "personalDesc"}, {"isInvoice", "isInvoice"}};
        for (String[] f : fields) {
            if (r.body.containsKey(f[0])) {
                u.put(f[1], r.str(f[0]));
                shop.put(f[1], r.str(f[0]));
            }
        }
        return Reply.ok();
    }

    /** A wall photo (files[]); answers the whole wall, ImageInfo {imgId, imgPath, smallImgPath}. */
    private Reply addWallImage(Request r) {
        JSONObject u = Views.user(store, r);
        shop(u);
        List<Request.UploadedFile> files = r.files("files[]");
        if (files.isEmpty()) {
            throw new ApiError(1001, "缺少参数files[]");
        }
        JSONArray wall = wall(u);
        for (Request.UploadedFile f : files) {
            String url = store.saveFile("wall_" + Views.s(u, "id") + "_" + f.filename, f.bytes);
            wall.add(Views.obj("imgId", url.substring(url.lastIndexOf('/') + 1), "imgPath", url, "smallImgPath", url));
        }
        return Reply.ok(wall);
    }

    // ------------------------------------------------------------------ service items

    /** IndustryInfo of a service item (rows of the shop's "industries"; isDefault 0 marks the default one), its unit as the app lists units. */
    private static JSONObject industryInfo(JSONObject item) {
        JSONObject o = new JSONObject(true);
        o.putAll(item);
        o.put("priceAndUnit", Views.s(item, "price") + "元/" + Views.s(item, "unit"));
        o.put("unit", "元/" + Views.s(item, "unit"));
        o.put("tips", Views.s(item, "tips"));
        return o;
    }

    /** ServiceAll {ing: listed items, down: items taken down}. */
    private Reply industries(Request r) {
        JSONArray ing = new JSONArray();
        JSONArray down = new JSONArray();
        for (Object item : list(shop(Views.user(store, r)), "industries")) {
            JSONObject i = (JSONObject) item;
            (Views.i(i, "status", 1) == 1 ? ing : down).add(industryInfo(i));
        }
        return Reply.ok(Views.obj("ing", ing, "down", down));
    }

    private JSONObject serviceItem(Request r) {
        return item(list(shop(Views.user(store, r)), "industries"), "userInduRelId", r.need("id"), "服务不存在");
    }

    private Reply setDefault(Request r) {
        JSONObject chosen = serviceItem(r);
        for (Object item : list(shop(Views.user(store, r)), "industries")) {
            ((JSONObject) item).put("isDefault", item == chosen ? 0 : 1);
        }
        return Reply.ok();
    }

    /** isDel 0 lists the item again, 2 takes it down, 1 deletes it. */
    private Reply shelf(Request r) {
        JSONObject item = serviceItem(r);
        int isDel = r.integer("isDel", 0);
        if (isDel == 1) {
            list(shop(Views.user(store, r)), "industries").remove(item);
        } else {
            item.put("status", isDel == 2 ? 2 : 1);
        }
        return Reply.ok();
    }

    /** Adds a service item, or changes the one with that id; the unit comes as the app lists it ("元/小时"). */
    private Reply saveService(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject shop = shop(u);
        JSONArray items = list(shop, "industries");
        JSONObject item;
        if (r.has("id")) {
            item = serviceItem(r);
        } else {
            item = Views.obj("userInduRelId", Views.s(u, "id") + "0" + (items.size() + 1), "status", 1,
                    "isDefault", items.isEmpty() ? 0 : 1);
            items.add(item);
        }
        item.put("industryId", r.need("industryId"));
        item.put("industryName", r.str("industryName"));
        item.put("price", r.need("price"));
        item.put("unit", r.str("unit").replaceFirst("^元/", ""));
        item.put("industryDesc", r.str("industryDesc"));
        item.put("doorType", r.integer("doorType", 1));
        item.put("info", r.body.getJSONArray("info") == null ? new JSONArray() : r.body.getJSONArray("info"));
        if (r.has("lat") && r.has("lng")) {
            shop.put("lat", r.dbl("lat", 0));
            shop.put("lng", r.dbl("lng", 0));
        }
        return Reply.ok();
    }

    /** AllIndustry list {industryId, industryName, industryImgPath, child:[IndustryInfo {industryId, industryName, status, title}]}. */
    private JSONArray allIndustries() {
        JSONArray out = new JSONArray();
        for (JSONObject top : store.all("industries")) {
            JSONArray child = new JSONArray();
            for (Object s : list(top, "services")) {
                JSONObject service = (JSONObject) s;
                child.add(Views.obj("industryId", Views.s(service, "id"), "industryName", Views.s(service, "industry_name"),
                        "status", Views.i(service, "certStatus", 0), "title", Views.s(service, "certTitle")));
            }
            out.add(Views.obj("industryId", Views.s(top, "id"), "industryName", Views.s(top, "industry_name"),
                    "industryImgPath", Views.s(top, "index_icon"), "child", child));
        }
        return out;
    }

    /**
     * The old merchant application: the whole list of service items (an item of the same industryId
     * keeps its id), the service description, radius, type, shop address and phones; the user becomes a seller.
     */
    private Reply serviceInfo(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject shop = shop(u);
        JSONArray old = list(shop, "industries");
        JSONArray items = new JSONArray();
        JSONArray given = r.body.getJSONArray("industryList");
        for (int k = 0; given != null && k < given.size(); k++) {
            JSONObject g = given.getJSONObject(k);
            JSONObject item = null;
            for (Object o : old) {
                item = Views.s((JSONObject) o, "industryId").equals(Views.s(g, "industryId")) ? (JSONObject) o : item;
            }
            if (item == null) {
                item = Views.obj("userInduRelId", Views.s(u, "id") + "0" + (old.size() + k + 1), "status", 1,
                        "industryName", industryName(Views.s(g, "industryId")), "info", new JSONArray());
            }
            item.put("industryId", Views.s(g, "industryId"));
            item.put("price", Views.s(g, "price"));
            item.put("unit", Views.s(g, "unit").replaceFirst("^元/", ""));
            item.put("industryDesc", Views.s(g, "industryDesc"));
            item.put("isDefault", Views.i(g, "isDefault", 1));
            item.put("doorType", r.integer("serviceType", 1));
            items.add(item);
        }
        shop.put("industries", items);
        for (String key : new String[]{"personalDesc", "serviceRadius", "serviceType", "addrArea", "addrAreaDetail",
                "connectPhone", "workTel", "workTime"}) {
            u.put(key, r.str(key));
            shop.put(key, r.str(key));
        }
        u.put("userType", "1");
        return Reply.ok();
    }

    private String industryName(String id) {
        for (JSONObject top : store.all("industries")) {
            for (Object s : list(top, "services")) {
                if (Views.s((JSONObject) s, "id").equals(id)) {
                    return Views.s((JSONObject) s, "industry_name");
                }
            }
        }
        throw new ApiError(1060, "服务不存在");
    }

    /** IndustryThird list {id, industry_name, info:[{name, detail[]}]} of a service. */
    private Reply thirdIndustries(Request r) {
        String id = r.need("industryId");
        for (JSONObject top : store.all("industries")) {
            for (Object s : list(top, "services")) {
                if (Views.s((JSONObject) s, "id").equals(id)) {
                    return Reply.ok(list((JSONObject) s, "third"));
                }
            }
        }
        throw new ApiError(1060, "服务不存在");
    }

    // ------------------------------------------------------------------ coupons

    private List<JSONObject> coupons(JSONObject u) {
        return store.findAll("coupons", "serviceUserId", u.get("id"));
    }

    private JSONObject ownCoupon(Request r) {
        JSONObject c = store.get("coupons", r.need("couponsId"));
        if (c == null || !Views.s(c, "serviceUserId").equals(Views.s(Views.user(store, r), "id"))) {
            throw new ApiError(1092, "优惠券不存在");
        }
        return c;
    }

    /** The end (ms) of a send-until day written as the app's date picker does ("2030年01月31日") or as "2030-01-31". */
    private static long dayEnd(String date) {
        for (String pattern : new String[]{"yyyy年MM月dd日", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern).parse(date).getTime() + 86399999L;
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return Long.MAX_VALUE;
    }

    /** Coupon of the seller's list: couponStatus 0 issuing, 1 past its send-until date, 2 all received; actualNum issued, useNum received. */
    private JSONObject coupon(JSONObject c) {
        int received = store.findAll("userCoupons", "couponsId", c.get("id")).size();
        String status = dayEnd(Views.s(c, "sendTimeEnd")) < store.now() ? "1" : received >= Views.i(c, "couponsNum", 0) ? "2" : "0";
        return Views.obj("couponsId", Views.s(c, "id"), "couponsName", Views.s(c, "couponsName"),
                "couponsPar", Views.s(c, "couponsPar"), "amountLimit", Views.s(c, "amountLimit"),
                "validityLimit", Views.s(c, "validityLimit"), "sendTimeEnd", Views.s(c, "sendTimeEnd"),
                "couponsNum", Views.s(c, "couponsNum"), "actualNum", Views.s(c, "couponsNum"), "useNum", String.valueOf(received),
                "couponStatus", status, "shelvesFlag", Views.s(c, "shelvesFlag"), "serviceUserId", Views.s(c, "serviceUserId"));
    }

    private Reply publishCoupon(Request r) {
        JSONObject u = Views.user(store, r);
        if (r.dbl("couponsPar", 0) <= 0 || r.dbl("couponsPar", 0) >= r.dbl("amountLimit", 0)) {
            throw new ApiError(1093, "最低订单金额必须大于代金券面值！");
        }
        store.insert("coupons", Views.obj("couponsName", r.need("couponsName"), "couponsPar", r.need("couponsPar"),
                "amountLimit", r.need("amountLimit"), "couponsNum", r.need("couponsNum"), "sendTimeEnd", r.need("sendTimeEnd"),
                "validityLimit", r.integer("validityLimit", 0), "couponsPublishType", "2", "serviceUserId", Views.s(u, "id"),
                "useIndustry", "", "newUser", false, "code", "", "shelvesFlag", "1", "createTime", Views.time(store.now())));
        return Reply.ok();
    }

    private Reply shelveCoupon(Request r, String flag) {
        ownCoupon(r).put("shelvesFlag", flag);
        return Reply.ok();
    }

    // ------------------------------------------------------------------ skill certificates

    private Reply serviceCert(Request r) {
        JSONObject u = Views.user(store, r.str("userId"));
        JSONArray imgs = new JSONArray();
        for (Request.UploadedFile f : r.files("files[]")) {
            imgs.add(store.saveFile("cert_" + Views.s(u, "id") + "_" + f.filename, f.bytes));
        }
        if (imgs.isEmpty()) {
            throw new ApiError(1094, "请上传相关证书");
        }
        store.insert("serviceCerts", Views.obj("userId", Views.s(u, "id"), "text", r.need("text"), "imgs", imgs,
                "status", 0, "reason", "", "createTime", Views.time(store.now())));
        return Reply.ok();
    }

    /** CertSkill list {text, status (0 in review, 1 passed, 2 refused), reason}, newest first. */
    private Reply certs(Request r) {
        JSONArray out = new JSONArray();
        for (JSONObject c : store.findAll("serviceCerts", "userId", Views.user(store, r).get("id"))) {
            out.add(0, Views.obj("text", Views.s(c, "text"), "status", Views.i(c, "status", 0), "reason", Views.s(c, "reason")));
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ the seller wallet

    private static boolean held(JSONObject o) {
        int status = Views.i(o, "orderStatus", 1);
        int cancel = Views.i(o, "cancelStatus", 0);
        return status == WAITING || status == IN_SERVICE || status == 4 || status == CANCEL_ASKED && cancel != 3;
    }

    /** The bills of kind "order" (frozen money paid out) or "integrity" (compensation) of a user for one order. */
    private static List<JSONObject> bills(Store store, Object userId, Object orderId, String kind) {
        return store.select("walletBills", b -> Views.s(b, "userId").equals(String.valueOf(userId))
                && Views.s(b, "orderId").equals(String.valueOf(orderId)) && kind.equals(Views.s(b, "kind")) && Views.d(b, "amount", 0) > 0);
    }

    private static double sum(List<JSONObject> bills) {
        double total = 0;
        for (JSONObject b : bills) {
            total += Views.d(b, "amount", 0);
        }
        return total;
    }

    /** Money of the seller's paid orders that is not paid out yet. */
    static double frozen(Store store, Object userId) {
        double total = 0;
        for (JSONObject o : store.findAll("orders", "serviceUserId", userId)) {
            if (held(o)) {
                total += owed(store, userId, o);
            }
        }
        return total;
    }

    /** What the seller is still owed for an order: its amount less what was paid out to the seller. */
    static double owed(Store store, Object userId, JSONObject o) {
        return Views.d(o, "shouldAmount", Views.d(o, "amount", 0)) - sum(bills(store, userId, o.get("id"), "order"));
    }

    /** Integrity compensation the user received as a buyer. */
    static double integrity(Store store, Object userId) {
        return sum(store.select("walletBills", b -> Views.s(b, "userId").equals(String.valueOf(userId)) && "integrity".equals(Views.s(b, "kind"))));
    }

    /** WalletOrder of an order: amount, paid out (amountPay), still frozen (djAmount) or compensation due (cxpfAmount). */
    private JSONObject walletOrder(JSONObject o, Object userId, boolean seller) {
        JSONObject buyer = store.get("users", o.get("userId"));
        JSONObject shop = store.get("providers", o.get("serviceUserId"));
        double amount = Views.d(o, "shouldAmount", Views.d(o, "amount", 0));
        double out = sum(bills(store, userId, o.get("id"), seller ? "order" : "integrity"));
        return Views.obj("id", Views.s(o, "id"), "orderNo", Views.s(o, "orderNo"), "industryName", Views.s(o, "industryName"),
                "price", Views.s(o, "price"), "unit", Views.s(o, "unit"), "doorTime", Views.s(o, "doorTime"),
                "userName", Views.s(buyer, "nickName"), "userHeadIcon", Views.s(buyer, "smallHeadIcon"),
                "receiverHeadIcon", Views.s(shop, "smallHeadIcon"), "star", 0, "amount", Views.money(amount),
                "amountPay", Views.money(out), "djAmount", Views.money(held(o) ? amount - out : 0),
                "cxpfAmount", Views.money(Views.d(o, "cxpfAmount", out)));
    }

    /**
     * WalletDongjie {to_amount_seller, amounted_seller, orders, pageInfo}: for the seller (frozen money) what is still
     * frozen and what was paid out; for the buyer (integrity money, an order's cxpfAmount) what is still due and what arrived.
     */
    private Reply walletOrders(Request r, boolean seller) {
        JSONObject u = Views.user(store, r);
        Object id = u.get("id");
        List<JSONObject> orders = seller
                ? store.select("orders", o -> Views.s(o, "serviceUserId").equals(String.valueOf(id)) && Views.i(o, "orderStatus", 1) != 1)
                : store.select("orders", o -> !bills(store, id, o.get("id"), "integrity").isEmpty());
        Collections.reverse(orders);
        JSONObject page = Reply.paged(orders, r, o -> walletOrder(o, id, seller)).toBody();
        double paidOut = seller ? sum(store.select("walletBills", b -> Views.s(b, "userId").equals(String.valueOf(id))
                && "order".equals(Views.s(b, "kind")) && Views.d(b, "amount", 0) > 0)) : integrity(store, id);
        double due = 0;
        for (JSONObject o : seller ? new ArrayList<JSONObject>() : orders) {
            due += Math.max(0, Views.d(o, "cxpfAmount", 0) - sum(bills(store, id, o.get("id"), "integrity")));
        }
        return Reply.ok(Views.obj("to_amount_seller", Views.money(seller ? frozen(store, id) : due), "amounted_seller", Views.money(paidOut),
                "orders", page.get("data"), "pageInfo", page.get("page")));
    }

    /** WalletInfoDetailAll {list:[{tradingDesc, tradingTime, balance (this movement), amounted (received so far)}], pageInfo} of one order. */
    private Reply walletDetail(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject o = store.get("orders", r.need("orderId"));
        if (o == null) {
            throw new ApiError(1081, "订单不存在");
        }
        boolean seller = r.integer("type", 1) == 1;
        List<JSONObject> rows = new ArrayList<JSONObject>();
        if (seller) {
            rows.add(Views.obj("tradingDesc", "买家付款，金额冻结", "tradingTime", Views.s(o, "paidTime"),
                    "balance", Views.money(Views.d(o, "shouldAmount", Views.d(o, "amount", 0))), "amounted", "0.00"));
        }
        double received = 0;
        for (JSONObject b : bills(store, u.get("id"), o.get("id"), seller ? "order" : "integrity")) {
            received += Views.d(b, "amount", 0);
            rows.add(Views.obj("tradingDesc", Views.s(b, "title"), "tradingTime", Views.s(b, "time"),
                    "balance", Views.money(Views.d(b, "amount", 0)), "amounted", Views.money(received)));
        }
        JSONObject page = Reply.paged(rows, r).toBody();
        return Reply.ok(Views.obj("list", page.get("data"), "pageInfo", page.get("page")));
    }
}
