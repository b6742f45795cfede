/*
 * Tests the buyer's keeper tab on top of the PlaceOrderTest helpers (buyerWithAddress,
 * bookFromHome, confirmToPay). keeperPage launches a new main screen and returns either its
 * recharge page or its discount page. buy and pay then drive the payment dialog, while PayTask and
 * WXAPIFactory are set up beforehand with the next Alipay or WeChat result. A WeChat answer
 * arrives only once weChatAnswers starts its entry screen. The tests check the backend store
 * (cards, bills, payments, keeper cards and their codes, addresses) alongside the screens. The
 * static test switches are reset after each test.
 */
package com.elvalia.dingdangmall.ui.keeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.home.HomeFragment;
import com.elvalia.dingdangmall.ui.placeorder.PayActivity;
import com.elvalia.dingdangmall.ui.placeorder.PlaceOrderTest;
import com.elvalia.dingdangmall.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.elvalia.dingdangmall.ui.placeorder.AddressMapActivity;
import com.elvalia.dingdangmall.ui.placeorder.AddressPlusActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The buyer's keeper tab: buy a prepaid card, its history, buy or upgrade a keeper card, redeem one, bind an address. */
public class KeeperTest extends PlaceOrderTest {

    /**
     * These fields are set by keeperPage (or directly by a test) and read by weChatAnswers,
     * exchange and keeperCard, so they must be assigned before those helpers run.
     */
    private UserMainActivity main;
    private KeeperFragment keeper;

    /**
     * The WeChat-installed flag and the GeoCoder places are static and outlive a test, so they are
     * cleared after each one to keep later tests from inheriting them.
     */
    @After
    public void uninstallWeChat() {
        WXAPIFactory.setWXAppInstalledForTest(false);
        GeoCoder.setPlaces(null);
    }

    /** The keeper tab of a new main screen, on its recharge or discount page. */
    private <T extends Fragment> T keeperPage(Class<T> page) {
        main = launch(UserMainActivity.class);
        keeper = fragment(main, KeeperFragment.class);
        // Only the discount page needs a tab tap; the recharge page is found among the child
        // fragments without one.
        if (page == KeeperDiscountFragment.class) {
            click(keeper.getView().findViewById(R.id.ll_discount));
        }
        // Returns the first child fragment of the requested class; if there is none, it throws an
        // AssertionError naming the page.
        for (Fragment f : keeper.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return page.cast(f);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Taps the card of that row and answers the payment dialog with Alipay (the default) or WeChat. */
    private void buy(View page, int row, boolean weChat) {
        // The card layout inside a row is what opens the payment dialog.
        row(page.findViewById(R.id.lv_card), row).findViewById(R.id.ll_keeper_card).performClick();
        pay(weChat);
    }

    private static void pay(boolean weChat) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (weChat) {
            // Alipay is preselected in the dialog, so only WeChat needs a tap.
            dialog.findViewById(R.id.ll_weixin).performClick();
        }
        // Clears old toasts so that waitForToast can only match a toast produced by this payment.
        ShadowToast.reset();
        click(dialog.findViewById(R.id.btn));
    }

    private static void waitForToast(String toast) {
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** WeChat's answer screen, opened by the stand-in; it hands the answer on as it starts. */
    private void weChatAnswers() {
        // WeChat's answer screen is started asynchronously, so this waits until a started activity
        // is queued; next() then launches it, which hands the answer to the app.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, WXPayEntryActivity.class);
    }

    /** Exchanges a physical card in the keeper tab's dialog. */
    private void exchange(String code, String password) {
        click(keeper.getView().findViewById(R.id.tv_exchange));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_no)).setText(code);
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        // Clears old toasts so the result toast checked afterwards comes from this exchange.
        ShadowToast.reset();
        click(dialog.findViewById(R.id.tv_positive));
    }

    private JSONObject keeperCard() {
        return backend.store().find("keeperCards", "userId", user.getLoginUserId());
    }

