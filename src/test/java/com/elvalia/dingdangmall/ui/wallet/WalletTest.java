/*
 * Checks the buyer's wallet screens, opened from the 我的 tab, against the backend store: the
 * balance and monthly bills, binding a bank card or Alipay account with an SMS code, and
 * withdrawing to the bound account. holds logs the buyer in, sets user and seeds the wallet
 * record, so every test calls it, directly or through a helper, before anything reads user or
 * wallet(). Refusals are checked on both sides: a wrong code or too large an amount must leave the
 * screen open and write no account or bill. A withdrawal passes through the wallet, the account
 * screen and then the amount form with its confirmation dialog, and each helper returns the screen
 * the next step starts from.
 */
package com.elvalia.dingdangmall.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.my.MyFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The buyer's wallet, from the "我的" tab: balance and bills, binding a bank card, withdrawing. */
public class WalletTest extends AppTest {

    private UserInfo user;

    /** A buyer logged in whose balance holds that amount (a top-up, which no job of this app makes). */
    private JSONObject holds(double amount) {
        user = storedLogin("13800000002", "123456");
        // The inserted record is returned so a caller can attach bound accounts to it.
        return backend.store().insert("wallets", JSON.parseObject("{\"userId\":\"" + user.getLoginUserId() + "\",\"amount\":" + amount + "}"));
    }

    private JSONObject wallet() {
        // Read from the store on every call, so asserts see the latest amount the backend holds.
        return backend.store().find("wallets", "userId", user.getLoginUserId());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The wallet screen that the "我的" tab opens, its balance shown. */
    private WalletActivity openWallet() {
        UserMainActivity main = launch(UserMainActivity.class);
        click(fragment(main, MyFragment.class).getView().findViewById(R.id.ll_wallet));
        final WalletActivity wallet = next(main, WalletActivity.class);
        // The balance arrives from the backend, so the screen counts as open once the amount text
        // is filled.
        waitFor(() -> text(wallet, R.id.tv_amount).length() > 0);
        return wallet;
    }

    @Test
    public void theBalanceAndTheBillOfAPackagePaidFromIt() {
        holds(500);
        // At the backend: a package bought and paid from the balance
        Map<String, Object> body = new HashMap<>();
        body.put("loginUserId", user.getLoginUserId());
        body.put("packageId", "1");
        // The first packageId names the package to buy; it is then replaced by the id of the
        // created package order, which paidByWallet takes.
        body.put("packageId", post("Package/addPackage", body).getJSONObject("data").getString("id"));
        post("Package/paidByWallet", body);

        WalletActivity wallet = openWallet();
        // 500 − 399 for the package leaves 101.00.
        assertEquals("101.00", text(wallet, R.id.tv_amount));
        click(wallet, R.id.tv_history);
        WalletDetailActivity detail = next(wallet, WalletDetailActivity.class);
        ListView months = detail.findViewById(R.id.lv_wallet);
        // One month group, since the single bill is the package payment.
        waitFor(() -> months.getAdapter().getCount() == 1);
        View month = months.getAdapter().getView(0, null, months);
        String time = backend.store().find("walletBills", "userId", user.getLoginUserId()).getString("time");
        // Month header: the year, 年, the month with any leading zero dropped by parseInt, then 月.
        assertEquals(time.substring(0, 4) + "年" + Integer.parseInt(time.substring(5, 7)) + "月", ((TextView) month.findViewById(R.id.tv_month)).getText());
        ListView bills = month.findViewById(R.id.lv_detail);
        assertEquals(1, bills.getAdapter().getCount());
        // The bill row shows its title twice, its time and −399.00元.
        assertEquals(Arrays.asList("购买套餐：家庭保洁套餐", "购买套餐：家庭保洁套餐", time, "-399.00元"), texts(bills.getAdapter().getView(0, null, bills)));
    }

    /** The bank-card form that the wallet opens while no card is bound, filled in; returns the code sent. */
    private AccountAddActivity bankCardForm() {
        WalletActivity wallet = openWallet();
        click(wallet, R.id.btn_bank);
        AccountAddActivity add = next(wallet, AccountAddActivity.class);
        // With no card bound the form opens for a bank card, its phone taken from the account.
        assertEquals("添加银行卡", text(add, R.id.title));
        assertEquals("13800000002", text(add, R.id.tv_phone));
        type(add, R.id.et_name, "王芳");
        type(add, R.id.et_account_bank, "6222020200112233445");
        click(add, R.id.tv_get);
        // Waits until the backend has stored the code this form asked for, looked up for this
        // phone with "5"; the Alipay form below uses "4".
        waitFor(() -> backend.store().smsCode("13800000002", "5") != null);
        return add;
    }

    @Test
    public void bindABankCardWithTheSmsCodeAndGoOnToWithdraw() {
        holds(100);
        final AccountAddActivity add = bankCardForm();
        type(add, R.id.et_code, backend.store().smsCode("13800000002", "5"));
        click(add, R.id.btn);
        waitFor(add::isFinishing);
        WithdrawAccountActivity account = next(add, WithdrawAccountActivity.class);
        // The card number is masked down to its last four digits.
        assertTrue(texts(account).containsAll(Arrays.asList("提现到银行卡", "王芳", "银行卡号：", "**** **** **** 3445")));
        JSONObject card = wallet().getJSONArray("accounts").getJSONObject(0);
        // Bank cards are stored with account_type 3, while the seeded Alipay account uses 1.
        assertEquals(3, card.getIntValue("account_type"));
        assertEquals("王芳", card.getString("account_name"));
        assertEquals("6222020200112233445", card.getString("account_code"));
        click(account, R.id.btn);
        // The withdrawal form then offers the whole balance of 100.
        assertTrue(texts(next(account, WithdrawActivity.class)).contains("可提现余额¥100.0"));
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        holds(100);
        AccountAddActivity add = bankCardForm();
        // A code other than the one sent is refused: the form stays open and no accounts array is
        // created.
        type(add, R.id.et_code, "12345");
        click(add, R.id.btn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertNull(wallet().getJSONArray("accounts"));
    }

    /** The bound Alipay account that the wallet shows for a withdrawal. */
    private WithdrawAccountActivity alipayAccount() {
        // Seeds one bound Alipay account on the wallet record that holds returns.
        holds(100).put("accounts", JSON.parseArray("[{\"account_id\":\"1\",\"account_type\":1,\"account_name\":\"王芳\",\"account_code\":\"wangfang@example.com\"}]"));
        WalletActivity wallet = openWallet();
        click(wallet, R.id.btn_alipay);
        WithdrawAccountActivity account = next(wallet, WithdrawAccountActivity.class);
        // The account code is shown with part of its name masked.
        assertTrue(texts(account).containsAll(Arrays.asList("提现到支付宝", "王芳", "支付宝账号：", "wan***@example.com")));
        return account;
    }

    @Test
    public void changeTheAlipayAccountBeforeWithdrawing() {
        WithdrawAccountActivity account = alipayAccount();
        click(account, R.id.tv_change);
        // The change screen is started for a result, so the test launches it from that intent and
        // hands its result back by hand further down.
        final AccountAddActivity add = launch(AccountAddActivity.class, shadowOf(account).getNextStartedActivityForResult().intent);
        assertEquals("添加支付宝账号", text(add, R.id.title));
        type(add, R.id.et_name, "王芳");
        type(add, R.id.et_account_alipay, "wf@example.com");
        click(add, R.id.tv_get);
        waitFor(() -> backend.store().smsCode("13800000002", "4") != null);
        type(add, R.id.et_code, backend.store().smsCode("13800000002", "4"));
        click(add, R.id.btn);
        waitFor(add::isFinishing);
        // Delivers the form's result to the account screen, which then shows the new account.
        shadowOf(account).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(texts(account).contains("w***@example.com"));
        // The new account replaces the old one rather than being added beside it.
        assertEquals(1, wallet().getJSONArray("accounts").size());
        assertEquals("wf@example.com", wallet().getJSONArray("accounts").getJSONObject(0).getString("account_code"));
    }

    /** The amount form of a withdrawal to the bound Alipay account. */
    private WithdrawActivity withdrawToAlipay() {
        WithdrawAccountActivity account = alipayAccount();
        click(account, R.id.btn);
        return next(account, WithdrawActivity.class);
    }

    /** Types the amount, taps to withdraw and confirms in the dialog that asks. */
    private static void withdraw(WithdrawActivity withdraw, String amount) {
        type(withdraw, R.id.et_account, amount);
        click(withdraw, R.id.btn);
        // Finds the first showing MaterialDialog with content text, checks that it names the
        // amount and confirms it; if none shows, the helper fails.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof MaterialDialog && ((MaterialDialog) d).getContentView() != null) {
                assertEquals("确认提现金额" + amount + "元", ((MaterialDialog) d).getContentView().getText().toString());
                click(((MaterialDialog) d).getActionButton(DialogAction.POSITIVE));
                return;
            }
        }
        throw new AssertionError("no confirmation shows");
    }

