/*
 * Drives the flow where a worker books for a client, end to end against the backend store.
 * openAppoint logs an approved worker in and opens the booking screen, then a service or package
 * is picked and sized in a dialog. enterCode and pay get through the client's phone and SMS check,
 * and qrText decodes the pay screen's QR bitmap to compare it with the stored order's url. The
 * worker field is set only by openAppoint, so it must be read after that call.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ActivityHelper;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.WorkerMainActivity;
import com.elvalia.dingdangmall.ui.placeorder.CleaningTypeActivity;
import com.elvalia.dingdangmall.ui.workermy.WorkerMyFragment;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A worker books a service or a package for a client, who pays by QR code; the history of those bookings. */
public class WorkerAppointTest extends AppTest {

    private static final String CLIENT = "13900000009";
    /**
     * Filled in by openAppoint; tests compare stored workerId values against its login id.
     */
    private UserInfo worker;

    /** An approved worker, logged in, on the 代客预约 screen of the worker main screen's "my" tab. */
    private WorkerAppointActivity openAppoint() {
        // These preferences are written before the main screen is launched, so they are already in
        // place when it is created.
        PreferenceHelper.putValue(app, "isFirst_2_3_5", false);
        PreferenceHelper.putValue(app, "login_user_type", 3);
        worker = storedLogin("13800000001", "123456");
        // Status 6 is the approved state. The changed object is put back into ActivityHelper so
        // the change is visible there and not only on this local copy.
        worker.setSkillStatus(6);
        ActivityHelper.get(app).put("user_info_new", worker);
        WorkerMainActivity main = launch(WorkerMainActivity.class);
        fragment(main, WorkerMyFragment.class).getView().findViewById(R.id.ll_worker_my_appointment).performClick();
        return next(main, WorkerAppointActivity.class);
    }

