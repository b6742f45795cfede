/*
 * Base for the buyer's order-tab tests, sharing a logged-in buyer, a certified worker and the main
 * screen between setup and checks. buyer() must run first, since skillOrder books orders in the
 * buyer's name and assigns them to the worker. skillOrder goes through the backend's booking and
 * wallet-payment endpoints, then edits the stored order directly to reach later statuses.
 * openOrdersTab launches the main screen, and orders finds a status tab's list by walking the
 * fragments, switching the pager each time, and polling until the list and its count are there.
 * returnResult and confirm cover dialogs and activity results, which Robolectric does not complete
 * on its own.
 */
package com.elvalia.dingdangmall.ui.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.home.OrderUserFragment;
import com.elvalia.dingdangmall.ui.home.OrderUserRootFragment;
import com.elvalia.dingdangmall.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/** The buyer's orders tab: a logged-in buyer with a balance, a certified worker, and orders at the backend. */
public abstract class OrdersTest extends AppTest {

    /**
     * Set by buyer() and read when booking, paying and assigning orders.
     */
    protected UserInfo buyer;
    protected UserInfo worker;
    /**
     * Set by openOrdersTab; the private list lookup reads the orders fragment from it.
     */
    protected UserMainActivity main;

    /** A certified worker (孙阿姨) and a returning buyer with 500 yuan in the wallet, logged in on this device. */
    protected void buyer() {
        PreferenceHelper.putValue(app, "isFirst_2_3_5", false);
        // The buyer logs in after the worker, so the buyer is the login left on the device.
        worker = storedLogin("13800000001", "123456");
        // The worker's region 1 matches the regionId the orders are booked in.
        backend.store().insert("workers", JSON.parseObject("{\"id\":\"" + worker.getLoginUserId()
                + "\",\"name\":\"孙阿姨\",\"city\":\"北京市\",\"skill\":\"日常保洁\",\"regionIds\":[1]}"));
        buyer = storedLogin("13800000002", "123456");
        backend.store().insert("wallets", JSON.parseObject("{\"userId\":\"" + buyer.getLoginUserId() + "\",\"amount\":500}"));
    }

    /**
     * A 3-hour 日常保洁 order at 120 yuan, booked (Skill/addorder) and, past status 10, paid from the balance;
     * past 11, the worker has taken it and brought it to that status (16: the checklist sent).
     */
    protected JSONObject skillOrder(int status, long startTime) {
        Map<String, Object> b = new HashMap<>();
        b.put("loginUserId", buyer.getLoginUserId());
        b.put("type", 5);
        b.put("category", "日常保洁");
        b.put("serviceType", "时长");
        b.put("listName", "3小时");
        // 10800 seconds is 3 × 3600, the three hours named in listName.
        b.put("serviceTime", 10800);
        b.put("address", "北京市朝阳区望京街道");
        b.put("addressDetail", "望京SOHO T1 1201");
        b.put("orderContact", "王女士");
        b.put("orderPhone", "13800000002");
        b.put("regionId", "1");
        b.put("startTime", startTime);
        b.put("amount", "120.00");
        b.put("shouldAmount", "120.00");
        // Booking through the endpoint gives the order the same fields as one placed from the app;
        // the id comes back in data.orderId.
        String id = post("Skill/addorder", b).getJSONObject("data").getString("orderId");
        // Statuses up to 10 stay unpaid; from 11 the order is paid from the wallet, and 11 itself
        // ends there, paid but not taken.
        if (status > 10) {
            Map<String, Object> pay = new HashMap<>();
            pay.put("orderId", id);
            pay.put("loginUserId", buyer.getLoginUserId());
            post("Skill/orderPayByWallet", pay);
        }
        // Changes to o below are made on the stored order itself, so the screens load them.
        JSONObject o = backend.store().get("skillOrders", id);
        if (status > 11) {
            // Adding the worker to receiverIds marks them as having taken the order before the
            // status is set.
            o.getJSONArray("receiverIds").add(worker.getLoginUserId());
            o.put("status", status);
        }
        if (status >= 16) {
            o.put("tags", JSON.parseObject("{\"1\":1,\"2\":2}"));
        }
        return o;
    }

    /** The main screen with its orders tab. */
    protected OrderUserFragment openOrdersTab() {
        main = launch(UserMainActivity.class);
        return fragment(main, OrderUserFragment.class);
    }

    /** The order list of a status tab (1 待支付 … 6 全部), chosen in the tab, once it shows that many orders. */
    protected ListView orders(int tab, int count) {
        // The tab's page may not exist yet, so the lookup is repeated until it finds the list;
        // then the adapter count is polled.
        waitFor(() -> list(tab) != null);
        final ListView list = list(tab);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** The list of a status tab, chosen in the tab; null until the tab's page is there. */
    private ListView list(int tab) {
        for (Fragment root : fragment(main, OrderUserFragment.class).getChildFragmentManager().getFragments()) {
            if (root instanceof OrderUserRootFragment && root.getView() != null) {
                ((ViewPager) root.getView().findViewById(R.id.pager)).setCurrentItem(tab - 1);
                for (Fragment page : root.getChildFragmentManager().getFragments()) {
                    // The page is matched by its status argument rather than by position.
                    if (page.getArguments().getInt("status") == tab && page.getView() != null) {
                        return page.getView().findViewById(R.id.lv_order);
                    }
                }
            }
        }
        return null;
    }

    protected static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    /** Hands the result a finished screen set to the screen that started it for a result. */
    protected static void returnResult(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " is still open", child.isFinishing());
        // The child's own intent is passed as the request, and its result code and data go to the
        // parent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Lets the parent's handling of the result run before the caller checks anything.
        idle();
    }

    /** Confirms the showing confirm dialog. */
    protected static void confirm() {
        click(((MaterialDialog) dialogWith(R.id.md_buttonDefaultPositive)).getActionButton(DialogAction.POSITIVE));
    }
}
