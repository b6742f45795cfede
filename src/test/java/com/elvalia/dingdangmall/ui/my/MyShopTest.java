/*
 * Tests the seller's own service items, from the list screen through the detail and add screens,
 * against the shop stored in the test backend. openShop sets up a certified seller with a shop and
 * two listed services, 日常保洁 at 40 and 开荒保洁 at 60, then opens the shop screen from the "my" tab and
 * keeps it in shopScreen. Every list read and detail open goes through that field, so openShop
 * must run first. The checks read the shop's industries array afresh through items(), so they see
 * each change the backend made. The add test also presets the last known location, because saving
 * a new item stores it on the shop.
 */
package com.elvalia.dingdangmall.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.baidu.location.BDLocation;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.activity.ServiceAddActivity;
import com.elvalia.dingdangmall.activity.ServiceDetailActivity;
import com.elvalia.dingdangmall.activity.ServiceItemSecond;
import com.elvalia.dingdangmall.activity.ServiceItemThirdActivity;
import com.elvalia.dingdangmall.ui.BusinessTest;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The seller's service items — default, take down, re-list, delete, add and edit. */
public class MyShopTest extends BusinessTest {

    /**
     * Set only by openShop; detail and the list lookups read from it.
     */
    private MyShopActivity shopScreen;

    private MyShopActivity openShop() {
        certifiedSeller();
        shopSetUp();
        service("日常保洁", "40");
        service("开荒保洁", "60");
        start();
        tapMyTab(R.id.ll_shop);
        shopScreen = next(main, MyShopActivity.class);
        return shopScreen;
    }

    private JSONArray items() {
        // The shop is fetched on each call, so the array shows the backend's state at that moment;
        // new items are appended at the end.
        return shop().getJSONArray("industries");
    }

    private ServiceDetailActivity detail(int listId, int count, int position) {
        ListView list = list(shopScreen.getWindow().getDecorView(), listId, count);
        // Passing the row's view and position mimics a user's tap on that row.
        list.performItemClick(row(list, position), position, position);
        return next(shopScreen, ServiceDetailActivity.class);
    }

    @Test
    public void chooseTheDefaultTakeDownRelistAndDelete() {
        openShop();
        ListView up = list(shopScreen.getWindow().getDecorView(), R.id.lv_up, 2);
        click(row(up, 1).findViewById(R.id.service_radio_ll));
        // The default is checked in the stored items, by array index, after the success toast.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, items().getJSONObject(0).getIntValue("isDefault"));
        assertEquals(0, items().getJSONObject(1).getIntValue("isDefault"));

        ServiceDetailActivity listed = detail(R.id.lv_up, 2, 0);
        assertEquals("下架", ((TextView) listed.findViewById(R.id.service_detail_btn_left)).getText().toString());
        // Taking an item down moves it to the down list and sets its status to 2; putting it back
        // sets it to 1.
        click(listed, R.id.service_detail_btn_left);
        ListView down = list(shopScreen.getWindow().getDecorView(), R.id.lv_down, 1);
        assertEquals(2, items().getJSONObject(0).getIntValue("status"));
        click(row(down, 0).findViewById(R.id.service_shelf));
        // Waiting for the up list to hold two rows again means the re-list has been answered
        // before its status is read.
        list(shopScreen.getWindow().getDecorView(), R.id.lv_up, 2);
        assertEquals(1, items().getJSONObject(0).getIntValue("status"));

        // The second item is taken down from its detail screen, then deleted from its detail in
        // the down list after confirmation, leaving only 日常保洁.
        click(detail(R.id.lv_up, 2, 1), R.id.service_detail_btn_left);
        ServiceDetailActivity takenDown = detail(R.id.lv_down, 1, 0);
        click(takenDown, R.id.service_detail_btn_left);
        confirm();
        waitFor(() -> items().size() == 1);
        assertEquals("日常保洁", items().getJSONObject(0).getString("industryName"));
    }

    /** Picks an entry of a grid inside a row of a list. */
    private static void pickInRow(ListView list, int row, int gridId, int entry) {
        AbsListView grid = row(list, row).findViewById(gridId);
        // The clicked view is asked fresh from the grid's adapter for that entry, and idle lets
        // the click's work finish before the caller goes on.
        grid.performItemClick(grid.getAdapter().getView(entry, null, grid), entry, entry);
        idle();
    }

