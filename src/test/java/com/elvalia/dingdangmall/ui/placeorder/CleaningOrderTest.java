/*
 * Tests booking a cleaning service that is paid right away. bookFromHome reaches the confirmation
 * screen, and optional choices (a remark, a technician who served the buyer before, a coupon) are
 * made on sub-screens whose results are handed back to it. submit then places the order and
 * returns the newest stored skill order. The coupon-list helpers are also used to exchange codes
 * in the my tab, and dialog texts are read from whichever dialog Robolectric showed last.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.my.MyFragment;
import com.elvalia.dingdangmall.util.TimeUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Book a cleaning service to pay now, with a preferred technician or a coupon. */
public class CleaningOrderTest extends PlaceOrderTest {

    /**
     * confirmToPay places the order and opens the payment screen. The last record in skillOrders
     * is the new order, and the payment screen must have been started with its id.
     */
    private JSONObject submit(final CleaningPayActivity pay) {
        PayActivity payment = confirmToPay(pay);
        List<JSONObject> orders = backend.store().all("skillOrders");
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals(order.getString("id"), payment.getIntent().getStringExtra("orderId"));
        return order;
    }

    @Test
    public void aServiceBookedFromTheHomeTabBecomesAnUnpaidOrder() {
        buyerWithAddress();
        CleaningPayActivity pay = bookFromHome();
        List<String> shown = texts(pay);
        // The shown list is passed as the failure message, so a mismatch prints every text on the
        // screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("日常保洁", "王女士", "北京市朝阳区望京街道望京SOHO T1 1201", "160.00元", "1张可用", "立即支付")));
        pay.findViewById(R.id.ll_remark).performClick();
        CleaningRemarkActivity remark = next(pay, CleaningRemarkActivity.class);
        ((EditText) remark.findViewById(R.id.et_remark)).setText("家里有猫，请轻声 ");
        remark.findViewById(R.id.btn).performClick();
        returnResult(pay, remark);
        // The confirmation screen shows only that a remark was written, not its text.
        assertEquals("已填写", ((TextView) pay.findViewById(R.id.tv_remark)).getText().toString());

        JSONObject order = submit(pay);
        // A pay-now booking starts unpaid at status 10, at the 160.00 price shown on the
        // confirmation.
        assertEquals(10, order.getIntValue("status"));
        assertEquals("日常保洁", order.getString("category"));
        assertEquals("160.00", order.getString("shouldAmount"));
        assertEquals("家里有猫，请轻声", order.getString("remark"));
        // 14400 seconds is four hours of service.
        assertEquals(14400, order.getIntValue("serviceTime"));
        assertEquals("1", order.getString("regionId"));
        assertEquals(user.getLoginUserId(), order.getString("userId"));
    }

    @Test
    public void aTechnicianWhoServedTheBuyerBeforeIsChosenForTheOrder() {
        buyerWithAddress();
        // This earlier finished order of the buyer is what puts technician 8001 in the
        // served-before list.
        servedBefore(8001);
        CleaningPayActivity pay = bookFromHome();
        pay.findViewById(R.id.ll_serviced).performClick();
        CleaningServicedActivity serviced = next(pay, CleaningServicedActivity.class);
        View row = row(serviced.findViewById(R.id.lv_serviced), 0);
        assertEquals(Arrays.asList("赵阿姨", "日常保洁", "北京市", "指定TA"), texts(row));
        row.findViewById(R.id.tv_btn).performClick();
        waitFor(serviced::isFinishing);
        returnResult(pay, serviced);
        // The marker icon appears once a technician has been chosen.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.iv_serviced).getVisibility());

        JSONObject order = submit(pay);
        assertEquals("8001", order.getString("receiverId"));
        // The chosen technician is stored both as receiverId and as the only entry in receiverIds.
        assertEquals("[\"8001\"]", order.getJSONArray("receiverIds").toJSONString());
    }

