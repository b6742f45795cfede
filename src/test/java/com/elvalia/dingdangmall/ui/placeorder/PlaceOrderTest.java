/*
 * Shared base for the booking tests: it seeds a logged-in buyer, walks the home tab through the
 * service detail, quantity dialog, address list and time picker, and hands back the confirmation
 * or payment screen. The user field is set by buyerWithAddress, so subclasses call it first.
 * Waiting is done by polling: settle watches the dispatcher of OkHttpUtils' client until no call
 * is running or queued, and other steps poll the screen until the data they need has arrived.
 * Slots of the time picker are 1-based half hours from 07:00, so slot 5 is 09:00 and slot 23 is
 * 18:00.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.home.HomeFragment;
import com.elvalia.dingdangmall.ui.home.HomeTopFragment;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Dispatcher;

import org.robolectric.shadows.ShadowDialog;

/** Steps the booking jobs share: a logged-in buyer with a saved address, the address list and the time picker. */
public abstract class PlaceOrderTest extends AppTest {

    protected UserInfo user;

    /** A returning buyer, logged in, with one saved address inside the 望京 service area. */
    protected void buyerWithAddress() {
        PreferenceHelper.putValue(app, "isFirst_2_3_5", false);
        user = storedLogin("13800000002", "123456");
        Map<String, Object> addr = new HashMap<>();
        addr.put("loginUserId", user.getLoginUserId());
        addr.put("name", "王女士");
        addr.put("phone", "13800000002");
        addr.put("areaDesc", "北京市朝阳区望京街道");
        addr.put("addrDesc", "望京SOHO T1 1201");
        addr.put("lat", "40.01");
        addr.put("lng", "116.49");
        // The address is added through the backend API, so it is already listed when the address
        // screen loads.
        post("user/addUserAddress", addr);
    }

    /**
     * Booking up to the confirmation: the first service of the home tab (日常保洁, 40元/小时 from 3小时),
     * one hour more in the quantity dialog, the saved address, tomorrow 09:00.
     */
    protected CleaningPayActivity bookFromHome() {
        final UserMainActivity main = launch(UserMainActivity.class);
        final HomeFragment home = fragment(main, HomeFragment.class);
        // servicePage returns null until the top page's service grid has rows, so this waits for
        // the services to load.
        waitFor(() -> servicePage(home) != null);
        clickItem(servicePage(home), 0);
        final CleaningDetailActivity detail = next(main, CleaningDetailActivity.class);
        waitFor(() -> texts(detail).contains("3小时起订，超出按小时计费"));
        detail.findViewById(R.id.btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One tap on plus raises the 3-hour minimum to 4 hours: 4 × 40 = 160.00.
        dialog.findViewById(R.id.iv_plus_num).performClick();
        assertEquals("160.00", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        dialog.findViewById(R.id.btn).performClick();
        // Slot 5 is 07:00 + 4 × 30 minutes = 09:00.
        final CleaningPayActivity pay = pickTomorrow(pickAddress(next(detail, AddressActivity.class)), 5);
        // shown: the order options (one-off cleaning supplies) and the new buyer's usable coupon
        waitFor(() -> ((TextView) pay.findViewById(R.id.tv_cleantool)).length() > 0
                && pay.findViewById(R.id.tv_coupon_money).getVisibility() == View.VISIBLE);
        return pay;
    }

    /** Confirms a pay-now booking; returns the payment screen it opens. */
    protected PayActivity confirmToPay(final CleaningPayActivity pay) {
        // Waits for the confirmation screen's own requests first, so the tap acts on what they
        // loaded.
        settle();
        pay.findViewById(R.id.btn).performClick();
        // The order is submitted over the network and the payment screen starts after its answer,
        // so the wait polls for that start.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return next(pay, PayActivity.class);
    }

    private static GridView servicePage(HomeFragment home) {
        // Looks through the home fragment's child pages for the HomeTopFragment that already has a
        // view.
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof HomeTopFragment && page.getView() != null) {
                GridView grid = page.getView().findViewById(R.id.gv_service);
                // A grid with no adapter or no rows counts as not ready.
                return grid.getAdapter() != null && grid.getAdapter().getCount() > 0 ? grid : null;
            }
        }
        return null;
    }

    /** Waits, as a user does, until no request of the screen is on the way and every answer has been shown. */
    protected static void settle() {
        final Dispatcher network = OkHttpUtils.getOkHttpClient().dispatcher();
        do {
            // waitFor can end at an instant when both counts are zero just before a callback sends
            // another call; the loop re-checks and waits again until both are zero at the check.
            waitFor(() -> network.runningCallsCount() == 0 && network.queuedCallsCount() == 0);
        } while (network.runningCallsCount() > 0 || network.queuedCallsCount() > 0);
    }

    /** Hands the result a finished screen set to the screen that started it for a result. */
    protected static void returnResult(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " is still open", child.isFinishing());
        // Delivers the child's result code and data to the parent's result callback, then idles so
        // whatever the parent does with them has run.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    protected static void clickItem(AdapterView<?> view, int position) {
        // A fresh row view is built for the position, which also serves as the item id; idle runs
        // the click's effects.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        idle();
    }

    /** Picks the saved address in the address list; returns the time picker it leads to. */
    protected CleaningTimeActivity pickAddress(AddressActivity address) {
        // Row 0 is the address saved by buyerWithAddress.
        row(address.findViewById(R.id.lv_address), 0).findViewById(R.id.ll_address).performClick();
        return next(address, CleaningTimeActivity.class);
    }

    /** Picks slot (1-based, every half hour from 07:00) of tomorrow and goes on. */
    protected static void chooseTomorrow(CleaningTimeActivity time, int slot) {
        final ViewPager pager = time.findViewById(R.id.viewpager);
        // 30 pages means the day pages are in place; page 1 is tomorrow.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 30);
        pager.setCurrentItem(1);
        idle();
        for (Fragment f : time.getSupportFragmentManager().getFragments()) {
            // Tomorrow's fragment is found by its date_no argument 2, and slot − 1 turns the
            // 1-based slot into the grid position.
            if (f instanceof CleaningTimeFragment && "2".equals(f.getArguments().getString("date_no"))) {
                GridView slots = f.getView().findViewById(R.id.gv_time);
                clickItem(slots, slot - 1);
            }
        }
        // The button goes on to the next screen with the chosen time.
        time.findViewById(R.id.btn).performClick();
    }

    /** Picks slot of tomorrow; returns the confirmation screen it leads to. */
    protected CleaningPayActivity pickTomorrow(CleaningTimeActivity time, int slot) {
        chooseTomorrow(time, slot);
        return next(time, CleaningPayActivity.class);
    }
}