    @Test
    public void aPrepaidCardBoughtByAlipayIsGivenOnlyOncePaid() {
        buyerWithAddress();
        View page = keeperPage(KeeperRechargeFragment.class).getView();
        // Row 1 of the recharge list is the 500 card.
        assertTrue(texts(row(page.findViewById(R.id.lv_card), 1)).containsAll(Arrays.asList("500", "充500元享9折", "立即开通")));

        // With no preset Alipay result the payment fails. No prepaid card is created, and the
        // prepayRecharge payment record stays at status 0.
        buy(page, 1, false);
        waitForToast("支付失败");
        assertNull(backend.store().find("prepayCards", "userId", user.getLoginUserId()));
        assertEquals(0, backend.store().find("payments", "kind", "prepayRecharge").getIntValue("status"));

        // With the next result set to "9000", the same purchase ends in the success toast and the
        // card appears.
        PayTask.setNextResultForTest("9000");
        buy(page, 1, false);
        waitForToast("支付成功");
        waitFor(() -> texts(page).contains("500.00"));
        JSONObject card = backend.store().find("prepayCards", "userId", user.getLoginUserId());
        // The new card has a balance of 500 and a discount of 9, and a bill of 500 is written for
        // the purchase.
        assertEquals(500.0, card.getDoubleValue("balance"), 0.001);
        assertEquals(9.0, card.getDoubleValue("discount"), 0.001);
        assertEquals(500.0, backend.store().find("prepayCardBills", "userId", user.getLoginUserId()).getDoubleValue("amount"), 0.001);

        // The agreement link opens the instructions screen, whose text loads asynchronously.
        click(keeper.getView().findViewById(R.id.tv_xieyi));
        KeeperInstructionActivity notes = next(main, KeeperInstructionActivity.class);
        waitFor(() -> texts(notes).contains("速洁充值卡购买须知"));
        assertTrue(texts(notes).contains("充值卡不可提现、不可转让"));
    }

    @Test
    public void aPrepaidCardBoughtByWeChatPaysABookedService() {
        buyerWithAddress();
        WXAPIFactory.setWXAppInstalledForTest(true);
        View page = keeperPage(KeeperRechargeFragment.class).getView();
        WXAPIFactory.setNextResultForTest(BaseResp.ErrCode.ERR_OK);
        buy(page, 1, true);
        weChatAnswers();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> texts(page).contains("500.00"));

