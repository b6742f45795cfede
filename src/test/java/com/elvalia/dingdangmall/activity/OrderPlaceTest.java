/*
 * Drives the order form, invoice picker, payment screen and address pages under Robolectric, then
 * checks the backend store the app talked to. The helpers are used in a set order: buyer() logs in
 * a user and seeds a wallet and an optional address, orderForm() opens the form from a provider
 * page, pickTime() fills the time, and submit() waits for the payment screen. A fake microphone
 * feeds timed audio so that holding the voice button makes a real recording. The user field set by
 * buyer() is what order() and balance() look records up by. The @After hook clears the audio
 * source and the geocoder places.
 */
package com.elvalia.dingdangmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.BDLocationService;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

/** An ordinary order placed from a provider's page and paid, with a coupon. */
public class OrderPlaceTest extends AppTest {

    /**
     * Set by buyer(); order() and balance() call getLoginUserId() on it, so they throw
     * NullPointerException if buyer() has not run.
     */
    private UserInfo user;

    /**
     * Both values are set through static calls, so without this reset they would carry into the
     * next test.
     */
    @After
    public void quietMicrophoneAndMap() {
        ShadowAudioRecord.clearSource();
        GeoCoder.setPlaces(null);
    }

    /** A logged-in buyer with a balance and, when addressed, one saved (default) address. */
    private void buyer(double balance, boolean addressed) {
        user = storedLogin("13800000002", "123456");
        // The wallet row goes straight into the store, so a balance of 500 later shows on the
        // payment screen as 余额剩余500.00元.
        backend.store().insert("wallets", JSON.parseObject("{\"userId\":\"" + user.getLoginUserId() + "\",\"amount\":" + balance + "}"));
        if (addressed) {
            Map<String, Object> addr = new HashMap<>();
            addr.put("loginUserId", user.getLoginUserId());
            addr.put("phone", "13800000002");
            addr.put("areaDesc", "北京市朝阳区望京街道");
            addr.put("addrDesc", "望京SOHO T1 1201");
            // The address is added through the app's own API rather than the store, and the first
            // test expects the form to show it as the default.
            post("user/addUserAddress", addr);
        }
    }

    /** The order form as the provider's page opens it (the page's default service), its addresses loaded. */
    private OrderPlaceActivity orderForm(String providerId) {
        final PersonalActivity page = launch(PersonalActivity.class, new Intent(app, PersonalActivity.class).putExtra("merchant_id", providerId));
        // A non-empty provider name is the sign that the page has loaded before the order button
        // is tapped.
        waitFor(() -> ((TextView) page.findViewById(R.id.personal_name)).length() > 0);
        click(page, R.id.personal_bottom_order);
        final OrderPlaceActivity form = next(page, OrderPlaceActivity.class);
        // The submit button becoming visible is taken as the form having loaded its data.
        waitFor(() -> form.findViewById(R.id.order_place_btn).getVisibility() == View.VISIBLE);
        return form;
    }

    /** Picks the first time the date picker offers; returns it as the form shows it. */
    private static String pickTime(Activity form) {
        click(form, R.id.order_place_time_ll);
        click(dialogWith(R.id.date_picker_day).findViewById(R.id.dialog_positive));
        // The returned text is later compared with the order's stored doorTime.
        return ((TextView) form.findViewById(R.id.order_place_time)).getText().toString();
    }

    /** Agrees to the terms and submits; returns the payment screen, the order and its coupons loaded. */
    private OrderPayActivity submit(final OrderPlaceActivity form) {
        ((CheckBox) form.findViewById(R.id.order_place_xieyi_check)).setChecked(true);
        click(form, R.id.order_place_btn);
        // Submission is asynchronous, so the test waits for the form to start an activity before
        // taking it.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        final OrderPayActivity pay = next(form, OrderPayActivity.class);
        // The coupon count text filling in marks the payment screen as loaded.
        waitFor(() -> ((TextView) pay.findViewById(R.id.order_coupon_num)).length() > 0);
        return pay;
    }

    private JSONObject order() {
        // Each test places one order for its user, so the first match is that order.
        return backend.store().find("orders", "userId", user.getLoginUserId());
    }

    private double balance() {
        // In the first test this is 500 before paying and 500 − 80 = 420 after.
        return backend.store().find("wallets", "userId", user.getLoginUserId()).getDoubleValue("amount");
    }

