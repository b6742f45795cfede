package com.elvalia.dingdangmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.alipay.sdk.app.PayTask;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.fragment.ShareFragment;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.home.HomeFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share area from the home page's share tools: J55–J60. */
public class ShareTest extends AppTest {

    private UserInfo owner;
    private UserInfo buyer;

    /** The owner, and the buyer logged in on this device. */
    private void ownerAndBuyer() {
        owner = storedLogin("13800000011", "123456");
        buyer = storedLogin("13800000012", "123456");
    }

    /** An item the owner shares: a paper book of 20 points, 3 of them, handed over as doorType says. */
    private JSONObject shared(String name, String doorType) {
        Map<String, Object> body = new HashMap<>();
        body.put("loginUserId", owner.getLoginUserId());
        body.put("name", name);
        body.put("type", 11);
        body.put("amount", 20);
        body.put("num", 3);
        body.put("price", "30");
        body.put("doorType", doorType);
        body.put("address", "望京SOHO T1");
        post("share/createShareOrder", body);
        List<JSONObject> all = backend.store().all("shares");
        return all.get(all.size() - 1);
    }

    private UserMainActivity main;

    /** Home page → a share tool → the share area. */
    private ShareActivity shareArea(int tool) {
        main = launch(UserMainActivity.class);
        final AdapterView<?> tools = fragment(main, HomeFragment.class).getView().findViewById(R.id.gv_share);
        waitFor(() -> tools.getCount() > tool);
        tools.performItemClick(tools.getAdapter().getView(tool, null, tools), tool, tool);
        idle();
        return next(main, ShareActivity.class);
    }

    /** The items the share list shows, once it shows count of them. */
    private static ListView items(ShareActivity area, int count) {
        final ListView list = fragment(area, ShareFragment.class).getView().findViewById(R.id.share_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + 1);
        return list;
    }

    private static View row(ListView list, int item) {
        return list.getAdapter().getView(item + 1, null, list);
    }

    /** The dialog showing now that holds the view. */
    private static Dialog showing(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog shows");
    }

