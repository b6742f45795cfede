package com.elvalia.dingdangmall.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.home.OrderUserFragment;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.Arrays;

import org.junit.Test;

/** The buyer's skill orders from the orders tab: J25 list, J26 detail, J27, J28 cancel, J29 delete, J30 check, J31 evaluate. */
public class SkillOrderTest extends OrdersTest {

    @Test
    public void theOrdersTabAsksToLogInThenListsTheOrdersByStatus() {
        buyer();
        JSONObject unpaid = skillOrder(10, tomorrowAt(9));
        JSONObject paid = skillOrder(11, tomorrowAt(14));
        JSONObject done = skillOrder(17, tomorrowAt(18));
        UserSession.logout(app);
        OrderUserFragment tab = openOrdersTab();
        View form = tab.getView();
        assertTrue(texts(form).contains("登录"));
        type(main, R.id.et_phone, "13800000002");
        type(main, R.id.et_password, "123456");
        click(main, R.id.btn_login);

        ListView toPay = orders(1, 1);
        assertTrue(texts(row(toPay, 0)).containsAll(Arrays.asList(unpaid.getString("order_no"), "日常保洁", "取消订单", "支付")));
        assertTrue(texts(row(orders(2, 1), 0)).containsAll(Arrays.asList(paid.getString("order_no"), "待服务", "支付成功，待服务")));
        assertTrue(texts(row(orders(5, 1), 0)).containsAll(Arrays.asList(done.getString("order_no"), "待评价", "去评价")));
        ListView all = orders(6, 3);
        assertEquals(done.getString("order_no"), ((TextView) row(all, 0).findViewById(R.id.tv_no)).getText().toString());
        assertEquals("1", ((TextView) tab.getView().findViewById(R.id.tv_unevalue)).getText().toString());
    }
}
