/*
 * Launches ServiceInfoActivity directly, with a list of IndustryInfo items in its list extra, and
 * fills in the seller profile form. The save button checks fields in order, so the tests read the
 * toast to see which check stopped it: first each item's price, then the customer-service phone.
 * The full run sets price and description through per-row dialogs, adds an address through
 * AddressAddActivity and hands its result back. It then checks the users record, the providers
 * record and the session. Rows are rebuilt from the adapter with getView each time, so every click
 * and check sees the item's current values.
 */
package com.elvalia.dingdangmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.IndustryInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The old merchant application, started (nothing in the program starts it) with the service items it reads. */
public class ServiceInfoTest extends AppTest {

    @Test
    public void aServiceProfileIsSentAndTheUserBecomesASeller() {
        String userId = storedLogin("13800000001", "123456").getLoginUserId();
        IndustryInfo item = new IndustryInfo();
        item.setIndustryId("1011");
        item.setIndustryName("日常保洁");
        item.setUnit("");
        // isDefault starts at 1, yet after saving it is stored as 0, per the assertion below.
        item.setIsDefault(1);
        ServiceInfoActivity screen = launch(ServiceInfoActivity.class, new Intent(app, ServiceInfoActivity.class)
                .putExtra("list", new ArrayList<>(Collections.singletonList(item))));
        click(screen, R.id.second_service_item);
        // The service item button opens ServiceItemSecond with from set to 1.
        assertEquals(1, next(screen, ServiceItemSecond.class).getIntent().getIntExtra("from", 0));
        click(screen, R.id.second_service_info_save);
        // Saving while an item has no price stops at this toast.
        assertEquals("价格不能为空", ShadowToast.getTextOfLatestToast());

        ListView items = screen.findViewById(R.id.service_info_list);
        // The unit spinner fills only after its options load. So the price dialog is reopened
        // until it shows more than one unit, and each try that doesn't is dismissed so dialogs do
        // not pile up.
        waitFor(() -> {
            click(items.getAdapter().getView(0, null, items).findViewById(R.id.service_info_price_ll));
            Dialog price = dialogWith(R.id.service_price_edit);
            boolean unitsShown = ((Spinner) price.findViewById(R.id.service_price_unit)).getAdapter().getCount() > 1;
            if (!unitsShown) {
                price.dismiss();
            }
            return unitsShown;
        });
        // Fetches again the dialog left open by the successful try.
        Dialog price = dialogWith(R.id.service_price_edit);
        ((TextView) price.findViewById(R.id.service_price_edit)).setText("50");
        ((Spinner) price.findViewById(R.id.service_price_unit)).setSelection(0);
        // Lets the spinner's selection settle before the price is confirmed.
        idle();
        click(price.findViewById(R.id.service_price_btn));
        click(items.getAdapter().getView(0, null, items).findViewById(R.id.service_info_describe_ll));
        Dialog describe = dialogWith(R.id.service_describe_edit);
        ((TextView) describe.findViewById(R.id.service_describe_edit)).setText("擦窗拖地，自带工具");
        click(describe.findViewById(R.id.service_describe_btn));
        // The row now shows the price with its unit as 50元/小时.
        assertTrue(texts(items.getAdapter().getView(0, null, items)).contains("50元/小时"));

        type(screen, R.id.service_info_phone, "010-64700009");
        type(screen, R.id.service_info_time, "08:00-20:00");
        ((CheckBox) screen.findViewById(R.id.service_info_check_updoor)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.service_info_check_shop)).setChecked(true);
        // Checking the shop box starts AddressAddActivity for the shop address.
        AddressAddActivity address = next(screen, AddressAddActivity.class);
        type(address, R.id.address_add_area, "北京市朝阳区望京街道");
        type(address, R.id.address_add_detail, "望京SOHO T1 101");
        type(address, R.id.address_add_phone, "13800000001");
        click(address, R.id.address_add_btn);
        waitFor(address::isFinishing);
        // Delivers the address screen's result to the form by hand, as the system would on return.
        shadowOf(screen).receiveResult(address.getIntent(), shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        idle();
        // Picks the third radius option; the profile is saved with serviceRadius 3.
        click(screen, R.id.second_service_info_rb_three);
        type(screen, R.id.second_service_info_edit, "十年家政经验，擅长保洁");
        ((CheckBox) screen.findViewById(R.id.service_info_xieyi_check)).setChecked(true);
        click(screen, R.id.second_service_info_save);
        // A successful save starts UserMainActivity and finishes the form.
        next(screen, UserMainActivity.class);
        JSONObject user = backend.store().get("users", userId);
        assertEquals("望京SOHO T1 101", user.getString("addrAreaDetail"));
        // Joins the saved profile fields for one comparison: userType 1, serviceRadius 3,
        // serviceType 3, then phone, hours and description.
        assertEquals("1 3 3 010-64700009 08:00-20:00 十年家政经验，擅长保洁", user.getString("userType") + " "
                + user.getString("serviceRadius") + " " + user.getString("serviceType") + " " + user.getString("workTel")
                + " " + user.getString("workTime") + " " + user.getString("personalDesc"));
        JSONObject service = backend.store().get("providers", userId).getJSONArray("industries").getJSONObject(0);
        // The provider's first service holds the dialog's price and unit, the description, and
        // isDefault 0.
        assertEquals("日常保洁 50 小时 擦窗拖地，自带工具 0", service.getString("industryName") + " " + service.getString("price")
                + " " + service.getString("unit") + " " + service.getString("industryDesc") + " " + service.getString("isDefault"));
        // The session's user carries the new radius too.
        assertEquals(3, UserSession.getUserInfo(app).getServiceRadius());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aProfileWithoutServiceItemsIsCheckedLikeAnyOther() {
        storedLogin("13800000001", "123456");
        ServiceInfoActivity screen = launch(ServiceInfoActivity.class, new Intent(app, ServiceInfoActivity.class)
                .putExtra("list", new ArrayList<IndustryInfo>()));
        // With no items there is no price to check, so saving goes straight to the phone check.
        click(screen, R.id.second_service_info_save);
        assertEquals("请输入客服电话", ShadowToast.getTextOfLatestToast());
    }
}