    @Test
    public void aTechnicianBusyAtTheChosenTimeIsKeptByMovingTheOrderToAFreeTime() {
        buyerWithAddress();
        servedBefore(8001);
        // 赵阿姨 works tomorrow 09:00-12:00 for another buyer
        backend.store().insert("skillOrders", JSON.parseObject("{\"userId\":\"99\",\"category\":\"日常保洁\",\"skillId\":\"1\","
                + "\"regionId\":\"3\",\"status\":11,\"startTime\":" + tomorrowAt(9) + ",\"serviceTime\":10800,\"receiverIds\":[\"8001\"]}"));
        CleaningPayActivity pay = bookFromHome();
        pay.findViewById(R.id.ll_serviced).performClick();
        CleaningServicedActivity serviced = next(pay, CleaningServicedActivity.class);
        row(serviced.findViewById(R.id.lv_serviced), 0).findViewById(R.id.tv_btn).performClick();
        // The technician is busy at the default time, so choosing them asks whether to move the
        // order to the technician's time. Accepting opens the time screen from the served-before
        // screen.
        waitFor(() -> dialogShows("该技师服务时间被占用需更改时间，是否按技师时间更改"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        CleaningTimeActivity time = next(serviced, CleaningTimeActivity.class);
        chooseTomorrow(time, 15);
        // The chosen time goes back to the served-before screen first, which then returns to the
        // confirmation, so the results travel in that order.
        returnResult(serviced, time);
        returnResult(pay, serviced);
        assertTrue(texts(pay).contains(TimeUtils.formatTime(tomorrowAt(14), 1)));

        JSONObject order = submit(pay);
        // The order now starts tomorrow at 14:00, after the other buyer's order that runs from
        // 09:00 for 10800 seconds.
        assertEquals(tomorrowAt(14), order.getLongValue("startTime"));
        assertEquals("[\"8001\"]", order.getJSONArray("receiverIds").toJSONString());
    }

    /** A finished 日常保洁 order of this buyer that the worker served. */
    private void servedBefore(int worker) {
        // Status 18, a start time long past and region 1 (the region of the buyer's address) make
        // this a finished order the technician served.
        backend.store().insert("skillOrders", JSON.parseObject("{\"userId\":\"" + user.getLoginUserId() + "\",\"category\":\"日常保洁\",\"skillId\":\"1\","
                + "\"regionId\":\"1\",\"status\":18,\"startTime\":1500000000,\"serviceTime\":10800,\"receiverIds\":[\"" + worker + "\"]}"));
    }

    @Test
    public void aCouponChosenOnTheConfirmationLowersThePriceAndIsUsedUp() {
        buyerWithAddress();
        CleaningPayActivity pay = bookFromHome();
        pay.findViewById(R.id.ll_coupon).performClick();
        CleaningCouponActivity coupons = next(pay, CleaningCouponActivity.class);
        RecyclerView list = couponList(coupons, 1);
        // Only the first four texts of the coupon row are compared: the symbol, the value, the
        // label and the threshold.
        assertEquals(Arrays.asList("¥", "20", "优惠券", "订单满 100 元可使用"), texts(list.getChildAt(0)).subList(0, 4));
        list.getChildAt(0).findViewById(R.id.ll_coupon).performClick();
        returnResult(pay, coupons);
        assertTrue(texts(pay).contains("优惠券-¥ 20.00"));
        // The 160.00 price less the 20 coupon gives 140.00, which is shown as the total and stored
        // as shouldAmount.
        assertEquals("140.00", ((TextView) pay.findViewById(R.id.tv_pay_all)).getText().toString());

        JSONObject order = submit(pay);
        assertEquals("140.00", order.getString("shouldAmount"));
        JSONObject used = backend.store().find("userCoupons", "orderId", order.getString("id"));
        // The coupon record is tied to the order through orderId and marked used.
        assertEquals(1, used.getIntValue("useStatus"));
    }

    private CleaningCouponActivity myCoupons() {
        UserMainActivity main = launch(UserMainActivity.class);
        fragment(main, MyFragment.class).getView().findViewById(R.id.ll_coupon).performClick();
        return next(main, CleaningCouponActivity.class);
    }

    private static RecyclerView couponList(CleaningCouponActivity coupons, int count) {
        final RecyclerView list = coupons.findViewById(R.id.rv_coupon);
        // The list loads from the backend after the screen opens, so the test waits for an adapter
        // holding the expected number of items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Measuring and laying out by hand gives the RecyclerView its child rows. The 1600 height
        // leaves room for the rows the tests read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void aCouponCodeIsExchangedInMyCoupons() {
        buyerWithAddress();
        CleaningCouponActivity coupons = myCoupons();
        // The buyer starts with one coupon. Waiting for it first means the later count of two
        // shows that the exchange added one.
        couponList(coupons, 1);
        ((EditText) coupons.findViewById(R.id.et_code)).setText("DDHOME10");
        coupons.findViewById(R.id.tv_exchange).performClick();
        waitFor(() -> dialogShows("兑换成功"));
        // The success dialog lists the title, the value, the description, a number and the code.
        assertEquals(Arrays.asList("兑换成功", "10", "到家通用券，无门槛", "7", "DDHOME10"), dialogTexts());
        // The exchanged coupon appears as row 0, with a threshold of 0.
        assertEquals(Arrays.asList("¥", "10", "优惠券", "订单满 0 元可使用"), texts(couponList(coupons, 2).getChildAt(0)).subList(0, 4));
        JSONObject exchanged = backend.store().find("userCoupons", "source", "exchange");
        assertEquals(user.getLoginUserId(), exchanged.getString("userId"));
        // The code resolves to coupon 4, and the stored record is marked with source exchange.
        assertEquals("4", exchanged.getString("couponsId"));
    }

    @Test
    public void anUnknownCouponCodeIsRefusedWithTheServersReason() {
        buyerWithAddress();
        CleaningCouponActivity coupons = myCoupons();
        couponList(coupons, 1);
        ((EditText) coupons.findViewById(R.id.et_code)).setText("NOSUCH");
        coupons.findViewById(R.id.tv_exchange).performClick();
        waitFor(() -> dialogShows("优惠券兑换失败"));
        assertTrue(dialogTexts().contains("兑换码无效"));
        // The store still holds only the buyer's original coupon.
        assertEquals(1, backend.store().all("userCoupons").size());
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is missing or closed yields an empty list, so dialogShows can be polled
        // before any dialog exists.
        return dialog == null || !dialog.isShowing() ? Arrays.<String>asList() : texts(dialog.getWindow().getDecorView());
    }

    private static boolean dialogShows(String text) {
        return dialogTexts().contains(text);
    }
}