    @Test
    public void addAServiceItemAndEditIt() {
        openShop();
        BDLocation fix = new BDLocation();
        fix.setLatitude(40.01);
        fix.setLongitude(116.49);
        // A known location fix is set before the add screen opens, so the saved shop's lat can be
        // checked as 40.01.
        BaseMvpActivity.lastLocation = fix;
        click(shopScreen, R.id.tv_add);
        final ServiceAddActivity add = next(shopScreen, ServiceAddActivity.class);
        // Submitting before any service is chosen is refused with a toast.
        click(add, R.id.service_add_btn);
        assertEquals("请选择服务项目", ShadowToast.getTextOfLatestToast());

        click(add, R.id.service_add_industry_ll);
        ServiceItemSecond industries = next(add, ServiceItemSecond.class);
        // The first entry of the first row's grid opens the third-level options, whose grid must
        // hold two entries before one is picked.
        pickInRow(list(industries.getWindow().getDecorView(), R.id.service_item_right_lv, 2), 0, R.id.service_industry_detail_grid, 0);
        final ServiceItemThirdActivity options = next(industries, ServiceItemThirdActivity.class);
        waitFor(() -> ((AbsListView) options.findViewById(R.id.service_item_third_grid)).getAdapter().getCount() == 2);
        pickInRow(options.findViewById(R.id.service_item_third_detail), 0, R.id.service_item_third_detail_grid, 0);
        click(options, R.id.activity_btn);
        // Confirming the options returns to the add screen, which now shows the chosen service
        // name.
        next(options, ServiceAddActivity.class);
        assertEquals("日常保洁", ((TextView) add.findViewById(R.id.service_add_industry)).getText().toString());

        click(add, R.id.service_add_price_ll);
        Dialog price = dialogWith(R.id.service_price_edit);
        ((TextView) price.findViewById(R.id.service_price_edit)).setText("50");
        ((Spinner) price.findViewById(R.id.service_price_unit)).setSelection(0);
        // Unit 0 gives the 元/小时 checked in the new row; idle lets the selection be delivered
        // before the price is confirmed.
        idle();
        click(price.findViewById(R.id.service_price_btn));
        click(add, R.id.service_add_describe_ll);
        Dialog describe = dialogWith(R.id.service_describe_edit);
        ((TextView) describe.findViewById(R.id.service_describe_edit)).setText("擦窗拖地，自带工具");
        click(describe.findViewById(R.id.service_describe_btn));
        ((CheckBox) add.findViewById(R.id.service_add_check_updoor)).setChecked(true);
        click(add, R.id.service_add_btn);
        waitFor(add::isFinishing);
        ListView up = list(shopScreen.getWindow().getDecorView(), R.id.lv_up, 3);
        assertTrue(texts(row(up, 2)).containsAll(java.util.Arrays.asList("日常保洁", "50元/小时", "擦窗拖地，自带工具", "上门")));
        // The option picked in the options screen is stored as the item's service content.
        assertEquals("[{\"name\":\"服务内容\",\"detail\":[\"擦窗\"]}]", items().getJSONObject(2).getJSONArray("info").toJSONString());
        assertEquals(40.01, shop().getDoubleValue("lat"), 0.0001);

        ServiceDetailActivity added = detail(R.id.lv_up, 3, 2);
        click(added, R.id.activity_btn);
        final ServiceAddActivity edit = next(added, ServiceAddActivity.class);
        click(edit, R.id.service_add_price_ll);
        price = dialogWith(R.id.service_price_edit);
        ((TextView) price.findViewById(R.id.service_price_edit)).setText("55");
        idle();
        click(price.findViewById(R.id.service_price_btn));
        // Saving an edit changes the price of the third item in place, so the item count stays 3.
        click(edit, R.id.service_add_btn);
        waitFor(edit::isFinishing);
        assertEquals(3, items().size());
        assertEquals("55", items().getJSONObject(2).getString("price"));
    }
}
