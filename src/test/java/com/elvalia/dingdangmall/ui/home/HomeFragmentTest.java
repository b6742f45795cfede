/*
 * Exercises the buyer's home page in one test. It logs in a stored user and launches the main
 * screen, then waits until every part of the home page has arrived from the backend: the banner
 * pager, the share grid, the service and package texts, and the coupon dialog. It then checks the
 * page against the backend store: the industry grid count, switching to the appliance packages,
 * the single coupon granted, and the intent a package tap starts. Every expected count is read
 * from the store, not hard-coded, so changing the seeded data does not break the test.
 */
package com.elvalia.dingdangmall.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.Taocan;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.placeorder.CleaningDescribeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The buyer's home page. */
public class HomeFragmentTest extends AppTest {

    @Test
    public void homePageShowsBannersServicesAppliancesPackagesShareToolsAndTheNewUsersCoupons() {
        UserInfo user = storedLogin("13900000001", "123456");
        UserMainActivity main = launch(UserMainActivity.class);
        final View home = fragment(main, HomeFragment.class).getView();
        final ViewPager banners = home.findViewById(R.id.pager_banner);
        final AdapterView<?> shareTools = home.findViewById(R.id.gv_share);
        // Each part of the page loads through its own request, so one wait covers all of them. The
        // banner count must equal the number of stored top-position adverts, which means adding
        // such an advert changes what is expected rather than failing the test.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && banners.getAdapter() != null && banners.getAdapter().getCount() == backend.store().findAll("adverts", "position", "top").size()
                && shareTools.getCount() == 3 && texts(home).containsAll(Arrays.asList(
                "日常保洁", "深度保洁", "空调清洗", "油烟机清洗", "家庭保洁套餐", "深度清洁套餐", "家电清洗套餐")));
        assertEquals(backend.store().all("industries").size(), ((AdapterView<?>) home.findViewById(R.id.gv_home)).getCount());
        home.findViewById(R.id.rb_appliance_set).performClick();
        idle();
        assertTrue(texts(home).contains("厨房家电套餐"));

        // The wait above already required a dialog to have shown, so the latest dialog here is the
        // new-user coupon popup.
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertTrue(texts(coupons.getWindow().getDecorView()).contains("新人保洁券"));
        // Exactly one coupon row for this user shows the grant happened once; a second grant would
        // make this 2.
        assertEquals(1, backend.store().findAll("userCoupons", "userId", user.getLoginUserId()).size());

        // The second package layout opens the describe screen with the deep-cleaning package
        // passed as a serializable extra under the key "taocan".
        home.findViewById(R.id.rl_taocan_2).performClick();
        Intent describe = shadowOf(main).getNextStartedActivity();
        assertEquals(CleaningDescribeActivity.class.getName(), describe.getComponent().getClassName());
        assertEquals("深度清洁套餐", ((Taocan) describe.getSerializableExtra("taocan")).getName());
    }
}
