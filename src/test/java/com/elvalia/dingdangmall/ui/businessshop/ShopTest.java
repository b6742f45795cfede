/*
 * Drives a seller through the "my" tab in Robolectric: the first set-up of a shop across the
 * range, time, phone and invoice screens; narrowing a province-wide range to one city; and editing
 * the introduction and wall photos. Each test seeds the account with the inherited helpers, calls
 * start() and tapMyTab, then follows each started screen with next(). It checks results against
 * the backend's seller() and shop() records and against the texts on screen. pick is the shared
 * way to choose a row in a dialog's list by its visible text.
 */
package com.elvalia.dingdangmall.ui.businessshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.BusinessTest;
import com.elvalia.dingdangmall.ui.my.BusinessInfoActivity;
import com.elvalia.dingdangmall.ui.my.BusinessInfoEditActivity;
import com.elvalia.dingdangmall.ui.my.BusinessMyFragment;
import com.elvalia.dingdangmall.util.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The seller's shop: first set-up (range, time, phone, invoice), and editing its info and photos. */
public class ShopTest extends BusinessTest {

    /** Picks the row with that text in the list of a showing dialog. */
    private static void pick(Dialog dialog, int listId, String text) {
        ListView list = dialog.findViewById(listId);
        // Rows are matched through the adapter's positions, so the first row whose texts contain
        // the wanted one is clicked even if later rows match too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                list.performItemClick(row(list, i), i, i);
                // Lets the work posted by the click run before the caller picks the next level.
                idle();
                return;
            }
        }
        // A missing option fails the test with the text it looked for.
        throw new AssertionError(text + " is not offered");
    }

    @Test
    public void setUpTheShopForTheFirstTime() {
        certifiedSeller();
        start();
        tapMyTab(R.id.ll_user);

        ShopRangeActivity range = next(main, ShopRangeActivity.class);
        click(range, R.id.ll_add);
        Dialog areas = dialogWith(R.id.lv_range);
        pick(areas, R.id.lv_range, "北京市");
        // The dialog steps through levels in one list, so "北京市" is chosen once as the province and
        // again as the city; this matches the doubled name in the expected row text.
        pick(areas, R.id.lv_range, "北京市");
        // the chosen city's header offers the province's cities again
        click(areas.findViewById(R.id.rl_city));
        // After the header click, the city level is shown again and must be picked once more
        // before the district.
        pick(areas, R.id.lv_range, "北京市");
        pick(areas, R.id.lv_range, "朝阳区");
        pick(areas, R.id.lv_range, "10公里以内");
        list(range.getWindow().getDecorView(), R.id.lv_range, 1);
        waitFor(() -> texts(range).contains("北京市北京市朝阳区10公里以内"));
        // The backend keeps the new range as the first radius entry, with the chosen district's
        // name.
        JSONObject stored = seller().getJSONArray("radius").getJSONObject(0);
        assertEquals("朝阳区", stored.getString("county_name"));
        click(range, R.id.btn);

        ShopTimeActivity time = next(range, ShopTimeActivity.class);
        click(time, R.id.et_time);
        Dialog times = dialogWith(R.id.lv_time);
        List<String> read = texts(times.getWindow().getDecorView());
        // The dialog's last two texts are expected to be its title and its confirm button.
        assertEquals(Arrays.asList("请选择营业时间", "确定"), read.subList(read.size() - 2, read.size()));
        pick(times, R.id.lv_time, "每天09:00-18:00(节假日不休）");
        click(time, R.id.btn);
        ShopPhoneActivity phone = next(time, ShopPhoneActivity.class);
        type(phone, R.id.et_phone, "010-64700009");
        click(phone, R.id.btn);
        ShopInvoiceActivity invoice = next(phone, ShopInvoiceActivity.class);
        ((CheckBox) invoice.findViewById(R.id.cb_putong)).setChecked(true);
        ((CheckBox) invoice.findViewById(R.id.cb_zhuanyong)).setChecked(true);
        click(invoice, R.id.btn);

        next(invoice, ShopCompleteActivity.class);
        assertEquals("每天09:00-18:00(节假日不休）", seller().getString("workTime"));
        assertEquals("010-64700009", shop().getString("workTel"));
        // Ticking both invoice boxes is expected to store "1,3" on the backend shop.
        assertEquals("1,3", shop().getString("isInvoice"));
        // The same value must also reach the local user session.
        assertEquals("1,3", UserSession.getUserInfo(app).getIsInvoice());
        // Back on the "my" fragment, the remaining-step hint is expected to read "还有2步".
        assertTrue(texts(fragment(main, BusinessMyFragment.class).getView()).contains("还有2步"));
    }

    @Test
    public void aRangeOfAWholeProvinceIsNarrowedToOneOfItsCities() {
        certifiedSeller();
        JSONObject whole = new JSONObject();
        // A radius with city_id and county_id of -1 stands for a range over the whole province.
        whole.put("id", "1");
        whole.put("pro_id", 3);
        whole.put("pro_name", "河北省");
        whole.put("city_id", -1);
        whole.put("county_id", -1);
        seller().put("radius", new JSONArray(Collections.singletonList(whole)));
        start();
        tapMyTab(R.id.ll_user);
        ShopRangeActivity range = next(main, ShopRangeActivity.class);
        ListView ranges = list(range, R.id.lv_range, 1);
        // Tapping the stored row reopens the dialog at that province's cities, so the first pick
        // is a city.
        ranges.performItemClick(row(ranges, 0), 0, 0);
        Dialog areas = dialogWith(R.id.lv_range);
        pick(areas, R.id.lv_range, "廊坊市");
        pick(areas, R.id.lv_range, "广阳区");
        pick(areas, R.id.lv_range, "10公里以内");
        waitFor(() -> texts(range).contains("河北省廊坊市广阳区10公里以内"));
        assertEquals("廊坊市", seller().getJSONArray("radius").getJSONObject(0).getString("city_name"));
    }

    @Test
    public void editTheShopsIntroductionAndPhotos() throws IOException {
        certifiedSeller();
        shopSetUp();
        start();
        tapMyTab(R.id.ll_user);
        BusinessInfoActivity info = next(main, BusinessInfoActivity.class);
        assertTrue(texts(info).containsAll(java.util.Arrays.asList("未设置", "已设置", "提供普通发票")));
        click(info, R.id.tv_edit);
        // The edit screen's intent is kept so its result can be delivered to the info screen by
        // hand at the end.
        Intent editing = lastStartedForResult(info);
        BusinessInfoEditActivity edit = next(info, BusinessInfoEditActivity.class);

        click(edit, R.id.ll_introduce);
        final ShopDescribeActivity describe = next(edit, ShopDescribeActivity.class);
        type(describe, R.id.et_describe, "十年家政经验，认真负责");
        click(describe, R.id.btn);
        // Saving the description closes its screen; the backend check waits for that.
        waitFor(describe::isFinishing);
        assertEquals("十年家政经验，认真负责", shop().getString("personalDesc"));

        click(edit, R.id.ll_photo);
        ShopPhotoActivity photos = next(edit, ShopPhotoActivity.class);
        final GridView wall = photos.findViewById(R.id.gv_img);
        // Tapping the first cell of the photo grid starts a picker for a result.
        wall.performItemClick(wall.getChildAt(0), 0, 0);
        File photo = new File(app.getCacheDir(), "wall.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x40 JPEG gives the upload some bytes to send.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's answer is faked as a result under "select_result" that holds one file path.
        shadowOf(photos).receiveResult(lastStartedForResult(photos), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // A count of 2 means the new photo was added next to the grid's other cell.
        waitFor(() -> wall.getAdapter().getCount() == 2);
        String path = shop().getJSONArray("wallImgs").getJSONObject(0).getString("imgPath");
        // The stored image path ends in a file name, and the file under that name in the backend's
        // store must be non-empty.
        assertTrue(backend.store().file(path.substring(path.lastIndexOf('/') + 1)).length > 0);

        click(edit, R.id.tv_edit);
        // Feeding result code 0 back makes the info screen reload; it then shows the new
        // description and one wall image.
        shadowOf(info).receiveResult(editing, 0, null);
        assertTrue(texts(info).contains("十年家政经验，认真负责"));
        assertEquals(1, ((GridView) info.findViewById(R.id.gv_img)).getAdapter().getCount());
    }
}
