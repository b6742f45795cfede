/*
 * Exercises two card pages against the test backend's store. The physical card page is opened only
 * after its first balance load shows 0.00, and redeem types a code into the page's input dialog,
 * resetting toasts so each wait sees only that attempt's answer. Successful redeems add the card's
 * value to the balance and are listed newest first in the history; refused codes leave the balance
 * and the card's owner as they were. The prepaid page lists one offer per stored card kind, and
 * buying one goes through the Alipay dialog; a card record appears only once PayTask is told to
 * answer with success.
 */
package com.elvalia.dingdangmall.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.UserInfo;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The physical card page (balance, redeem by code, history) and the older prepaid-card page (buy, own cards, history). */
public class CardTest extends AppTest {

    /** The physical card page, once it shows the balance. */
    private CardEntityActivity open() {
        final CardEntityActivity card = launch(CardEntityActivity.class);
        // Waiting for the first balance means the page's load has answered before any code is
        // redeemed, so later balance waits cannot match a stale value.
        waitFor(() -> texts(card).contains("0.00"));
        return card;
    }

    /** The code typed in the page's redeem dialog. */
    private static void redeem(CardEntityActivity card, String code) {
        click(card, R.id.ll_code);
        MaterialDialog input = (MaterialDialog) dialogWith(R.id.md_buttonDefaultPositive);
        input.getInputEditText().setText(code);
        // Cleared right before the tap so a toast left by an earlier redeem cannot satisfy the
        // next wait.
        ShadowToast.reset();
        click(input.getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void aPhysicalCardIsRedeemedByItsCodeAndListedInItsHistory() {
        UserInfo user = storedLogin("13800000002", "123456");
        final CardEntityActivity card = open();
        // This card brings the balance from 0.00 to 500.00; the second adds 200.00, giving 700.00.
        redeem(card, "660000000002");
        waitFor(() -> texts(card).contains("500.00"));
        // Each successful redeem shows a dialog with the card's code; the first is dismissed so
        // the later lookup finds the second one.
        dialogWith(R.id.tv_code).dismiss();
        redeem(card, "660000000001");
        waitFor(() -> texts(card).contains("700.00"));
        JSONObject redeemed = backend.store().find("entityCards", "code", "660000000001");
        assertEquals(user.getLoginUserId(), redeemed.getString("userId"));
        // The dialog lists the redeemed card's code, expiry, value and note, in that order.
        assertEquals(Arrays.asList("660000000001", "2030-12-31", "200.00", "实体卡余额可用于支付速洁保洁订单"),
                texts(dialogWith(R.id.tv_code).getWindow().getDecorView()));

        click(card, R.id.ll_history);
        CardEntityHistoryActivity history = next(card, CardEntityHistoryActivity.class);
        // the newest redemption first
        ListView rows = list(history.getWindow().getDecorView(), R.id.lv_history, 2);
        // The history row shows the usedTime string the backend stored on the card, unchanged.
        assertEquals(Arrays.asList("兑换实体卡 660000000001", redeemed.getString("usedTime"), "+200.00"), texts(row(rows, 0)));
        assertEquals("兑换实体卡 660000000002", texts(row(rows, 1)).get(0));
    }

    @Test
    public void aWrongOrRedeemedCodeIsRefused() {
        storedLogin("13800000002", "123456");
        // Giving the card another owner makes the redeem take the already-redeemed branch.
        backend.store().find("entityCards", "code", "660000000002").put("userId", "someone");
        CardEntityActivity card = open();
        redeem(card, "660000000002");
        waitFor(() -> "该卡已被兑换".equals(ShadowToast.getTextOfLatestToast()));
        // This code gets the wrong-code answer rather than the already-redeemed one.
        redeem(card, "660000000009");
        waitFor(() -> "兑换码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal moves the balance or changes who owns the card.
        assertTrue(texts(card).contains("0.00"));
        assertEquals("someone", backend.store().find("entityCards", "code", "660000000002").getString("userId"));
    }

    /** Taps 购买 on the offer of that row and pays with Alipay, the dialog's default. */
    private static void buy(ListView offers, int position) {
        click(row(offers, position).findViewById(R.id.btn));
        ShadowToast.reset();
        click(dialogWith(R.id.ll_alipay).findViewById(R.id.btn));
    }

    @Test
    public void aPrepaidCardIsGivenOnlyOncePaidThenShownWithItsHistory() {
        UserInfo user = storedLogin("13800000002", "123456");
        final CardDiscountActivity page = launch(CardDiscountActivity.class);
        final View screen = page.getWindow().getDecorView();
        // The offer list is expected to hold one row per stored card kind.
        ListView offers = list(screen, R.id.lv_card, backend.store().all("prepayCardKinds").size());
        assertTrue(texts(row(offers, 1)).containsAll(Arrays.asList("购买服务可享受9折", "购买")));
        waitFor(() -> texts(page).contains("0张"));

        // With no result set beforehand the payment answers as failed, and no prepaid card is
        // created for the buyer.
        buy(offers, 1);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.store().find("prepayCards", "userId", user.getLoginUserId()));

        // Only after this does the next payment report success and the backend give the card.
        PayTask.setNextResultForTest("9000");
        buy(offers, 1);
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> texts(page).containsAll(Arrays.asList("1张", "速洁充值卡", "9折", "500.00")));
        // The new card's balance equals the 500 of the kind bought in row 1.
        assertEquals(500.0, backend.store().find("prepayCards", "userId", user.getLoginUserId()).getDoubleValue("balance"), 0.001);

        click(page, R.id.tv_history);
        CardDiscountHistoryActivity history = next(page, CardDiscountHistoryActivity.class);
        ListView rows = list(history.getWindow().getDecorView(), R.id.lv_history, 1);
        assertTrue(texts(row(rows, 0)).containsAll(Arrays.asList("购买充值卡：充500元享9折", "充值", "+500.00")));
    }
}
