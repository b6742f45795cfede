package com.elvalia.dingdangmall.ui.placeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.home.HomeFragment;
import com.elvalia.dingdangmall.ui.home.HomeTopFragment;
import com.elvalia.dingdangmall.util.PreferenceHelper;

import com.elvalia.dingdangmall.model.UserInfo;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J15: book a cleaning service from the home tab up to the created, unpaid order. */
public class CleaningOrderTest extends AppTest {

    @Test
    public void aServiceBookedFromTheHomeTabBecomesAnUnpaidOrder() {
        PreferenceHelper.putValue(app, "isFirst_2_3_5", false);
        UserInfo user = storedLogin("13800000002", "123456");
        Map<String, Object> addr = new HashMap<>();
        addr.put("loginUserId", user.getLoginUserId());
        addr.put("name", "王女士");
        addr.put("phone", "13800000002");
        addr.put("areaDesc", "北京市朝阳区望京街道");
        addr.put("addrDesc", "望京SOHO T1 1201");
        addr.put("lat", "40.01");
        addr.put("lng", "116.49");
        post("user/addUserAddress", addr);
        final UserMainActivity main = launch(UserMainActivity.class);
        waitFor(() -> homeGrid(main) != null && homeGrid(main).getAdapter() != null && homeGrid(main).getAdapter().getCount() > 0);
        GridView grid = homeGrid(main);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        final CleaningDetailActivity detail = next(main, CleaningDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("日常保洁"));
        System.out.println(texts(detail.getWindow().getDecorView()));
        detail.findViewById(R.id.btn).performClick();
        idle();
        System.out.println("next " + org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println(texts(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.btn).performClick();
        final AddressActivity address = next(detail, AddressActivity.class);
        final ListView list = address.findViewById(R.id.lv_address);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        System.out.println(texts(row));
        row.findViewById(R.id.ll_address).performClick();
        final CleaningTimeActivity time = next(address, CleaningTimeActivity.class);
        final android.support.v4.view.ViewPager pager = time.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 30);
        pager.setCurrentItem(1);
        idle();
        GridView slots = null;
        for (Fragment f : time.getSupportFragmentManager().getFragments()) {
            if (f instanceof CleaningTimeFragment && "2".equals(f.getArguments().getString("date_no"))) {
                slots = f.getView().findViewById(R.id.gv_time);
            }
        }
        slots.performItemClick(slots.getAdapter().getView(4, null, slots), 4, 4);
        idle();
        time.findViewById(R.id.btn).performClick();
        final CleaningPayActivity pay = next(time, CleaningPayActivity.class);
        waitFor(() -> backend.store().requests("coupons/getMyCouponsList").size() > 0);
        idle();
        System.out.println(texts(pay.getWindow().getDecorView()));
        pay.findViewById(R.id.btn).performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, PayActivity.class);
        System.out.println(backend.store().all("skillOrders"));
    }

    private static GridView homeGrid(UserMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof HomeTopFragment && page.getView() != null) {
                        return page.getView().findViewById(R.id.gv_service);
                    }
                }
            }
        }
        return null;
    }
}
