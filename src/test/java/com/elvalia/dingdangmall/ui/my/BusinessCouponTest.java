/*
 * Drives the seller's coupon screens through the app's UI and checks both what the screens show
 * and the coupon records in the test backend's store. openCoupons logs in a certified seller and
 * reaches the coupon list from the "my" tab. fill opens the add form and types a valid coupon but
 * leaves submitting to the caller, so a test can change a field first. The list reloads only on
 * onResume, so the test calls it itself after leaving the form and after editing the stored
 * coupon. Replies arrive asynchronously, so each check after a tap polls with waitFor instead of
 * asserting at once.
 */
package com.elvalia.dingdangmall.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.BusinessTest;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The seller publishes a coupon, stops and resumes issuing it, and deletes one past its date. */
public class BusinessCouponTest extends BusinessTest {

    /**
     * The face value 10 stays below the minimum order 50, which the form requires; the refusal
     * test raises the price to 50 to break that rule.
     */
    private BusinessCouponAddActivity fill(BusinessCouponActivity coupons) {
        click(coupons, R.id.tv_add);
        BusinessCouponAddActivity add = next(coupons, BusinessCouponAddActivity.class);
        type(add, R.id.et_name, "新客立减券");
        type(add, R.id.et_price, "10");
        type(add, R.id.et_limit, "50");
        type(add, R.id.et_num, "100");
        type(add, R.id.et_days, "30");
        return add;
    }

    /** The list's one coupon shows that state (the list reloads after each change). */
    private static boolean shows(ListView list, String state) {
        // The count check keeps the answer false while the adapter holds no row or more than one,
        // so the state text is read only from a settled list.
        return list.getAdapter().getCount() == 1 && texts(row(list, 0)).contains(state);
    }

    private BusinessCouponActivity openCoupons() {
        certifiedSeller();
        start();
        tapMyTab(R.id.ll_coupon);
        return next(main, BusinessCouponActivity.class);
    }

    @Test
    public void publishStopResumeAndDeleteCoupons() {
        final BusinessCouponActivity coupons = openCoupons();
        final BusinessCouponAddActivity add = fill(coupons);
        // Opening the date row and accepting the picker's dialog, found by its date_picker view,
        // sets the coupon's date before submitting.
        click(add, R.id.ll_date);
        click(dialogWith(R.id.date_picker).findViewById(R.id.dialog_positive));
        click(add, R.id.btn);
        waitFor(add::isFinishing);
        // The store returns the record it keeps, so the later waits on coupon.getString see the
        // backend's changes without another lookup.
        JSONObject coupon = backend.store().find("coupons", "couponsName", "新客立减券");
        assertEquals(seller.getLoginUserId(), coupon.getString("serviceUserId"));
        // A shelvesFlag of "1" is the issuing state, shown in the list by the vertical label
        // checked below; "0" is stopped.
        assertEquals("1", coupon.getString("shelvesFlag"));

        // back on the list, which reloads when it shows again
        coupons.onResume();
        ListView list = list(coupons.getWindow().getDecorView(), R.id.lv_coupon, 1);
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("发\n放\n中", "新客立减券", "订单满 50 元可使用", "100")));
        // Stopping asks for confirmation, but the resume tap below is sent with no dialog.
        click(row(list, 0).findViewById(R.id.coupon_btn));
        confirm();
        waitFor(() -> "0".equals(coupon.getString("shelvesFlag")));
        waitFor(() -> shows(list, "已\n停\n止"));
        click(row(list, 0).findViewById(R.id.coupon_btn));
        waitFor(() -> "1".equals(coupon.getString("shelvesFlag")));
        // the list reloads once the answer is in; a reload still on its way would bring the row back
        waitFor(() -> shows(list, "发\n放\n中"));

        // Moving the stored end date into the past makes the next reload show the coupon as
        // expired, and its button then deletes instead of toggling.
        coupon.put("sendTimeEnd", "2020年01月31日");
        coupons.onResume();
        waitFor(() -> shows(list, "已\n过\n期"));
        click(row(list, 0).findViewById(R.id.coupon_btn));
        // The delete has no confirmation step, so its success is seen only through the toast.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.store().find("coupons", "couponsName", "新客立减券"));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aFaceValueNotBelowTheMinimumOrderIsRefused() {
        BusinessCouponAddActivity add = fill(openCoupons());
        type(add, R.id.et_price, "50");
        click(add, R.id.btn);
        assertEquals("最低订单金额必须大于代金券面值！", ShadowToast.getTextOfLatestToast());
        // The refusal is checked on both sides: the toast, and no publish request reaching the
        // backend.
        assertTrue(backend.store().requests("coupons/publishCoupons").isEmpty());
    }
}
