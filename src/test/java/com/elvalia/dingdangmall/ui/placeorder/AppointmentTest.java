package com.elvalia.dingdangmall.ui.placeorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.home.HomeFragment;
import com.elvalia.dingdangmall.ui.my.MyFragment;

import org.junit.Test;

/** J16 and J17: booking services the buyer has already paid for (a package, a single service). */
public class AppointmentTest extends PlaceOrderTest {

    @Test
    public void aBoughtPackageIsBookedForTomorrowMorning() {
        buyerWithAddress();
        backend.store().insert("packageOrders", JSON.parseObject("{\"userId\":\"" + user.getLoginUserId() + "\",\"packageId\":1,\"paid\":1,"
                + "\"items\":[{\"sid\":1,\"name\":\"日常保洁\",\"times\":4,\"duration\":\"10800\",\"duration_name\":\"3小时\",\"selected\":[]}]}"));
        UserMainActivity main = launch(UserMainActivity.class);
        tab(main, HomeFragment.class).getView().findViewById(R.id.ll_taocan_yuyue).performClick();
        TaocanActivity taocan = next(main, TaocanActivity.class);
        System.out.println(texts(row(taocan.findViewById(R.id.lv_taocan_left), 0)));
        row(taocan.findViewById(R.id.lv_taocan_left), 0).findViewById(R.id.ll_to_appointment).performClick();
        TaocanAppointmentActivity appointment = next(taocan, TaocanAppointmentActivity.class);
        ListView items = appointment.findViewById(R.id.lv_taocan);
        row(items, 1).findViewById(R.id.iv_check).performClick();
        System.out.println(texts(appointment.getWindow().getDecorView()));
        appointment.findViewById(R.id.btn).performClick();
        AddressActivity address = next(appointment, AddressActivity.class);
        final CleaningPayActivity pay = pickTomorrow(pickAddress(address), 5);
        waitFor(() -> backend.store().requests("Skill/getAddOrderInfo").size() > 0);
        System.out.println(texts(pay.getWindow().getDecorView()));
        pay.findViewById(R.id.btn).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        TaocanAppointmentSuccessActivity success = next(pay, TaocanAppointmentSuccessActivity.class);
        System.out.println(texts(success.getWindow().getDecorView()));
        System.out.println(backend.store().all("skillOrders"));
        System.out.println(backend.store().all("packageOrders"));
    }

    @Test
    public void aPreBoughtSingleServiceIsBookedFromMyTab() {
        buyerWithAddress();
        backend.store().insert("userSkillOrders", JSON.parseObject("{\"userId\":\"" + user.getLoginUserId() + "\",\"skillId\":\"3\",\"skillName\":\"空调清洗\","
                + "\"serviceType\":\"台数\",\"duration\":\"1800\",\"unit\":\"台\",\"num\":\"1\",\"times\":2,\"paid\":1}"));
        UserMainActivity main = launch(UserMainActivity.class);
        tab(main, MyFragment.class).getView().findViewById(R.id.ll_appointment).performClick();
        CleaningAppointmentActivity list = next(main, CleaningAppointmentActivity.class);
        System.out.println(texts(row(list.findViewById(R.id.lv_appointment), 0)));
        row(list.findViewById(R.id.lv_appointment), 0).findViewById(R.id.ll_to_appointment).performClick();
        AddressActivity address = next(list, AddressActivity.class);
        final CleaningPayActivity pay = pickTomorrow(pickAddress(address), 5);
        waitFor(() -> backend.store().requests("Skill/getAddOrderInfo").size() > 0);
        System.out.println(texts(pay.getWindow().getDecorView()));
        pay.findViewById(R.id.btn).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        TaocanAppointmentSuccessActivity success = next(pay, TaocanAppointmentSuccessActivity.class);
        System.out.println(texts(success.getWindow().getDecorView()));
        System.out.println(backend.store().all("skillOrders"));
        System.out.println(backend.store().all("userSkillOrders"));
    }
}
