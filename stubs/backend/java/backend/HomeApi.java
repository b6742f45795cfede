/* Stand-in for the app's backend server (test-only): home page, provider search and provider page, provider
   coupons, reports, the buyers' evaluations of a provider, and the posts of the plaza and the provider page.
   Tables: adverts, skills, industries, shareTypes, providers, coupons, userCoupons, reports,
   squares, squareComments, squarePraises, talkReports, talkShields. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HomeApi {
    private final Store store;

    private HomeApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        final HomeApi api = new HomeApi(backend.store());
        backend.on("user/getAdverIndex", new Handler() {
            public Reply handle(Request r) {
                return api.adverts(r);
            }
        });
        backend.on("User/getAllIndex", new Handler() {
            public Reply handle(Request r) {
                return api.allIndex(r);
            }
        });
        backend.on("Skillcoupons/getCouponsNew", new Handler() {
            public Reply handle(Request r) {
                return api.couponsNew(r);
            }
        });
        backend.on("share/getShareType", new Handler() {
            public Reply handle(Request r) {
                JSONArray out = new JSONArray();
                for (JSONObject t : api.store.all("shareTypes")) {
                    out.add(Views.obj("type", Views.i(t, "type", 0), "img", Views.s(t, "img"), "name", Views.s(t, "name")));
                }
                return Reply.ok(out);
            }
        });
        backend.on("user/getServiceList", new Handler() {
            public Reply handle(Request r) {
                return api.serviceList(r, null);
            }
        });
        backend.on("user/getServiceListByKeyword", new Handler() {
            public Reply handle(Request r) {
                return api.serviceList(r, r.str("keyword"));
            }
        });
        backend.on("user/getHotInfo", new Handler() {
            public Reply handle(Request r) {
                return api.hotInfo();
            }
        });
        backend.on("user/getServiceInfo", new Handler() {
            public Reply handle(Request r) {
                return api.serviceInfo(r);
            }
        });
        backend.on("coupons/userReceiveCoupons", new Handler() {
            public Reply handle(Request r) {
                return api.receiveCoupon(r);
            }
        });
        backend.on("user/report", new Handler() {
            public Reply handle(Request r) {
                JSONObject u = Views.user(api.store, r);
                api.provider(r.need("serviceUserId"));
                api.store.insert("reports", Views.obj("userId", Views.s(u, "id"), "serviceUserId", r.str("serviceUserId"),
                        "content", r.str("conent", r.str("content")), "createTime", Views.time(api.store.now())));
                return Reply.ok();
            }
        });
        backend.on("talk/getSquarePublishList", new Handler() {
            public Reply handle(Request r) {
                return api.squareList(r);
            }
        });
        backend.on("talk/praiseSquare", new Handler() {
            public Reply handle(Request r) {
                return api.praise(r);
            }
        });
        backend.on("talk/commentSquare", new Handler() {
            public Reply handle(Request r) {
                return api.comment(r);
            }
        });
        backend.on("talk/reportTalk", new Handler() {
            public Reply handle(Request r) {
                JSONObject u = Views.user(api.store, r);
                api.square(r.need("squareId"));
                api.store.insert("talkReports", Views.obj("userId", Views.s(u, "id"), "squareId", r.str("squareId"),
                        "reason", r.str("reason"), "createTime", Views.time(api.store.now())));
                return Reply.ok();
            }
        });
        backend.on("talk/disableTalk", new Handler() {
            public Reply handle(Request r) {
                JSONObject u = Views.user(api.store, r);
                api.square(r.need("squareId"));
                api.store.insert("talkShields", Views.obj("userId", Views.s(u, "id"), "squareId", r.str("squareId")));
                return Reply.ok();
            }
        });
        backend.on("talk/checkPublishSquare", new Handler() {
            public Reply handle(Request r) {
                Views.user(api.store, r);
                return Reply.ok();
            }
        });
        backend.on("talk/publishSquare", new Handler() {
            public Reply handle(Request r) {
                return api.publish(r);
            }
        });
        backend.on("user/getEvaluateList", new Handler() {
            public Reply handle(Request r) {
                return api.evaluations(r);
            }
        });
        backend.on("talk/deleteSquareInfo", new Handler() {
            public Reply handle(Request r) {
                JSONObject sq = api.square(r.need("informationId"));
                if (!Views.s(sq, "userId").equals(r.str("userId"))) {
                    throw new ApiError(1030, "只能删除自己发布的信息");
                }
                api.store.delete("squares", sq.get("id"));
                return Reply.ok();
            }
        });
        backend.on("talk/deleteSquareReply", new Handler() {
            public Reply handle(Request r) {
                JSONObject c = api.store.get("squareComments", r.need("replyId"));
                if (c == null) {
                    throw new ApiError(1031, "评论不存在");
                }
                if (!Views.s(c, "userId").equals(r.str("userId"))) {
                    throw new ApiError(1030, "只能删除自己的评论");
                }
                api.store.delete("squareComments", c.get("id"));
                return Reply.ok();
            }
        });
    }

    // ------------------------------------------------------------------ home

    private Reply adverts(Request r) {
        String position = r.str("position", "top");
        JSONArray out = new JSONArray();
        for (JSONObject a : store.findAll("adverts", "position", position)) {
            out.add(Views.obj("img", Views.s(a, "img"), "url", Views.s(a, "url")));
        }
        return Reply.ok(out);
    }

    static JSONObject industry(JSONObject row) {
        JSONArray services = new JSONArray();
        JSONArray src = row.getJSONArray("services");
        if (src != null) {
            for (int k = 0; k < src.size(); k++) {
                JSONObject s = src.getJSONObject(k);
                services.add(Views.obj("id", Views.s(s, "id"), "industry_name", Views.s(s, "industry_name")));
            }
        }
        return Views.obj("id", Views.s(row, "id"), "industry_name", Views.s(row, "industry_name"),
                "index_icon", Views.s(row, "index_icon"), "background", Views.s(row, "background"),
                "users", new JSONArray(), "services", services);
    }

    /** HomeAll: fir / jddp / jdtc lists of Cleaning by the skill's group, plus the industry list. */
    private Reply allIndex(Request r) {
        List<JSONObject> skills = store.all("skills");
        Collections.sort(skills, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Views.i(a, "sort", 0) - Views.i(b, "sort", 0);
            }
        });
        JSONObject home = new JSONObject(true);
        for (String group : new String[]{"fir", "sec", "baojie", "jddp", "jdtc"}) {
            JSONArray list = new JSONArray();
            for (JSONObject skill : skills) {
                if (group.equals(Views.s(skill, "group"))) {
                    list.add(Views.cleaning(skill));
                }
            }
            home.put(group, list);
        }
        JSONArray industries = new JSONArray();
        for (JSONObject row : store.all("industries")) {
            industries.add(industry(row));
        }
        home.put("list", industries);
        home.put("hot_top", new JSONArray());
        home.put("hot", new JSONArray());
        return Reply.ok(home);
    }

    /** New-user coupons: the first call for a user grants the "newUser" coupons and lists them; later calls list none. */
    private Reply couponsNew(Request r) {
        JSONArray out = new JSONArray();
        if (!r.has("loginUserId") || store.get("users", r.str("loginUserId")) == null) {
            return Reply.ok(out);
        }
        JSONObject u = Views.user(store, r);
        if (Views.s(u, "newCouponsGiven").equals("1")) {
            return Reply.ok(out);
        }
        u.put("newCouponsGiven", "1");
        double all = 0;
        for (JSONObject t : store.all("coupons")) {
            if (!t.getBooleanValue("newUser")) {
                continue;
            }
            Views.grantCoupon(store, u, t, "newUser");
            all += Views.d(t, "couponsPar", 0);
            String skillType = Views.s(t, "useIndustry");
            out.add(Views.obj("name", Views.s(t, "couponsName"), "amount", Views.s(t, "couponsPar"),
                    "skillType", skillType.isEmpty() ? "全部服务可用" : skillType,
                    "validDay", Views.i(t, "validityLimit", 0)));
        }
        for (int k = 0; k < out.size(); k++) {
            out.getJSONObject(k).put("allAmount", Views.money(all));
        }
        if (!out.isEmpty()) {
            u.put("ifHaveCoupons", "1");
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ providers

    JSONObject provider(String id) {
        JSONObject p = store.get("providers", id);
        if (p == null) {
            throw new ApiError(1040, "服务者不存在");
        }
        return p;
    }

    /** The industry id and, for a top-level industry, its service ids. */
    private Set<String> industryIds(String industryId) {
        Set<String> ids = new HashSet<String>();
        ids.add(industryId);
        JSONObject top = store.get("industries", industryId);
        if (top != null && top.getJSONArray("services") != null) {
            JSONArray services = top.getJSONArray("services");
            for (int k = 0; k < services.size(); k++) {
                ids.add(Views.s(services.getJSONObject(k), "id"));
            }
        }
        return ids;
    }

    private JSONObject shelvedCoupon(String providerId) {
        List<JSONObject> shelved = store.select("coupons", c ->
                Views.s(c, "serviceUserId").equals(providerId) && "1".equals(Views.s(c, "shelvesFlag")));
        return shelved.isEmpty() ? null : shelved.get(0);
    }

    private static JSONArray industryInfo(JSONObject provider) {
        JSONArray out = new JSONArray();
        JSONArray src = provider.getJSONArray("industries");
        if (src != null) {
            for (int k = 0; k < src.size(); k++) {
                JSONObject ind = new JSONObject(true);
                ind.putAll(src.getJSONObject(k));
                ind.put("priceAndUnit", Views.s(ind, "price") + "元/" + Views.s(ind, "unit"));
                ind.put("tips", "");
                out.add(ind);
            }
        }
        return out;
    }

    private long distanceTo(JSONObject provider, Request r) {
        double lat = r.dbl("lat", 0);
        double lng = r.dbl("lng", 0);
        return Math.round(Views.distance(lat, lng, Views.d(provider, "lat", 0), Views.d(provider, "lng", 0)));
    }

    /** VicinityInfo (model/VicinityInfo.java); distance in metres as a string. */
    private JSONObject vicinity(JSONObject p, long distance) {
        JSONObject o = new JSONObject(true);
        o.put("serviceUserId", Views.s(p, "id"));
        for (String key : new String[]{"nickName", "sex", "ageGroup", "bigHeadIcon", "smallHeadIcon", "personalDesc", "certLevel"}) {
            o.put(key, Views.s(p, key));
        }
        o.put("distance", String.valueOf(distance));
        o.put("lat", Views.s(p, "lat"));
        o.put("lng", Views.s(p, "lng"));
        o.put("certStatus", Views.i(p, "certStatus", -1));
        JSONArray industries = industryInfo(p);
        o.put("title", industries.isEmpty() ? "" : industries.getJSONObject(0).getString("industryName"));
        o.put("industryInfo", industries);
        o.put("ifHaveCoupons", shelvedCoupon(Views.s(p, "id")) != null ? "0" : "1");
        JSONArray wall = new JSONArray();
        JSONArray src = p.getJSONArray("wallImgs");
        if (src != null) {
            for (int k = 0; k < src.size(); k++) {
                wall.add(Views.obj("imgPath", Views.s(src.getJSONObject(k), "imgPath")));
            }
        }
        o.put("wallImg", wall);
        return o;
    }

    private static boolean matchesKeyword(JSONObject p, String keyword) {
        if (Views.s(p, "nickName").contains(keyword) || Views.s(p, "personalDesc").contains(keyword)) {
            return true;
        }
        JSONArray inds = p.getJSONArray("industries");
        if (inds != null) {
            for (int k = 0; k < inds.size(); k++) {
                JSONObject ind = inds.getJSONObject(k);
                if (Views.s(ind, "industryName").contains(keyword) || Views.s(ind, "industryDesc").contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** VicinityListInfo {data, page}: providers of the industry (or matching the keyword), nearest first. */
    private Reply serviceList(final Request r, String keyword) {
        final Set<String> ids = r.has("industryId") ? industryIds(r.str("industryId")) : null;
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject p : store.all("providers")) {
            if (ids != null) {
                boolean hit = false;
                JSONArray inds = p.getJSONArray("industries");
                for (int k = 0; inds != null && k < inds.size(); k++) {
                    hit |= ids.contains(Views.s(inds.getJSONObject(k), "industryId"));
                }
                if (!hit) {
                    continue;
                }
            }
            if (keyword != null && !keyword.isEmpty() && !matchesKeyword(p, keyword)) {
                continue;
            }
            found.add(p);
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(distanceTo(a, r), distanceTo(b, r));
            }
        });
        return Reply.paged(found, r, p -> vicinity(p, distanceTo(p, r)));
    }

    /** HotInfo {hotKeywordList:[{keyword}], hotIndustryList:[{industryId, industryName}]}. */
    private Reply hotInfo() {
        JSONArray keywords = new JSONArray();
        Object kw = store.configValue("hotKeywords");
        if (kw instanceof JSONArray) {
            for (Object k : (JSONArray) kw) {
                keywords.add(Views.obj("keyword", String.valueOf(k)));
            }
        }
        JSONArray industries = new JSONArray();
        Object hot = store.configValue("hotIndustryIds");
        if (hot instanceof JSONArray) {
            for (Object id : (JSONArray) hot) {
                String name = industryName(String.valueOf(id));
                if (name != null) {
                    industries.add(Views.obj("industryId", String.valueOf(id), "industryName", name));
                }
            }
        }
        return Reply.ok(Views.obj("hotKeywordList", keywords, "hotIndustryList", industries));
    }

    private String industryName(String id) {
        for (JSONObject top : store.all("industries")) {
            if (Views.s(top, "id").equals(id)) {
                return Views.s(top, "industry_name");
            }
            JSONArray services = top.getJSONArray("services");
            for (int k = 0; services != null && k < services.size(); k++) {
                if (Views.s(services.getJSONObject(k), "id").equals(id)) {
                    return Views.s(services.getJSONObject(k), "industry_name");
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ provider page

    private boolean owns(String userId, String couponsId) {
        return !store.select("userCoupons", c ->
                Views.s(c, "userId").equals(userId) && Views.s(c, "couponsId").equals(couponsId)).isEmpty();
    }

    /** DetailInfo (model/DetailInfo.java) of a provider. */
    private Reply serviceInfo(Request r) {
        JSONObject p = provider(r.need("serviceUserId"));
        JSONObject o = new JSONObject(true);
        o.put("userId", Views.s(p, "id"));
        o.put("userCode", Views.s(p, "userPhone"));
        for (String key : new String[]{"sex", "nickName", "userPhone", "ageGroup", "bigHeadIcon", "smallHeadIcon",
                "personalDesc", "certLevel", "serviceRadius", "companyName", "connectPhone", "evalRate",
                "addrArea", "addrAreaDetail", "workTel", "workTime", "isInvoice"}) {
            o.put(key, Views.s(p, key));
        }
        reviewSummary(Views.s(p, "id"), o);
        o.put("workStatus", Views.s(p, "workStatus").isEmpty() ? "0" : Views.s(p, "workStatus"));
        o.put("workStatusName", "接单中");
        o.put("userLevel", Views.i(p, "userLevel", 1));
        o.put("certStatus", Views.i(p, "certStatus", -1));
        o.put("serviceType", Views.i(p, "serviceType", 0));
        o.put("evalueLevel", Views.d(p, "evalueLevel", 5));
        o.put("videoStatus", Views.i(p, "videoStatus", 0));
        o.put("distance", String.valueOf(distanceTo(p, r)));
        JSONArray industries = industryInfo(p);
        o.put("title", industries.isEmpty() ? "" : industries.getJSONObject(0).getString("industryName"));
        o.put("industryInfoList", industries);
        JSONArray wall = new JSONArray();
        JSONArray src = p.getJSONArray("wallImgs");
        for (int k = 0; src != null && k < src.size(); k++) {
            JSONObject w = src.getJSONObject(k);
            wall.add(Views.obj("imgId", Views.s(w, "imgId"), "serialNum", String.valueOf(k + 1), "imgPath", Views.s(w, "imgPath")));
        }
        o.put("imgWallList", wall);
        o.put("radius", p.getJSONArray("radius") == null ? new JSONArray() : p.getJSONArray("radius"));
        JSONObject c = shelvedCoupon(Views.s(p, "id"));
        JSONObject shelves = new JSONObject(true);
        if (c != null) {
            shelves.put("couponsId", Views.s(c, "id"));
            shelves.put("couponsCode", Views.s(c, "code"));
            shelves.put("serviceUserId", Views.s(c, "serviceUserId"));
            shelves.put("couponsPar", Views.s(c, "couponsPar"));
            shelves.put("couponsName", Views.s(c, "couponsName"));
            shelves.put("couponsType", "");
            shelves.put("couponsTypeName", "");
            shelves.put("sendTimeEnd", Views.s(c, "sendTimeEnd"));
            shelves.put("validityLimit", Views.s(c, "validityLimit"));
            shelves.put("amountLimit", Views.s(c, "amountLimit"));
            shelves.put("couponsNum", Views.s(c, "couponsNum"));
            shelves.put("actualNum", String.valueOf(store.findAll("userCoupons", "couponsId", c.get("id")).size()));
            shelves.put("useNum", String.valueOf(usedCount(Views.s(c, "id"))));
            shelves.put("shelvesFlag", "1");
            shelves.put("shelvesFlagName", "上架");
        }
        o.put("shelvesCouponInfo", shelves);
        String me = r.str("loginUserId");
        o.put("ifReceiveCoupon", c != null && !me.isEmpty() && owns(me, Views.s(c, "id")) ? "0" : "1");
        return Reply.ok(o);
    }

    /**
     * The figures of the provider's review list, from the stored orders: orderNum the finished ones (done by the
     * seller, evaluated or not), praiseRate the share of evaluations whose three levels average 4 or more, each
     * level's average, and its contrast: how far (in %) that average lies above or below the average of all
     * providers' averages.
     */
    private void reviewSummary(String provider, JSONObject out) {
        out.put("orderNum", String.valueOf(store.select("orders", o -> Views.s(o, "serviceUserId").equals(provider)
                && (Views.i(o, "orderStatus", 0) == 4 || Views.i(o, "orderStatus", 0) == 5)).size()));
        Map<String, List<JSONObject>> byProvider = new HashMap<String, List<JSONObject>>();
        for (JSONObject o : store.select("orders", o -> o.get("evaluation") != null)) {
            byProvider.computeIfAbsent(Views.s(o, "serviceUserId"), k -> new ArrayList<JSONObject>()).add(o.getJSONObject("evaluation"));
        }
        List<JSONObject> mine = byProvider.getOrDefault(provider, Collections.<JSONObject>emptyList());
        int good = 0;
        for (JSONObject e : mine) {
            good += Views.d(e, "speedLevel", 0) + Views.d(e, "attitudeLevel", 0) + Views.d(e, "qualityLevel", 0) >= 12 ? 1 : 0;
        }
        out.put("praiseRate", mine.isEmpty() ? "0%" : Math.round(100.0 * good / mine.size()) + "%");
        for (String level : new String[]{"speed", "attitude", "quality"}) {
            double average = average(mine, level + "Level");
            double peers = 0;
            for (List<JSONObject> theirs : byProvider.values()) {
                peers += average(theirs, level + "Level") / byProvider.size();
            }
            out.put(level + "Level", String.format("%.1f", average));
            out.put(level + "Contrast", mine.isEmpty() || peers == 0 ? "0" : String.format("%.1f", (average - peers) / peers * 100));
        }
    }

    /** The average of that level over the evaluations (0 without any). */
    private static double average(List<JSONObject> evaluations, String level) {
        double sum = 0;
        for (JSONObject e : evaluations) {
            sum += Views.d(e, level, 0);
        }
        return evaluations.isEmpty() ? 0 : sum / evaluations.size();
    }

    private int usedCount(String couponsId) {
        return store.select("userCoupons", c ->
                Views.s(c, "couponsId").equals(couponsId) && Views.i(c, "useStatus", 0) != 0).size();
    }

    private Reply receiveCoupon(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject t = store.get("coupons", r.need("couponsId"));
        if (t == null || !"1".equals(Views.s(t, "shelvesFlag"))) {
            throw new ApiError(1041, "优惠券不存在或已下架");
        }
        if (owns(Views.s(u, "id"), Views.s(t, "id"))) {
            throw new ApiError(1042, "您已领取过该优惠券");
        }
        int limit = Views.i(t, "couponsNum", 0);
        if (limit > 0 && store.findAll("userCoupons", "couponsId", t.get("id")).size() >= limit) {
            throw new ApiError(1043, "优惠券已领完");
        }
        Views.grantCoupon(store, u, t, "receive");
        u.put("ifHaveCoupons", "1");
        return Reply.ok();
    }

    /** EvaluateBean {page, data:[EvaluateInfo]}: the buyers' evaluations of the provider's orders, newest first. */
    private Reply evaluations(Request r) {
        String provider = r.need("serviceUserId");
        List<JSONObject> rated = store.select("orders", o -> Views.s(o, "serviceUserId").equals(provider) && o.get("evaluation") != null);
        Collections.reverse(rated);
        return Reply.paged(rated, r, o -> {
            JSONObject e = o.getJSONObject("evaluation");
            JSONObject buyer = store.get("users", o.get("userId"));
            double speed = Views.d(e, "speedLevel", 0), attitude = Views.d(e, "attitudeLevel", 0), quality = Views.d(e, "qualityLevel", 0);
            return Views.obj("evalId", Views.s(o, "id"), "serviceUserId", provider, "evalUserId", Views.s(o, "userId"),
                    "evalUserSex", Views.s(buyer, "sex"), "evalUserNickName", Views.s(buyer, "nickName"),
                    "evalUserBigHeadIcon", Views.s(buyer, "bigHeadIcon"), "evalUserSmallHeadIcon", Views.s(buyer, "smallHeadIcon"),
                    "content", Views.s(e, "content"), "speedLevel", String.valueOf(speed), "attitudeLevel", String.valueOf(attitude),
                    "qualityLevel", String.valueOf(quality), "compScore", String.format("%.1f", (speed + attitude + quality) / 3),
                    "evalTime", Views.s(e, "evaluationTime"));
        });
    }

    // ------------------------------------------------------------------ posts

    JSONObject square(String id) {
        JSONObject sq = store.get("squares", id);
        if (sq == null) {
            throw new ApiError(1032, "信息不存在");
        }
        return sq;
    }

    /** SquareListInfo {data:[SquareInfo], page}: posts of searchUserId (or all), newest first, minus the viewer's shielded ones. */
    private Reply squareList(Request r) {
        final String viewer = r.str("loginUserId");
        String author = r.str("searchUserId");
        Set<String> shielded = new HashSet<String>();
        if (!viewer.isEmpty()) {
            for (JSONObject s : store.findAll("talkShields", "userId", viewer)) {
                shielded.add(Views.s(s, "squareId"));
            }
        }
        List<JSONObject> posts = store.select("squares", sq ->
                (author.isEmpty() || author.equals(Views.s(sq, "userId"))) && !shielded.contains(Views.s(sq, "id")));
        Collections.sort(posts, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Views.s(b, "releaseTime").compareTo(Views.s(a, "releaseTime"));
            }
        });
        return Reply.paged(posts, r, sq -> squareInfo(sq, viewer, r));
    }

    private JSONObject squareInfo(JSONObject sq, String viewer, Request r) {
        String authorId = Views.s(sq, "userId");
        JSONObject a = Views.person(store, authorId);
        JSONObject o = new JSONObject(true);
        o.put("informationId", Views.s(sq, "id"));
        o.put("userId", authorId);
        o.put("nickName", Views.s(a, "nickName"));
        o.put("sex", Views.s(a, "sex"));
        o.put("ageGroup", Views.s(a, "ageGroup"));
        o.put("smallHeadIcon", Views.s(a, "smallHeadIcon"));
        o.put("certLevel", Views.s(a, "certLevel").isEmpty() ? "0" : Views.s(a, "certLevel"));
        o.put("userType", Views.s(a, "userType").isEmpty() ? "0" : Views.s(a, "userType"));
        o.put("content", Views.s(sq, "content"));
        o.put("releaseTime", Views.s(sq, "releaseTime"));
        o.put("distance", String.valueOf(Math.round(Views.distance(r.dbl("lat", 0), r.dbl("lng", 0),
                Views.d(sq, "lat", 0), Views.d(sq, "lng", 0)))));
        o.put("ifHaveCoupons", shelvedCoupon(authorId) != null ? "0" : "1");
        List<JSONObject> praises = store.findAll("squarePraises", "squareId", sq.get("id"));
        boolean praised = false;
        for (JSONObject p : praises) {
            praised |= Views.s(p, "userId").equals(viewer);
        }
        o.put("praisesNum", praises.size());
        o.put("ifHavePraised", praised ? "0" : "1");
        o.put("industryInfo", a != null && a.getJSONArray("industries") != null ? industryInfo(a) : new JSONArray());
        JSONArray pictures = new JSONArray();
        JSONArray src = sq.getJSONArray("pictures");
        for (int k = 0; src != null && k < src.size(); k++) {
            pictures.add(Views.obj("bigPicturePath", src.getString(k), "smallPicturePath", src.getString(k)));
        }
        o.put("pictureList", pictures);
        JSONArray comments = new JSONArray();
        for (JSONObject c : store.findAll("squareComments", "squareId", sq.get("id"))) {
            JSONObject from = Views.person(store, Views.s(c, "userId"));
            JSONObject to = Views.person(store, Views.s(c, "replyedUserId"));
            comments.add(Views.obj("replyId", Views.s(c, "id"), "userId", Views.s(c, "userId"),
                    "userNickName", Views.s(from, "nickName"), "replyedUserId", Views.s(c, "replyedUserId"),
                    "replyedNickName", Views.s(to, "nickName"), "content", Views.s(c, "content")));
        }
        o.put("commentList", comments);
        return o;
    }

    /** talk/publishSquare: a post of a personally or company certified user, its photos as files[]. */
    private Reply publish(Request r) {
        JSONObject u = Views.user(store, r);
        if (Views.i(u, "personalStatus", 0) != 2 && Views.i(u, "merchantStatus", 0) != 5) {
            throw new ApiError(1034, "发布个人动态需要先通过认证");
        }
        String content = r.need("content");
        JSONArray pictures = new JSONArray();
        for (Request.UploadedFile f : r.files("files[]")) {
            pictures.add(store.saveFile(f.filename, f.bytes));
        }
        store.insert("squares", Views.obj("userId", Views.s(u, "id"), "content", content, "releaseTime", Views.time(store.now()),
                "lat", r.dbl("lat", 0), "lng", r.dbl("lng", 0), "pictures", pictures));
        return Reply.ok();
    }

    private Reply praise(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject sq = square(r.need("informationId"));
        String squareId = Views.s(sq, "id");
        String userId = Views.s(u, "id");
        if (!store.select("squarePraises", p ->
                Views.s(p, "squareId").equals(squareId) && Views.s(p, "userId").equals(userId)).isEmpty()) {
            throw new ApiError(1033, "您已经赞过了");
        }
        store.insert("squarePraises", Views.obj("squareId", Views.s(sq, "id"), "userId", Views.s(u, "id")));
        return Reply.ok();
    }

    private Reply comment(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject sq = square(r.need("informationId"));
        store.insert("squareComments", Views.obj("squareId", Views.s(sq, "id"), "userId", Views.s(u, "id"),
                "replyedUserId", r.str("replyedUserId"), "content", r.need("content"),
                "createTime", Views.time(store.now())));
        return Reply.ok();
    }
}