        final PayActivity payment = confirmToPay(bookFromHome());
        // The booked service is charged to the card at 144.00. This leaves the 500 balance at 356
        // (500 − 144), as the assert below checks.
        waitFor(() -> texts(payment).contains("速洁充值卡支付144.00元"));
        click(payment, R.id.btn);
        waitFor(payment::isFinishing);
        JSONObject order = backend.store().all("skillOrders").get(0);
        // A card payment writes status 11 and payType "prepayCard" onto the skill order.
        assertEquals(11, order.getIntValue("status"));
        assertEquals("prepayCard", order.getString("payType"));
        assertEquals(356.0, backend.store().find("prepayCards", "userId", user.getLoginUserId()).getDoubleValue("balance"), 0.001);
    }

    @Test
    public void theRechargeHistoryListsTopUpsAndPayments() {
        buyerWithAddress();
        // Seeds a card and two bills directly in the store, then checks the history. The payment,
        // the newer bill, is listed first and the top-up second. Each row shows its type label,
        // the time as stored, and the amount with its sign and two decimals.
        backend.store().insert("prepayCards", JSON.parseObject("{\"userId\":\"" + user.getLoginUserId() + "\",\"balance\":356,\"discount\":9}"));
        backend.store().insert("prepayCardBills", JSON.parseObject("{\"userId\":\"" + user.getLoginUserId()
                + "\",\"amount\":500,\"title\":\"购买充值卡：充500元享9折\",\"type\":1,\"time\":\"2024-05-01 10:00:00\"}"));
        backend.store().insert("prepayCardBills", JSON.parseObject("{\"userId\":\"" + user.getLoginUserId()
                + "\",\"amount\":-144,\"title\":\"支付订单：日常保洁\",\"type\":2,\"time\":\"2024-05-02 09:00:00\"}"));
        View page = keeperPage(KeeperRechargeFragment.class).getView();
        waitFor(() -> texts(page).contains("356.00"));

        click(page.findViewById(R.id.tv_history));
        KeeperRechargeHistoryActivity history = next(main, KeeperRechargeHistoryActivity.class);
        ListView rows = history.findViewById(R.id.lv_history);
        assertEquals(Arrays.asList("支付订单：日常保洁", "消费", "2024-05-02 09:00:00", "-144.00"), texts(row(rows, 0)));
        assertEquals(Arrays.asList("购买充值卡：充500元享9折", "充值", "2024-05-01 10:00:00", "+500.00"), texts(row(rows, 1)));
    }

    @Test
    public void aKeeperCardIsBoughtByWeChatThenUpgradedByAlipay() {
        buyerWithAddress();
        WXAPIFactory.setWXAppInstalledForTest(true);
        View page = keeperPage(KeeperDiscountFragment.class).getView();
        // Row 0 of the discount page is the 599-per-year keeper card.
        assertTrue(texts(row(page.findViewById(R.id.lv_card), 0)).containsAll(Arrays.asList("599元/年", "绑定1个地址，下单享9折", "立即充值")));
        WXAPIFactory.setNextResultForTest(BaseResp.ErrCode.ERR_OK);
        buy(page, 0, true);
        weChatAnswers();
        // A WeChat purchase opens the success screen and stores a keeper card with kindId "1".
        KeeperPaySuccessActivity success = next(main, KeeperPaySuccessActivity.class);
        assertTrue(texts(success).containsAll(Arrays.asList("用户支付成功", "支付成功！", "绑定地址后下单即可享受管家式服务")));
        assertEquals("1", keeperCard().getString("kindId"));
        // The upgrade row appears only after the page has reloaded with the new card.
        waitFor(() -> page.findViewById(R.id.ll_upgrade).getVisibility() == View.VISIBLE);
        // The expiry line is built from the card's stored endTime.
        assertTrue(texts(page).containsAll(Arrays.asList(keeperCard().getString("endTime") + "到期", "升级为速洁管家金卡", "您还可以绑定1个地址")));

        // The upgrade goes through Alipay, so its success result is set before the tap.
        PayTask.setNextResultForTest("9000");
        click(page.findViewById(R.id.ll_upgrade));
        pay(false);
        waitForToast("支付成功");
        success = next(main, KeeperPaySuccessActivity.class);
        assertTrue(texts(success).contains("您的管家卡已升级为速洁管家金卡"));
        assertEquals("2", keeperCard().getString("kindId"));
        // The upgrade changes the card to kindId "2" with two address slots, and records a payment
        // of 400 under the upgrade's title.
        assertEquals(2, keeperCard().getIntValue("addressNum"));
        assertEquals(400.0, backend.store().find("payments", "title", "升级为速洁管家金卡").getDoubleValue("amount"), 0.001);
    }

    @Test
    public void aRedeemedKeeperCardIsUpgradedByWeChat() {
        buyerWithAddress();
        Map<String, Object> redeem = new HashMap<>();
        redeem.put("loginUserId", user.getLoginUserId());
        redeem.put("code", "880000000001");
        redeem.put("pass", "135790");
        // The card is redeemed through the API before the page opens, so the page starts with a
        // card that can be upgraded.
        post("Membership/getCardByCode", redeem);
        WXAPIFactory.setWXAppInstalledForTest(true);
        View page = keeperPage(KeeperDiscountFragment.class).getView();
        waitFor(() -> page.findViewById(R.id.ll_upgrade).getVisibility() == View.VISIBLE);

        WXAPIFactory.setNextResultForTest(BaseResp.ErrCode.ERR_OK);
        click(page.findViewById(R.id.ll_upgrade));
        pay(true);
        weChatAnswers();
        assertTrue(texts(next(main, KeeperPaySuccessActivity.class)).contains("您的管家卡已升级为速洁管家金卡"));
        assertEquals("2", keeperCard().getString("kindId"));
        // The first upForCard request body carries payType "11" for this WeChat upgrade.
        assertEquals("11", backend.store().requests("Membership/upForCard").get(0).getJSONObject("body").getString("payType"));
    }

    @Test
    public void theHomeBannerOpensTheKeeperTabWhereAPhysicalCardIsRedeemed() {
        buyerWithAddress();
        main = launch(UserMainActivity.class);
        final ViewPager banners = fragment(main, HomeFragment.class).getView().findViewById(R.id.pager_banner);
        List<JSONObject> top = backend.store().findAll("adverts", "position", "top");
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == top.size());
        // The banner's index in the pager is its index in the store's list of top adverts, which
        // the count check above relies on.
        int banner = top.indexOf(backend.store().find("adverts", "url", "syczk"));
        // instantiateItem returns the page view at that position, which is then clicked as a tap
        // would.
        click((View) banners.getAdapter().instantiateItem(banners, banner));
        keeper = fragment(main, KeeperFragment.class);
        // The pager's current item must be the keeper fragment, which proves the banner switched
        // tabs.
        assertEquals(keeper, ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter())
                .getItem(((ViewPager) main.findViewById(R.id.pager)).getCurrentItem()));

        exchange("880000000001", "135790");
        waitForToast("兑换成功");
        KeeperPaySuccessActivity success = next(main, KeeperPaySuccessActivity.class);
        assertTrue(texts(success).containsAll(Arrays.asList("兑换成功！", "您已成功兑换速洁管家银卡，有效期至"
                + keeperCard().getString("endTime") + "，绑定地址后下单即可享受管家式服务")));
        // After the exchange, the code record is marked as used by this user.
        assertEquals(user.getLoginUserId(), backend.store().find("keeperCardCodes", "code", "880000000001").getString("usedBy"));
    }

    @Test
    public void aWrongCardPasswordIsRefused() {
        buyerWithAddress();
        keeperPage(KeeperRechargeFragment.class);
        exchange("880000000001", "000000");
        waitForToast("卡号或密码错误");
        // A wrong password creates no card, leaves the code unused and starts no screen.
        assertNull(keeperCard());
        assertNull(backend.store().find("keeperCardCodes", "code", "880000000001").get("usedBy"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aNewAddressIsBoundToTheKeeperCard() {
        buyerWithAddress();
        Map<String, Object> redeem = new HashMap<>();
        redeem.put("loginUserId", user.getLoginUserId());
        redeem.put("code", "880000000001");
        redeem.put("pass", "135790");
        post("Membership/getCardByCode", redeem);
        // Sets a fake GPS fix and a single geocoder place, so the map screen lists exactly one
        // place to pick.
        BDLocation here = new BDLocation();
        here.setLatitude(40.012);
        here.setLongitude(116.49);
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setAddr(new Address.Builder().province("北京市").city("北京市").district("朝阳区").build());
        LocationClient.setDeviceLocation(here);
        PoiInfo place = new PoiInfo();
        place.name = "望京SOHO";
        place.address = "北京市朝阳区";
        place.location = new LatLng(40.0, 116.48);
        GeoCoder.setPlaces(Collections.singletonList(place));

        View page = keeperPage(KeeperDiscountFragment.class).getView();
        waitFor(() -> texts(page).contains("您还可以绑定1个地址"));
        click(page.findViewById(R.id.tv_address_add));
        AddressPlusActivity form = next(main, AddressPlusActivity.class);
        assertTrue(texts(form).contains("绑定地址"));
        form.findViewById(R.id.ll_area).performClick();
        AddressMapActivity map = next(form, AddressMapActivity.class);
        ListView places = map.findViewById(R.id.lv_location);
        // a place is taken once the service areas it lies in have come from the backend
        waitFor(() -> places.getAdapter().getCount() == 1 && !((MapView) map.findViewById(R.id.map)).getMap().getOverlays().isEmpty());
        clickItem(places, 0);
        // The place picked on the map reaches the form only when the map's result is handed back.
        returnResult(form, map);
        ((EditText) form.findViewById(R.id.et_name)).setText("李先生");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000003");
        ((EditText) form.findViewById(R.id.et_address)).setText("2号楼1单元302");
        form.findViewById(R.id.btn).performClick();
        // Submitting the form shows a MaterialDialog to confirm; its positive button performs the
        // bind.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(form::isFinishing);

        waitFor(() -> texts(page).contains("2号楼1单元302"));
        // The card allowed one more address, so once it is bound the add row is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_address_add).getVisibility());
        JSONObject bound = backend.store().find("addresses", "addrDesc", "2号楼1单元302");
        // The bound address carries the card's discount of 9 and the id of the keeper card.
        assertEquals(9, bound.getIntValue("discount"));
        assertEquals(keeperCard().getString("id"), bound.getString("keeperCardId"));
    }
}
