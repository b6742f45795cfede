/* Stand-in for the app's backend server (test-only): personal and company certification.
   Kept on the user's row of "users", which user/getCertInfo (AccountApi) answers from: personalStatus (0 none,
   1 under review, 2 certified, 3 refused), userName, certificateNo, idPhotos [urls]; merchantStatus (0 none,
   4 under review, 5 certified, 6 refused), companyName, qiyeInfo {id (licence no), company_name, address, bank,
   card_no, img_path}; payedPersonal, payedCompany (1 fee paid); personalPayInfo, merchantPayInfo (0 not set,
   1 fee paid by Alipay or WeChat, 2 the company's bank check). The fee (config cert.fee) is a payment of kind
   personalCert or companyCert (PayApi), made on the provider's notice. Nobody reviews here. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class CertApi {
    private final Store store;
    private final PayApi pay;

    private CertApi(Store store, PayApi pay) {
        this.store = store;
        this.pay = pay;
    }

    static void register(Backend backend) {
        final CertApi api = new CertApi(backend.store(), backend.pay);
        backend.pay.onPaid("personalCert", p -> api.paid(p, "payedPersonal", "personalPayInfo"));
        backend.pay.onPaid("companyCert", p -> api.paid(p, "payedCompany", "merchantPayInfo"));
        backend.on("user/personalCert", api::personalCert);
        backend.on("user/companyCert", api::companyCert);
        backend.on("pay/aliMinCheck", r -> api.fee(r, "1".equals(r.str("type")), "alipay"));
        backend.on("pay/minCheck", r -> api.fee(r, false, "wxpay"));
        backend.on("User/minPayBankCard", api::bankCheck);
    }

    /** Name, ID number and the ID card's two sides: the application goes under review. */
    private Reply personalCert(Request r) {
        JSONObject u = Views.user(store, r);
        String name = r.need("userName");
        String number = r.need("certificateNo");
        List<Request.UploadedFile> files = r.files("files[]");
        if (files.size() < 2) {
            throw new ApiError(1121, "请上传身份证正反面照片");
        }
        JSONArray photos = new JSONArray();
        for (Request.UploadedFile f : files) {
            photos.add(store.saveFile("id_" + Views.s(u, "id") + "_" + f.filename, f.bytes));
        }
        u.put("userName", name);
        u.put("certificateNo", number);
        u.put("idPhotos", photos);
        u.put("personalStatus", 1);
        return Reply.ok();
    }

    /** The company's details and its licence photo: the application goes under review. */
    private Reply companyCert(Request r) {
        JSONObject u = Views.user(store, r);
        List<Request.UploadedFile> files = r.files("files[]");
        if (files.isEmpty()) {
            throw new ApiError(1122, "请上传营业执照照片");
        }
        JSONObject company = Views.obj("id", r.need("licenseNo"), "company_name", r.need("companyName"),
                "address", r.need("address"), "bank", r.need("bank"), "card_no", r.need("cardNo"));
        company.put("img_path", store.saveFile("licence_" + Views.s(u, "id") + "_" + files.get(0).filename, files.get(0).bytes));
        u.put("companyName", Views.s(company, "company_name"));
        u.put("qiyeInfo", company);
        u.put("merchantStatus", 4);
        return Reply.ok();
    }

    /** pay/aliMinCheck (type 1: the company's) and pay/minCheck: the fee of an application sent; AlipayDetail or WechatPay. */
    private Reply fee(Request r, boolean company, String method) {
        JSONObject u = Views.user(store, r);
        if (Views.i(u, company ? "merchantStatus" : "personalStatus", 0) == 0) {
            throw new ApiError(1123, "请先提交认证资料");
        }
        if (Views.i(u, company ? "payedCompany" : "payedPersonal", 0) == 1) {
            throw new ApiError(1085, "认证费已支付");
        }
        Reply reply = pay.pay(u, company ? "companyCert" : "personalCert", u.get("id"), method,
                Views.d(store.config("cert"), "fee", 0), 0, null, company ? "企业认证费" : "个人认证费");
        return "alipay".equals(method) ? Reply.ok(Views.obj("str", reply.toBody().getString("data"))) : reply;
    }

    /** User/minPayBankCard: the company verifies by a bank transfer from its account instead of the fee. */
    private Reply bankCheck(Request r) {
        JSONObject u = Views.user(store, r);
        if (Views.i(u, "merchantStatus", 0) == 0) {
            throw new ApiError(1123, "请先提交认证资料");
        }
        u.put("merchantPayInfo", 2);
        return Reply.ok();
    }

    /** Settles a certification fee on the user's row; false when it was paid already. */
    private boolean paid(JSONObject p, String payed, String payInfo) {
        JSONObject u = store.get("users", p.get("orderId"));
        if (u == null || Views.i(u, payed, 0) == 1) {
            return false;
        }
        u.put(payed, 1);
        u.put(payInfo, 1);
        return true;
    }
}
