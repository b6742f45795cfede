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

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The buyer's keeper tab: J50 buy a prepaid card, J51 its history, J52 buy or upgrade a keeper card, J53 redeem one, J54 bind an address. */
public class KeeperTest extends PlaceOrderTest {

    private UserMainActivity main;
    private KeeperFragment keeper;

    @After
    public void uninstallWeChat() {
        WXAPIFactory.setWXAppInstalledForTest(false);
    }

    /** The keeper tab of a new main screen, on its recharge or discount page. */
    private <T extends Fragment> T keeperPage(Class<T> page) {
        main = launch(UserMainActivity.class);
        keeper = fragment(main, KeeperFragment.class);
        if (page == KeeperDiscountFragment.class) {
            click(keeper.getView().findViewById(R.id.ll_discount));
        }
        for (Fragment f : keeper.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return page.cast(f);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Taps the card of that row and answers the payment dialog with Alipay (the default) or WeChat. */
    private void buy(View page, int row, boolean weChat) {
        row(page.findViewById(R.id.lv_card), row).findViewById(R.id.ll_keeper_card).performClick();
        pay(weChat);
    }

    private static void pay(boolean weChat) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (weChat) {
            dialog.findViewById(R.id.ll_weixin).performClick();
        }
        ShadowToast.reset();
        click(dialog.findViewById(R.id.btn));
    }

    private static void waitForToast(String toast) {
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** WeChat's answer screen, opened by the stand-in; it hands the answer on as it starts. */
    private void weChatAnswers() {
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, WXPayEntryActivity.class);
    }

    private JSONObject keeperCard() {
        return backend.store().find("keeperCards", "userId", user.getLoginUserId());
    }

    @Test
    public void aPrepaidCardBoughtByAlipayIsGivenOnlyOncePaid() {
        buyerWithAddress();
        View page = keeperPage(KeeperRechargeFragment.class).getView();
        assertTrue(texts(row(page.findViewById(R.id.lv_card), 1)).containsAll(Arrays.asList("500", "充500元享9折", "立即开通")));

        buy(page, 1, false);
        waitForToast("支付失败");
        assertNull(backend.store().find("prepayCards", "userId", user.getLoginUserId()));
        assertEquals(0, backend.store().find("payments", "kind", "prepayRecharge").getIntValue("status"));

        PayTask.setNextResultForTest("9000");
        buy(page, 1, false);
        waitForToast("支付成功");
        waitFor(() -> texts(page).contains("500.00"));
        JSONObject card = backend.store().find("prepayCards", "userId", user.getLoginUserId());
        assertEquals(500.0, card.getDoubleValue("balance"), 0.001);
        assertEquals(9.0, card.getDoubleValue("discount"), 0.001);
        assertEquals(500.0, backend.store().find("prepayCardBills", "userId", user.getLoginUserId()).getDoubleValue("amount"), 0.001);

        click(keeper.getView().findViewById(R.id.tv_xieyi));
        KeeperInstructionActivity notes = next(main, KeeperInstructionActivity.class);
        waitFor(() -> texts(notes).contains("速洁充值卡购买须知"));
        assertTrue(texts(notes).contains("充值卡不可提现、不可转让"));
    }
}
