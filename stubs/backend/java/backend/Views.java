/* Stand-in for the app's backend server (test-only): helpers shared by the endpoint groups —
   session lookup, the UserInfo / Coupon / Cleaning JSON shapes the app parses, distances, polygons, dates. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class Views {
    private Views() {
    }

    /** Row value as a string, "" when missing. */
    static String s(JSONObject row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    static double d(JSONObject row, String key, double def) {
        try {
            return Double.parseDouble(s(row, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int i(JSONObject row, String key, int def) {
        try {
            return (int) Double.parseDouble(s(row, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int k = 0; k + 1 < keyValues.length; k += 2) {
            o.put((String) keyValues[k], keyValues[k + 1]);
        }
        return o;
    }

    static String money(double v) {
        return new DecimalFormat("0.00").format(v);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Midnight (local time) of the day that contains millis. */
    static long dayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ------------------------------------------------------------------ session

    /** The user named by body loginUserId; fails 1010 请先登录 / 1002 用户不存在. */
    static JSONObject user(Store store, Request req) {
        return user(store, req.str("loginUserId"));
    }

    static JSONObject user(Store store, String id) {
        if (id == null || id.isEmpty()) {
            throw new ApiError(1010, "请先登录");
        }
        JSONObject u = store.get("users", id);
        if (u == null) {
            throw new ApiError(1002, "用户不存在");
        }
        return u;
    }

    /** UserInfo JSON (model/UserInfo.java field names) of a stored user. */
    static JSONObject userInfo(JSONObject user) {
        JSONObject o = new JSONObject(true);
        o.putAll(user);
        o.remove("password");
        o.remove("deviceId");
        o.remove("trench");
        o.remove("createTime");
        o.remove("id");
        o.put("loginUserId", s(user, "id"));
        o.put("userCode", s(user, "userPhone"));
        return o;
    }

    /** A person shown in lists (posts, comments): a registered user or a seeded provider; null if unknown. */
    static JSONObject person(Store store, String id) {
        JSONObject p = store.get("providers", id);
        if (p == null) {
            p = store.get("users", id);
        }
        return p;
    }

    // ------------------------------------------------------------------ geography

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000.0;
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = Math.toRadians(lat2 - lat1);
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Ray casting over pts [{latitude, longitude}]. */
    static boolean inPolygon(JSONArray pts, double lat, double lng) {
        boolean inside = false;
        int n = pts == null ? 0 : pts.size();
        for (int a = 0, b = n - 1; a < n; b = a++) {
            double ya = pts.getJSONObject(a).getDoubleValue("latitude");
            double xa = pts.getJSONObject(a).getDoubleValue("longitude");
            double yb = pts.getJSONObject(b).getDoubleValue("latitude");
            double xb = pts.getJSONObject(b).getDoubleValue("longitude");
            if ((ya > lat) != (yb > lat) && lng < (xb - xa) * (lat - ya) / (yb - ya) + xa) {
                inside = !inside;
            }
        }
        return inside;
    }

    // ------------------------------------------------------------------ coupons

    /** Whether an owned coupon can be used now for that amount and service (Coupon.flag 1). */
    static boolean usable(Store store, JSONObject owned, JSONObject template, double amount, String useIndustry) {
        if (i(owned, "useStatus", 0) != 0) {
            return false;
        }
        if (owned.containsKey("validityTimeEndMs") && owned.getLongValue("validityTimeEndMs") < store.now()) {
            return false;
        }
        if (amount >= 0 && amount < d(template, "amountLimit", 0)) {
            return false;
        }
        String only = s(template, "useIndustry");
        return only.isEmpty() || useIndustry.isEmpty() || only.equals(useIndustry);
    }

    /** Coupon JSON (model/Coupon.java) for a row of userCoupons. */
    static JSONObject coupon(Store store, JSONObject owned, double amount, String useIndustry) {
        JSONObject t = store.get("coupons", owned.get("couponsId"));
        JSONObject provider = store.get("providers", s(t, "serviceUserId"));
        JSONObject o = new JSONObject(true);
        o.put("couponsDetailId", s(owned, "id"));
        o.put("couponsId", s(t, "id"));
        o.put("couponsName", s(t, "couponsName"));
        o.put("couponsPar", s(t, "couponsPar"));
        o.put("amountLimit", s(t, "amountLimit"));
        o.put("couponsType", s(t, "couponsType"));
        o.put("couponsTypeName", s(t, "couponsTypeName"));
        o.put("couponsPublishType", s(t, "couponsPublishType"));
        o.put("couponsPublishTypeName", "1".equals(s(t, "couponsPublishType")) ? "平台券" : "商家券");
        o.put("serviceUserId", s(t, "serviceUserId"));
        o.put("serviceNickName", s(provider, "nickName"));
        o.put("serviceSex", s(provider, "sex"));
        o.put("serviceBigHeadIcon", s(provider, "bigHeadIcon"));
        o.put("serviceSmallHeadIcon", s(provider, "smallHeadIcon"));
        o.put("validityTimeStart", s(owned, "validityTimeStart"));
        o.put("validityTimeEnd", s(owned, "validityTimeEnd"));
        o.put("createTime", s(owned, "createTime"));
        o.put("useStatus", i(owned, "useStatus", 0));
        o.put("useStatusTime", s(owned, "useStatusTime"));
        o.put("status", s(owned, "useStatus"));
        o.put("statusName", i(owned, "useStatus", 0) == 0 ? "未使用" : "已使用");
        o.put("flag", usable(store, owned, t, amount, useIndustry) ? 1 : 0);
        o.put("shelvesFlag", "1".equals(s(t, "couponsPublishType")) ? "1" : "0");
        o.put("validityLimit", s(t, "validityLimit"));
        return o;
    }

    /** Gives a coupon (row of "coupons") to a user: a new row of "userCoupons". */
    static JSONObject grantCoupon(Store store, JSONObject user, JSONObject template, String source) {
        long now = store.now();
        long end = now + (long) i(template, "validityLimit", 30) * 24L * 3600L * 1000L;
        JSONObject owned = obj(
                "userId", s(user, "id"),
                "couponsId", s(template, "id"),
                "source", source,
                "useStatus", 0,
                "createTime", time(now),
                "validityTimeStart", time(now),
                "validityTimeEnd", time(end),
                "validityTimeEndMs", end);
        return store.insert("userCoupons", owned);
    }

    // ------------------------------------------------------------------ skills

    /** Cleaning JSON {id, name, icon, info, type} of a skill; info is the JSON text of CleaningInfo (type 1) or a list of them (type 2). */
    static JSONObject cleaning(JSONObject skill) {
        JSONArray infos = skill.getJSONArray("infos");
        JSONArray plain = new JSONArray();
        if (infos != null) {
            for (int k = 0; k < infos.size(); k++) {
                JSONObject info = new JSONObject(true);
                info.putAll(infos.getJSONObject(k));
                plain.add(info);
            }
        }
        int type = i(skill, "type", 1);
        String info = type == 1 ? (plain.isEmpty() ? "{}" : plain.getJSONObject(0).toJSONString()) : plain.toJSONString();
        return obj("id", s(skill, "id"), "name", s(skill, "name"), "icon", s(skill, "icon"), "info", info, "type", type);
    }
}
