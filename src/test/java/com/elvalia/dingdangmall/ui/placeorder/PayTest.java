/*
 * Pays orders through each route the payment screens offer, then checks the screen that follows,
 * the order's status and payType, and the wallet, card and bill records the backend keeps. The
 * booking comes from PlaceOrderTest: bookedToPay books 日常保洁 for four hours at 40 each, 160.00, and
 * waits for the payment screen to load it. Each test seeds the buyer's money before that. A
 * successful payment moves the order's status from 10 to 11 and finishes the screen back to
 * UserMainActivity, while refusals and failed answers keep status 10. Alipay and WeChat answers
 * are set per attempt through setNextResultForTest on PayTask and WXAPIFactory.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.home.HomeFragment;
import com.elvalia.dingdangmall.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying a skill order, an appointment's overtime fee and a package. */
public class PayTest extends PlaceOrderTest {

    @After
    public void uninstallWeChat() {
        // Resets the installed flag so a later test does not find WeChat offered because this one
        // set it.
        WXAPIFactory.setWXAppInstalledForTest(false);
    }

    /** Money the buyer holds: a balance, and optionally a prepaid card. */
    private void holds(double balance) {
        // The record is built by joining text, so the balance lands as a JSON number, e.g. 200 is
        // written as 200.0.
        backend.store().insert("wallets", JSON.parseObject("{\"userId\":\"" + user.getLoginUserId() + "\",\"amount\":" + balance + "}"));
    }

    /** Booking up to the payment screen, its order loaded. */
    private PayActivity bookedToPay() {
        final PayActivity payment = confirmToPay(bookFromHome());
        waitFor(() -> ((TextView) payment.findViewById(R.id.tv_money)).length() > 0);
        return payment;
    }

    private JSONObject order() {
        List<JSONObject> orders = backend.store().all("skillOrders");
        // The last stored order is the newest, the one the current test booked.
        return orders.get(orders.size() - 1);
    }

