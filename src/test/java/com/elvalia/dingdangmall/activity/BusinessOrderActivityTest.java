/*
 * Drives the seller's order screen and the provider's review list against Backend. Each test
 * builds its data through BusinessTest's helpers and post, then launches the screen with the id or
 * page it reads. It waits until the loaded data shows, acts, and checks both what the screen shows
 * and what Backend stored.
 */
package com.elvalia.dingdangmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.DetailInfo;
import com.elvalia.dingdangmall.ui.BusinessTest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The seller completes an order (the old order screen, which nothing opens: started with the
 * order id it reads), and the provider's review list (started with the provider's page it reads).
 */
public class BusinessOrderActivityTest extends BusinessTest {

    /**
     * The title comes from the order once it has loaded, so waiting on it means the screen holds
     * the backend's data.
     */
    private BusinessOrderActivity open(JSONObject order, String title) {
        final BusinessOrderActivity screen = launch(BusinessOrderActivity.class,
                new Intent(app, BusinessOrderActivity.class).putExtra("order_id", order.getString("id")));
        waitFor(() -> title.equals(((TextView) screen.findViewById(R.id.activity_title)).getText().toString()));
        return screen;
    }

    private static String button(BusinessOrderActivity screen) {
        TextView button = screen.findViewById(R.id.business_order_btn);
        // A hidden button reads as the empty string, so tests can assert that no action is
        // offered.
        return button.getVisibility() == View.VISIBLE ? button.getText().toString() : "";
    }

    @Test
    public void theSellerCompletesAPaidOrder() {
        certifiedSeller();
        JSONObject order = paidOrder(service("日常保洁", "40"));
        final BusinessOrderActivity screen = open(order, "待接单");
        assertTrue(texts(screen).containsAll(Arrays.asList("订单编号：" + order.getString("orderNo"), "80.00", "日常保洁", "40")));
        assertEquals("完成", button(screen));

        click(screen, R.id.business_order_btn);
        confirm();
        // Waits for the screen to show the order's new state after the completion answer.
        waitFor(() -> "待评价".equals(((TextView) screen.findViewById(R.id.activity_title)).getText().toString()));
        assertEquals("", button(screen));
        assertEquals(4, backend.store().get("orders", order.getString("id")).getIntValue("orderStatus"));
    }

    @Test
    public void anOrderTheBuyerCancelledMeanwhileIsNotCompleted() {
        certifiedSeller();
        JSONObject order = paidOrder(service("日常保洁", "40"));
        BusinessOrderActivity screen = open(order, "待接单");
        Map<String, Object> b = new HashMap<>();
        b.put("orderId", order.getString("id"));
        b.put("cancelReason", "临时有事");
        // The buyer cancels through Backend while the screen still shows the order as it was, so
        // the seller's tap meets a changed state.
        post("order/cancelOrder", b);

        click(screen, R.id.business_order_btn);
        confirm();
        waitFor(() -> "订单状态已改变".equals(ShadowToast.getTextOfLatestToast()));
        // The status is still the one the cancellation set, so the completion was refused.
        assertEquals(6, backend.store().get("orders", order.getString("id")).getIntValue("orderStatus"));
    }

    /** A paid order of the shop, completed by the seller and evaluated by the buyer at those levels. */
    private void evaluated(String serviceId, String content, int speed, int attitude, int quality) {
        Map<String, Object> b = new HashMap<>();
        // Each call makes one new paid order; it is completed and then evaluated with the same
        // map, which still holds orderId.
        b.put("orderId", paidOrder(serviceId).getString("id"));
        post("order/completeOrder", b);
        b.put("content", content);
        b.put("speedLevel", speed);
        b.put("attitudeLevel", attitude);
        b.put("qualityLevel", quality);
        post("order/orderEvaluation", b);
    }

    @Test
    public void theProvidersReviewsListTheBuyersEvaluationsUnderTheirFigures() {
        certifiedSeller();
        String service = service("日常保洁", "40");
        evaluated(service, "打扫得很干净", 5, 4, 3);
        evaluated(service, "来晚了", 2, 3, 1);
        // another shop's review, which the peers' averages take in
        backend.store().insert("orders", JSON.parseObject("{\"serviceUserId\":\"9001\",\"orderStatus\":5,"
                + "\"evaluation\":{\"speedLevel\":3,\"attitudeLevel\":4,\"qualityLevel\":3}}"));
        Map<String, Object> b = new HashMap<>();
        b.put("serviceUserId", seller.getLoginUserId());
        DetailInfo page = DetailInfo.getDetail(post("user/getServiceInfo", b).getString("data"));

        EvaluateActivity reviews = launch(EvaluateActivity.class, new Intent(app, EvaluateActivity.class).putExtra("serviceUserId", page));
        ListView list = list(reviews.getWindow().getDecorView(), R.id.evaluate_list, 3);
        // Worked figures: speed (5+2)/2 = 3.5, attitude (4+3)/2 = 3.5 and quality (3+1)/2 = 2.0.
        // Against the mean of the two shops' averages, e.g. speed (3.5+3)/2 = 3.25, the difference
        // is (3.5−3.25)/3.25 ≈ 7.7% higher; attitude 3.75 and quality 2.5 give 6.7% and 20.0%
        // lower.
        assertEquals(Arrays.asList("好评率", "50%", "订单数", "2", "上门速度", "3.5", "高于同行 7.7%", "服务态度", "3.5", "低于同行 6.7%",
                "服务质量", "2.0", "低于同行 20.0%"), texts(row(list, 0)));
        // Row 0 holds the figures, so the reviews are rows 1 and 2; row 2 is the first evaluation,
        // and its 4 stars are the mean (5+4+3)/3.
        View row = row(list, 2);
        assertTrue(texts(row).containsAll(Arrays.asList(buyer.getNickName(), "打扫得很干净")));
        assertEquals(4f, ((RatingBar) row.findViewById(R.id.rb_act_evaluate_info_starLevel)).getRating(), 0.01f);
    }
}
