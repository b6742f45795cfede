/*
 * Base for tests of the seller's side. certifiedSeller logs in a buyer and then the seller, marks
 * the seller certified and of seller type on both the backend row and the session's UserInfo, and
 * sets preferences. shopSetUp, service and paidOrder build on that state, seeding a shop, a
 * service and a paid order through backend posts. start launches from LaunchActivity to the
 * seller's main screen and keeps it in main, which orderList and tapMyTab then search.
 * certifiedSeller must run first, and start must run before the helpers that use main.
 */
package com.elvalia.dingdangmall.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.base.ActivityHelper;
import com.elvalia.dingdangmall.model.Range;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.common.LaunchActivity;
import com.elvalia.dingdangmall.ui.my.BusinessMyFragment;
import com.elvalia.dingdangmall.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

/**
 * The seller at work: a buyer, and a seller logged in on this device who is certified (personal
 * status 2) and switched to the seller role, so that the app starts on the seller's main screen.
 */
public abstract class BusinessTest extends AppTest {

    protected UserInfo buyer;
    protected UserInfo seller;
    protected BusinessMainActivity main;

    /** The state after becoming a seller and switching to that role. */
    protected void certifiedSeller() {
        PreferenceHelper.putValue(app, "isFirst_2_3_5", false);
        buyer = storedLogin("13800000002", "123456");
        // The seller logs in last, so the session belongs to the seller.
        seller = storedLogin("13800000001", "123456");
        // Each change goes to both the backend row and the local UserInfo, and the session copy is
        // then replaced, so the screens and the backend agree on the seller's status and type.
        seller().put("personalStatus", "2");
        seller().put("userType", "1");
        seller.setPersonalStatus("2");
        seller.setUserType("1");
        ActivityHelper.get(app).put("user_info_new", seller);
        PreferenceHelper.putValue(app, "login_user_type", 2);
    }

    /** The seller's row at the backend stand-in. */
    protected JSONObject seller() {
        return backend.store().get("users", seller.getLoginUserId());
    }

    /** The seller's shop at the backend stand-in (its row of providers). */
    protected JSONObject shop() {
        return backend.store().get("providers", seller.getLoginUserId());
    }

    /** The shop set up, as the app keeps it in the session too. */
    protected void shopSetUp() {
        Map<String, Object> b = new HashMap<>();
        b.put("loginUserId", seller.getLoginUserId());
        b.put("proId", 1);
        b.put("proName", "北京市");
        b.put("cityId", -1);
        post("user/updateServiceRadius", b);
        // The radius is read back from the backend row that the first post changed and parsed with
        // Range.getList, so the session object matches it.
        seller.setRadius(Range.getList(seller().getString("radius")));
        // The same map, still holding loginUserId and the province fields, is reused for the shop
        // info post.
        b.put("workTime", "08:00-20:00");
        b.put("workTel", "010-64700009");
        b.put("isInvoice", "1");
        post("user/updateUserShopInfo", b);
        seller.setWorkTime("08:00-20:00");
        seller.setWorkTel("010-64700009");
        seller.setIsInvoice("1");
        ActivityHelper.get(app).put("user_info_new", seller);
    }

    /** A service item of the seller's shop; answers its userInduRelId. */
    protected String service(String name, String price) {
        Map<String, Object> b = new HashMap<>();
        b.put("loginUserId", seller.getLoginUserId());
        b.put("industryId", "1011");
        b.put("industryName", name);
        b.put("price", price);
        b.put("unit", "元/小时");
        b.put("industryDesc", "擦窗、拖地、整理");
        b.put("doorType", 2);
        post("user/updateUserServiceOne", b);
        // The new service is taken to be the last entry in the shop's industries array; its
        // userInduRelId is what paidOrder takes as serviceId.
        return shop().getJSONArray("industries").getJSONObject(shop().getJSONArray("industries").size() - 1).getString("userInduRelId");
    }

    /** An order the buyer placed in the shop for two hours of that service, paid from the balance. */
    protected JSONObject paidOrder(String serviceId) {
        Map<String, Object> b = new HashMap<>();
        b.put("loginUserId", buyer.getLoginUserId());
        b.put("serviceUserId", seller.getLoginUserId());
        b.put("serviceInduRelId", serviceId);
        b.put("industryId", "1011");
        b.put("industryName", "日常保洁");
        b.put("orderNum", 2);
        b.put("doorType", 2);
        b.put("doorTime", "2030-01-05 09:00");
        b.put("phone", "13800000002");
        // The order id comes from the data object of createOrder's response.
        String id = post("order/createOrder", b).getJSONObject("data").getString("orderId");
        JSONObject wallet = backend.store().find("wallets", "userId", buyer.getLoginUserId());
        // The wallet row may not exist yet, so getWalletInfo is posted to have it made and it is
        // read again.
        if (wallet == null) {
            post("user/getWalletInfo", b);
            wallet = backend.store().find("wallets", "userId", buyer.getLoginUserId());
        }
        // 100 is added to the balance so the wallet payment covers the two-hour order.
        wallet.put("amount", wallet.getDoubleValue("amount") + 100);
        // The map is cleared, so the payment post carries only orderId.
        b.clear();
        b.put("orderId", id);
        post("order/paidOrderByWallet", b);
        return backend.store().get("orders", id);
    }

    /** Starts the app from its launcher; it routes to the seller's main screen. */
    protected BusinessMainActivity start() {
        final LaunchActivity launch = launch(LaunchActivity.class);
        // The wait lets the launcher start its next screen before next reads it.
        waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        main = next(launch, BusinessMainActivity.class);
        return main;
    }

    /** A tap on a row of the seller's "我的" tab. */
    protected void tapMyTab(int id) {
        click(fragment(main, BusinessMyFragment.class).getView().findViewById(id));
    }

    /** The order list of a tab of the order tab (type "3" waiting, "2" in service, ... "" all), once it has that many rows. */
    protected ListView orderList(String type, int count) {
        // Order pages are nested: each top-level tab's child fragments are searched for one whose
        // "type" argument matches and whose view exists, and list then waits for count rows.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page.getArguments() != null && type.equals(page.getArguments().getString("type")) && page.getView() != null) {
                    return list(page.getView(), com.elvalia.dingdangmall.R.id.lv_order, count);
                }
            }
        }
        throw new AssertionError("no order list of type " + type);
    }

    /** The screen started last (by any screen), for a result; read it before another screen is started. */
    protected static Intent lastStartedForResult(Activity from) {
        // getNextStartedActivityForResult consumes the recorded entry, so each call returns a
        // different started screen.
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /** Answers yes in the showing confirmation dialog. */
    protected static void confirm() {
        // Taps the positive button of the first shown MaterialDialog that is still showing; if
        // none is showing, the test fails.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof MaterialDialog) {
                click(((MaterialDialog) d).getActionButton(DialogAction.POSITIVE));
                return;
            }
        }
        throw new AssertionError("no confirmation shows");
    }
}
