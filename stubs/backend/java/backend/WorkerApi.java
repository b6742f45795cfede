/* Stand-in for the app's backend server (test-only): the worker at work — the orders of a worker and their steps,
   the cleaning checklist, the calendar with rest days and work hours, notices, rankings and their comments, the
   dashboard, income, service points, evaluations and skills.
   A worker is a registered user with a row of "workers" under the same id (city, skill names, regionIds,
   restDays, restWeeks, startTime, endTime, pendingSkills). The worker's orders are the skillOrders whose
   receiverIds hold that id: the technician the buyer chose, or the worker the stand-in gives a paid order
   still short of workers when the worker lists orders (its region and skill, free then, not resting).
   A buyer's evaluation is the order's pjInfo {content, zsddstar, mycdstar, receiverId (comma lists, one
   star per worker), img[], addTime, s_content, zpimg[]}.
   Tables: workers, skillOrders, skills, areas, tags, articles, articleComments, wallets. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WorkerApi {
    /** Order status after the worker's checklist (the buyer checks it next) and when the service is finished. */
    static final int CHECKED = 16;
    static final int FINISHED = 17;

    private final Store store;

    private WorkerApi(Store store) {
        this.store = store;
    }

    static WorkerApi register(Backend backend) {
        WorkerApi api = new WorkerApi(backend.store());
        backend.on("Skill/getOrderList", api::orderList);
        backend.on("Skill/changeOrder", api::changeOrder);
        backend.on("Tag/getAllUserTags", api::checklist);
        backend.on("Tag/uploadTags", api::uploadTags);
        backend.on("Skill/getOrderListCalendar", api::calendar);
        backend.on("Skill/setRestDay", api::setRestDay);
        backend.on("Skill/getDayTime", api::dayTime);
        backend.on("Skill/setServeTimeDay", api::setDayTime);
        backend.on("Article/getArticle", api::articles);
        backend.on("Article/viewArticle", api::viewArticle);
        backend.on("Article/getArticleComment", api::comments);
        backend.on("Article/addArticleComment", api::addComment);
        backend.on("Article/articleRule", r -> Reply.ok(api.store.configValue("rankRules")));
        backend.on("Skill/mine", api::mine);
        backend.on("Skill/historyWages", api::months);
        backend.on("Skill/historyWagesInfo", api::monthLines);
        backend.on("Skill/wages", api::monthLines);
        backend.on("Skill/fwfInfo", api::points);
        backend.on("Skill/getCommentList", api::evaluations);
        backend.on("Skill/getSkill", api::skills);
        backend.on("Skill/getSkillRes", api::skillReview);
        backend.on("Skill/addSkill", api::addSkill);
        backend.on("Skill/delSkill", api::delSkill);
        return api;
    }

    // ------------------------------------------------------------------ the worker and the worker's orders

    private JSONObject worker(Request r) {
        JSONObject w = store.get("workers", Views.user(store, r).get("id"));
        if (w == null) {
            throw new ApiError(1201, "您还不是服务者");
        }
        return w;
    }

    private static JSONArray list(JSONObject row, String key) {
        if (row.getJSONArray(key) == null) {
            row.put(key, new JSONArray());
        }
        return row.getJSONArray(key);
    }

    private static boolean serves(JSONObject order, String workerId) {
        JSONArray ids = order.getJSONArray("receiverIds");
        return ids != null && ids.contains(workerId);
    }

    private JSONObject myOrder(JSONObject w, Request r) {
        JSONObject o = store.get("skillOrders", r.need("orderId"));
        if (o == null || !serves(o, Views.s(w, "id"))) {
            throw new ApiError(1202, "订单不存在");
        }
        return o;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(millis));
    }

    /** Rest on that day: the day itself ("yyyyMMdd" in restDays) or its weekday (1 Monday .. 7 Sunday in restWeeks). */
    private static boolean resting(JSONObject w, long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        int week = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        return list(w, "restDays").contains(day(millis)) || list(w, "restWeeks").contains(String.valueOf(week));
    }

    private boolean busy(String workerId, long from, long to) {
        return !store.select("skillOrders", o -> OrderApi.active(o) && serves(o, workerId)
                && OrderApi.startMs(o) < to && from < OrderApi.endMs(o)).isEmpty();
    }

    /** Gives the worker the paid orders still short of workers that the worker can take. */
    private void dispatch(JSONObject w) {
        String id = Views.s(w, "id");
        List<String> regions = new ArrayList<String>();
        for (Object region : list(w, "regionIds")) {
            regions.add(String.valueOf(region));
        }
        for (JSONObject o : store.all("skillOrders")) {
            int status = Views.i(o, "status", 0);
            JSONArray ids = list(o, "receiverIds");
            long start = OrderApi.startMs(o);
            if ((status == OrderApi.WAITING || status == OrderApi.WAITING + 1) && !ids.contains(id)
                    && ids.size() < Views.i(o, "reqSkillNum", 1) && start > store.now()
                    && regions.contains(Views.s(o, "regionId"))
                    && OrderApi.sharesSkill(Views.s(w, "skill"), Views.s(o, "category"))
                    && !resting(w, start) && !busy(id, start, OrderApi.endMs(o))) {
                ids.add(id);
            }
        }
    }

    private List<JSONObject> orders(JSONObject w) {
        String id = Views.s(w, "id");
        return store.select("skillOrders", o -> serves(o, id) && Views.i(o, "status", 0) >= OrderApi.WAITING);
    }

    /** The worker's income of an order: the worker share of the amount, split among its workers. */
    private double income(JSONObject o) {
        return Views.d(o, "amount", 0) * Views.d(store.config("worker"), "share", 0) / Math.max(1, Views.i(o, "reqSkillNum", 1));
    }

    /** WorkerInfo list {receiverId, name, headIcon, phone, isMain} of an order's workers, the first the main one. */
    static JSONArray receivers(Store store, JSONObject o) {
        JSONArray receivers = new JSONArray();
        JSONArray ids = list(o, "receiverIds");
        for (int k = 0; k < ids.size(); k++) {
            JSONObject w = store.get("workers", ids.get(k));
            JSONObject u = store.get("users", ids.get(k));
            receivers.add(Views.obj("receiverId", ids.getString(k), "name", Views.s(w, "name"), "headIcon", Views.s(w, "headIcon"),
                    "phone", Views.s(u, "userPhone"), "isMain", k == 0 ? 1 : 0));
        }
        return receivers;
    }

    /** WorkerOrder (model/WorkerOrder.java); isTag 1 when the service has a cleaning checklist. */
    private JSONObject order(JSONObject o) {
        JSONArray receivers = receivers(store, o);
        return Views.obj("id", Views.s(o, "id"), "order_no", Views.s(o, "order_no"), "category", Views.s(o, "category"),
                "serviceType", Views.s(o, "serviceType"), "listName", Views.s(o, "listName"),
                "startTime", Views.time(OrderApi.startMs(o)).substring(0, 16), "address", Views.s(o, "address"),
                "addressDetail", Views.s(o, "addressDetail"), "addrLat", Views.s(o, "addrLat"), "addrLng", Views.s(o, "addrLng"),
                "orderPhone", Views.s(o, "orderPhone"), "remark", Views.s(o, "remark"), "shouYi", Views.money(income(o)),
                "overTimeAmount", Views.i(o, "overTimeAmount", 0), "status", Views.i(o, "status", 0),
                "isTag", Views.i(store.get("skills", o.get("skillId")), "isTag", 0), "isVip", 0,
                "isCleanTool", Views.i(o, "isCleanTool", 0), "receivers", receivers);
    }

    /** WorkerOrderAll: type 0 today's orders, 1 later personal orders to serve, 2 later joint orders to serve. */
    private Reply orderList(Request r) {
        JSONObject w = worker(r);
        dispatch(w);
        int type = r.integer("type", 0);
        long today = Views.dayStart(store.now());
        long tomorrow = Views.dayStart(today + 36 * 3600 * 1000L);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : orders(w)) {
            long start = OrderApi.startMs(o);
            boolean later = start >= tomorrow && Views.i(o, "status", 0) <= OrderApi.IN_SERVICE
                    && Views.i(o, "reqSkillNum", 1) > 1 == (type == 2);
            if (type == 0 ? start >= today && start < tomorrow : later) {
                out.add(o);
            }
        }
        Collections.sort(out, Comparator.comparingLong(OrderApi::startMs));
        return Reply.paged(out, r, this::order);
    }

    /** Step 1 depart, 2 arrive, 3 start, 4 finish: each follows the one before and keeps the worker's location fix. */
    private Reply changeOrder(Request r) {
        JSONObject w = worker(r);
        JSONObject o = myOrder(w, r);
        int step = r.integer("status", 0);
        int status = Views.i(o, "status", 0);
        boolean next = step == 1 ? status == OrderApi.WAITING || status == OrderApi.WAITING + 1 : step >= 2 && step <= 4 && status == 11 + step;
        if (!next) {
            throw new ApiError(1203, "订单状态已变更，请刷新");
        }
        o.put("status", step == 4 ? FINISHED : 12 + step);
        list(o, "track").add(Views.obj("workerId", Views.s(w, "id"), "status", o.get("status"),
                "lat", r.dbl("lat", 0), "lng", r.dbl("lng", 0), "time", Views.time(store.now())));
        if (step == 4) {
            o.put("finishTime", store.now());
        }
        return Reply.ok();
    }

    /** WorkerCheckAll {room[], obje[]}: the checklist items (tags) with the counts the worker gave for this order. */
    private Reply checklist(Request r) {
        JSONObject counts = myOrder(worker(r), r).getJSONObject("tags");
        JSONArray room = new JSONArray();
        JSONArray obje = new JSONArray();
        for (JSONObject t : store.all("tags")) {
            JSONObject item = Views.obj("id", Views.s(t, "id"), "name", Views.s(t, "name"), "unit", Views.s(t, "unit"),
                    "desc", Views.s(t, "desc"), "checked", counts == null ? 0 : counts.getIntValue(Views.s(t, "id")));
            ("room".equals(Views.s(t, "kind")) ? room : obje).add(item);
        }
        return Reply.ok(Views.obj("room", room, "obje", obje));
    }

    /** tagId "id,count;id,count": the cleaned rooms and items; the service is done and the buyer checks it. */
    private Reply uploadTags(Request r) {
        JSONObject o = myOrder(worker(r), r);
        if (Views.i(o, "status", 0) != OrderApi.IN_SERVICE) {
            throw new ApiError(1203, "订单状态已变更，请刷新");
        }
        JSONObject counts = new JSONObject(true);
        for (String pair : r.need("tagId").split(";")) {
            String[] p = pair.split(",");
            if (p.length != 2 || store.get("tags", p[0].trim()) == null || !p[1].trim().matches("[1-9][0-9]*")) {
                throw new ApiError(1204, "清单项目无效");
            }
            counts.put(p[0].trim(), Integer.parseInt(p[1].trim()));
        }
        o.put("tags", counts);
        o.put("status", CHECKED);
        o.put("finishTime", store.now());
        return Reply.ok();
    }

    // ------------------------------------------------------------------ calendar

    /** WorkerCalendarDay list of the month ("yyyyMM"): the worker's orders of each day, -1 on a rest day (isDay "1" when that day itself was set). */
    private Reply calendar(Request r) {
        JSONObject w = worker(r);
        dispatch(w);
        String month = r.need("month");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(4)) - 1, 1);
        int m = c.get(Calendar.MONTH);
        JSONArray out = new JSONArray();
        for (; c.get(Calendar.MONTH) == m; c.add(Calendar.DATE, 1)) {
            String key = day(c.getTimeInMillis());
            int num = 0;
            for (JSONObject o : orders(w)) {
                num += OrderApi.active(o) && day(OrderApi.startMs(o)).equals(key) ? 1 : 0;
            }
            if (resting(w, c.getTimeInMillis())) {
                num = -1;
            }
            if (num != 0) {
                out.add(Views.obj("day", c.get(Calendar.DAY_OF_MONTH), "num", num, "isDay", list(w, "restDays").contains(key) ? "1" : "0"));
            }
        }
        return Reply.ok(out);
    }

    /** flag 1 rests, 2 takes orders, on a day ("yyyyMMdd") or every week on a weekday ("1" Monday .. "7" Sunday). */
    private Reply setRestDay(Request r) {
        JSONObject w = worker(r);
        String flag = r.need("flag");
        JSONArray days = list(w, r.has("day") ? "restDays" : "restWeeks");
        String value = r.has("day") ? r.str("day") : r.need("week");
        days.remove(value);
        if ("1".equals(flag)) {
            days.add(value);
        }
        return Reply.ok();
    }

    /** WorkerDayTime {startTime, endTime} ("8:0"): the worker's daily work hours. */
    private Reply dayTime(Request r) {
        JSONObject w = worker(r);
        JSONObject cfg = store.config("worker");
        return Reply.ok(Views.obj("startTime", w.containsKey("startTime") ? Views.s(w, "startTime") : Views.s(cfg, "startTime"),
                "endTime", w.containsKey("endTime") ? Views.s(w, "endTime") : Views.s(cfg, "endTime")));
    }

    private Reply setDayTime(Request r) {
        JSONObject w = worker(r);
        w.put("startTime", r.need("startTime"));
        w.put("endTime", r.need("endTime"));
        return Reply.ok();
    }

    // ------------------------------------------------------------------ notices, rankings, comments

    /** WorkerNotice: a notice (type 0) or a week (1) or month (2) ranking with its workers (all, the first three in three). */
    private JSONObject notice(JSONObject a) {
        JSONArray all = list(a, "all");
        return Views.obj("id", Views.s(a, "id"), "type", Views.i(a, "type", 0), "title", Views.s(a, "title"),
                "cover", Views.s(a, "cover"), "adminName", Views.s(a, "adminName"), "addTime", Views.s(a, "addTime"),
                "info", Views.s(a, "info"), "viewCount", String.valueOf(Views.i(a, "viewCount", 0)),
                "commentCount", String.valueOf(store.findAll("articleComments", "articleId", a.get("id")).size()),
                "start", Views.s(a, "start"), "end", Views.s(a, "end"),
                "three", new JSONArray(all.subList(0, Math.min(3, all.size()))), "all", all);
    }

    private Reply articles(Request r) {
        return Reply.paged(store.all("articles"), r, this::notice);
    }

    private JSONObject article(Request r) {
        JSONObject a = store.get("articles", r.need("articleId"));
        if (a == null) {
            throw new ApiError(1205, "公告不存在");
        }
        return a;
    }

    private Reply viewArticle(Request r) {
        JSONObject a = article(r);
        a.put("viewCount", Views.i(a, "viewCount", 0) + 1);
        return Reply.ok();
    }

    /** WorkerNoticeEvalueAll: the comments of a notice, newest first. */
    private Reply comments(Request r) {
        List<JSONObject> all = store.findAll("articleComments", "articleId", article(r).get("id"));
        Collections.reverse(all);
        return Reply.paged(all, r, c -> {
            JSONObject u = store.get("users", c.get("userId"));
            return Views.obj("name", Views.s(u, "nickName"), "headIcon", Views.s(u, "smallHeadIcon"),
                    "comment", Views.s(c, "comment"), "addTime", Views.s(c, "addTime"));
        });
    }

    private Reply addComment(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject a = article(r);
        store.insert("articleComments", Views.obj("articleId", Views.s(a, "id"), "userId", Views.s(u, "id"),
                "comment", r.need("comment"), "addTime", Views.time(store.now())));
        return Reply.ok();
    }

    // ------------------------------------------------------------------ dashboard, income, points, evaluations

    /** The worker's finished services (checklist given or finished, not cancelled), newest first. */
    private List<JSONObject> finished(JSONObject w) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : orders(w)) {
            if (o.containsKey("finishTime") && OrderApi.active(o)) {
                out.add(o);
            }
        }
        Collections.sort(out, Comparator.comparingLong((JSONObject o) -> o.getLongValue("finishTime")).reversed());
        return out;
    }

    private static String hours(double seconds) {
        return new DecimalFormat("0.#").format(seconds / 3600);
    }

    private int pointsPerService() {
        return Views.i(store.config("worker"), "points", 0);
    }

    private static JSONObject account(JSONObject wallet, int... types) {
        for (Object a : wallet == null ? new JSONArray() : list(wallet, "accounts")) {
            for (int type : types) {
                if (Views.i((JSONObject) a, "account_type", 0) == type) {
                    return Views.obj("name", Views.s((JSONObject) a, "account_name"), "no", Views.s((JSONObject) a, "account_code"));
                }
            }
        }
        return Views.obj("name", "", "no", "");
    }

    /** WorkerMy: this month's income, this week's hours, service points, the bound bank card and Alipay account. */
    private Reply mine(Request r) {
        JSONObject w = worker(r);
        JSONObject u = Views.user(store, r);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Views.dayStart(store.now()));
        c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        String month = day(store.now()).substring(0, 6);
        double money = 0;
        double seconds = 0;
        List<JSONObject> done = finished(w);
        for (JSONObject o : done) {
            money += day(o.getLongValue("finishTime")).startsWith(month) ? income(o) : 0;
            seconds += o.getLongValue("finishTime") >= c.getTimeInMillis() ? o.getLongValue("serviceTime") : 0;
        }
        List<String> regions = new ArrayList<String>();
        for (Object id : list(w, "regionIds")) {
            regions.add(Views.s(store.get("areas", id), "name"));
        }
        JSONObject wallet = store.find("wallets", "userId", u.get("id"));
        return Reply.ok(Views.obj("money", Views.money(money), "yue", Views.money(Views.d(wallet, "amount", 0)),
                "fwf", String.valueOf(done.size() * pointsPerService()), "manHour", hours(seconds), "reward", Views.money(0),
                "bank", account(wallet, 3), "zfb", account(wallet, 1, 4), "city", Views.s(w, "city"),
                "region", String.join(",", regions), "age", Views.s(u, "ageGroup"), "ewm", ""));
    }

    /** The finished services by month ("yyyyMM"), newest first; this month is always there. */
    private Map<String, List<JSONObject>> byMonth(JSONObject w) {
        Map<String, List<JSONObject>> months = new LinkedHashMap<String, List<JSONObject>>();
        months.put(day(store.now()).substring(0, 6), new ArrayList<JSONObject>());
        for (JSONObject o : finished(w)) {
            String key = day(o.getLongValue("finishTime")).substring(0, 6);
            if (!months.containsKey(key)) {
                months.put(key, new ArrayList<JSONObject>());
            }
            months.get(key).add(o);
        }
        return months;
    }

    /** WorkerIncomeMonth list: income, points and hours of each month; this month is still being settled (status 1). */
    private Reply months(Request r) {
        String now = day(store.now()).substring(0, 6);
        JSONArray out = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> e : byMonth(worker(r)).entrySet()) {
            double money = 0;
            double seconds = 0;
            for (JSONObject o : e.getValue()) {
                money += income(o);
                seconds += o.getLongValue("serviceTime");
            }
            boolean open = e.getKey().equals(now);
            out.add(Views.obj("id", e.getKey(), "month", e.getKey().substring(0, 4) + "年" + Integer.parseInt(e.getKey().substring(4)) + "月",
                    "status", open ? 1 : 2, "reason", open ? Views.s(store.config("worker"), "settleNote") : "",
                    "money", Views.money(money), "amount", String.valueOf(e.getValue().size() * pointsPerService()),
                    "manHour", hours(seconds), "reward", Views.money(0)));
        }
        return Reply.ok(out);
    }

    /** WorkerIncomeDetailAll: the income of each finished service of the month (id "yyyyMM"; Skill/wages: this month). */
    private Reply monthLines(Request r) {
        List<JSONObject> month = byMonth(worker(r)).get(r.has("id") ? r.need("id") : day(store.now()).substring(0, 6));
        return Reply.paged(month == null ? new ArrayList<JSONObject>() : month, r, o -> Views.obj("top", Views.s(o, "category"),
                "middle", "订单号：" + Views.s(o, "order_no"), "amount", "+" + Views.money(income(o)),
                "createTime", Views.time(o.getLongValue("finishTime"))));
    }

    /** WorkerFwfAll: the service points each finished service gave. */
    private Reply points(Request r) {
        return Reply.paged(finished(worker(r)), r, o -> Views.obj("content", "完成" + Views.s(o, "category") + "服务",
                "amount", "+" + pointsPerService(), "add_time", Views.time(o.getLongValue("finishTime"))));
    }

    /** WorkerEvalueAll: the buyers' evaluations of this worker, type 1 good (satisfaction 3 stars or more), 2 bad. */
    private Reply evaluations(Request r) {
        String id = Views.s(worker(r), "id");
        boolean good = r.integer("type", 1) == 1;
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : store.all("skillOrders")) {
            JSONObject pj = o.getJSONObject("pjInfo");
            int k = pj == null ? -1 : Arrays.asList(Views.s(pj, "receiverId").split(",")).indexOf(id);
            if (k < 0) {
                continue;
            }
            float ontime = Float.parseFloat(Views.s(pj, "zsddstar").split(",")[k]);
            float satisfaction = Float.parseFloat(Views.s(pj, "mycdstar").split(",")[k]);
            if (satisfaction >= 3 == good) {
                out.add(Views.obj("zsddstar", ontime, "mycdstar", satisfaction, "content", Views.s(pj, "content"),
                        "add_time", Views.s(pj, "addTime"), "s_content", Views.s(pj, "s_content"),
                        "imgs", list(pj, "img"), "zpimgs", list(pj, "zpimg")));
            }
        }
        return Reply.paged(out, r);
    }

    // ------------------------------------------------------------------ skills

    private static boolean has(JSONObject w, JSONObject skill) {
        return Arrays.asList(Views.s(w, "skill").split(",")).contains(Views.s(skill, "name"));
    }

    private JSONObject skill(String id) {
        JSONObject s = store.get("skills", id.trim());
        if (s == null) {
            throw new ApiError(1206, "技能不存在");
        }
        return s;
    }

    private JSONObject skillView(JSONObject w, JSONObject s) {
        int checked = has(w, s) ? 1 : list(w, "pendingSkills").contains(Views.s(s, "id")) ? 2 : 0;
        return Views.obj("id", Views.s(s, "id"), "name", Views.s(s, "name"), "checked", checked);
    }

    /** WorkerSkill2 list: every skill, checked 1 the worker's, 2 being reviewed, 0 locked. */
    private Reply skills(Request r) {
        JSONObject w = worker(r);
        JSONArray out = new JSONArray();
        for (JSONObject s : store.all("skills")) {
            out.add(skillView(w, s));
        }
        return Reply.ok(out);
    }

    /** WorkerSkillCert: the skills being reviewed (load); reviews are the back office's, so none has passed or failed here. */
    private Reply skillReview(Request r) {
        JSONObject w = worker(r);
        JSONArray load = new JSONArray();
        for (Object id : list(w, "pendingSkills")) {
            load.add(skillView(w, skill(String.valueOf(id))));
        }
        return Reply.ok(Views.obj("success", new JSONArray(), "error", new JSONArray(), "load", load));
    }

    /** skillId (comma list): skills the worker asks to be given; they wait for review. */
    Reply addSkill(Request r) {
        JSONObject w = worker(r);
        for (String id : r.need("skillId").split(",")) {
            JSONObject s = skill(id);
            if (!has(w, s) && !list(w, "pendingSkills").contains(Views.s(s, "id"))) {
                list(w, "pendingSkills").add(Views.s(s, "id"));
            }
        }
        return Reply.ok();
    }

    /** Cancels one of the worker's skills: no more orders of it. */
    private Reply delSkill(Request r) {
        JSONObject w = worker(r);
        JSONObject s = skill(r.need("skillId"));
        if (!has(w, s)) {
            throw new ApiError(1207, "未拥有该技能");
        }
        List<String> names = new ArrayList<String>(Arrays.asList(Views.s(w, "skill").split(",")));
        names.remove(Views.s(s, "name"));
        w.put("skill", String.join(",", names));
        return Reply.ok();
    }
}
