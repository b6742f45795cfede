/*
 * Tests the seller's order tab. The BusinessTest helpers certifiedSeller, service, paidOrder and
 * start set up a certified seller, one listed service and paid buyer orders in the backend store,
 * then open the seller's main screen. orderList(type, count) reads the tab for a status type: "3"
 * waiting, "2" serving, "6" cancel requested, and "" all. Each test opens an order's detail screen
 * from one of these tabs and works its two buttons, checking both the stored records and the
 * displayed text. Screens the detail starts for a result have their answer handed back through
 * returnResult before the detail reacts.
 */
package com.elvalia.dingdangmall.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.activity.BusinessOrderCancelActivity;
import com.elvalia.dingdangmall.activity.BusinessOrderDetailActivity;
import com.elvalia.dingdangmall.activity.BusinessXieyiActivity;
import com.elvalia.dingdangmall.ui.BusinessTest;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.Arrays;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The seller's order tab: orders by status, accepting, answering a buyer's cancel request. */
public class OrderBusinessTest extends BusinessTest {

    @Test
    public void incomingOrdersListedByStatus() {
        certifiedSeller();
        String service = service("日常保洁", "40");
        // Two orders are made for the same service; accepting one through the API leaves exactly
        // one order in the waiting tab and one in the serving tab.
        JSONObject waiting = paidOrder(service);
        JSONObject accepted = paidOrder(service);
        Map<String, Object> b = new HashMap<>();
        b.put("orderId", accepted.getString("id"));
        post("order/acceptOrder", b);
        start();

        // The waiting row must show the order number, the waiting status, the service name, the
        // service kind and the amount.
        ListView toAccept = orderList("3", 1);
        assertTrue(texts(row(toAccept, 0)).containsAll(Arrays.asList(waiting.getString("orderNo"), "待接单", "日常保洁", "到店服务", "80.00")));
        assertTrue(texts(row(orderList("2", 1), 0)).contains(accepted.getString("orderNo")));
        // The all tab holds both orders; its first row is the accepted one, whose second text is
        // its serving status.
        ListView all = orderList("", 2);
        assertEquals("服务中", texts(row(all, 0)).get(1));
    }

    /** Opens the order of the first row of a tab, as a tap on the row does. */
    private BusinessOrderDetailActivity open(String type) {
        ListView list = orderList(type, 1);
        // performItemClick with row 0 goes through the list's item-click listener, just as a tap
        // on that row would.
        list.performItemClick(row(list, 0), 0, 0);
        final BusinessOrderDetailActivity detail = next(main, BusinessOrderDetailActivity.class);
        // The title is filled only when the detail request returns, so a non-empty title marks the
        // screen as loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.activity_title)).length() > 0);
        return detail;
    }

    private static String button(Activity screen, int id) {
        TextView button = screen.findViewById(id);
        // A button that is not visible reads as "", so tests can assert that a button is absent
        // using the same equality check as for its text.
        return button.getVisibility() == View.VISIBLE ? button.getText().toString() : "";
    }

    /** Hands the result of a screen the detail opened back to it, as the system does when that screen finishes. */
    private static void returnResult(Activity detail, Activity from) {
        // lastStartedForResult gives the request code of the detail's last startActivityForResult,
        // and the result code is whatever the other screen set before finishing. No data intent is
        // passed back.
        shadowOf(detail).receiveResult(lastStartedForResult(detail), shadowOf(from).getResultCode(), null);
    }

    @Test
    public void acceptAnOrderAfterAgreeingToTheIntegrityRules() {
        certifiedSeller();
        JSONObject order = paidOrder(service("日常保洁", "40"));
        start();
        final BusinessOrderDetailActivity detail = open("3");
        assertEquals("待接单", ((TextView) detail.findViewById(R.id.activity_title)).getText().toString());
        // On a waiting order the right button does not accept at once; it opens the integrity
        // rules screen first.
        click(detail, R.id.business_order_detail_btn_right);

        final BusinessXieyiActivity rules = next(detail, BusinessXieyiActivity.class);
        WebView page = rules.findViewById(R.id.business_xieyi_web);
        // Reports the rules page as fully loaded through its WebChromeClient, as the WebView
        // would, before the agreement box is ticked.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        ((CheckBox) rules.findViewById(R.id.business_xieyi_check)).setChecked(true);
        click(rules, R.id.business_xieyi_btn_right);
        waitFor(rules::isFinishing);
        // Agreeing sets isCreditIn to 2 in two places: the backend user record and the locally
        // stored session.
        assertEquals(2, seller().getIntValue("isCreditIn"));
        assertEquals(2, UserSession.getUserInfo(app).getIsCreditIn());

        // The detail accepts and reloads only after the rules result comes back. After that,
        // orderStatus is 2, the left button shows the serving status and the right button is
        // hidden.
        returnResult(detail, rules);
        waitFor(() -> "服务中".equals(((TextView) detail.findViewById(R.id.activity_title)).getText().toString()));
        assertEquals(2, order.getIntValue("orderStatus"));
        assertEquals("服务中", button(detail, R.id.business_order_detail_btn_left));
        assertEquals("", button(detail, R.id.business_order_detail_btn_right));
    }