    @Test
    public void withdrawToTheBoundAlipayAccount() {
        final WithdrawActivity withdraw = withdrawToAlipay();
        assertTrue(texts(withdraw).contains("可提现余额¥100.0"));
        withdraw(withdraw, "60");
        waitFor(withdraw::isFinishing);
        assertEquals("申请提现成功！", ShadowToast.getTextOfLatestToast());
        WithdrawSuccessActivity done = next(withdraw, WithdrawSuccessActivity.class);
        // 100 − 60 leaves 40, and the bill of type 2 records the amount, receiver and account.
        assertEquals(40.0, wallet().getDoubleValue("amount"), 0.001);
        JSONObject bill = backend.store().find("walletBills", "userId", user.getLoginUserId());
        assertEquals(Arrays.asList(-60.0, 2, "提现到支付宝", "王芳", "wangfang@example.com"), Arrays.asList(bill.getDouble("amount"),
                bill.getInteger("type"), bill.getString("title"), bill.getString("receiverName"), bill.getString("accountNo")));

        // Back on the success screen returns to the main screen.
        done.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        next(done, UserMainActivity.class);
    }

    @Test
    public void aWithdrawalPastTheBalanceIsRefused() {
        final WithdrawActivity withdraw = withdrawToAlipay();
        type(withdraw, R.id.et_account, "100.5");
        click(withdraw, R.id.btn);
        // 100.5 is over the 100 shown, so the form refuses at once and the toast is read without
        // waiting.
        assertEquals("当前余额不足", ShadowToast.getTextOfLatestToast());

        // spent elsewhere after the wallet showed the balance: the backend refuses
        wallet().put("amount", 30.0);
        withdraw(withdraw, "60");
        // The screen still shows 100, so 60 passes its own check and is confirmed, but the
        // backend, holding 30, refuses.
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        assertEquals(30.0, wallet().getDoubleValue("amount"), 0.001);
        // Nothing is taken and no bill is written.
        assertTrue(backend.store().all("walletBills").isEmpty());
    }
}