    /** Answers yes to the question showing. */
    private static void confirm() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof MaterialDialog) {
                click(((MaterialDialog) d).getActionButton(DialogAction.POSITIVE));
                return;
            }
        }
        throw new AssertionError("no question shows");
    }

    private static void answer(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof MaterialDialog && ((MaterialDialog) d).getInputEditText() != null) {
                ((MaterialDialog) d).getInputEditText().setText(text);
                click(((MaterialDialog) d).getActionButton(DialogAction.POSITIVE));
                return;
            }
        }
        throw new AssertionError("no input dialog shows");
    }

    @Test
    public void sharedItemsAreBrowsedByTypeReportedAndShielded() {
        ownerAndBuyer();
        JSONObject book = shared("三体", "13");
        String reported = shared("活着", "2").getString("id");
        shared("积木", "2").put("type", 2);
        ShareActivity area = shareArea(0);
        final ListView list = items(area, 2);
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("用户0011", "纸质书籍", "三体", "20", "市场参考价格：30元", "举报", "屏蔽")));
        assertTrue(texts(list).contains("用户0011刚刚共享了积木"));

        click(row(list, 0).findViewById(R.id.share_report));
        ShadowToast.reset();
        answer("与描述不符");
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject report = backend.store().find("shareReports", "userId", buyer.getLoginUserId());
        assertEquals(Arrays.asList("与描述不符", reported), Arrays.asList(report.getString("reason"), report.getString("shareId")));

        click(row(list, 1).findViewById(R.id.share_shield));
        confirm();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(book.getString("id"), backend.store().find("shareShields", "userId", buyer.getLoginUserId()).getString("shareId"));
    }

    /** Taps the item in the share list; returns its page. */
    private ShareDetailActivity open(ShareActivity area, int item) {
        ListView list = items(area, item + 1);
        list.performItemClick(row(list, item), item + 1, item + 1);
        return next(area, ShareDetailActivity.class);
    }

    /** The item's page → 立即领取 (num of them) → the payment page. */
    private SharePayActivity take(final ShareDetailActivity page, int num) {
        for (int i = 1; i < num; i++) {
            click(page, R.id.share_detail_num_plus);
        }
        click(page, R.id.share_detail_bottom_order);
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        return next(page, SharePayActivity.class);
    }

    private JSONObject lastOrder() {
        List<JSONObject> all = backend.store().all("shareOrders");
        return all.get(all.size() - 1);
    }

    private int credit(UserInfo user) {
        return backend.store().get("users", user.getLoginUserId()).getIntValue("creditValue");
    }

    @Test
    public void anItemIsTakenForCreditPointsAndPostedToTheTypedAddress() {
        ownerAndBuyer();
        backend.store().get("users", buyer.getLoginUserId()).put("creditValue", 100);
        JSONObject book = shared("三体", "13");
        ShareDetailActivity page = open(shareArea(0), 0);
        assertTrue(texts(page).containsAll(Arrays.asList("商品详情", "三体", "20诚信分", "网上交易", "快递到家", "商品价格：20诚信分", "市场参考价格：30元")));
        assertFalse(texts(page).contains("上门自取"));
        final SharePayActivity pay = take(page, 2);
        assertTrue(texts(pay).containsAll(Arrays.asList("x2", "诚信分剩余100个", "诚信分支付：40诚信分", "40")));

        click(pay, R.id.share_pay_express_ll);
        AddressAddActivity address = next(pay, AddressAddActivity.class);
        type(address, R.id.address_add_name, "李四");
        type(address, R.id.address_add_area, "北京市朝阳区");
        type(address, R.id.address_add_detail, "望京街道1号");
        type(address, R.id.address_add_phone, "13800000012");
        click(address, R.id.address_add_btn);
        shadowOf(pay).receiveResult(address.getIntent(), shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertTrue(texts(pay).containsAll(Arrays.asList("北京市朝阳区望京街道1号", "诚信分支付：55诚信分", "55")));

        click(pay, R.id.share_pay_btn);
        ShadowToast.reset();
        answer("123456");
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        next(pay, ShareActivity.class);
        JSONObject order = lastOrder();
        assertEquals(Arrays.asList(1, 2, 55, 3, "北京市朝阳区望京街道1号", "李四", "credit"), Arrays.asList(order.getIntValue("status"),
                order.getIntValue("num"), order.getIntValue("amount"), order.getIntValue("doorType"), order.getString("buyerAddress"),
                order.getString("buyerName"), order.getString("payType")));
        assertEquals(45, credit(buyer));
        assertEquals(1, book.getIntValue("num"));
        assertEquals("用户0012申请领取您共享的[三体]，请及时接单",
                backend.store().find("msgs", "receiverId", owner.getLoginUserId()).getString("content"));
    }

    @Test
    public void shortOfPointsTheBuyerPaysOneYuanByAlipayForThePlatformToLendThem() {
        ownerAndBuyer();
        shared("三体", "1");
        final SharePayActivity pay = take(open(shareArea(0), 0), 1);
        assertTrue(texts(pay).containsAll(Arrays.asList("诚信分剩余0个", "支付1元钱平台授信20个诚信分", "微信或支付宝：1.00元透支20个诚信分")));
        click(pay, R.id.share_pay_net_ll);
        click(pay, R.id.share_pay_alipay_ll);

        ShadowToast.reset();
        click(pay, R.id.share_pay_btn);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1, lastOrder().getIntValue("status"));
        assertEquals(0, backend.store().find("payments", "kind", "shareOrder").getIntValue("status"));
        assertEquals(0, credit(buyer));

        PayTask.setNextResultForTest("9000");
        click(pay, R.id.share_pay_btn);
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JSONObject payment = backend.store().findAll("payments", "kind", "shareOrder").get(1);
        assertEquals(Arrays.asList(1, 1.0, "alipay", lastOrder().getString("id")), Arrays.asList(payment.getIntValue("status"),
                payment.getDoubleValue("amount"), payment.getString("method"), payment.getString("orderId")));
        assertEquals(Arrays.asList(1, 1, 20), Arrays.asList(lastOrder().getIntValue("status"), lastOrder().getIntValue("doorType"),
                lastOrder().getIntValue("sysAmount")));
        assertEquals(-20, credit(buyer));
    }
}