    /**
     * Clicks with the row view itself, then idles so any screen the click starts is queued before
     * next() looks for it.
     */
    private static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    /** The package 家庭保洁套餐 (399元), two sets, up to the client's phone check. */
    private WorkerAppointInfoActivity twoSetsOfThePackage(WorkerAppointActivity appoint) {
        AdapterView<?> packages = appoint.findViewById(R.id.lv_taocan);
        // Only the first three texts of row 0 are compared, so extra labels in the row do not
        // break the check.
        assertEquals(Arrays.asList("日常保洁4次，每次3小时", "家庭保洁套餐", "¥399"), texts(row(packages, 0)).subList(0, 3));
        clickItem(packages, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One plus tap raises the set count from 1 to 2, so the price becomes 2 × 399 = 798.00.
        dialog.findViewById(R.id.iv_plus_times).performClick();
        assertEquals("798.00", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        dialog.findViewById(R.id.btn).performClick();
        return next(appoint, WorkerAppointInfoActivity.class);
    }

    /** Asks for the client's SMS code and types the code given; the button then sends it. */
    private void enterCode(final WorkerAppointInfoActivity info, boolean right) {
        type(info, R.id.et_phone, CLIENT);
        click(info, R.id.tv_code);
        // The disabled code button marks the request as sent; reading the store any earlier could
        // find no code yet.
        waitFor(() -> !info.findViewById(R.id.tv_code).isEnabled());
        // The code is looked up under the client's phone, since the client is the one confirming
        // the booking.
        String sent = backend.store().smsCode(CLIENT, "11");
        // A wrong code is 000000, unless that happens to be the real one, in which case it is
        // 111111; this way the wrong case can never match by chance.
        type(info, R.id.et_code, right ? sent : "000000".equals(sent) ? "111111" : "000000");
        click(info, R.id.btn);
    }

    /** Sends the right code; returns the pay screen once it shows the QR code. */
    private WorkerAppointPayActivity pay(final WorkerAppointInfoActivity info) throws Exception {
        enterCode(info, true);
        // The order is created by the backend after the tap, so the test first waits for the pay
        // screen to be started and then for its QR image to be set.
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        final WorkerAppointPayActivity pay = next(info, WorkerAppointPayActivity.class);
        waitFor(() -> ((ImageView) pay.findViewById(R.id.iv_code)).getDrawable() != null);
        return pay;
    }

    /** The text the QR code of the pay screen holds, read back with zxing. */
    private static String qrText(WorkerAppointPayActivity pay) throws Exception {
        Bitmap code = ((BitmapDrawable) ((ImageView) pay.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // Copies the pixels row by row (stride = width) into one ARGB array, the input
        // RGBLuminanceSource takes.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        // a drawn code, not a photo: without PURE_BARCODE the finder-pattern search misses a few in a hundred
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void aServiceChosenByTypeIsOrderedForTheClientAndItsPayLinkShownAsQrCode() throws Exception {
        WorkerAppointActivity appoint = openAppoint();
        AdapterView<?> services = appoint.findViewById(R.id.gv_service);
        // Position 5 of the service grid must be the air-conditioner deep clean; its stored order
        // later carries skillId 6.
        assertEquals(Collections.singletonList("空调深度清洗"), texts(row(services, 5)));
        clickItem(services, 5);
        CleaningTypeActivity types = next(appoint, CleaningTypeActivity.class);
        AdapterView<?> typeList = types.findViewById(R.id.lv_cleaning_type);
        assertEquals(Arrays.asList("按柜机服务", "立式空调"), texts(row(typeList, 1)));
        clickItem(typeList, 1);
        WorkerAppointDetailActivity detail = next(types, WorkerAppointDetailActivity.class);
        View option = row(detail.findViewById(R.id.lv_appoint), 0);
        // The first option is sold per unit at 200.0 each, with a minimum of one.
        assertEquals(Arrays.asList("方式1：", "按台数购买", "单价200.0元/台 1台起", "按台数购买"), texts(option));
        option.findViewById(R.id.ll_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One plus tap raises the count from 1 to 2, giving 2 × 200.0 = 400.00 for the amount and
        // num checked below.
        dialog.findViewById(R.id.iv_plus_num).performClick();
        dialog.findViewById(R.id.btn).performClick();

        WorkerAppointPayActivity pay = pay(next(detail, WorkerAppointInfoActivity.class));
        JSONObject order = backend.store().all("userSkillOrders").get(0);
        // The QR code must hold exactly the stored order's url, so scanning it leads to this
        // order's payment.
        assertEquals(order.getString("url"), qrText(pay));
        assertTrue(texts(pay).containsAll(Arrays.asList("¥ 400.00", "空调深度清洗", CLIENT, "400.00元")));
        assertEquals("6", order.getString("skillId"));
        assertEquals("柜机台数", order.getString("serviceType"));
        assertEquals("2", order.getString("num"));
        assertEquals("400.00", order.getString("amount"));
        assertEquals(worker.getLoginUserId(), order.getString("workerId"));
        // The order starts unpaid; only the client's payment would change it.
        assertEquals(0, order.getIntValue("paid"));
    }

    @Test
    public void aPackageIsOrderedForTheClientAndItsPaymentLeadsToTheSuccessScreen() throws Exception {
        WorkerAppointPayActivity pay = pay(twoSetsOfThePackage(openAppoint()));
        JSONObject order = backend.store().all("packageOrders").get(0);
        assertEquals(order.getString("url"), qrText(pay));
        assertEquals("798.00", order.getString("amount"));
        assertEquals(CLIENT, order.getString("userPhone"));
        // Two sets of a package of 4 visits each are stored as 8 times on the item.
        assertEquals(8, order.getJSONArray("items").getJSONObject(0).getIntValue("times"));

        // the client pays (only a test may set that); the screen's polling sees it
        backend.store().update("packageOrders", order.get("id"), Collections.singletonMap("paid", 1));
        // The success screen starts only once a poll sees paid = 1, so the test waits for that
        // start instead of checking at once.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        WorkerAppointSuccessActivity success = next(pay, WorkerAppointSuccessActivity.class);
        assertEquals(Arrays.asList("预约成功", "家庭保洁套餐", "订单编号：" + order.getString("orderNo"), "798.00元"), texts(success));
    }

    @Test
    public void aWrongPhoneOrSmsCodeIsRefusedAndNothingIsOrdered() {
        final WorkerAppointInfoActivity info = twoSetsOfThePackage(openAppoint());
        // A 10-digit number fails the phone format check, and the toast is read right after the
        // click.
        type(info, R.id.et_phone, "1390000000");
        click(info, R.id.btn);
        assertEquals("手机号格式错误！", ShadowToast.getTextOfLatestToast());

        enterCode(info, false);
        // The wrong-code refusal arrives after the backend answers, so the test waits for the
        // toast. No next screen and no stored package order then show that nothing was placed.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(info).peekNextStartedActivity());
        assertTrue(backend.store().all("packageOrders").isEmpty());
    }

    @Test
    public void theHistoryListsThePaidBookingsOfTheWorker() {
        WorkerAppointActivity appoint = openAppoint();
        // The paid order goes straight into the store after the booking screen is open but before
        // the history opens, so the history's load finds it. Its workerId matches the logged-in
        // worker.
        backend.store().insert("userSkillOrders", JSON.parseObject("{\"workerId\":\"" + worker.getLoginUserId() + "\",\"userPhone\":\"" + CLIENT
                + "\",\"skillId\":\"1\",\"desc\":\"日常保洁 3小时×1次\",\"amount\":\"120.00\",\"rewardAmount\":\"12.00\",\"paid\":1,"
                + "\"orderNo\":\"2026010110000010001\",\"createTime\":\"2026-01-01 10:00:00\"}"));
        click(appoint, R.id.tv_history);
        WorkerAppointHistoryActivity history = next(appoint, WorkerAppointHistoryActivity.class);
        // The row lists the description, time, order number, client phone and amount, then the
        // reward with 元 appended, in that order.
        assertEquals(Arrays.asList("日常保洁 3小时×1次", "2026-01-01 10:00:00", "2026010110000010001", CLIENT, "120.00", "12.00元"),
                texts(row(history.findViewById(R.id.lv_history), 0)));
    }
}
