/* Stand-in for the app's backend server (test-only): becoming a worker — the application (description, info with
   portrait, ID card), the face check, service areas and skills at certification.
   Kept on the user's row of "users": skillStatus (-1 none, 0 info sent, 2 ID sent so the face check is next,
   5 face check passed, 6 certified), skillCert {name, sex, phone, city, portrait, cardNo, idFront, idBack, face},
   regionStatus (-1 none, 0 submitted, 2 approved), areaIds, skillIds; at certification the worker's row of "workers"
   (WorkerApi) is written. Tables read: cities, areas, skills. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class WorkerCertApi {
    private final Store store;

    private WorkerCertApi(Store store) {
        this.store = store;
    }

    /** Skill/addSkill type 2 (a certified worker asks for more skills) is the worker's own job there. */
    static void register(Backend backend, final WorkerApi worker) {
        final WorkerCertApi api = new WorkerCertApi(backend.store());
        backend.on("Skill/getSkillCertInfo", new Handler() {
            public Reply handle(Request r) {
                return api.certInfo(r);
            }
        });
        backend.on("Skill/getSkillCertDesc", new Handler() {
            public Reply handle(Request r) {
                JSONObject desc = new JSONObject(true);
                desc.putAll(api.store.config("workerCertDesc"));
                desc.put("list", api.skills(null));
                return Reply.ok(desc);
            }
        });
        backend.on("Skill/getAllCity", new Handler() {
            public Reply handle(Request r) {
                JSONArray out = new JSONArray();
                for (JSONObject c : api.store.all("cities")) {
                    out.add(Views.obj("id", Views.s(c, "id"), "name", Views.s(c, "name")));
                }
                return Reply.ok(out);
            }
        });
        backend.on("Skill/getAllSkill", new Handler() {
            public Reply handle(Request r) {
                return Reply.ok(api.skills(Views.user(api.store, r).getJSONArray("skillIds")));
            }
        });
        backend.on("Skill/updateSkillCert", new Handler() {
            public Reply handle(Request r) {
                return api.updateSkillCert(r);
            }
        });
        backend.on("Skill/upCertInfo", new Handler() {
            public Reply handle(Request r) {
                return api.upCertInfo(r);
            }
        });
        backend.on("Skill/checkFace", new Handler() {
            public Reply handle(Request r) {
                return api.checkFace(r);
            }
        });
        backend.on("Skill/getCheckFaceInfo", new Handler() {
            public Reply handle(Request r) {
                JSONObject u = Views.user(api.store, r);
                return Reply.ok(Views.obj("status", status(u), "reasonS", Views.s(u, "skillReason")));
            }
        });
        backend.on("Skill/getRegionRes", new Handler() {
            public Reply handle(Request r) {
                JSONObject u = Views.user(api.store, r);
                return Reply.ok(Views.obj("status", Views.i(u, "regionStatus", -1), "reason", Views.s(u, "regionReason")));
            }
        });
        backend.on("Skill/setSkillerArea", new Handler() {
            public Reply handle(Request r) {
                return api.setSkillerArea(r);
            }
        });
        backend.on("Skill/addSkill", new Handler() {
            public Reply handle(Request r) {
                return "2".equals(r.str("type")) ? worker.addSkill(r) : api.addSkill(r);
            }
        });
    }

    private static int status(JSONObject u) {
        return Views.i(u, "skillStatus", -1);
    }

    private static JSONObject cert(JSONObject u) {
        JSONObject c = u.getJSONObject("skillCert");
        if (c == null) {
            c = new JSONObject(true);
            u.put("skillCert", c);
        }
        return c;
    }

    /** WorkerSkill list {id, name, isSelected} of the seeded skills; selected are those in chosen. */
    private JSONArray skills(JSONArray chosen) {
        JSONArray out = new JSONArray();
        for (JSONObject s : store.all("skills")) {
            boolean selected = chosen != null && chosen.contains(Views.s(s, "id"));
            out.add(Views.obj("id", Views.s(s, "id"), "name", Views.s(s, "name"), "isSelected", selected ? 1 : 0));
        }
        return out;
    }

    /** The ids of a comma list, each a row of the table; fails with message when one is not. */
    private JSONArray ids(String list, String table, String message) {
        JSONArray out = new JSONArray();
        for (String id : list.split(",")) {
            if (store.get(table, id.trim()) == null) {
                throw new ApiError(1101, message);
            }
            out.add(id.trim());
        }
        return out;
    }

    /** WorkerCertInfo: the status and what was sent; the birthday is read from the ID number. */
    private Reply certInfo(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject c = cert(u);
        String cardNo = Views.s(c, "cardNo");
        JSONObject o = new JSONObject(true);
        o.put("status", status(u));
        o.put("reCert", 1);
        o.put("reason_f", Views.s(u, "skillReason"));
        for (String key : new String[]{"name", "sex", "phone", "city", "cardNo"}) {
            o.put(key, Views.s(c, key));
        }
        o.put("birth", cardNo.length() == 18 ? cardNo.substring(6, 10) + "-" + cardNo.substring(10, 12) + "-" + cardNo.substring(12, 14) : "");
        return Reply.ok(o);
    }

    /** Info and portrait: starts (or restarts) the application at status 0. */
    private Reply updateSkillCert(Request r) {
        JSONObject u = Views.user(store, r);
        if (status(u) == 6) {
            throw new ApiError(1102, "您已通过服务者认证");
        }
        String name = r.need("name");
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(1003, "手机号格式不正确");
        }
        String city = r.need("city");
        if (store.find("cities", "name", city) == null) {
            throw new ApiError(1103, "该城市暂未开通服务");
        }
        List<Request.UploadedFile> files = r.files("files[]");
        if (files.isEmpty()) {
            throw new ApiError(1104, "请上传照片");
        }
        JSONObject c = cert(u);
        c.put("name", name);
        c.put("sex", "1".equals(r.str("sex")) ? "1" : "2");
        c.put("phone", phone);
        c.put("city", city);
        c.put("portrait", store.saveFile("portrait_" + Views.s(u, "id") + "_" + files.get(0).filename, files.get(0).bytes));
        u.put("skillStatus", 0);
        u.put("skillReason", "");
        return Reply.ok();
    }

    /** ID card: number and both sides; the face check is next (status 2). */
    private Reply upCertInfo(Request r) {
        JSONObject u = Views.user(store, r);
        if (status(u) != 0 && status(u) != 2) {
            throw new ApiError(1105, "请先填写基本资料");
        }
        String cardNo = r.str("idCardNo").toUpperCase();
        if (!cardNo.matches("\\d{17}[\\dX]")) {
            throw new ApiError(1106, "身份证号格式不正确");
        }
        List<Request.UploadedFile> files = r.files("files[]");
        if (files.size() < 2) {
            throw new ApiError(1107, "请上传身份证正反面照片");
        }
        JSONObject c = cert(u);
        c.put("cardNo", cardNo);
        c.put("idFront", store.saveFile("id_" + Views.s(u, "id") + "_" + files.get(0).filename, files.get(0).bytes));
        c.put("idBack", store.saveFile("id_" + Views.s(u, "id") + "_" + files.get(1).filename, files.get(1).bytes));
        u.put("skillStatus", 2);
        return Reply.ok();
    }

    /** The captured face after the ID; the stand-in matches no faces, so an uploaded face passes (5). */
    private Reply checkFace(Request r) {
        JSONObject u = Views.user(store, r);
        int status = status(u);
        if (status != 2 && status != 4 && status != 5) {
            throw new ApiError(1108, status == 6 ? "您已通过服务者认证" : "请先提交身份证信息");
        }
        List<Request.UploadedFile> files = r.files("files[]");
        if (files.isEmpty() || files.get(0).bytes.length == 0) {
            throw new ApiError(1109, "请上传人脸照片");
        }
        cert(u).put("face", store.saveFile("face_" + Views.s(u, "id") + "_" + files.get(0).filename, files.get(0).bytes));
        u.put("skillStatus", 5);
        u.put("skillReason", "");
        return Reply.ok();
    }

    /** The chosen areas, at certification or as a change request; both wait for approval (0). */
    private Reply setSkillerArea(Request r) {
        JSONObject u = Views.user(store, r);
        u.put("areaIds", ids(r.need("id"), "areas", "服务区域不存在"));
        u.put("regionStatus", 0);
        u.put("regionReason", "");
        return Reply.ok();
    }

    /**
     * Type 1: the skills chosen at certification, the last step: with the face check passed and
     * the areas sent, the worker is certified (6) and the areas approved.
     */
    private Reply addSkill(Request r) {
        JSONObject u = Views.user(store, r);
        if (!"1".equals(r.str("type"))) {
            throw new ApiError(2002, "参数错误");
        }
        JSONArray chosen = ids(r.need("skillId"), "skills", "技能不存在");
        if (status(u) != 5) {
            throw new ApiError(1110, "请先通过人脸识别");
        }
        if (Views.i(u, "regionStatus", -1) < 0) {
            throw new ApiError(1111, "请先设置服务区域");
        }
        u.put("skillIds", chosen);
        u.put("skillStatus", 6);
        u.put("regionStatus", 2);
        // the certified worker now takes orders of those skills in those areas (WorkerApi's "workers" row)
        List<String> names = new ArrayList<String>();
        for (Object id : chosen) {
            names.add(Views.s(store.get("skills", id), "name"));
        }
        store.insert("workers", Views.obj("id", Views.s(u, "id"), "name", Views.s(cert(u), "name"), "headIcon", Views.s(cert(u), "portrait"),
                "city", Views.s(cert(u), "city"), "skill", String.join(",", names), "regionIds", u.getJSONArray("areaIds")));
        return Reply.ok();
    }
}
