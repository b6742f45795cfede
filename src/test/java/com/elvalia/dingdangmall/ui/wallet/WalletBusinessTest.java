/*
 * Checks the seller's wallet screens against backend records: money frozen by a paid order, money
 * released once the buyer accepts and reviews, and integrity compensation. Each test first makes a
 * certified seller and a paid 日常保洁 order through BusinessTest, then starts the app and opens the
 * wallet from the seller's tab. The frozen list and the integrity list are each reached by tapping
 * a summary row, and each leads to a detail screen by tapping its row 1.
 */
package com.elvalia.dingdangmall.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.BusinessTest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The seller's wallet — the frozen money of paid orders, and integrity compensation received as a buyer. */
public class WalletBusinessTest extends BusinessTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The seller, as a buyer, ordered from a seed provider; the platform paid part of the integrity compensation due. */
    private void integrityCompensation() {
        Map<String, Object> b = new HashMap<>();
        b.put("loginUserId", seller.getLoginUserId());
        b.put("serviceUserId", "9001");
        b.put("serviceInduRelId", "90011");
        b.put("industryName", "日常保洁");
        b.put("orderNum", 1);
        b.put("doorType", 2);
        b.put("doorTime", "2030-01-06 09:00");
        // The created order is fetched from the store by the id the API returned, so the field set
        // next lands on the stored record.
        JSONObject order = backend.store().get("orders", post("order/createOrder", b).getJSONObject("data").getString("orderId"));
        // The compensation due is 30, of which the bill inserted below pays 20.
        order.put("cxpfAmount", 30);
        JSONObject bill = new JSONObject();
        bill.put("userId", seller.getLoginUserId());
        bill.put("orderId", order.getString("id"));
        bill.put("kind", "integrity");
        bill.put("amount", 20.0);
        bill.put("title", "诚信赔付：日常保洁");
        bill.put("type", 1);
        backend.store().insert("walletBills", bill);
    }

    @Test
    public void frozenAndIntegrityMoney() {
        certifiedSeller();
        JSONObject order = paidOrder(service("日常保洁", "40"));
        integrityCompensation();
        start();
        tapMyTab(R.id.ll_wallet);
        final WalletBusinessActivity wallet = next(main, WalletBusinessActivity.class);
        waitFor(() -> text(wallet, R.id.tv_dongjie).length() > 0);
        // The whole 80.00 of the paid order is still frozen, and the integrity total is the 20
        // received.
        assertEquals("80.00", text(wallet, R.id.tv_dongjie));
        assertEquals("20.00", text(wallet, R.id.tv_chengxin));

        click(wallet, R.id.ll_dongjie);
        WalletDongjieActivity frozen = next(wallet, WalletDongjieActivity.class);
        // tv_account found in the list gives the 80.00 total; row 1 carries the order's number,
        // name, 80.00 and 0.00.
        ListView orders = list(frozen.getWindow().getDecorView(), R.id.lv_dongjie, 2);
        assertEquals("80.00", ((TextView) orders.findViewById(R.id.tv_account)).getText().toString());
        assertTrue(texts(row(orders, 1)).containsAll(Arrays.asList(order.getString("orderNo"), "日常保洁", "80.00", "0.00")));
        orders.performItemClick(row(orders, 1), 1, 1);
        WalletInfoActivity info = next(frozen, WalletInfoActivity.class);
        ListView moves = list(info.getWindow().getDecorView(), R.id.lv_info, 2);
        assertEquals("冻结账户金", text(info, R.id.tv_title));
        assertTrue(texts(row(moves, 0)).contains("冻结金额¥80.00"));
        // The detail shows the frozen amount first, then the buyer's payment as +80.00.
        assertTrue(texts(row(moves, 1)).containsAll(Arrays.asList("买家付款，金额冻结", "+80.00")));

        click(wallet, R.id.ll_chengxin);
        WalletChengxinActivity integrity = next(wallet, WalletChengxinActivity.class);
        ListView paid = list(integrity.getWindow().getDecorView(), R.id.lv_chengxin, 2);
        assertEquals("20.00", ((TextView) paid.findViewById(R.id.tv_back)).getText().toString());
        // Outstanding compensation: 30 due − 20 received = 10.00.
        assertEquals("10.00", ((TextView) paid.findViewById(R.id.tv_peifu)).getText().toString());
        paid.performItemClick(row(paid, 1), 1, 1);
        WalletInfoActivity compensation = next(integrity, WalletInfoActivity.class);
        ListView arrived = list(compensation.getWindow().getDecorView(), R.id.lv_info, 2);
        // The detail shows the 30 due and the 20 arrived, then the bill inserted above.
        assertTrue(texts(row(arrived, 0)).containsAll(Arrays.asList("平台诚信赔付¥30.00", "平台诚信赔付金已到账¥20.00")));
        assertTrue(texts(row(arrived, 1)).contains("诚信赔付：日常保洁"));
    }

    @Test
    public void anOrderTheBuyerFinishedIsPaidOutOfTheFrozenMoney() {
        certifiedSeller();
        JSONObject order = paidOrder(service("日常保洁", "40"));
        Map<String, Object> b = new HashMap<>();
        b.put("orderId", order.getString("id"));
        // Accepting and then reviewing the order, through the API with the same body plus the
        // review text, releases the money from frozen.
        post("order/acceptOrder", b);
        b.put("content", "师傅很专业");
        post("order/orderEvaluation", b);
        start();
        tapMyTab(R.id.ll_wallet);
        final WalletBusinessActivity wallet = next(main, WalletBusinessActivity.class);
        waitFor(() -> text(wallet, R.id.tv_dongjie).length() > 0);
        assertEquals("0.00", text(wallet, R.id.tv_dongjie));
        assertEquals("80.00", text(wallet, R.id.tv_yue));
        // The 80 leaves frozen and becomes balance, written as one bill of +80 to the seller.
        assertEquals(80.0, backend.store().find("walletBills", "userId", seller.getLoginUserId()).getDoubleValue("amount"), 0.001);
    }
}
