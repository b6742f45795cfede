/*
 * Drives the buyer's orders tab end to end against the in-process backend. Each test seeds skill
 * orders at a chosen status with skillOrder, opens the tab, acts on a row or on a screen the row
 * leads to, and then checks the visible texts and the stored record. The tests read the JSONObject
 * returned by skillOrder again after the action, so they rely on it being the record the backend
 * updates (status, cancelReason, deleted, pjInfo). Screens opened by a click are picked up with
 * next, and anything loaded asynchronously is awaited with waitFor before any assertion reads it.
 */
package com.elvalia.dingdangmall.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.home.OrderUserFragment;
import com.elvalia.dingdangmall.ui.placeorder.PayActivity;
import com.elvalia.dingdangmall.util.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The buyer's skill orders from the orders tab: the list, the detail, paying, cancelling, deleting, the check, evaluating. */
public class SkillOrderTest extends OrdersTest {

    @Test
    public void theOrdersTabAsksToLogInThenListsTheOrdersByStatus() {
        buyer();
        JSONObject unpaid = skillOrder(10, tomorrowAt(9));
        JSONObject paid = skillOrder(11, tomorrowAt(14));
        JSONObject done = skillOrder(17, tomorrowAt(18));
        // Logging out after seeding makes the tab open on its login form, so the test also covers
        // logging in from the tab.
        UserSession.logout(app);
        OrderUserFragment tab = openOrdersTab();
        View form = tab.getView();
        assertTrue(texts(form).contains("登录"));
        type(main, R.id.et_phone, "13800000002");
        type(main, R.id.et_password, "123456");
        click(main, R.id.btn_login);

        // Each status lands in its own tab: the unpaid order (10) in tab 1 with cancel and pay
        // buttons, the paid one (11) in tab 2, and the finished one (17) in tab 5.
        ListView toPay = orders(1, 1);
        assertTrue(texts(row(toPay, 0)).containsAll(Arrays.asList(unpaid.getString("order_no"), "日常保洁", "取消订单", "支付")));
        assertTrue(texts(row(orders(2, 1), 0)).containsAll(Arrays.asList(paid.getString("order_no"), "待服务", "支付成功，待服务")));
        assertTrue(texts(row(orders(5, 1), 0)).containsAll(Arrays.asList(done.getString("order_no"), "待评价", "去评价")));
        // The all-orders tab holds all three orders, and the one created last, the finished order,
        // sits on top as row 0.
        ListView all = orders(6, 3);
        assertEquals(done.getString("order_no"), ((TextView) row(all, 0).findViewById(R.id.tv_no)).getText().toString());
        // The unevaluated counter reads 1 because, of the three seeded orders, only the status-17
        // one still waits for an evaluation.
        assertEquals("1", ((TextView) tab.getView().findViewById(R.id.tv_unevalue)).getText().toString());
    }

    @Test
    public void aTakenOrderShowsItsDetailAndWorker() {
        buyer();
        JSONObject order = skillOrder(13, tomorrowAt(9));
        openOrdersTab();
        // A status-13 order appears in tab 3, and tapping its row opens the detail screen.
        tapRow(orders(3, 1), 0);
        final OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        // The worker's name arrives with the loaded detail, so waiting for it means the other
        // texts are filled in before they are checked.
        waitFor(() -> texts(detail).contains("孙阿姨"));
        assertTrue(texts(detail).containsAll(Arrays.asList("订单详情", order.getString("order_no"), "待服务", "王女士",
                "北京市朝阳区望京街道望京SOHO T1 1201", "120.0元", "技师1（主技师）：", "已出发", "取消订单")));
    }

    @Test
    public void anUnpaidOrderIsPaidOrCancelledFromTheList() {
        buyer();
        JSONObject toPay = skillOrder(10, tomorrowAt(9));
        JSONObject toCancel = skillOrder(10, tomorrowAt(14));
        openOrdersTab();
        // From the row: the newest first, so the order to pay is the second row
        ListView unpaid = orders(1, 2);
        View second = row(unpaid, 1);
        assertTrue(texts(second).contains(toPay.getString("order_no")));
        // On an unpaid row btn_right is the pay button; it opens the payment screen for this
        // order's balance amount.
        click(second.findViewById(R.id.btn_right));
        final PayActivity payment = next(main, PayActivity.class);
        waitFor(() -> texts(payment).contains("余额支付120.00元"));
        click(payment, R.id.btn);
        // The payment screen finishes once the pay request has gone through, and by then the
        // stored order has moved from 10 to 11.
        waitFor(payment::isFinishing);
        assertEquals(11, toPay.getIntValue("status"));

        // The order to cancel is the newest and so has always been row 0; btn_left on an unpaid
        // row cancels it.
        click(row(unpaid, 0).findViewById(R.id.btn_left));
        // The unpaid tab is now expected to be empty, because one order was paid and the other
        // cancelled to status 19.
        orders(1, 0);
        assertEquals(19, toCancel.getIntValue("status"));
    }

