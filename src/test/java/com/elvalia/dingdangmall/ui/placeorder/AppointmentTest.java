/*
 * Each test seeds a prepaid record straight into the backend store: a package order or a
 * pre-bought single service. It then walks the screens to choose the service, an address and a
 * time, confirms, and checks that exactly one skill order was created already paid. It also checks
 * that one use was taken off the prepaid count. confirm and onlyOrder share the last steps between
 * the two entry points.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.home.HomeFragment;
import com.elvalia.dingdangmall.ui.my.MyFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Booking services the buyer has already paid for (a package, a single service). */
public class AppointmentTest extends PlaceOrderTest {

    /** Confirms the booking on the confirmation screen; returns the success screen it leads to. */
    private TaocanAppointmentSuccessActivity confirm(final CleaningPayActivity pay) {
        // settle lets pending work finish so the confirmation screen shows its button text before
        // the text is read.
        settle();
        assertTrue(texts(pay).contains("确定预约"));
        pay.findViewById(R.id.btn).performClick();
        // Booking is asynchronous, so the test waits until the click has started the next screen
        // before fetching it.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return next(pay, TaocanAppointmentSuccessActivity.class);
    }

    private static JSONObject onlyOrder(List<JSONObject> orders) {
        // Exactly one skill order must exist, so the booking created one order and not more.
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    @Test
    public void aBoughtPackageIsBookedForTomorrowMorning() {
        buyerWithAddress();
        // A paid package with one item, 日常保洁, with four uses left and a 10800-second (three-hour)
        // duration.
        backend.store().insert("packageOrders", JSON.parseObject("{\"userId\":\"" + user.getLoginUserId() + "\",\"packageId\":1,\"paid\":1,"
                + "\"items\":[{\"sid\":1,\"name\":\"日常保洁\",\"times\":4,\"duration\":\"10800\",\"duration_name\":\"3小时\",\"selected\":[]}]}"));
        UserMainActivity main = launch(UserMainActivity.class);
        fragment(main, HomeFragment.class).getView().findViewById(R.id.ll_taocan_yuyue).performClick();
        TaocanActivity taocan = next(main, TaocanActivity.class);
        ListView mine = taocan.findViewById(R.id.lv_taocan_left);
        assertEquals(Arrays.asList("家庭保洁套餐", "4"), texts(row(mine, 0)));
        row(mine, 0).findViewById(R.id.ll_to_appointment).performClick();

        TaocanAppointmentActivity appointment = next(taocan, TaocanAppointmentActivity.class);
        // Checking row 1 of the package's service list selects it, and the screen then shows the
        // four uses of three hours left.
        row(appointment.findViewById(R.id.lv_taocan), 1).findViewById(R.id.iv_check).performClick();
        assertTrue(texts(appointment).contains("您目前还剩余4次3小时"));
        appointment.findViewById(R.id.btn).performClick();
        // The chain picks an address from the address list, then a time tomorrow, then confirms on
        // the resulting screen.
        TaocanAppointmentSuccessActivity success = confirm(pickTomorrow(pickAddress(next(appointment, AddressActivity.class)), 5));

        JSONObject order = onlyOrder(backend.store().all("skillOrders"));
        assertTrue(texts(success).containsAll(Arrays.asList("预约成功", order.getString("order_no"), "北京市朝阳区望京街道望京SOHO T1 1201")));
        // The order starts at 11, the paid status, since the package already covers it and nothing
        // is left to pay.
        assertEquals(11, order.getIntValue("status"));
        assertEquals("日常保洁", order.getString("category"));
        assertEquals(10800, order.getIntValue("serviceTime"));
        // The package item's uses drop from 4 to 3.
        assertEquals(3, backend.store().get("packageOrders", 1).getJSONArray("items").getJSONObject(0).getIntValue("times"));
    }

    @Test
    public void aPreBoughtSingleServiceIsBookedFromMyTab() {
        buyerWithAddress();
        // A pre-bought 空调清洗 counted by units, one unit per visit, with two uses left.
        backend.store().insert("userSkillOrders", JSON.parseObject("{\"userId\":\"" + user.getLoginUserId() + "\",\"skillId\":\"3\",\"skillName\":\"空调清洗\","
                + "\"serviceType\":\"台数\",\"duration\":\"1800\",\"unit\":\"台\",\"num\":\"1\",\"times\":2,\"paid\":1}"));
        UserMainActivity main = launch(UserMainActivity.class);
        fragment(main, MyFragment.class).getView().findViewById(R.id.ll_appointment).performClick();
        CleaningAppointmentActivity list = next(main, CleaningAppointmentActivity.class);
        ListView services = list.findViewById(R.id.lv_appointment);
        // The row's title joins the name, num and unit, and serviceType 台数 is shown as 按台数服务.
        assertEquals(Arrays.asList("空调清洗  1台", "空调清洗", "服务方式：按台数服务", "2"), texts(row(services, 0)));
        row(services, 0).findViewById(R.id.ll_to_appointment).performClick();
        TaocanAppointmentSuccessActivity success = confirm(pickTomorrow(pickAddress(next(list, AddressActivity.class)), 5));

        JSONObject order = onlyOrder(backend.store().all("skillOrders"));
        assertTrue(texts(success).containsAll(Arrays.asList("预约成功", order.getString("order_no"), "按台数服务")));
        // skillForUserId 1 links the order to the pre-bought record, whose uses fall from 2 to 1.
        assertEquals("1", order.getString("skillForUserId"));
        assertEquals("空调清洗", order.getString("category"));
        assertEquals(11, order.getIntValue("status"));
        assertEquals(1, backend.store().get("userSkillOrders", 1).getIntValue("times"));
    }
}