    private static void tapAndWaitForToast(Activity screen, int id, String toast) {
        // Clearing old toasts first means the wait ends on the toast this tap causes, not on an
        // equal one left from an earlier attempt.
        ShadowToast.reset();
        click(screen, id);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void paidAndBackHome(Activity payment) {
        waitFor(payment::isFinishing);
        // Payment counts as done when the screen finishes and the next screen it started is the
        // main one.
        assertEquals(UserMainActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBookedServiceIsPaidFromTheBalance() {
        buyerWithAddress();
        holds(200);
        PayActivity payment = bookedToPay();
        // The balance of 200 covers the 160.00 in full, so the whole price is offered from it.
        assertTrue(texts(payment).containsAll(Arrays.asList("日常保洁-" + order().getString("order_no"), "160.00", "余额支付160.00元")));

        tapAndWaitForToast(payment, R.id.btn, "支付成功");
        paidAndBackHome(payment);
        assertEquals(11, order().getIntValue("status"));
        assertEquals("wallet", order().getString("payType"));
        // 200 − 160 leaves 40, and the bill records the spending as −160 tied to the order.
        assertEquals(40.0, backend.store().find("wallets", "userId", user.getLoginUserId()).getDoubleValue("amount"), 0.001);
        JSONObject bill = backend.store().find("walletBills", "userId", user.getLoginUserId());
        assertEquals(-160.0, bill.getDoubleValue("amount"), 0.001);
        assertEquals(order().getString("id"), bill.getString("orderId"));
        assertEquals("支付订单：日常保洁", bill.getString("title"));
    }

    @Test
    public void aBalanceSpentMeanwhileIsRefusedAndTheOrderStaysUnpaid() {
        buyerWithAddress();
        holds(200);
        PayActivity payment = bookedToPay();
        // spent elsewhere after the payment screen showed the balance
        backend.store().find("wallets", "userId", user.getLoginUserId()).put("amount", 100.0);

        // The screen still shows 200, but the backend now holds 100, less than 160, so it refuses:
        // the screen stays open, the order unpaid and no bill is written.
        tapAndWaitForToast(payment, R.id.btn, "余额不足");
        assertFalse(payment.isFinishing());
        assertEquals(10, order().getIntValue("status"));
        assertEquals(100.0, backend.store().find("wallets", "userId", user.getLoginUserId()).getDoubleValue("amount"), 0.001);
        assertTrue(backend.store().all("walletBills").isEmpty());
    }

    @Test
    public void aBookedServiceIsPaidWithThePrepaidCardAtItsDiscount() {
        buyerWithAddress();
        // A card with balance 300 and discount 9 pays nine tenths of the price: 160 × 0.9 = 144.
        backend.store().insert("prepayCards", JSON.parseObject("{\"userId\":\"" + user.getLoginUserId() + "\",\"balance\":300,\"discount\":9}"));
        PayActivity payment = bookedToPay();
        assertTrue(texts(payment).contains("速洁充值卡支付144.00元"));

        click(payment, R.id.btn);
        paidAndBackHome(payment);
        assertEquals(11, order().getIntValue("status"));
        assertEquals("prepayCard", order().getString("payType"));
        // 300 − 144 leaves 156; the card keeps its own bill and no wallet bill is written.
        assertEquals(156.0, backend.store().find("prepayCards", "userId", user.getLoginUserId()).getDoubleValue("balance"), 0.001);
        assertEquals(-144.0, backend.store().find("prepayCardBills", "userId", user.getLoginUserId()).getDoubleValue("amount"), 0.001);
        assertTrue(backend.store().all("walletBills").isEmpty());
    }

    @Test
    public void alipayLeavesTheOrderUnpaidUntilItAnswersPaid() {
        buyerWithAddress();
        PayActivity payment = bookedToPay();
        // With no balance or card seeded, the whole 160.00 goes to Alipay.
        assertTrue(texts(payment).contains("支付宝支付160.00元"));

        // No result is set yet, so this attempt fails; a payments record with status 0 is still
        // written and the order stays at 10.
        tapAndWaitForToast(payment, R.id.btn, "支付失败");
        assertEquals(10, order().getIntValue("status"));
        assertEquals(0, backend.store().find("payments", "method", "alipay").getIntValue("status"));

        // The next Alipay call returns the result 9000, which this test expects to count as paid.
        PayTask.setNextResultForTest("9000");
        tapAndWaitForToast(payment, R.id.btn, "支付成功");
        paidAndBackHome(payment);
        assertEquals(11, order().getIntValue("status"));
        assertEquals("alipay", order().getString("payType"));
        // One payments record per attempt: the failed one at 0, then the paid one at 1.
        assertEquals(Arrays.asList(0, 1), statuses());
    }

    private List<Integer> statuses() {
        // Statuses of all payment records, in stored order.
        return Arrays.asList(backend.store().all("payments").stream().map(p -> p.getIntValue("status")).toArray(Integer[]::new));
    }

    /** Taps pay for WeChat; returns WeChat's answer screen that the stand-in opened. */
    private WXPayEntryActivity payByWeChat(final PayActivity payment) {
        click(payment, R.id.btn);
        // The WeChat request opens an answer screen; waiting for it to start and then clearing
        // toasts leaves only the toast that screen shows.
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        ShadowToast.reset();
        // next() brings up that answer screen, which reports the result as a toast the caller then
        // reads.
        return next(payment, WXPayEntryActivity.class);
    }

    @Test
    public void weChatLeavesTheOrderUnpaidUntilItAnswersPaid() {
        buyerWithAddress();
        // Marks WeChat installed so its option works; the @After method undoes this.
        WXAPIFactory.setWXAppInstalledForTest(true);
        PayActivity payment = bookedToPay();
        // Switches the payment method to WeChat before paying.
        click(payment, R.id.ll_weixin);

        payByWeChat(payment);
        // With no result set, the answer counts as failed and the order stays unpaid.
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(10, order().getIntValue("status"));

        // The next answer is ERR_OK, the SDK's success code, so this attempt pays.
        WXAPIFactory.setNextResultForTest(BaseResp.ErrCode.ERR_OK);
        payByWeChat(payment);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        paidAndBackHome(payment);
        assertEquals(11, order().getIntValue("status"));
        assertEquals("wxpay", order().getString("payType"));
        assertEquals(Arrays.asList(0, 1), statuses());
    }

    @Test
    public void theOvertimeFeeOfALateAppointmentIsPaidFromTheBalance() {
        buyerWithAddress();
        holds(100);
        // An already paid package holding four 日常保洁 visits of 3 hours each; the duration is in
        // seconds, 10800 / 3600 = 3.
        backend.store().insert("packageOrders", JSON.parseObject("{\"userId\":\"" + user.getLoginUserId() + "\",\"packageId\":1,\"paid\":1,"
                + "\"items\":[{\"sid\":1,\"name\":\"日常保洁\",\"times\":4,\"duration\":\"10800\",\"duration_name\":\"3小时\",\"selected\":[]}]}"));
        UserMainActivity main = launch(UserMainActivity.class);
        fragment(main, HomeFragment.class).getView().findViewById(R.id.ll_taocan_yuyue).performClick();
        TaocanActivity taocan = next(main, TaocanActivity.class);
        row(taocan.findViewById(R.id.lv_taocan_left), 0).findViewById(R.id.ll_to_appointment).performClick();
        TaocanAppointmentActivity appointment = next(taocan, TaocanAppointmentActivity.class);
        row(appointment.findViewById(R.id.lv_taocan), 1).findViewById(R.id.iv_check).performClick();
        appointment.findViewById(R.id.btn).performClick();
        CleaningTimeActivity time = pickAddress(next(appointment, AddressActivity.class));
        // 18:00 is after hours: 3 hours at 30 元 each
        chooseTomorrow(time, 23);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button of the dialog that the late slot raised leads on to the confirmation
        // screen.
        final CleaningPayActivity pay = next(time, CleaningPayActivity.class);
        // The confirmation screen's requests must finish before the tap, as in confirmToPay.
        settle();
        pay.findViewById(R.id.btn).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        final PayOvertimeActivity overtime = next(pay, PayOvertimeActivity.class);
        waitFor(() -> ((TextView) overtime.findViewById(R.id.tv_money)).length() > 0);
        // 3 hours × 30 = 90.00, and the balance of 100 covers it.
        assertTrue(texts(overtime).containsAll(Arrays.asList("90.00", "余额支付90.00元")));

        tapAndWaitForToast(overtime, R.id.btn, "支付成功");
        TaocanAppointmentSuccessActivity success = next(overtime, TaocanAppointmentSuccessActivity.class);
        assertTrue(texts(success).containsAll(Arrays.asList("预约成功", order().getString("order_no"))));
        assertEquals(11, order().getIntValue("status"));
        // 100 − 90 leaves 10, and the bill title names the overtime fee.
        assertEquals(10.0, backend.store().find("wallets", "userId", user.getLoginUserId()).getDoubleValue("amount"), 0.001);
        assertEquals("支付加班费：日常保洁", backend.store().find("walletBills", "userId", user.getLoginUserId()).getString("title"));
    }

    @Test
    public void aPackageIsBoughtWithTheBalanceAndAlipayAndThenOffersItsServices() {
        buyerWithAddress();
        holds(100);
        UserMainActivity main = launch(UserMainActivity.class);
        fragment(main, HomeFragment.class).getView().findViewById(R.id.ll_taocan_yuyue).performClick();
        TaocanActivity taocan = next(main, TaocanActivity.class);
        ListView all = taocan.findViewById(R.id.lv_taocan);
        // The package list loads from the backend, so the first row can be clicked only once the
        // adapter has it.
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() > 0);
        clickItem(all, 0);
        final CleaningDescribeActivity describe = next(taocan, CleaningDescribeActivity.class);
        waitFor(() -> texts(describe).contains("4次日常保洁"));
        assertTrue(texts(describe).contains("399"));

        click(describe, R.id.btn);
        waitFor(() -> shadowOf(describe).peekNextStartedActivity() != null);
        TaocanPayActivity payment = next(describe, TaocanPayActivity.class);
        // The price of 399 is split: 100, the whole balance, from the wallet and the remaining 299
        // by Alipay.
        waitFor(() -> texts(payment).contains("支付宝支付299.00元"));
        assertTrue(texts(payment).containsAll(Arrays.asList("家庭保洁套餐", "余额支付100.00元")));

        PayTask.setNextResultForTest("9000");
        tapAndWaitForToast(payment, R.id.btn, "支付成功");
        TaocanPaySuccessActivity success = next(payment, TaocanPaySuccessActivity.class);
        JSONObject bought = backend.store().find("packageOrders", "userId", user.getLoginUserId());
        assertEquals(1, bought.getIntValue("paid"));
        // The balance drops to 0 with one bill of −100, while Alipay covers the 299.
        assertEquals(0.0, backend.store().find("wallets", "userId", user.getLoginUserId()).getDoubleValue("amount"), 0.001);
        assertEquals(-100.0, backend.store().find("walletBills", "userId", user.getLoginUserId()).getDoubleValue("amount"), 0.001);

        click(success, R.id.btn);
        TaocanActivity mine = next(success, TaocanActivity.class);
        // The bought package then lists among the user's own packages with its 4 visits.
        assertEquals(Arrays.asList("家庭保洁套餐", "4"), texts(row(mine.findViewById(R.id.lv_taocan_left), 0)));
    }
}
