package com.elvalia.dingdangmall.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.BusinessTest;

import java.util.Arrays;

import org.junit.Test;

/** The third copy of an ordinary order's detail, which nothing in the program starts: started with the order id it reads, it shows the order and its requirement. */
public class OrderUserDetailTest extends BusinessTest {

    @Test
    public void anOrdinaryOrderIsShownWithItsBuyerAndShop() {
        certifiedSeller();
        shopSetUp();
        JSONObject order = paidOrder(service("日常保洁", "40"));
        order.put("orderNeedType", 1);
        order.put("orderNeedContent", "请带上吸尘器");
        OrderUserDetailActivity detail = launch(OrderUserDetailActivity.class,
                new Intent(app, OrderUserDetailActivity.class).putExtra("orderId", order.getString("id")));
        TextView number = detail.findViewById(R.id.tv_order_no);
        waitFor(() -> number.getText().length() > 0);
        assertEquals(order.getString("orderNo"), number.getText().toString());
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("13800000002", "日常保洁", "2030-01-05 09:00",
                "到店服务", "2", "40小时", "用户0001", "13800000001", "请带上吸尘器")));
    }
}
