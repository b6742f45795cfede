/*
 * Exercises the share area reached from the home page's share grid: browsing, reporting and
 * shielding items, taking items for credit points or by Alipay, the owner's publish, accept and
 * take-down flows, rating, the credit score tab and invitations. Most tests log in two users, and
 * the later storedLogin call decides which one uses the device. Items and requests are seeded
 * through the app's own share API, or by editing store rows. The helpers open the area, wait for
 * lists to fill, and find rows by their texts, because the lists load asynchronously. Assertions
 * then read the store for statuses, point balances and messages.
 */
package com.elvalia.dingdangmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.fragment.ShareFragment;
import com.elvalia.dingdangmall.fragment.ShareOrderFragment;
import com.elvalia.dingdangmall.fragment.ShareScoreFragment;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.home.HomeFragment;
import com.elvalia.dingdangmall.ui.my.MyFragment;
import com.umeng.socialize.ShareAction;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share area from the home page's share tools. */
public class ShareTest extends AppTest {

    private UserInfo owner;
    private UserInfo buyer;
    /**
     * Set by shareArea(); the invite test later reaches MyFragment through it.
     */
    private UserMainActivity main;

    /** The owner, and the buyer logged in on this device. */
    private void ownerAndBuyer() {
        owner = storedLogin("13800000011", "123456");
        // The buyer logs in second, so the buyer is the user on the device.
        buyer = storedLogin("13800000012", "123456");
    }

    /** An item the owner shares: a paper book of 20 points, 3 of them, handed over as doorType says. */
    private JSONObject shared(String name, String doorType) {
        Map<String, Object> body = new HashMap<>();
        body.put("loginUserId", owner.getLoginUserId());
        body.put("name", name);
        body.put("type", 11);
        body.put("amount", 20);
        body.put("num", 3);
        body.put("price", "30");
        // The doorType string decides how the item is handed over; the tests pass "1", "2", "3"
        // and "13".
        body.put("doorType", doorType);
        body.put("address", "望京SOHO T1");
        post("share/createShareOrder", body);
        // The newest row is the item just created. Tests later put to it and read from it to
        // change or check the stored item.
        List<JSONObject> all = backend.store().all("shares");
        return all.get(all.size() - 1);
    }

    /** Home page → a share tool → the share area. */
    private ShareActivity shareArea(int tool) {
        main = launch(UserMainActivity.class);
        final AdapterView<?> tools = fragment(main, HomeFragment.class).getView().findViewById(R.id.gv_share);
        // Waits until the grid has an entry at that position before clicking it.
        waitFor(() -> tools.getCount() > tool);
        tools.performItemClick(tools.getAdapter().getView(tool, null, tools), tool, tool);
        // idle() lets the click's work run, so that ShareActivity has been started before next()
        // takes it.
        idle();
        return next(main, ShareActivity.class);
    }

    /** The items the share list shows, once it shows count of them. */
    private static ListView items(ShareActivity area, int count) {
        final ListView list = fragment(area, ShareFragment.class).getView().findViewById(R.id.share_list);
        // The adapter holds one entry more than there are items, at position 0, and row() skips
        // it; e.g. two items make a count of 3.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + 1);
        return list;
    }

    private static View row(ListView list, int item) {
        return list.getAdapter().getView(item + 1, null, list);
    }