    private static void paidAndBackHome(Activity pay) {
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()) && pay.isFinishing());
        // getNextStartedActivity consumes the started intent, so this check can only be made once
        // per payment.
        assertEquals(UserMainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    /** The phone's microphone: real-time mono 16-bit audio, a quiet tone; counts the samples it gave. */
    static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Both flags are volatile because the recording thread writes them while waitFor polls
         * them from the test thread.
         */
        volatile long samples;
        /**
         * True only while the read is sleeping, so recordVoice can wait until no read is in
         * flight.
         */
        volatile boolean reading;

        @Override
        public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
            reading = true;
            try {
                // Sleeps as long as the samples would take at 44100 per second, e.g. 4410 shorts →
                // 100 ms, so recording runs in real time; if interrupted, it returns 0 with
                // nothing written.
                Thread.sleep(sizeInShorts * 1000L / 44100);
            } catch (InterruptedException e) {
                return 0;
            } finally {
                reading = false;
            }
            for (int i = 0; i < sizeInShorts; i++) {
                // A square wave of 50 samples at +1000 and 50 at −1000, a period of 100 samples
                // (441 Hz at 44100). It restarts at each buffer because i starts from 0.
                audioData[offsetInShorts + i] = (short) (i % 100 < 50 ? 1000 : -1000);
            }
            // Counted only after the buffer is filled, so samples never runs ahead of the data
            // handed over.
            samples += sizeInShorts;
            return sizeInShorts;
        }
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // The event is sent at position 0,0 with no meta state, and idle() then runs the work it
        // posted.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
        idle();
    }

    /** Holds the voice button while the microphone gives that many seconds of sound; returns the recording. */
    static File recordVoice(View button, Microphone mic, int seconds) {
        File dir = new File("/mnt/sdcard/DingDangMall/record_files");
        // Files changed from one second before the press onward count as this recording, which
        // skips older files already in the folder.
        long before = System.currentTimeMillis();
        touch(button, MotionEvent.ACTION_DOWN);
        // For 2 seconds this waits for 88200 samples.
        waitFor(() -> mic.samples >= seconds * 44100);
        touch(button, MotionEvent.ACTION_UP);
        File recording = null;
        for (File f : dir.listFiles()) {
            if (f.lastModified() >= before - 1000 && (recording == null || f.lastModified() > recording.lastModified())) {
                recording = f;
            }
        }
        final File made = recording;
        // the encoder writes the last samples after the release
        waitFor(() -> !mic.reading && made.length() == 2 * mic.samples);
        made.deleteOnExit();
        return made;
    }

    @Test
    public void anOrderWithAVoiceRequirementAndAnInvoiceIsPlacedAndPaidFromTheBalance() throws Exception {
        // Balance 500 and a saved address, so the form opens with the address filled in.
        buyer(500, true);
        Microphone mic = new Microphone();
        ShadowAudioRecord.setSource(mic);
        OrderPlaceActivity form = orderForm("9003");
        assertTrue(texts(form).containsAll(Arrays.asList("空调维修", "80元/次", "上门地址:北京市朝阳区望京街道望京SOHO T1 1201", "联系电话13800000002")));
        String time = pickTime(form);
        // Two seconds of sound; the form then shows the length as 2″.
        File recording = recordVoice(form.findViewById(R.id.order_place_voice), mic, 2);
        assertTrue(texts(form).contains("2″"));

        click(form, R.id.order_place_fapiao_ll);
        OrderFapiaoActivity invoice = next(form, OrderFapiaoActivity.class);
        ((RadioGroup) invoice.findViewById(R.id.order_fapiao_group)).check(R.id.order_fapiao_dianzi);
        ((RadioGroup) invoice.findViewById(R.id.order_fapiao_content)).check(R.id.order_fapiao_content_detail);
        click(invoice, R.id.order_fapiao_btn);
        // The picker's result is handed back by hand with receiveResult, because the test launched
        // the picker itself.
        shadowOf(form).receiveResult(invoice.getIntent(), shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        assertTrue(texts(form).contains("电子发票"));

        OrderPayActivity pay = submit(form);
        assertTrue(texts(pay).containsAll(Arrays.asList(order().getString("orderNo"), "上门服务", "王师傅家电", "30后",
                "空调维修 80次", "x1", time, "北京市朝阳区望京街道望京SOHO T1 1201", "80.00", "余额支付：80.0元", "余额剩余500.00元")));
        click(pay, R.id.order_pay_btn);
        // The toast is reset after the pay tap so that paidAndBackHome sees only the toast from
        // paying with the password.
        ShadowToast.reset();
        answer("123456");
        paidAndBackHome(pay);

        JSONObject order = order();
        assertEquals(3, order.getIntValue("orderStatus"));
        assertEquals(time, order.getString("doorTime"));
        assertEquals("3", order.getString("orderNeedType"));
        assertEquals("2", order.getString("duration"));
        // The order stores a URL to the uploaded voice, and the size served there must equal the
        // local recording's length.
        assertEquals(recording.length(), new URL(order.getString("orderNeedContent")).openConnection().getContentLengthLong());
        assertEquals(Arrays.asList(2, 1), Arrays.asList(order.getJSONObject("invoice").getIntValue("type"), order.getJSONObject("invoice").getIntValue("title")));
        // 500 − 80 = 420 left, with one wallet bill of −80.
        assertEquals(420.0, balance(), 0.001);
        assertEquals(-80.0, backend.store().find("walletBills", "userId", user.getLoginUserId()).getDoubleValue("amount"), 0.001);
    }

    @Test
    public void anOrderIsPaidWithACouponAndTheRestOfTheBalanceByAlipay() {
        // A balance of 50 covers only part of the 120 order, so the rest must go through another
        // method.
        buyer(50, true);
        final PersonalActivity page = launch(PersonalActivity.class, new Intent(app, PersonalActivity.class).putExtra("merchant_id", "9001"));
        waitFor(() -> ((TextView) page.findViewById(R.id.personal_name)).length() > 0);
        click(page, R.id.personal_coupon_ll);
        // Tapping the coupon row claims a coupon; the test waits until the store holds one for the
        // buyer.
        waitFor(() -> backend.store().find("userCoupons", "userId", user.getLoginUserId()) != null);
        // a second coupon of the kind, which the buyer deletes while picking one
        JSONObject second = (JSONObject) backend.store().find("userCoupons", "userId", user.getLoginUserId()).clone();
        // The copy is inserted without the id, giving the buyer two coupons of the same kind.
        second.remove("id");
        backend.store().insert("userCoupons", second);
        click(page, R.id.personal_bottom_detail);
        PersonalServiceActivity service = next(page, PersonalServiceActivity.class);
        click(service, R.id.personal_service_bottom_order);
        final OrderPlaceActivity form = next(service, OrderPlaceActivity.class);
        waitFor(() -> form.findViewById(R.id.order_place_btn).getVisibility() == View.VISIBLE);
        click(form, R.id.order_place_num_plus);
        // Two taps take the quantity from 1 to 3, which the payment screen shows as x3.
        click(form, R.id.order_place_num_plus);
        pickTime(form);
        click(form, R.id.order_place_keyboard);
        // The keyboard button asks for a text requirement, which answer() fills in.
        answer("请带上吸尘器");
        assertTrue(texts(form).contains("请带上吸尘器"));

        OrderPayActivity pay = submit(form);
        assertTrue(texts(pay).containsAll(Arrays.asList("日常保洁 40小时", "x3", "120.00", "您有2张可用优惠券")));
        click(pay, R.id.order_coupon_ll);
        // the picker gets its own copy of the list, as a device hands it over
        Parcel parcel = Parcel.obtain();
        shadowOf(pay).getNextStartedActivity().writeToParcel(parcel, 0);
        // The read position must go back to 0 before the intent is rebuilt from the parcel.
        parcel.setDataPosition(0);
        OrderCouponActivity coupons = launch(OrderCouponActivity.class, Intent.CREATOR.createFromParcel(parcel));
        ListView list = coupons.findViewById(R.id.order_coupon_list);
        // The first coupon's button deletes it, so the list drops to one.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.coupon_btn));
        waitFor(() -> list.getAdapter().getCount() == 1);
        View coupon = list.getAdapter().getView(0, null, list);
        assertTrue(texts(coupon).containsAll(Arrays.asList("10", "张师傅保洁券", "订单满 50 元可使用")));
        click(coupon.findViewById(R.id.coupon_ll));
        shadowOf(pay).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 120 − 10 coupon = 110, of which 50 comes from the balance and 60 from the default WeChat
        // method.
        assertTrue(texts(pay).containsAll(Arrays.asList("已选优惠券金额10元", "余额支付：50.00元", "微信支付：60.00元")));
        ListView methods = pay.findViewById(R.id.order_pay_list);
        // The row at position 2 switches the remaining 60 to Alipay.
        methods.performItemClick(methods.getAdapter().getView(2, null, methods), 2, 2);
        assertTrue(texts(pay).contains("支付宝支付：60.00元"));

        // Sets the result the next Alipay call returns before paying.
        PayTask.setNextResultForTest("9000");
        ShadowToast.reset();
        click(pay, R.id.order_pay_btn);
        paidAndBackHome(pay);
        JSONObject order = order();
        assertEquals(3, order.getIntValue("orderStatus"));
        assertEquals("请带上吸尘器", order.getString("orderNeedContent"));
        // 120 − 10 = 110.00; the used coupon is then marked with useStatus 1.
        assertEquals("110.00", order.getString("shouldAmount"));
        assertEquals(1, backend.store().get("userCoupons", order.getString("couponsDetailId")).getIntValue("useStatus"));
        JSONObject payment = backend.store().find("payments", "kind", "order");
        // The amount of 110 is the whole order, and 50 of it came from the wallet.
        assertEquals(Arrays.asList("alipay", 110.0, 50.0, 1), Arrays.asList(payment.getString("method"),
                payment.getDoubleValue("amount"), payment.getDoubleValue("walletAmount"), payment.getIntValue("status")));
        assertEquals(0.0, balance(), 0.001);
    }

    @Test
    public void anOrderWithoutAnAddressIsRefusedUntilOneIsAddedAndPicked() {
        buyer(0, false);
        OrderPlaceActivity form = orderForm("9001");
        pickTime(form);
        ((CheckBox) form.findViewById(R.id.order_place_xieyi_check)).setChecked(true);
        click(form, R.id.order_place_btn);
        // Submitting without an address is refused with a toast, and the form opens the address
        // list.
        assertEquals("请选择地址！", ShadowToast.getTextOfLatestToast());
        UpdoorAddressActivity addresses = next(form, UpdoorAddressActivity.class);

        click(addresses, R.id.activity_btn);
        AddressAddActivity add = next(addresses, AddressAddActivity.class);
        assertTrue(texts(add).contains("设置上门地址"));
        PoiInfo place = new PoiInfo();
        place.name = "花家地南里5号楼";
        place.address = "北京市朝阳区花家地";
        place.location = new LatLng(40.009, 116.485);
        // The fake geocoder will offer exactly this place to the map search.
        GeoCoder.setPlaces(Collections.singletonList(place));
        // Registers the location service's binder with the application, so the map page's
        // bindService connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BDLocationService.class),
                Robolectric.buildService(BDLocationService.class).create().get().onBind(null));
        click(add, R.id.address_add_map);
        AddressMapActivity map = next(add, AddressMapActivity.class);
        type(map, R.id.address_map_edit, "花家地");
        click(map, R.id.address_map_btn);
        ListView places = map.findViewById(R.id.address_map_list);
        waitFor(() -> places.getAdapter().getCount() == 1);
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        // The picked place goes back to the add form by hand, like every other result in these
        // tests.
        shadowOf(add).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        type(add, R.id.address_add_detail, "花家地南里5号楼301");
        type(add, R.id.address_add_phone, "13800000002");
        click(add, R.id.address_add_btn);
        waitFor(add::isFinishing);
        shadowOf(addresses).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        final ListView rows = addresses.findViewById(R.id.updoor_address_list);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        // Being the only address, the new row is shown as the default.
        assertEquals(Arrays.asList("北京市朝阳区花家地", "花家地南里5号楼301", "电话：13800000002", "默认", "编辑", "删除"), texts(row));
        click(row.findViewById(R.id.address_ll));
        shadowOf(form).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertTrue(texts(form).contains("上门地址:北京市朝阳区花家地花家地南里5号楼301"));
        // The picked place's latitude is what gets stored.
        assertEquals("40.009", backend.store().find("addresses", "userId", user.getLoginUserId()).getString("addrLat"));
        // Nothing was placed, because the first submit was refused.
        assertTrue(backend.store().all("orders").isEmpty());
    }
}