    @Test
    public void aPaidOrderCancelledLateGivesBackAllButTheFee() {
        buyer();
        // The start time is 1800 seconds, or 30 minutes, from now. That falls inside the 60-minute
        // window in which cancelling a paid order costs a fee.
        JSONObject order = skillOrder(12, System.currentTimeMillis() / 1000 + 1800);
        openOrdersTab();
        tapRow(orders(3, 1), 0);
        final OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        // The cancel button only exists and shows after the detail has loaded, so the test waits
        // for both before clicking.
        waitFor(() -> detail.findViewById(R.id.btn_cancel) != null && detail.findViewById(R.id.btn_cancel).isShown());
        click(detail, R.id.btn_cancel);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The notice names the 60.00 deduction for cancelling less than 60 minutes before the
        // start; the stored outcome below has to agree with it.
        assertEquals("距服务开始不足60分钟，取消订单将扣除60.00元，其余款项退回您的账户，确定取消吗？", notice.getContentView().getText().toString());
        click(notice.getActionButton(DialogAction.POSITIVE));
        MaterialDialog reasons = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("请选择取消的理由", reasons.getTitleView().getText().toString());
        // The dialog's RecyclerView is measured and laid out by hand so its first reason row
        // exists as a child. Without this, getChildAt(0) finds nothing to click.
        reasons.getRecyclerView().measure(0, 0);
        reasons.getRecyclerView().layout(0, 0, 480, 800);
        click(reasons.getRecyclerView().getChildAt(0));
        waitFor(detail::isFinishing);

        // Tapping the first reason cancels the order with that reason's text and closes the detail
        // screen.
        assertEquals(19, order.getIntValue("status"));
        assertEquals("计划有变，不需要服务了", order.getString("cancelReason"));
        JSONObject payment = backend.store().find("payments", "orderId", order.getString("id"));
        assertEquals(2, payment.getIntValue("status"));
        // The refund goes back into the buyer's wallet and appears as the second wallet bill,
        // titled after the service. Its 60.00 is the part of the payment not kept as the fee.
        assertEquals(440.0, backend.store().find("wallets", "userId", buyer.getLoginUserId()).getDoubleValue("amount"), 0.001);
        JSONObject bill = backend.store().findAll("walletBills", "userId", buyer.getLoginUserId()).get(1);
        assertEquals(60.0, bill.getDoubleValue("amount"), 0.001);
        assertEquals("退款：日常保洁", bill.getString("title"));
    }

    @Test
    public void aCancelledOrderIsDeleted() {
        buyer();
        JSONObject order = skillOrder(10, tomorrowAt(9));
        // Writing status 19 straight into the stored record makes a cancelled order without going
        // through the cancel flow. Such an order appears only in the all-orders tab.
        order.put("status", 19);
        openOrdersTab();
        View cancelled = row(orders(6, 1), 0);
        assertEquals("删除", ((TextView) cancelled.findViewById(R.id.btn_right)).getText().toString());
        click(cancelled.findViewById(R.id.btn_right));
        orders(6, 0);
        // Deleting keeps the record and sets its deleted flag to 1, and this is enough to drop it
        // from the tab.
        assertEquals(1, order.getIntValue("deleted"));
    }

    @Test
    public void theCleaningIsAcceptedByItsChecklist() {
        buyer();
        // Status 16 puts the order in tab 4 with a quality-check button and the 48-hour
        // auto-completion note.
        JSONObject order = skillOrder(16, tomorrowAt(9));
        openOrdersTab();
        View row = row(orders(4, 1), 0);
        assertTrue(texts(row).containsAll(Arrays.asList("服务中", "当面质检(48小时未质检将自动完成)", "质量检查")));
        click(row.findViewById(R.id.btn_right));
        final OrderCheckActivity check = next(main, OrderCheckActivity.class);
        // Waiting for 卧室*2 means the checklist items have loaded from the backend.
        waitFor(() -> texts(check).contains("卧室*2"));
        assertTrue(texts(check).containsAll(Arrays.asList("日常保洁-" + order.getString("order_no"), "客厅*1", "卧室*2")));
        click(check, R.id.btn);
        waitFor(check::isFinishing);
        // Confirming the checklist moves the order to 17, and the check screen then goes straight
        // on to the evaluation screen.
        assertEquals(17, order.getIntValue("status"));
        OrderEvalueActivity evaluate = next(check, OrderEvalueActivity.class);
        assertTrue(texts(evaluate).containsAll(Arrays.asList("孙阿姨", "写评价")));
    }

