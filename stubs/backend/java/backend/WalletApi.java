/* Stand-in for the app's backend server (test-only): the wallet of a buyer or worker. The balance is the user's
   "wallets" row (OrderApi.wallet, answered by user/getWalletInfo) and its history the "walletBills" rows that
   payments, refunds and withdrawals write. Withdrawal accounts are the wallet's "accounts" rows {account_id,
   account_type (3 bank card, 1 or 4 Alipay), account_name, account_code}, one bank card and one Alipay account,
   bound with the SMS code sent for it. A withdrawal takes the amount from the balance and writes a walletBills row
   (kind "withdraw", type 2) with the account it goes to. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletApi {
    private final Store store;
    private final OrderApi orderApi;

    private WalletApi(Store store, OrderApi orderApi) {
        this.store = store;
        this.orderApi = orderApi;
    }

    static void register(Backend backend, OrderApi orderApi) {
        final WalletApi api = new WalletApi(backend.store(), orderApi);
        backend.on("user/getMyWalletBillList", api::bills);
        backend.on("user/addBoundAccount", api::addAccount);
        backend.on("user/deleteBoundAccount", api::deleteAccount);
        backend.on("user/applyCash", api::applyCash);
    }

    /** WalletDetailAll: the wallet's bills, newest first, one WalletDetail {monthName, billList} a month, paged by month. */
    private Reply bills(Request r) {
        JSONObject u = Views.user(store, r);
        JSONObject w = orderApi.wallet(u);
        if (!Views.s(w, "id").equals(r.str("walletId"))) {
            throw new ApiError(1090, "钱包不存在");
        }
        List<JSONObject> bills = store.findAll("walletBills", "userId", u.get("id"));
        Collections.reverse(bills);
        Map<String, JSONObject> months = new LinkedHashMap<String, JSONObject>();
        for (JSONObject b : bills) {
            String time = Views.s(b, "time");
            String month = time.substring(0, 4) + "年" + Integer.parseInt(time.substring(5, 7)) + "月";
            if (!months.containsKey(month)) {
                months.put(month, Views.obj("monthName", month, "billList", new JSONArray()));
            }
            months.get(month).getJSONArray("billList").add(Views.obj("billId", Views.s(b, "id"), "walletId", Views.s(w, "id"),
                    "amount", Views.money(Math.abs(Views.d(b, "amount", 0))), "billType", Views.i(b, "type", 2),
                    "tradingDesc", Views.s(b, "title"), "tradingDay", time, "tradingMoth", month));
        }
        return Reply.paged(new ArrayList<JSONObject>(months.values()), r);
    }

    /** The wallet's accounts, a list kept on its row. */
    private static JSONArray accounts(JSONObject w) {
        if (w.getJSONArray("accounts") == null) {
            w.put("accounts", new JSONArray());
        }
        return w.getJSONArray("accounts");
    }

    private static boolean bank(Object account) {
        return Views.i((JSONObject) account, "account_type", 0) == 3;
    }

    /** Binds (or replaces) the bank card (accountType 3) or Alipay account (1, 4) with the code sent for it; answers AccountInfo. */
    private Reply addAccount(Request r) {
        JSONObject u = Views.user(store, r);
        int type = r.integer("accountType", 0);
        // the SMS optType that AccountPresenter.sendCode asks for each account type
        String optType = type == 1 ? "4" : type == 3 ? "5" : type == 4 ? "12" : null;
        if (optType == null) {
            throw new ApiError(1091, "账号类型错误");
        }
        JSONObject account = Views.obj("account_id", "", "account_type", type, "account_name", r.need("accountName"),
                "account_code", r.need("accountCode"));
        String phone = Views.s(u, "userPhone");
        String sent = store.smsCode(phone, optType);
        if (sent == null || !sent.equals(r.str("checkCode"))) {
            throw new ApiError(1004, "验证码错误");
        }
        store.consumeSmsCode(phone, optType);
        JSONObject w = orderApi.wallet(u);
        int seq = Views.i(w, "accountSeq", 0) + 1;
        w.put("accountSeq", seq);
        account.put("account_id", String.valueOf(seq));
        accounts(w).removeIf(a -> bank(a) == (type == 3));
        accounts(w).add(account);
        return Reply.ok(account);
    }

    private Reply deleteAccount(Request r) {
        JSONObject w = orderApi.wallet(Views.user(store, r));
        String id = r.need("accountId");
        if (!accounts(w).removeIf(a -> id.equals(Views.s((JSONObject) a, "account_id")))) {
            throw new ApiError(1092, "账号不存在");
        }
        return Reply.ok();
    }

    /** Withdraws amount to the account {accountType 1 Alipay / 3 bank, receiverName, accountNo}; refused past the balance. */
    private Reply applyCash(Request r) {
        JSONObject u = Views.user(store, r);
        double amount = Math.round(r.dbl("amount", 0) * 100) / 100.0;
        if (amount <= 0) {
            throw new ApiError(1093, "提现金额有误");
        }
        String name = r.need("receiverName");
        String accountNo = r.need("accountNo");
        JSONObject w = orderApi.wallet(u);
        if (Views.d(w, "amount", 0) < amount - 0.005) {
            throw new ApiError(1080, "余额不足");
        }
        w.put("amount", Math.round((Views.d(w, "amount", 0) - amount) * 100) / 100.0);
        w.put("fetchAmount", Views.d(w, "fetchAmount", 0) + amount);
        int type = r.integer("accountType", 1);
        store.insert("walletBills", Views.obj("userId", Views.s(u, "id"), "orderId", "", "kind", "withdraw",
                "amount", -amount, "title", type == 3 ? "提现到银行卡" : "提现到支付宝", "type", 2,
                "time", Views.time(store.now()), "accountType", type, "receiverName", name, "accountNo", accountNo));
        return Reply.ok();
    }
}
