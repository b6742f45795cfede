/*
 * Drives the nanny booking from the service-choice screen through the recommendation form to the
 * order detail, checking both what the screens show and the order the backend stores. recommend()
 * is the shared setup: it logs in and passes a Cleaning and a CleaningInfoNanny as intent extras.
 * It then checks that an empty choice is refused, picks the first service and city, and types a
 * name. The two tests differ only in the phone sent: the logged-in one, which needs no code, or
 * another one that must carry the SMS code the backend issued for it.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.Cleaning;
import com.elvalia.dingdangmall.model.CleaningInfoNanny;
import com.elvalia.dingdangmall.model.NannyType;
import com.elvalia.dingdangmall.ui.order.NannyDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A nanny request, its services chosen, sent for the account's phone or a verified other one. */
public class NannyTest extends AppTest {

    /** The nanny screen (nothing in the program starts it) with the extras it reads, the services 做饭 and 带孩子. */
    private NannyRecommendActivity recommend() {
        storedLogin("13800000002", "123456");
        Cleaning cleaning = new Cleaning();
        cleaning.setName("保姆");
        CleaningInfoNanny info = new CleaningInfoNanny();
        for (String name : new String[]{"做饭", "带孩子"}) {
            NannyType type = new NannyType();
            type.setName(name);
            // Each service gets an empty image url, so the grid rows depend on the name alone.
            type.setUrl("");
            info.getImgs().add(type);
        }
        NannyActivity nanny = launch(NannyActivity.class, new Intent(app, NannyActivity.class)
                .putExtra("cleaning", cleaning).putExtra("info", info));
        // Tapping before any service is checked must stop on this toast instead of opening the
        // next screen.
        click(nanny, R.id.btn);
        assertEquals("至少选择一项服务内容", ShadowToast.getTextOfLatestToast());
        GridView grid = nanny.findViewById(R.id.gv_nanny);
        // Checks row 0, 做饭, and leaves 带孩子 unchecked, which is why the stored orders below are
        // looked up by 做饭.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        click(nanny, R.id.btn);
        NannyRecommendActivity recommend = next(nanny, NannyRecommendActivity.class);
        assertEquals("为我推荐保姆", ((TextView) recommend.findViewById(R.id.btn)).getText().toString());
        // The click is retried on every poll until a MaterialDialog is showing, so the test does
        // not depend on when the first tap takes effect.
        waitFor(() -> {
            click(recommend, R.id.ll_city);
            return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        MaterialDialog cities = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Measuring and laying out the list by hand gives it child views; without this
        // getChildAt(0) would return null. That first city is the 北京市 asserted later.
        cities.getRecyclerView().measure(0, 0);
        cities.getRecyclerView().layout(0, 0, 480, 800);
        click(cities.getRecyclerView().getChildAt(0));
        type(recommend, R.id.et_name, "王女士");
        return recommend;
    }

    private static String shown(NannyDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void aNannyIsRequestedForTheAccountsPhone() {
        NannyRecommendActivity recommend = recommend();
        assertEquals("北京市", ((TextView) recommend.findViewById(R.id.tv_city)).getText().toString());
        // With the account's own phone the SMS code row stays hidden, so the order goes out
        // without a code.
        assertEquals(View.GONE, recommend.findViewById(R.id.ll_code).getVisibility());
        click(recommend, R.id.btn);
        NannyDetailActivity detail = next(recommend, NannyDetailActivity.class);
        waitFor(() -> "等待电话回访".equals(shown(detail, R.id.tv_order_status)));
        // The stored order is found by its baomuinfo matching the single service chosen, and its
        // order_no is what the detail screen shows after the cleaning name and a dash.
        JSONObject order = backend.store().find("skillOrders", "baomuinfo", "做饭");
        assertEquals(4, order.getIntValue("type"));
        assertEquals("保姆-" + order.getString("order_no"), shown(detail, R.id.tv_order_no));
        assertEquals("王女士 13800000002 北京市 保姆", shown(detail, R.id.tv_name) + " " + shown(detail, R.id.tv_phone)
                + " " + shown(detail, R.id.tv_city) + " " + shown(detail, R.id.tv_service_type));
        assertTrue(recommend.isFinishing());
    }

    @Test
    public void anotherPhoneIsSentOnlyWithItsSmsCode() {
        NannyRecommendActivity recommend = recommend();
        type(recommend, R.id.et_phone, "13900000009");
        // A phone other than the account's makes the code row appear.
        assertEquals(View.VISIBLE, recommend.findViewById(R.id.ll_code).getVisibility());
        click(recommend, R.id.tv_get);
        waitFor(() -> !recommend.findViewById(R.id.tv_get).isEnabled());
        // Types whichever of two six-digit codes differs from the one sent, so this code is wrong
        // whatever the backend issued.
        type(recommend, R.id.et_code, "000000".equals(backend.store().smsCode("13900000009")) ? "111111" : "000000");
        click(recommend, R.id.btn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code must leave no order behind.
        assertEquals(null, backend.store().find("skillOrders", "baomuinfo", "做饭"));

        type(recommend, R.id.et_code, backend.store().smsCode("13900000009"));
        click(recommend, R.id.btn);
        NannyDetailActivity detail = next(recommend, NannyDetailActivity.class);
        waitFor(() -> "13900000009".equals(shown(detail, R.id.tv_phone)));
        assertEquals("13900000009", backend.store().find("skillOrders", "baomuinfo", "做饭").getString("orderPhone"));
    }
}