    /** Picks a photo in the gallery the screen opened. */
    private void pickFromGallery(Activity screen) throws IOException {
        // A real 40x40 JPEG is written to the cache directory so the evaluation screen gets back a
        // path to a readable image file.
        File photo = new File(app.getCacheDir(), "evalue.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery never runs: its result is delivered straight to the intent the screen
        // started for a result. The result carries the photo path as a one-item list under
        // select_result.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
    }

    /** Taps the evaluate button of the only order once it reads so. */
    private OrderEvalueActivity evaluateFirst(String button) {
        final ListView all = orders(6, 1);
        // The button's label shows the stage: 去评价 for a first evaluation, 追加评价 for an append. The
        // test waits for the expected label before tapping, because the list reloads after each
        // evaluation.
        waitFor(() -> button.equals(((TextView) row(all, 0).findViewById(R.id.btn_evalue)).getText().toString()));
        click(row(all, 0).findViewById(R.id.btn_evalue));
        return next(main, OrderEvalueActivity.class);
    }

    @Test
    public void aFinishedOrderIsEvaluatedWithAPhotoThenAppended() throws IOException {
        buyer();
        JSONObject order = skillOrder(17, tomorrowAt(9));
        openOrdersTab();
        final OrderEvalueActivity evaluate = evaluateFirst("去评价");
        ListView workers = evaluate.findViewById(R.id.lv_worker);
        // Row 0 of the worker list holds the two star ratings for the first worker.
        View stars = workers.getChildAt(0);
        ((RatingBar) stars.findViewById(R.id.rating_ontime)).setRating(5);
        ((RatingBar) stars.findViewById(R.id.rating_satisfaction)).setRating(4);
        type(evaluate, R.id.et_content, "打扫得很干净，准时到达");
        final GridView photos = evaluate.findViewById(R.id.gv_img);
        // Clicking the first grid cell opens the gallery. Once the picked photo is added, the grid
        // counts two cells.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        pickFromGallery(evaluate);
        waitFor(() -> photos.getAdapter().getCount() == 2);
        click(evaluate, R.id.btn);
        waitFor(evaluate::isFinishing);
        next(evaluate, OrderEvalueSuccessActivity.class);
        // The evaluation is stored under pjInfo: the text, both ratings as strings, the evaluated
        // worker and one image. The order moves to 18.
        JSONObject pj = order.getJSONObject("pjInfo");
        assertEquals(18, order.getIntValue("status"));
        assertEquals("打扫得很干净，准时到达", pj.getString("content"));
        assertEquals("5", pj.getString("zsddstar"));
        assertEquals("4", pj.getString("mycdstar"));
        assertEquals(worker.getLoginUserId(), pj.getString("receiverId"));
        assertEquals(1, pj.getJSONArray("img").size());

        // The same order now offers an append. Submitting it writes s_content into the same pjInfo
        // object read above and moves the order to 20.
        final OrderEvalueActivity append = evaluateFirst("追加评价");
        assertTrue(texts(append).contains("追加评价"));
        type(append, R.id.et_content, "一周后依然很干净");
        click(append, R.id.btn);
        waitFor(append::isFinishing);
        assertEquals(20, order.getIntValue("status"));
        assertEquals("一周后依然很干净", pj.getString("s_content"));
    }

    @Test
    public void anEvaluationWithoutEnoughTextOrStarsIsRefused() {
        buyer();
        skillOrder(17, tomorrowAt(9));
        openOrdersTab();
        OrderEvalueActivity evaluate = evaluateFirst("去评价");
        // Two characters is under the six-character minimum, and this check comes before the star
        // check.
        type(evaluate, R.id.et_content, "很好");
        click(evaluate, R.id.btn);
        assertEquals("评价至少6个字", ShadowToast.getTextOfLatestToast());
        type(evaluate, R.id.et_content, "打扫得很干净，准时到达");
        click(evaluate, R.id.btn);
        // With the text long enough but no stars set, the rating check refuses the submission
        // next.
        assertEquals("服务评分至少为1颗星", ShadowToast.getTextOfLatestToast());
        // No Skill/pjOrder request reached the backend, because both checks stop the submission
        // before it is sent.
        assertTrue(backend.store().requests("Skill/pjOrder").isEmpty());
    }
}
