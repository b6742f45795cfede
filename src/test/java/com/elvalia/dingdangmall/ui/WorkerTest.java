/*
 * Sets up the shared scene for worker-side screen tests. certifiedWorker stores two logins on the
 * device. It gives the worker skill status 6 both in the backend store and in the cached UserInfo,
 * and stores role 3, so start then routes from the launcher to WorkerMainActivity. fixAt sets the
 * device's location fix, paidOrder books an order through the backend and sets its stored status
 * to 11, and orderList finds a page's list once it is loaded. Subclasses call certifiedWorker
 * before start, and start before orderList, because orderList reads the main field that start
 * sets.
 */
package com.elvalia.dingdangmall.ui;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ActivityHelper;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.common.LaunchActivity;
import com.elvalia.dingdangmall.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The worker at work: a buyer, and a certified worker of 望京 (日常保洁, 空调清洗) logged in on this device,
 * whose stored role opens the worker's main screen at start; orders the buyer booked and paid.
 */
public abstract class WorkerTest extends AppTest {

    /**
     * Both users are null until certifiedWorker runs.
     */
    protected UserInfo buyer;
    protected UserInfo worker;
    /**
     * Set only by start; orderList dereferences it, so calling orderList before start throws
     * NullPointerException.
     */
    protected WorkerMainActivity main;

    /** The state after becoming a worker: an approved skill status and the worker's row at the backend. */
    protected void certifiedWorker() {
        // Clearing the first-run flag keeps the launcher from routing to the guide, which
        // StartupTest shows happens on a fresh start.
        PreferenceHelper.putValue(app, "isFirst_2_3_5", false);
        buyer = storedLogin("13800000002", "123456");
        worker = storedLogin("13800000001", "123456");
        // The backend row and the cached object (set a few lines below) both carry status 6;
        // StartupTest shows that a stored worker with 6 gets the worker's main screen, while 5
        // falls back to the buyer's.
        backend.store().find("users", "userPhone", "13800000001").put("skillStatus", 6);
        // The worker row's id is the worker's login id, and its regionIds holds 1, which matches
        // the regionId "1" that paidOrder sends.
        backend.store().insert("workers", JSON.parseObject("{\"id\":\"" + worker.getLoginUserId()
                + "\",\"name\":\"孙阿姨\",\"city\":\"北京市\",\"skill\":\"日常保洁,空调清洗\",\"regionIds\":[1]}"));
        worker.setSkillStatus(6);
        // The cached user object is replaced with the one holding status 6. The role value stored
        // next, 3, is what the launcher reads to choose the worker's screen.
        ActivityHelper.get(app).put("user_info_new", worker);
        PreferenceHelper.putValue(app, "login_user_type", 3);
    }

    /** Starts the app from its launcher; it routes to the worker's main screen. */
    protected WorkerMainActivity start() {
        final LaunchActivity launch = launch(LaunchActivity.class);
        // next reads the launcher's queued start, so without this wait it could run before the
        // launcher has routed anywhere.
        waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        main = next(launch, WorkerMainActivity.class);
        return main;
    }

    /** The worker's phone has this location fix. */
    protected static void fixAt(double lat, double lng) {
        BDLocation fix = new BDLocation();
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setAddr(new Address.Builder().province("北京市").city("北京市").district("朝阳区").build());
        // Every later location request on the device gets this fix until another call replaces it.
        LocationClient.setDeviceLocation(fix);
    }

    /** A 3-hour 望京 order the buyer booked (Skill/addorder) and paid; chosen is the technician the buyer picked, or null. */
    protected JSONObject paidOrder(String category, long startTime, int workers, String chosen) {
        // serviceTime is in seconds and matches listName: 3 hours × 3600 = 10800.
        Map<String, Object> b = new HashMap<>();
        b.put("loginUserId", buyer.getLoginUserId());
        b.put("type", 5);
        b.put("category", category);
        b.put("serviceType", "时长");
        b.put("listName", "3小时");
        b.put("serviceTime", 10800);
        b.put("reqSkillNum", workers);
        b.put("address", "北京市朝阳区望京街道");
        b.put("addressDetail", "望京SOHO T1 1201");
        b.put("addrLat", "40.01");
        b.put("addrLng", "116.49");
        b.put("orderContact", "王女士");
        b.put("orderPhone", "13800000002");
        b.put("regionId", "1");
        b.put("startTime", startTime);
        b.put("amount", "120.00");
        b.put("shouldAmount", "120.00");
        // When no technician was chosen, receiverId is left out of the body entirely rather than
        // sent as null.
        if (chosen != null) {
            b.put("receiverId", chosen);
        }
        // addorder's reply carries only the new order id, so the full row is read back from the
        // store. Status 11 is then set on that row directly, without any payment request.
        JSONObject order = backend.store().get("skillOrders", post("Skill/addorder", b).getJSONObject("data").getString("orderId"));
        order.put("status", 11);
        return order;
    }

    /** The order list of a page type (0 today, 1 personal, 2 joint) on the worker's main screen, once it has that many rows. */
    protected ListView orderList(int pageType, int count) {
        // The pages sit one level down, inside each top-level tab's child fragment manager, so
        // both levels are searched.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                // Pages without arguments, or whose view is not created yet, are skipped. The
                // default -1 never equals a page type of 0 to 2.
                if (page.getArguments() != null && page.getArguments().getInt("type", -1) == pageType && page.getView() != null
                        && page.getView().findViewById(R.id.lv_worker_order) != null) {
                    final ListView list = page.getView().findViewById(R.id.lv_worker_order);
                    // The wait is for exactly count rows, so a list that holds more never
                    // satisfies it.
                    waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
                    return list;
                }
            }
        }
        // Reached only when no created page of that type contains the order list view.
        throw new AssertionError("no order list of type " + pageType);
    }
}
