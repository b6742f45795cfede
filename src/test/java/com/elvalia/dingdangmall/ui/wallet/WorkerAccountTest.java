/*
 * Checks that a certified worker can bind a payout account from the worker's "my" tab. The worker
 * fills in the add screen, the SMS code is read back from the backend store, and the test then
 * checks the saved wallet entry and the tab's bound label. The helpers start, fragment, main,
 * worker, backend and certifiedWorker are inherited from WorkerTest.
 */
package com.elvalia.dingdangmall.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.WorkerTest;
import com.elvalia.dingdangmall.ui.workermy.WorkerMyFragment;

import org.junit.Test;

/** From the worker's "我的" tab: the Alipay account that the worker's pay goes to. */
public class WorkerAccountTest extends WorkerTest {

    /**
     * Called once before binding and again after it, so the second call rebuilds the tab and shows
     * the newly stored account.
     */
    private WorkerMyFragment myTab() {
        final WorkerMyFragment myTab = fragment(start(), WorkerMyFragment.class);
        // Waits until the tab shows the zero service score, so later clicks and text checks run
        // against a filled-in tab rather than one still loading.
        waitFor(() -> texts(myTab.getView()).contains("当前服务分0分"));
        return myTab;
    }

    @Test
    public void aWorkerBindsAnAlipayAccountWithTheSmsCode() {
        certifiedWorker();
        click(myTab().getView().findViewById(R.id.ll_zfb));
        final AccountAddActivity add = next(main, AccountAddActivity.class);
        assertEquals("添加支付宝账号", ((TextView) add.findViewById(R.id.title)).getText().toString());
        type(add, R.id.et_name, "孙丽");
        type(add, R.id.et_account_alipay, "13900000009");
        click(add, R.id.tv_get);
        // The code reaches the store only after the request returns, so the test polls for it
        // before typing. It is looked up under the worker's login phone, not under the account
        // typed above.
        waitFor(() -> backend.store().smsCode("13800000001", "12") != null);
        type(add, R.id.et_code, backend.store().smsCode("13800000001", "12"));
        click(add, R.id.btn);
        waitFor(add::isFinishing);
        // The finished screen alone would not prove success, so the result code handed back (1) is
        // checked as well.
        assertEquals(1, shadowOf(add).getResultCode());
        JSONObject account = backend.store().find("wallets", "userId", worker.getLoginUserId()).getJSONArray("accounts").getJSONObject(0);
        // Only the first entry of the worker's accounts array is read, so this assumes the worker
        // had none bound before.
        assertEquals(4, account.getIntValue("account_type"));
        assertEquals("孙丽", account.getString("account_name"));
        assertEquals("13900000009", account.getString("account_code"));

        // the worker's tab shows it bound when opened again
        final WorkerMyFragment again = myTab();
        waitFor(() -> texts(again.getView()).contains("已绑定支付宝"));
    }
}
