/* Stand-in for the app's backend server (test-only): saved addresses, service areas and keeper-card address
   binding. Tables: addresses, areas, keeperCards, unservedAddresses. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class AddressApi {
    private final Store store;

    private AddressApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        final AddressApi api = new AddressApi(backend.store());
        backend.on("user/getUserAddrList", new Handler() {
            public Reply handle(Request r) {
                return api.list(r);
            }
        });
        backend.on("user/addUserAddress", new Handler() {
            public Reply handle(Request r) {
                JSONObject u = Views.user(api.store, r);
                return Reply.ok(addrInfo(api.add(u, r, null)));
            }
        });
        backend.on("user/updateUserAddr", new Handler() {
            public Reply handle(Request r) {
                return api.update(r);
            }
        });
        backend.on("user/deleteUserAddr", new Handler() {
            public Reply handle(Request r) {
                JSONObject a = api.owned(Views.user(api.store, r), r.need("addrId"));
                if (Views.i(a, "discount", 10) < 10) {
                    throw new ApiError(1052, "绑定地址无法删除");
                }
                api.store.delete("addresses", a.get("id"));
                return Reply.ok();
            }
        });
        backend.on("user/setDefaultAddr", new Handler() {
            public Reply handle(Request r) {
                JSONObject u = Views.user(api.store, r);
                api.makeDefault(u, api.owned(u, r.need("addrId")));
                return Reply.ok();
            }
        });
        backend.on("Membership/checkAddrLockInfo", new Handler() {
            public Reply handle(Request r) {
                return api.lockInfo(Views.user(api.store, r));
            }
        });
        backend.on("Membership/lockAddress", new Handler() {
            public Reply handle(Request r) {
                JSONObject u = Views.user(api.store, r);
                JSONObject card = api.cardWithRoom(u);
                JSONObject a = api.add(u, r, card);
                return Reply.ok(addrInfo(a));
            }
        });
        backend.on("Membership/lockOldAddress", new Handler() {
            public Reply handle(Request r) {
                JSONObject u = Views.user(api.store, r);
                JSONObject a = api.owned(u, r.need("addressId"));
                if (Views.i(a, "discount", 10) < 10) {
                    throw new ApiError(1053, "该地址已绑定");
                }
                if (Views.s(a, "region_id").isEmpty()) {
                    throw new ApiError(1054, "该地址未选择服务区域，请修改后重试");
                }
                api.bind(a, api.cardWithRoom(u));
                return Reply.ok();
            }
        });
        backend.on("Skill/getAllArea", new Handler() {
            public Reply handle(Request r) {
                return api.areas(r);
            }
        });
        backend.on("Skill/addressNo", new Handler() {
            public Reply handle(Request r) {
                JSONObject row = Views.obj("userId", r.str("loginUserId"), "lat", r.str("lat"), "lng", r.str("lng"),
                        "area", r.str("area"), "city", r.str("city"), "serviceName", r.str("serviceName"),
                        "createTime", Views.time(api.store.now()));
                api.store.insert("unservedAddresses", row);
                return Reply.ok();
            }
        });
    }

    /** AddrInfo JSON. */
    static JSONObject addrInfo(JSONObject a) {
        return Views.obj("addrId", Views.s(a, "id"), "areaDesc", Views.s(a, "areaDesc"), "addrDesc", Views.s(a, "addrDesc"),
                "name", Views.s(a, "name"), "phone", Views.s(a, "phone"), "addrLat", Views.s(a, "addrLat"),
                "addrLng", Views.s(a, "addrLng"), "region_id", Views.s(a, "region_id"),
                "defaultFlag", Views.s(a, "defaultFlag"), "discount", Views.i(a, "discount", 10),
                "lockIcon", Views.s(a, "lockIcon"), "title", Views.s(a, "title"));
    }

    /** The area whose polygon contains the point, or null. */
    static JSONObject areaAt(Store store, double lat, double lng) {
        for (JSONObject area : store.all("areas")) {
            if (Views.inPolygon(area.getJSONArray("pts"), lat, lng)) {
                return area;
            }
        }
        return null;
    }

    private JSONObject owned(JSONObject u, String addrId) {
        JSONObject a = store.get("addresses", addrId);
        if (a == null || !Views.s(a, "userId").equals(Views.s(u, "id"))) {
            throw new ApiError(1051, "地址不存在");
        }
        return a;
    }

    /** Default address first, then newest first. */
    private Reply list(Request r) {
        JSONObject u = Views.user(store, r);
        List<JSONObject> mine = store.findAll("addresses", "userId", u.get("id"));
        List<JSONObject> ordered = new ArrayList<JSONObject>();
        for (int k = mine.size() - 1; k >= 0; k--) {
            if ("1".equals(Views.s(mine.get(k), "defaultFlag"))) {
                ordered.add(mine.get(k));
            }
        }
        for (int k = mine.size() - 1; k >= 0; k--) {
            if (!"1".equals(Views.s(mine.get(k), "defaultFlag"))) {
                ordered.add(mine.get(k));
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject a : ordered) {
            out.add(addrInfo(a));
        }
        return Reply.ok(out);
    }

    private void fill(JSONObject a, Request r) {
        a.put("areaDesc", r.need("areaDesc"));
        a.put("addrDesc", r.str("addrDesc"));
        a.put("phone", r.need("phone"));
        if (r.has("name")) {
            a.put("name", r.str("name"));
        }
        double lat = r.dbl("lat", r.dbl("addrLat", 0));
        double lng = r.dbl("lng", r.dbl("addrLng", 0));
        a.put("addrLat", String.valueOf(lat));
        a.put("addrLng", String.valueOf(lng));
        String region = r.str("regionId");
        if (!region.isEmpty() && store.get("areas", region) == null) {
            throw new ApiError(1055, "服务区域不存在");
        }
        if (region.isEmpty()) {
            JSONObject area = areaAt(store, lat, lng);
            region = area == null ? "" : Views.s(area, "id");
        }
        a.put("region_id", region);
    }

    private JSONObject add(JSONObject u, Request r, JSONObject card) {
        JSONObject a = new JSONObject(true);
        a.put("userId", Views.s(u, "id"));
        a.put("name", "");
        fill(a, r);
        a.put("discount", 10);
        a.put("lockIcon", "");
        a.put("title", "");
        a.put("defaultFlag", "0");
        if (card != null) {
            if (Views.s(a, "region_id").isEmpty()) {
                throw new ApiError(1054, "该地址未选择服务区域，请修改后重试");
            }
            bind(a, card);
        }
        store.insert("addresses", a);
        if ("1".equals(r.str("defaultFlag")) || store.findAll("addresses", "userId", u.get("id")).size() == 1) {
            makeDefault(u, a);
        }
        return a;
    }

    private Reply update(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject a = owned(u, r.need("addrId"));
        fill(a, r);
        if ("1".equals(r.str("defaultFlag"))) {
            makeDefault(u, a);
        } else if ("0".equals(r.str("defaultFlag"))) {
            a.put("defaultFlag", "0");
        }
        return Reply.ok(addrInfo(a));
    }

    private void makeDefault(JSONObject u, JSONObject a) {
        for (JSONObject other : store.findAll("addresses", "userId", u.get("id"))) {
            other.put("defaultFlag", "0");
        }
        a.put("defaultFlag", "1");
    }

    // ------------------------------------------------------------------ keeper card binding

    /** The user's keeper card (row of keeperCards, made by the keeper-card jobs), or null. */
    private JSONObject card(JSONObject u) {
        String userId = Views.s(u, "id");
        long now = store.now();
        List<JSONObject> live = store.select("keeperCards", c -> Views.s(c, "userId").equals(userId)
                && (!c.containsKey("endTimeMs") || c.getLongValue("endTimeMs") > now));
        return live.isEmpty() ? null : live.get(0);
    }

    private int boundCount(JSONObject u) {
        String userId = Views.s(u, "id");
        return store.select("addresses", a ->
                Views.s(a, "userId").equals(userId) && Views.i(a, "discount", 10) < 10).size();
    }

    /** KeeperLockInfo {status (1 has a card), num (addresses still bindable), discount}. */
    private Reply lockInfo(JSONObject u) {
        JSONObject c = card(u);
        if (c == null) {
            return Reply.ok(Views.obj("status", 0, "num", 0, "discount", 10));
        }
        int num = Math.max(0, Views.i(c, "addressNum", 1) - boundCount(u));
        return Reply.ok(Views.obj("status", 1, "num", num, "discount", Views.d(c, "discount", 10)));
    }

    private JSONObject cardWithRoom(JSONObject u) {
        JSONObject c = card(u);
        if (c == null) {
            throw new ApiError(1056, "您还没有购买速洁管家卡");
        }
        if (Views.i(c, "addressNum", 1) - boundCount(u) <= 0) {
            throw new ApiError(1057, "可绑定地址数量已用完");
        }
        return c;
    }

    private void bind(JSONObject a, JSONObject card) {
        a.put("discount", Views.d(card, "discount", 10));
        a.put("lockIcon", Views.s(card, "lockIcon"));
        a.put("title", Views.s(card, "title").isEmpty() ? "已绑定" : Views.s(card, "title"));
        a.put("keeperCardId", Views.s(card, "id"));
    }

    // ------------------------------------------------------------------ areas

    /** WorkerArea list {id, name, city, center_lat, center_lng, pts:[{latitude, longitude}], isChecked}. */
    private Reply areas(Request r) {
        String city = r.str("cityName");
        List<String> checked = new ArrayList<String>();
        if (r.has("loginUserId")) {
            JSONObject u = store.get("users", r.str("loginUserId"));
            if (u != null && u.getJSONArray("areaIds") != null) {
                for (Object id : u.getJSONArray("areaIds")) {
                    checked.add(String.valueOf(id));
                }
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject area : store.all("areas")) {
            if (!city.isEmpty() && !city.equals(Views.s(area, "city"))) {
                continue;
            }
            out.add(Views.obj("id", Views.s(area, "id"), "name", Views.s(area, "name"), "city", Views.s(area, "city"),
                    "center_lat", Views.d(area, "center_lat", 0), "center_lng", Views.d(area, "center_lng", 0),
                    "pts", area.getJSONArray("pts"), "isChecked", checked.contains(Views.s(area, "id")) ? 1 : 0));
        }
        return Reply.ok(out);
    }
}