    /** The buyer asked to cancel the paid order for that reason, with a fee for the late cancel. */
    private void cancelAsked(JSONObject order, double fee) {
        // paidOrder returns the stored record itself, as the later asserts on the same object
        // show, so these puts change the backend's copy. orderStatus 6 with cancelStatus 2 puts
        // the order in the "6" tab with refuse and agree buttons.
        order.put("orderStatus", 6);
        order.put("cancelStatus", 2);
        order.put("cancelReason", "计划有变，不需要服务了");
        order.put("cancelAmount", fee);
    }

    @Test
    public void agreeToABuyersCancelRequestRefundsThePayment() {
        certifiedSeller();
        JSONObject order = paidOrder(service("日常保洁", "40"));
        cancelAsked(order, 10);
        start();
        final BusinessOrderDetailActivity detail = open("6");
        assertTrue(texts(detail).containsAll(Arrays.asList("计划有变，不需要服务了", "不同意", "同意")));
        // On a cancel request the right button is the agree button.
        click(detail, R.id.business_order_detail_btn_right);

        waitFor(() -> "订单已取消".equals(button(detail, R.id.business_order_detail_btn_left)));
        assertEquals(3, order.getIntValue("cancelStatus"));
        JSONObject wallet = backend.store().find("wallets", "userId", buyer.getLoginUserId());
        // With a fee of 10, the seller's wallet ends at 10 and the buyer's at 90. The payment
        // record for the order moves to status 2.
        assertEquals(90.0, wallet.getDoubleValue("amount"), 0.001);
        assertEquals(10.0, backend.store().find("wallets", "userId", seller.getLoginUserId()).getDoubleValue("amount"), 0.001);
        assertEquals(2, backend.store().find("payments", "orderId", order.getString("id")).getIntValue("status"));
    }

    @Test
    public void refuseABuyersCancelRequestWithAReason() {
        certifiedSeller();
        JSONObject order = paidOrder(service("日常保洁", "40"));
        cancelAsked(order, 0);
        start();
        BusinessOrderDetailActivity detail = open("6");
        click(detail, R.id.business_order_detail_btn_left);

        final BusinessOrderCancelActivity refuse = next(detail, BusinessOrderCancelActivity.class);
        // Radio 3 is a preset reason: its text is saved as cancelReasonSH, and cancelStatus 4
        // marks the request as refused.
        click(refuse, R.id.business_order_cancel_radio3);
        click(refuse, R.id.business_order_cancel_btn);
        waitFor(refuse::isFinishing);
        assertEquals(4, order.getIntValue("cancelStatus"));
        assertEquals("用户取消理由不合理", order.getString("cancelReasonSH"));

        returnResult(detail, refuse);
        waitFor(() -> "已拒绝取消申请".equals(button(detail, R.id.business_order_detail_btn_left)));
    }

    @Test
    public void aRefusalWithoutItsOwnReasonIsNotSent() {
        certifiedSeller();
        cancelAsked(paidOrder(service("日常保洁", "40")), 0);
        start();
        BusinessOrderDetailActivity detail = open("6");
        click(detail, R.id.business_order_detail_btn_left);
        BusinessOrderCancelActivity refuse = next(detail, BusinessOrderCancelActivity.class);
        // Radio 4 asks for a reason the seller must type. With the text left empty, the screen
        // only shows a toast and no cancelOrderDN request reaches the backend.
        click(refuse, R.id.business_order_cancel_radio4);
        click(refuse, R.id.business_order_cancel_btn);
        assertEquals("请填写理由", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().requests("Order/cancelOrderDN").isEmpty());
    }
}
