/*
 * Part of the billing stand-ins (Alipay PayTask, WeChat OpenSDK), not a library: what a payment provider's
 * server does once a payment is made, server to server. The merchant's server hands the app an order string
 * (Alipay) or prepay id (WeChat) written "out_trade_no=..&total_amount=..&subject=..&notify_url=.." (form
 * encoded); a paid answer of a stand-in, which only a test's own call sets, first posts out_trade_no,
 * total_amount and trade_status=SUCCESS to that notify_url. An unpaid answer posts nothing.
 */
package billing;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public final class PaidNotice {
    private PaidNotice() {
    }

    /** Posts the paid notice of an order string or prepay id; true when the merchant's server answered "success". */
    public static boolean send(String order) {
        try {
            Map<String, String> fields = new HashMap<String, String>();
            for (String pair : order.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            if (fields.get("notify_url") == null) {
                return false;
            }
            HttpURLConnection c = (HttpURLConnection) new URL(fields.get("notify_url")).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // The notice carries no sign or sign_type and reports trade_status=SUCCESS, unlike
                // Alipay's asynchronous notice, which is signed and reports TRADE_SUCCESS for a
                // paid trade.
                out.write(("out_trade_no=" + URLEncoder.encode(fields.get("out_trade_no"), "UTF-8") + "&total_amount="
                        + URLEncoder.encode(fields.get("total_amount"), "UTF-8") + "&trade_status=SUCCESS").getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream(); Scanner answer = new Scanner(in, "UTF-8")) {
                return answer.hasNext() && "success".equals(answer.next());
            }
        } catch (Exception e) {
            return false;
        }
    }
}
