/* Stand-in for the app's backend server (test-only): start-up info, account, profile and settings endpoints.
   Tables: users, feedback; SMS codes are kept in the Store instead of being sent. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Random;

final class AccountApi {
    private final Store store;
    private final Random random = new Random();

    private AccountApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        final AccountApi api = new AccountApi(backend.store());
        backend.on("common/getInitInfo", new Handler() {
            public Reply handle(Request r) {
                return api.initInfo(r);
            }
        });
        backend.on("index/checkVersion", new Handler() {
            public Reply handle(Request r) {
                return Reply.ok(api.store.config("version"));
            }
        });
        backend.on("user/phoneValidator", new Handler() {
            public Reply handle(Request r) {
                return api.phoneValidator(r);
            }
        });
        backend.on("user/getCheckCode", new Handler() {
            public Reply handle(Request r) {
                return api.getCheckCode(r);
            }
        });
        backend.on("user/register", new Handler() {
            public Reply handle(Request r) {
                return api.register(r);
            }
        });
        backend.on("user/login", new Handler() {
            public Reply handle(Request r) {
                return api.login(r);
            }
        });
        backend.on("user/resetPassword", new Handler() {
            public Reply handle(Request r) {
                return api.resetPassword(r);
            }
        });
        backend.on("user/updatePassword", new Handler() {
            public Reply handle(Request r) {
                return api.updatePassword(r);
            }
        });
        backend.on("user/logout", new Handler() {
            public Reply handle(Request r) {
                return api.logout(r);
            }
        });
        backend.on("user/updateUserInfo", new Handler() {
            public Reply handle(Request r) {
                return api.updateUserInfo(r);
            }
        });
        backend.on("user/getCertInfo", new Handler() {
            public Reply handle(Request r) {
                return api.certInfo(r);
            }
        });
        backend.on("user/uploadUserLatAndLng", new Handler() {
            public Reply handle(Request r) {
                JSONObject u = Views.user(api.store, r);
                u.put("lastLatitude", r.dbl("lat", 0));
                u.put("lastLongitude", r.dbl("lng", 0));
                return Reply.ok();
            }
        });
        backend.on("user/updateSysConfig", new Handler() {
            public Reply handle(Request r) {
                JSONObject u = Views.user(api.store, r);
                for (String key : new String[]{"warnFlag", "warnType", "workStatus"}) {
                    if (r.body.containsKey(key) && r.body.get(key) != null) {
                        u.put(key, r.str(key));
                    }
                }
                return Reply.ok(Views.userInfo(u));
            }
        });
        backend.on("user/userFeedback", new Handler() {
            public Reply handle(Request r) {
                JSONObject u = Views.user(api.store, r);
                api.store.insert("feedback", Views.obj("userId", Views.s(u, "id"), "content", r.need("content"),
                        "contactWay", r.str("contactWay"), "createTime", Views.time(api.store.now())));
                return Reply.ok();
            }
        });
    }

    // ------------------------------------------------------------------ start-up info

    private Reply initInfo(Request r) {
        JSONObject info = new JSONObject(true);
        info.putAll(store.config("initInfo"));
        int base = info.getIntValue("userCountBase");
        info.remove("userCountBase");
        info.put("userCount", "已有" + (base + store.all("users").size()) + "位用户");
        return Reply.ok(info);
    }

    // ------------------------------------------------------------------ account

    private String phone(Request r) {
        String phone = r.str("userPhone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(1003, "手机号格式不正确");
        }
        return phone;
    }

    private JSONObject byPhone(String phone) {
        return store.find("users", "userPhone", phone);
    }

    private Reply phoneValidator(Request r) {
        if (byPhone(phone(r)) != null) {
            throw new ApiError(1005, "手机号已注册");
        }
        return Reply.ok();
    }

    /** optType 1 register (phone must be new), 2 reset password (phone must exist), others any phone. */
    private Reply getCheckCode(Request r) {
        String phone = phone(r);
        String optType = r.str("optType", "0");
        if ("1".equals(optType) && byPhone(phone) != null) {
            throw new ApiError(1005, "手机号已注册");
        }
        if ("2".equals(optType) && byPhone(phone) == null) {
            throw new ApiError(1002, "用户不存在");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.putSmsCode(phone, optType, code);
        return Reply.ok();
    }

    private void checkCode(String phone, String optType, Request r) {
        String sent = store.smsCode(phone, optType);
        if (sent == null || !sent.equals(r.str("checkCode"))) {
            throw new ApiError(1004, "验证码错误");
        }
        store.consumeSmsCode(phone, optType);
    }

    private Reply register(Request r) {
        String phone = phone(r);
        if (byPhone(phone) != null) {
            throw new ApiError(1005, "手机号已注册");
        }
        checkCode(phone, "1", r);
        String password = r.need("password");
        JSONObject u = new JSONObject(true);
        u.put("userPhone", phone);
        u.put("password", password);
        u.put("nickName", r.str("nickName", "用户" + phone.substring(7)));
        u.put("userName", "");
        u.put("sex", r.str("sex", "1"));
        u.put("ageGroup", "");
        u.put("referrerPhone", r.str("referrerPhone"));
        u.put("deviceId", r.str("deviceId"));
        u.put("trench", r.str("trench"));
        u.put("lastLatitude", r.dbl("lat", 0));
        u.put("lastLongitude", r.dbl("lng", 0));
        u.put("userType", "0");
        u.put("userLevel", 1);
        u.put("headIcon", "");
        u.put("smallHeadIcon", "");
        u.put("personalDesc", "");
        u.put("certLevel", "0");
        u.put("workStatus", "0");
        u.put("warnFlag", "0");
        u.put("warnType", "7");
        u.put("ifHaveCoupons", "0");
        u.put("personalStatus", "0");
        u.put("merchantStatus", "0");
        u.put("certStatus", -1);
        u.put("skillStatus", -1);
        u.put("videoStatus", 0);
        u.put("isRead", 0);
        u.put("isCreditIn", 0);
        u.put("isInvoice", "0");
        u.put("workTime", "");
        u.put("workTel", "");
        u.put("createTime", Views.time(store.now()));
        store.insert("users", u);
        return Reply.ok(Views.userInfo(u));
    }

    private Reply login(Request r) {
        JSONObject u = byPhone(r.need("userPhone"));
        if (u == null) {
            throw new ApiError(1002, "用户不存在");
        }
        if (!Views.s(u, "password").equals(r.str("password"))) {
            throw new ApiError(1006, "密码错误");
        }
        u.put("deviceId", r.str("deviceId"));
        if (r.has("lat") && r.has("lng")) {
            u.put("lastLatitude", r.dbl("lat", 0));
            u.put("lastLongitude", r.dbl("lng", 0));
        }
        return Reply.ok(Views.userInfo(u));
    }

    private Reply resetPassword(Request r) {
        String phone = phone(r);
        JSONObject u = byPhone(phone);
        if (u == null) {
            throw new ApiError(1002, "用户不存在");
        }
        checkCode(phone, "2", r);
        u.put("password", r.need("password"));
        return Reply.ok();
    }

    private Reply updatePassword(Request r) {
        JSONObject u = byPhone(r.need("userPhone"));
        if (u == null) {
            throw new ApiError(1002, "用户不存在");
        }
        if (!Views.s(u, "password").equals(r.str("oldPwd"))) {
            throw new ApiError(1007, "原密码错误");
        }
        u.put("password", r.need("newPwd"));
        return Reply.ok();
    }

    private Reply logout(Request r) {
        JSONObject u = Views.user(store, r);
        u.put("deviceId", "");
        return Reply.ok();
    }

    // ------------------------------------------------------------------ profile and certification

    private Reply updateUserInfo(Request r) {
        JSONObject u = Views.user(store, r);
        for (String key : new String[]{"nickName", "sex", "ageGroup", "personalDesc"}) {
            if (r.has(key)) {
                u.put(key, r.str(key));
            }
        }
        List<Request.UploadedFile> files = r.files("files[]");
        if (!files.isEmpty()) {
            Request.UploadedFile f = files.get(0);
            String url = store.saveFile("avatar_" + Views.s(u, "id") + "_" + f.filename, f.bytes);
            u.put("headIcon", url);
            u.put("smallHeadIcon", url);
        }
        return Reply.ok(Views.userInfo(u));
    }

    /** CertInfo (model/CertInfo.java) from the certification fields kept on the user. */
    private Reply certInfo(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject o = new JSONObject(true);
        o.put("loginUserId", Views.s(u, "id"));
        o.put("personalStatus", Views.i(u, "personalStatus", 0));
        o.put("merchantStatus", Views.i(u, "merchantStatus", 0));
        o.put("reason_person", Views.s(u, "reason_person"));
        o.put("reason_qiye", Views.s(u, "reason_qiye"));
        o.put("payedPersonal", Views.i(u, "payedPersonal", 0));
        o.put("payedCompany", Views.i(u, "payedCompany", 0));
        o.put("personalPayInfo", Views.i(u, "personalPayInfo", 0));
        o.put("merchantPayInfo", Views.i(u, "merchantPayInfo", 0));
        if (u.get("qiyeInfo") != null) {
            o.put("qiyeInfo", u.get("qiyeInfo"));
        }
        return Reply.ok(o);
    }
}
