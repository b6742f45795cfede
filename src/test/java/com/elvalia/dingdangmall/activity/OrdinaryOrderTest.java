/*
 * Drives the buyer's order screens against the test backend. Each test starts from an order that
 * paidOrder creates, pays and has accepted through backend calls before any screen opens. The
 * JSONObject it returns is read back from the store and checked after the screens act, so the
 * tests rely on it reflecting the store's later writes. The refusal step edits that object in
 * place to play the seller's part. Screens are chained with next, and returnResult hands a
 * finished screen's result back to the detail so the detail reloads.
 */
package com.elvalia.dingdangmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.order.OrdersTest;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** An ordinary order from the orders tab — viewed, cancelled with its seller, taken to customer service, evaluated. */
public class OrdinaryOrderTest extends OrdersTest {

    /** Two hours of 张师傅保洁's 日常保洁 at the shop tomorrow at 10:00, booked (order/createOrder), paid from the balance and accepted. */
    private JSONObject paidOrder() {
        Map<String, Object> b = new HashMap<>();
        b.put("loginUserId", buyer.getLoginUserId());
        b.put("serviceUserId", "9001");
        b.put("serviceInduRelId", "90011");
        b.put("industryId", "1011");
        b.put("industryName", "日常保洁");
        b.put("orderNum", 2);
        b.put("doorType", 2);
        // Multiplies tomorrowAt(10) by 1000 because Date takes milliseconds, then formats it as
        // the minute-precision string the create call expects.
        b.put("doorTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(tomorrowAt(10) * 1000)));
        // The new order's id is read from data.orderId and reused as the body for both the payment
        // and the acceptance calls.
        String id = post("order/createOrder", b).getJSONObject("data").getString("orderId");
        Map<String, Object> pay = new HashMap<>();
        pay.put("orderId", id);
        pay.put("userId", buyer.getLoginUserId());
        post("order/paidOrderByWallet", pay);
        // the seller accepts it (the business role's job): the order is in service
        post("order/acceptOrder", pay);
        // Returns the stored record rather than the create response, so later status assertions
        // see what the screens change.
        return backend.store().get("orders", id);
    }

    /** The order's detail, opened from its row in the 服务中 tab. */
    private OrderDetailActivity openDetail(String title) {
        tapRow(orders(4, 1), 0);
        final OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        waitFor(() -> texts(detail).contains(title));
        return detail;
    }

    @Test
    public void aPaidOrderIsCancelledWithItsSellerThenTakenToCustomerService() {
        buyer();
        JSONObject order = paidOrder();
        openOrdersTab();
        // 80.00 is quantity 2 times the 40-per-hour price the detail shows; 确认完成 is the row's
        // right button, which the second test clicks.
        assertTrue(texts(row(orders(4, 1), 0)).containsAll(Arrays.asList("张师傅保洁", "服务中", "日常保洁", "到店服务", "80.00", "购买数量", "2", "确认完成")));
        final OrderDetailActivity detail = openDetail("服务中");
        assertTrue(texts(detail).containsAll(Arrays.asList(order.getString("orderNo"), "张师傅保洁", "日常保洁 40小时", "x2", "取消订单")));
        // The left button carries 取消订单, and confirm() accepts the dialog it raises before the
        // cancel screen starts.
        click(detail, R.id.order_detail_btn_left);
        confirm();
        OrderCancelActivity cancel = next(detail, OrderCancelActivity.class);
        // The first reason radio is the one recorded as 重复约单 below.
        click(cancel, R.id.order_cancel_radio1);
        click(cancel, R.id.order_cancel_btn);
        waitFor(cancel::isFinishing);
        // After cancelling, the store holds orderStatus 6 and cancelStatus 2, along with the
        // chosen reason.
        assertEquals(6, order.getIntValue("orderStatus"));
        assertEquals(2, order.getIntValue("cancelStatus"));
        assertEquals("重复约单", order.getString("cancelReason"));
        // Without handing the cancel screen's result back, the detail would not reload and 订单取消中
        // would never appear.
        returnResult(detail, cancel);
        waitFor(() -> texts(detail).contains("订单取消中"));

        // the seller refuses the cancel (the business role's job)
        order.put("cancelStatus", 4);
        order.put("cancelReasonSH", "服务已开始");
        // The detail is reopened from the list rather than refreshed, so it reads the edited
        // cancelStatus 4 and shows 取消失败 with the seller's reason.
        OrderDetailActivity refused = openDetail("取消失败");
        assertTrue(texts(refused).containsAll(Arrays.asList("服务已开始", "申请客服介入")));
        // On a refused cancel the right button is 申请客服介入, which opens the customer-service form.
        click(refused, R.id.order_detail_btn_right);
        OrderKefuActivity kefu = next(refused, OrderKefuActivity.class);
        type(kefu, R.id.order_kefu_reason, "师傅没有上门");
        click(kefu, R.id.order_kefu_btn);
        waitFor(kefu::isFinishing);
        // The request is looked up by the order's id field, not its orderNo.
        JSONObject request = backend.store().find("customServices", "orderId", order.getString("id"));
        assertEquals("师傅没有上门", request.getString("reason"));
    }

    @Test
    public void aServedOrderIsConfirmedWithAnEvaluation() {
        buyer();
        JSONObject order = paidOrder();
        openOrdersTab();
        View row = row(orders(4, 1), 0);
        // Clicking the row's own right button, not the row itself, still lands on the detail.
        click(row.findViewById(R.id.btn_right));
        final OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        // The button label is set only once the detail's data arrives, so waiting on it keeps the
        // click from hitting an unloaded screen.
        waitFor(() -> "确认完成".equals(((TextView) detail.findViewById(R.id.order_detail_btn_right)).getText().toString()));
        click(detail, R.id.order_detail_btn_right);
        OrderEvalueActivity evaluate = next(detail, OrderEvalueActivity.class);
        ((RatingBar) evaluate.findViewById(R.id.order_evalue_rating_speed)).setRating(5);
        ((RatingBar) evaluate.findViewById(R.id.order_evalue_rating_manner)).setRating(5);
        ((RatingBar) evaluate.findViewById(R.id.order_evalue_rating_quality)).setRating(4);
        type(evaluate, R.id.order_evalue_edit, "师傅很专业");
        click(evaluate, R.id.order_evalue_btn);
        waitFor(evaluate::isFinishing);
        // Submitting the evaluation moves orderStatus to 5 and attaches the evaluation to the
        // order.
        assertEquals(5, order.getIntValue("orderStatus"));
        JSONObject evaluation = order.getJSONObject("evaluation");
        assertEquals("师傅很专业", evaluation.getString("content"));
        // Quality is the only bar set to 4, so this checks that the quality bar is the one saved
        // as qualityLevel.
        assertEquals(4.0, evaluation.getDoubleValue("qualityLevel"), 0.001);
        returnResult(detail, evaluate);
        // Once the evaluation result is handed back, the detail shows 已完成.
        waitFor(() -> texts(detail).contains("已完成"));
    }
}
