/* Stand-in for the app's backend server (test-only): a worker books services or packages for a client.
   The client's phone is checked with an SMS code (optType 11); the order is kept for the client in
   "userSkillOrders" (a service) or "packageOrders" (a package), unpaid, with the pay link that the worker's
   screen shows as a QR code. Nothing here takes payments: an order stays unpaid unless a test sets its "paid".
   Tables: clientChecks (verified phones), userSkillOrders, packageOrders. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class WorkerAppointApi {
    private final Store store;

    private WorkerAppointApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        final WorkerAppointApi api = new WorkerAppointApi(backend.store());
        backend.on("Package/getAllSkill", new Handler() {
            public Reply handle(Request r) {
                return api.skills(r);
            }
        });
        backend.on("Package/validCheckCode", new Handler() {
            public Reply handle(Request r) {
                return api.validCheckCode(r);
            }
        });
        backend.on("Package/addSkillOrder", new Handler() {
            public Reply handle(Request r) {
                return api.addSkillOrder(r);
            }
        });
        backend.on("Package/addPackageOrder", new Handler() {
            public Reply handle(Request r) {
                return api.addPackageOrder(r);
            }
        });
        backend.on("Package/getPackageOrderInfo", new Handler() {
            public Reply handle(Request r) {
                return api.orderInfo(r);
            }
        });
        backend.on("Package/getSkillOrder", new Handler() {
            public Reply handle(Request r) {
                return api.history(r);
            }
        });
    }

    /** WorkerAppointCleaningAll {info:[Cleaning]}: every service, in its sort order. */
    private Reply skills(Request r) {
        Views.user(store, r);
        List<JSONObject> skills = store.all("skills");
        Collections.sort(skills, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Views.i(a, "sort", 0) - Views.i(b, "sort", 0);
            }
        });
        JSONArray info = new JSONArray();
        for (JSONObject skill : skills) {
            info.add(Views.cleaning(skill));
        }
        return Reply.ok(Views.obj("info", info));
    }

    /** Checks the code sent to the client's phone (optType 11); the phone may then get one order. */
    private Reply validCheckCode(Request r) {
        String phone = r.need("phone");
        String sent = store.smsCode(phone, "11");
        if (sent == null || !sent.equals(r.str("checkCode"))) {
            throw new ApiError(1004, "验证码错误");
        }
        store.consumeSmsCode(phone, "11");
        store.insert("clientChecks", Views.obj("phone", phone, "checkTime", Views.time(store.now())));
        return Reply.ok();
    }

    /** The worker, and the verified client phone of the request (its check is used up). */
    private JSONObject worker(Request r) {
        JSONObject worker = Views.user(store, r);
        JSONObject check = store.find("clientChecks", "phone", r.need("phone"));
        if (check == null) {
            throw new ApiError(1080, "请先验证客户手机号");
        }
        store.delete("clientChecks", check.get("id"));
        return worker;
    }

    /** Fills the fields both kinds of order share, stores the row and answers WorkerAppointPay {orderId, url}. */
    private Reply place(String table, int type, JSONObject worker, Request r, JSONObject o, double amount) {
        JSONObject client = store.find("users", "userPhone", r.str("phone"));
        long now = store.now();
        o.put("userId", Views.s(client, "id"));
        o.put("userPhone", r.str("phone"));
        o.put("workerId", Views.s(worker, "id"));
        o.put("amount", Views.money(amount));
        o.put("rewardAmount", Views.money(amount * Views.d(store.config("order"), "appointRewardRate", 0)));
        o.put("paid", 0);
        o.put("createTime", Views.time(now));
        store.insert(table, o);
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + type + String.format("%04d", o.getIntValue("id"));
        o.put("orderNo", orderNo);
        o.put("url", store.baseUrl() + "pay/appoint?orderNo=" + orderNo);
        return Reply.ok(Views.obj("orderId", Views.s(o, "id"), "url", Views.s(o, "url")));
    }

    /** The pay option of the skill whose pay_name is serviceType (inside the types of a type 4 skill too), or null. */
    private static JSONObject payInfo(JSONArray infos, String serviceType) {
        for (int k = 0; infos != null && k < infos.size(); k++) {
            JSONObject info = infos.getJSONObject(k);
            JSONObject found = Views.s(info, "pay_name").equals(serviceType) && Views.i(info, "pay_type", 0) == 1
                    ? info.getJSONObject("pay_info") : payInfo(info.getJSONArray("info"), serviceType);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Package/addSkillOrder: num units of one service, times over, for the client: a pre-bought service (userSkillOrders). */
    private Reply addSkillOrder(Request r) {
        JSONObject skill = store.get("skills", r.need("skillId"));
        JSONObject pay = skill == null ? null : payInfo(skill.getJSONArray("infos"), r.str("serviceType"));
        if (pay == null) {
            throw new ApiError(1082, "服务不存在");
        }
        String unit = Views.s(pay, "unit");
        // num comes as the dialog shows it, e.g. "3小时"
        int num = Views.i(Views.obj("num", r.str("num").replace(unit, "")), "num", Views.i(pay, "num", 1));
        int times = Math.max(1, r.integer("times", 1));
        JSONObject worker = worker(r);
        JSONObject o = Views.obj("skillId", Views.s(skill, "id"), "skillName", Views.s(skill, "name"),
                "serviceType", r.str("serviceType"), "num", String.valueOf(num), "unit", unit, "times", times,
                "duration", String.valueOf(Math.round(num / Views.d(pay, "hour", 1) * 3600)),
                "desc", Views.s(skill, "name") + " " + num + unit + "×" + times + "次");
        return place("userSkillOrders", 1, worker, r, o, Views.d(pay, "price", 0) * num * times);
    }

    /** Package/addPackageOrder: times sets of a package for the client; each service of it is bookable times × its count. */
    private Reply addPackageOrder(Request r) {
        JSONObject p = store.get("packages", r.need("packageId"));
        if (p == null) {
            throw new ApiError(1070, "套餐不存在");
        }
        int sets = Math.max(1, r.integer("times", 1));
        JSONObject worker = worker(r);
        JSONArray items = new JSONArray();
        JSONArray src = p.getJSONArray("items");
        for (int k = 0; src != null && k < src.size(); k++) {
            JSONObject item = new JSONObject(true);
            item.putAll(src.getJSONObject(k));
            item.put("times", Views.i(item, "times", 0) * sets);
            items.add(item);
        }
        JSONObject o = Views.obj("packageId", Views.s(p, "id"), "times", sets, "items", items,
                "desc", Views.s(p, "name") + "×" + sets + "套");
        return place("packageOrders", 2, worker, r, o, Views.d(p, "price", 0) * sets);
    }

    private JSONObject order(String id, int type) {
        JSONObject o = store.get(type == 2 ? "packageOrders" : "userSkillOrders", id);
        if (o == null) {
            throw new ApiError(1081, "订单不存在");
        }
        return o;
    }

    /** WorkerAppointPayResult {status (1 paid), orderNo} of a skill (type 1) or package (type 2) order. */
    private Reply orderInfo(Request r) {
        JSONObject o = order(r.need("id"), r.integer("type", 1));
        return Reply.ok(Views.obj("status", Views.i(o, "paid", 0), "orderNo", Views.s(o, "orderNo")));
    }

    /** WorkerAppointHistoryAll {data:[WorkerAppointHistory], page}: the paid orders the worker placed, newest first. */
    private Reply history(Request r) {
        String workerId = Views.s(Views.user(store, r), "id");
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (String table : new String[]{"userSkillOrders", "packageOrders"}) {
            mine.addAll(store.select(table, o -> Views.s(o, "workerId").equals(workerId) && Views.i(o, "paid", 0) == 1));
        }
        Collections.sort(mine, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Views.s(b, "createTime").compareTo(Views.s(a, "createTime"));
            }
        });
        return Reply.paged(mine, r, o -> Views.obj("orderNo", Views.s(o, "orderNo"), "userPhone", Views.s(o, "userPhone"),
                "rewardAmount", Views.s(o, "rewardAmount"), "amount", Views.s(o, "amount"),
                "desc", Views.s(o, "desc"), "addTime", Views.s(o, "createTime")));
    }
}