    /** Answers yes to the question showing. */
    private static void confirm() {
        // Presses the positive button of the first showing MaterialDialog, and fails if no
        // question is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof MaterialDialog) {
                click(((MaterialDialog) d).getActionButton(DialogAction.POSITIVE));
                return;
            }
        }
        throw new AssertionError("no question shows");
    }

    @Test
    public void sharedItemsAreBrowsedByTypeReportedAndShielded() {
        ownerAndBuyer();
        JSONObject book = shared("三体", "13");
        String reported = shared("活着", "2").getString("id");
        // The third item's type is changed after it is created, so browsing tool 0 shows only the
        // first two.
        shared("积木", "2").put("type", 2);
        ShareActivity area = shareArea(0);
        final ListView list = items(area, 2);
        // Row 1 is the first item created, so the newer item comes first in the list.
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("用户0011", "纸质书籍", "三体", "20", "市场参考价格：30元", "举报", "屏蔽")));
        // The news flipper shows one line at a time and turns on its own, so every line is read.
        final ViewFlipper news = list.findViewById(R.id.share_flipper);
        // The news lines cover all three items, including the one whose type was changed.
        waitFor(() -> news.getChildCount() == 3);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < news.getChildCount(); i++) {
            lines.add(((TextView) news.getChildAt(i).findViewById(R.id.share_flipper_content)).getText().toString());
        }
        assertTrue(lines.contains("用户0011刚刚共享了积木"));

        click(row(list, 0).findViewById(R.id.share_report));
        ShadowToast.reset();
        answer("与描述不符");
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject report = backend.store().find("shareReports", "userId", buyer.getLoginUserId());
        // The report on row 0 carries the reason and the id of the second item.
        assertEquals(Arrays.asList("与描述不符", reported), Arrays.asList(report.getString("reason"), report.getString("shareId")));

        click(row(list, 1).findViewById(R.id.share_shield));
        confirm();
        // After shielding the book, one item plus the extra entry remain.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(book.getString("id"), backend.store().find("shareShields", "userId", buyer.getLoginUserId()).getString("shareId"));
    }

    /** Taps the item in the share list; returns its page. */
    private ShareDetailActivity open(ShareActivity area, int item) {
        ListView list = items(area, item + 1);
        // The position passed is item + 1 because of the extra entry at position 0.
        list.performItemClick(row(list, item), item + 1, item + 1);
        return next(area, ShareDetailActivity.class);
    }

    /** The item's page → 立即领取 (num of them) → the payment page. */
    private SharePayActivity take(final ShareDetailActivity page, int num) {
        // Starting from 1 means num − 1 taps, e.g. num 2 → one tap on plus.
        for (int i = 1; i < num; i++) {
            click(page, R.id.share_detail_num_plus);
        }
        click(page, R.id.share_detail_bottom_order);
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        return next(page, SharePayActivity.class);
    }

    private JSONObject lastOrder() {
        List<JSONObject> all = backend.store().all("shareOrders");
        return all.get(all.size() - 1);
    }

    private int credit(UserInfo user) {
        return backend.store().get("users", user.getLoginUserId()).getIntValue("creditValue");
    }

    @Test
    public void anItemIsTakenForCreditPointsAndPostedToTheTypedAddress() {
        ownerAndBuyer();
        // The buyer starts with 100 points.
        backend.store().get("users", buyer.getLoginUserId()).put("creditValue", 100);
        JSONObject book = shared("三体", "13");
        ShareDetailActivity page = open(shareArea(0), 0);
        assertTrue(texts(page).containsAll(Arrays.asList("商品详情", "三体", "20诚信分", "网上交易", "快递到家", "商品价格：20诚信分", "市场参考价格：30元")));
        assertFalse(texts(page).contains("上门自取"));
        final SharePayActivity pay = take(page, 2);
        // Two at 20 points each come to 40.
        assertTrue(texts(pay).containsAll(Arrays.asList("x2", "诚信分剩余100个", "诚信分支付：40诚信分", "40")));

        click(pay, R.id.share_pay_express_ll);
        AddressAddActivity address = next(pay, AddressAddActivity.class);
        type(address, R.id.address_add_name, "李四");
        type(address, R.id.address_add_area, "北京市朝阳区");
        type(address, R.id.address_add_detail, "望京街道1号");
        type(address, R.id.address_add_phone, "13800000012");
        click(address, R.id.address_add_btn);
        shadowOf(pay).receiveResult(address.getIntent(), shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // Choosing delivery to a typed address raises the points due from 40 to 55.
        assertTrue(texts(pay).containsAll(Arrays.asList("北京市朝阳区望京街道1号", "诚信分支付：55诚信分", "55")));

        click(pay, R.id.share_pay_btn);
        // the password is asked in a masked text field
        EditText password = ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText();
        // Only the class and variation bits of the input type are compared, and they must mark a
        // password field.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                password.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION));
        ShadowToast.reset();
        answer("123456");
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Paying returns to the share area.
        next(pay, ShareActivity.class);
        JSONObject order = lastOrder();
        assertEquals(Arrays.asList(1, 2, 55, 3, "北京市朝阳区望京街道1号", "李四", "credit"), Arrays.asList(order.getIntValue("status"),
                order.getIntValue("num"), order.getIntValue("amount"), order.getIntValue("doorType"), order.getString("buyerAddress"),
                order.getString("buyerName"), order.getString("payType")));
        // 100 − 55 = 45 points left.
        assertEquals(45, credit(buyer));
        // Three were shared and two were taken, so one is left.
        assertEquals(1, book.getIntValue("num"));
        assertEquals("用户0012申请领取您共享的[三体]，请及时接单",
                backend.store().find("msgs", "receiverId", owner.getLoginUserId()).getString("content"));
    }

    @Test
    public void shortOfPointsTheBuyerPaysOneYuanByAlipayForThePlatformToLendThem() {
        ownerAndBuyer();
        shared("三体", "1");
        // The buyer's points were never set, so the page shows 诚信分剩余0个.
        final SharePayActivity pay = take(open(shareArea(0), 0), 1);
        assertTrue(texts(pay).containsAll(Arrays.asList("诚信分剩余0个", "支付1元钱平台授信20个诚信分", "微信或支付宝：1.00元透支20个诚信分")));
        click(pay, R.id.share_pay_net_ll);
        click(pay, R.id.share_pay_alipay_ll);

        ShadowToast.reset();
        click(pay, R.id.share_pay_btn);
        // No Alipay result has been set, so this first attempt fails.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1, lastOrder().getIntValue("status"));
        assertEquals(0, backend.store().find("payments", "kind", "shareOrder").getIntValue("status"));
        // The failed attempt leaves the order at −1, the payment at 0 and the points unchanged.
        assertEquals(0, credit(buyer));

        PayTask.setNextResultForTest("9000");
        click(pay, R.id.share_pay_btn);
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The retry creates a second payment row, which is the one at index 1.
        JSONObject payment = backend.store().findAll("payments", "kind", "shareOrder").get(1);
        assertEquals(Arrays.asList(1, 1.0, "alipay", lastOrder().getString("id")), Arrays.asList(payment.getIntValue("status"),
                payment.getDoubleValue("amount"), payment.getString("method"), payment.getString("orderId")));
        assertEquals(Arrays.asList(1, 1, 20), Arrays.asList(lastOrder().getIntValue("status"), lastOrder().getIntValue("doorType"),
                lastOrder().getIntValue("sysAmount")));
        // 0 − 20 points lent gives −20.
        assertEquals(-20, credit(buyer));
    }

    @Test
    public void theOwnerPublishesAnItemWithAVoiceDescriptionAndOffersToShareIt() {
        owner = storedLogin("13800000011", "123456");
        ShareActivity area = shareArea(0);
        click(fragment(area, ShareFragment.class).getView().findViewById(R.id.share_release));
        final ShareReleaseActivity form = next(area, ShareReleaseActivity.class);
        type(form, R.id.share_release_name, "三体");
        type(form, R.id.share_release_amount, "20");
        type(form, R.id.share_release_num, "2");
        type(form, R.id.share_release_price, "30");
        click(form, R.id.share_release_type);
        click(dialogWith(R.id.share_type_btn).findViewById(R.id.share_type_btn));
        ((CheckBox) form.findViewById(R.id.share_release_updoor)).setChecked(true);
        type(form, R.id.share_release_address, "望京SOHO T1");
        OrderPlaceTest.Microphone mic = new OrderPlaceTest.Microphone();
        ShadowAudioRecord.setSource(mic);
        // Records two seconds through the same microphone and helper as OrderPlaceTest.
        File voice = OrderPlaceTest.recordVoice(form.findViewById(R.id.share_release_voice), mic, 2);
        click(form, R.id.share_release_btn);
        waitFor(form::isFinishing);

        JSONObject item = backend.store().all("shares").get(0);
        assertEquals(Arrays.asList("三体", 11, 20, 2, "30", "2", "望京SOHO T1"), Arrays.asList(item.getString("name"),
                item.getIntValue("type"), item.getIntValue("amount"), item.getIntValue("num"), item.getString("price"),
                item.getString("doorType"), item.getString("address")));
        assertTrue(texts(form).containsAll(Arrays.asList("纸质书籍", "语音描述" + item.getString("duration") + "″")));
        String sent = item.getJSONArray("voices").getString(0);
        // The stored voice URL's last path segment names the uploaded file, whose byte length must
        // match the local recording.
        assertEquals(voice.length(), backend.store().file(sent.substring(sent.lastIndexOf('/') + 1)).length);

        shadowOf(area).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Once the result is handed back, the list shows the new item with its voice length in
        // seconds.
        assertTrue(texts(row(items(area, 1), 0)).containsAll(Arrays.asList("三体", "纸质书籍", item.getString("duration") + "s")));
        ShadowToast.reset();
        click(dialogWith(R.id.share_wechat_ll).findViewById(R.id.share_wechat_ll));
        // The expected cancel toast begins with a space.
        assertEquals(" 分享取消了", ShadowToast.getTextOfLatestToast());
    }

    /** The request of the buyer for num of the item, handed over as doorType says and paid in points. */
    private void requested(JSONObject item, int num, int doorType) {
        Map<String, Object> body = new HashMap<>();
        body.put("loginUserId", buyer.getLoginUserId());
        body.put("shareOrderId", item.getString("id"));
        body.put("doorType", doorType);
        body.put("num", num);
        body.put("buyerName", "李四");
        body.put("buyerPhone", "13800000012");
        body.put("buyerAddress", "北京市朝阳区望京街道1号");
        // Posts the request through the app's API as the buyer.
        post("share/payCreditValue", body);
    }

    /** The order list of the tab (type "1" the user's items and their requests, "2" the user's requests). */
    private static ListView orders(ShareActivity area, String type) {
        for (android.support.v4.app.Fragment f : area.getSupportFragmentManager().getFragments()) {
            // Picks the order tab whose "type" argument matches.
            if (f instanceof ShareOrderFragment && type.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.share_order_list);
            }
        }
        throw new AssertionError("no order tab " + type);
    }

    /** The row of the list that shows all the texts, once there is one. */
    private static View rowWith(final ListView list, final String... shown) {
        // A one-element array lets the lambda hand the found row back out.
        final View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                // Each poll builds fresh row views, and the returned one is used only for its
                // texts and buttons.
                View row = list.getAdapter().getView(i, null, list);
                if (texts(row).containsAll(Arrays.asList(shown))) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void tapAndWaitForToast(View button, String toast) {
        // The reset stops an earlier toast with the same text from passing the wait.
        ShadowToast.reset();
        click(button);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theOwnerAcceptsARequestAndTakesAnItemDown() {
        ownerAndBuyer();
        JSONObject book = shared("三体", "2");
        JSONObject toy = shared("积木", "2");
        backend.store().get("users", buyer.getLoginUserId()).put("creditValue", 100);
        // Two requests of 20 points each take the buyer from 100 to 60.
        requested(book, 1, 2);
        requested(toy, 1, 2);
        // the owner logs in on this device
        storedLogin("13800000011", "123456");
        ListView mine = orders(shareArea(0), "1");

        tapAndWaitForToast(rowWith(mine, "三体", "待接单", "上门自取", "地址：望京SOHO T1").findViewById(R.id.share_order_btn), "接单成功");
        // Accepting moves the request to status 2.
        assertEquals(2, backend.store().find("shareOrders", "shareId", book.get("id")).getIntValue("status"));
        rowWith(mine, "三体", "交易中");
        assertEquals("您申请的[三体]对方已接单", backend.store().find("msgs", "receiverId", buyer.getLoginUserId()).getString("content"));

        tapAndWaitForToast(rowWith(mine, "积木", "已发布", "下架").findViewById(R.id.share_order_btn), "下架成功");
        assertEquals(1, toy.getIntValue("status"));
        rowWith(mine, "积木", "交易失败");
        // Taking the toy down refunds its request, so 60 + 20 = 80.
        assertEquals(80, credit(buyer));
    }

    /** A book of the owner's, handed over as doorTypes offers, which the buyer requested as doorType says and the owner accepted. */
    private JSONObject bookInTrade(String doorTypes, int doorType) {
        ownerAndBuyer();
        JSONObject book = shared("三体", doorTypes);
        backend.store().get("users", buyer.getLoginUserId()).put("creditValue", 100);
        requested(book, 1, doorType);
        // Sets status 2 directly in the store, which skips the owner accepting the request on
        // screen.
        backend.store().find("shareOrders", "shareId", book.get("id")).put("status", 2);
        return book;
    }

    @Test
    public void theBuyerConfirmsAndRatesAnOrderAndTheOwnerGetsThePoints() {
        JSONObject book = bookInTrade("2", 2);
        ShareActivity area = shareArea(0);
        ListView bought = orders(area, "2");
        click(rowWith(bought, "三体", "交易中", "确认完成").findViewById(R.id.share_order_btn));
        final ShareEvalueActivity rate = next(area, ShareEvalueActivity.class);
        assertTrue(texts(rate).containsAll(Arrays.asList("评价", "交易中", "三体", "上门自取", "地址：望京SOHO T1")));
        ((RatingBar) rate.findViewById(R.id.share_evalue_rating_speed)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.share_evalue_rating_manner)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.share_evalue_rating_quality)).setRating(5);
        type(rate, R.id.share_evalue_edit, "书很新");
        ShadowToast.reset();
        click(rate, R.id.share_evalue_btn);
        waitFor(rate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = backend.store().find("shareOrders", "shareId", book.get("id"));
        assertEquals(Arrays.asList(3, "书很新", 4.0), Arrays.asList(order.getIntValue("status"),
                order.getJSONObject("evaluate").getString("content"), order.getJSONObject("evaluate").getDoubleValue("attitudeLevel")));
        // Confirming pays the item's 20 points to the owner.
        assertEquals(20, credit(owner));

        shadowOf(area).receiveResult(rate.getIntent(), shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
        View done = rowWith(bought, "三体", "交易完成");
        // Opening the finished order shows its detail with the rating.
        bought.performItemClick(done, 0, 0);
        ShareAcceptActivity detail = next(area, ShareAcceptActivity.class);
        assertTrue(texts(detail).containsAll(Arrays.asList("订单详情", "交易完成", "用户0012", "书很新")));
        assertEquals(4.0, ((RatingBar) detail.findViewById(R.id.share_accept_rating_manner)).getRating(), 0.01);
    }

    @Test
    public void anOrderPostedToTheBuyerShowsTheBuyersPhone() {
        // Offering and requesting doorType 3 makes this a delivered order, so the buyer's name and
        // phone show.
        bookInTrade("3", 3);
        ShareActivity area = shareArea(0);
        ListView bought = orders(area, "2");
        View row = rowWith(bought, "三体", "交易中", "快递到家");
        bought.performItemClick(row, 0, 0);
        assertTrue(texts(next(area, ShareAcceptActivity.class)).containsAll(Arrays.asList("收件人：李四", "联系电话：13800000012")));
        // The same contact texts must also show on the rating page.
        click(row.findViewById(R.id.share_order_btn));
        assertTrue(texts(next(area, ShareEvalueActivity.class)).containsAll(Arrays.asList("收件人：李四", "联系电话：13800000012")));
    }

    @Test
    public void theCreditScoreShowsItsRankAndTheCreditLineItsRules() {
        ownerAndBuyer();
        backend.store().get("users", owner.getLoginUserId()).put("creditValue", 50);
        // With 50 for the owner and 30 for the buyer, the buyer ranks 2nd.
        backend.store().get("users", buyer.getLoginUserId()).put("creditValue", 30);
        ShareActivity area = shareArea(0);
        final View score = fragment(area, ShareScoreFragment.class).getView();
        // The score tab loads asynchronously; its own 30 showing marks it as loaded.
        waitFor(() -> texts(score).contains("30"));
        assertTrue(texts(score).containsAll(Arrays.asList("我的诚信分", "诚信分排名第", "2", "名", "诚信授信", "50诚信分")));
        assertFalse(texts(score).contains("暂无排名"));
        click(score.findViewById(R.id.share_score_shouxin));
        ShareScoreRuleActivity rules = next(area, ShareScoreRuleActivity.class);
        assertTrue(texts(rules).containsAll(Arrays.asList("诚信授信", "您的授信额度", "50")));
        click(rules, R.id.share_score_rule_btn);
        next(rules, ShareShareActivity.class);
    }

    @Test
    public void aFriendIsInvitedFromTheShareAreaAndFromMyPage() {
        ownerAndBuyer();
        ShareActivity area = shareArea(0);
        click(fragment(area, ShareScoreFragment.class).getView().findViewById(R.id.share_score_share));
        ShareShareActivity invite = next(area, ShareShareActivity.class);
        ShadowToast.reset();
        click(invite, R.id.share_share_wechat);
        assertEquals(" 分享取消了", ShadowToast.getTextOfLatestToast());
        // The share page records the last shared page, so its URL and title can be checked.
        assertEquals(Arrays.asList(ApiUrls.shareInviteUrl(buyer.getLoginUserId()), "用户0012邀请您开启诚信共享生活"),
                Arrays.asList(ShareAction.lastPageForTest().toUrl(), ShareAction.lastPageForTest().getTitle()));

        // The invite from My page uses a different URL and title.
        click(fragment(main, MyFragment.class).getView().findViewById(R.id.ll_invite));
        assertEquals(Arrays.asList(ApiUrls.friendInviteUrl(buyer.getLoginUserId()), "用户0012送你一张家政保洁优惠券"),
                Arrays.asList(ShareAction.lastPageForTest().toUrl(), ShareAction.lastPageForTest().getTitle()));
    }

    @Test
    public void aReleaseWithoutNameOrWithoutPointsIsRefused() {
        owner = storedLogin("13800000011", "123456");
        ShareActivity area = shareArea(0);
        click(fragment(area, ShareFragment.class).getView().findViewById(R.id.share_release));
        ShareReleaseActivity form = next(area, ShareReleaseActivity.class);
        click(form, R.id.share_release_btn);
        // An empty name is the first thing refused.
        assertEquals("请输入物品名称", ShadowToast.getTextOfLatestToast());
        type(form, R.id.share_release_name, "三体");
        click(form, R.id.share_release_type);
        click(dialogWith(R.id.share_type_btn).findViewById(R.id.share_type_btn));
        type(form, R.id.share_release_amount, "0");
        click(form, R.id.share_release_btn);
        // Zero points are refused as well, so the form stays open and no request is sent.
        assertEquals("请输入所需诚信分", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(backend.store().requests("share/createShareOrder").isEmpty());
    }

    @Test
    public void beyondTheCreditLineTheBuyerIsAskedToShareInsteadOfPaying() {
        ownerAndBuyer();
        // 40 points lent already: 20 more would pass the line of 50
        backend.store().get("users", buyer.getLoginUserId()).put("creditValue", -40);
        shared("三体", "1");
        SharePayActivity pay = take(open(shareArea(0), 0), 1);
        click(pay, R.id.share_pay_net_ll);
        // Paying by the net option now shows the share prompt instead of a price.
        assertTrue(texts(pay).contains("诚信分不足  就分享"));
        click(pay, R.id.share_pay_btn);
        assertTrue(texts(dialogWith(R.id.share_wechat_ll).getWindow().getDecorView()).contains("诚信分不足，请好友帮您授信"));
        // Nothing is created: no order and no payment.
        assertTrue(backend.store().all("shareOrders").isEmpty());
        assertTrue(backend.store().all("payments").isEmpty());
    }
}
