/*
 * Opens the older income summary and the QR card directly with an Intent, each handed the WorkerMy
 * that dashboard() parses from the Skill/mine reply as its "workerMy" extra. dashboard() sets up a
 * certified worker with one order forced to status 17 and finished at noon today, so both screens
 * have one finished order to show. The income test goes from the summary to this month's detail
 * list and to the bank-card screen, then passes that screen's result back to the summary by hand.
 * The QR test checks the card's text and its link to the evaluations screen.
 */
package com.elvalia.dingdangmall.ui.workermy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.WorkerMy;
import com.elvalia.dingdangmall.ui.WorkerTest;
import com.elvalia.dingdangmall.ui.wallet.AccountAddActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The worker's screens nothing starts: the older income summary and the QR card, opened with the dashboard (Skill/mine) they read. */
public class WorkerIncomeTest extends WorkerTest {

    /** A certified worker with one 空调清洗 order finished today; the dashboard the screens are handed. */
    private WorkerMy dashboard() {
        certifiedWorker();
        // The returned order is edited in place, and the screens load these changes. Booking is
        // for tomorrow at 9, but the status and finishTime set below make it count as work
        // finished today. finishTime is todayAt's seconds times 1000, so it is in milliseconds.
        JSONObject order = paidOrder("空调清洗", tomorrowAt(9), 1, worker.getLoginUserId());
        order.put("status", 17);
        order.put("finishTime", todayAt(12) * 1000);
        // Skill/mine is posted with only the loginUserId, and its data string is parsed by
        // WorkerMy.getDetail. The WorkerMy therefore reflects the order edited just above.
        return WorkerMy.getDetail(post("Skill/mine", Collections.singletonMap("loginUserId", worker.getLoginUserId())).getString("data"));
    }

    @Test
    public void theIncomeSummaryOpensThisMonthsWagesAndBindsABankCard() {
        WorkerMy my = dashboard();
        WorkerIncomeActivity income = launch(WorkerIncomeActivity.class,
                new Intent(app, WorkerIncomeActivity.class).putExtra("workerMy", my));
        // The single finished order gives 72.00元 of income, 3小时 of work and the 2 that the QR card
        // below shows as 服务分:2.
        assertTrue(texts(income).containsAll(Arrays.asList("72.00元", "3小时", "2")));

        click(income, R.id.ll_worker_income_now);
        WorkerIncomeDetailActivity detail = next(income, WorkerIncomeDetailActivity.class);
        // Row 0 is the month total and row 1 the one order line, so the total equals that order's
        // +72.00.
        ListView lines = list(detail, R.id.lv_income, 2);
        assertEquals(Arrays.asList("本月累积收益：", "72.00元"), texts(row(lines, 0)));
        assertTrue(texts(row(lines, 1)).containsAll(Arrays.asList("空调清洗", "+72.00")));

        click(income, R.id.ll_worker_income_bank);
        final AccountAddActivity add = next(income, AccountAddActivity.class);
        type(add, R.id.et_name, "孙丽");
        type(add, R.id.et_account_bank, "6222020200001234567");
        click(add, R.id.tv_get);
        // The backend keeps the code under this phone and type "5" instead of sending it. Waiting
        // until it exists makes sure the tv_get request finished before the code is typed.
        waitFor(() -> backend.store().smsCode("13800000001", "5") != null);
        type(add, R.id.et_code, backend.store().smsCode("13800000001", "5"));
        click(add, R.id.btn);
        // The screen finishing is the sign that the bind request succeeded. Its result code and
        // intent are read from its shadow next.
        waitFor(add::isFinishing);
        // the bound card handed back, as the system does for a screen started for a result
        shadowOf(income).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
        assertTrue(texts(income).contains("已绑定银行卡"));
        // The first account in the worker's wallet row must hold the typed card number, which
        // proves the bind reached the backend and not only the screen.
        JSONObject account = backend.store().find("wallets", "userId", worker.getLoginUserId()).getJSONArray("accounts").getJSONObject(0);
        assertEquals("6222020200001234567", account.getString("account_code"));
    }

    @Test
    public void theQrCardShowsTheWorkerAndOpensTheEvaluations() {
        WorkerMy my = dashboard();
        WorkerQrcodeActivity card = launch(WorkerQrcodeActivity.class, new Intent(app, WorkerQrcodeActivity.class).putExtra("workerMy", my));
        // The region in the second text comes from the same WorkerMy the card was started with.
        assertTrue(texts(card).containsAll(Arrays.asList(worker.getNickName(), "岁  北京市  " + my.getRegion(), "服务分:2")));
        click(card, R.id.tv_worker_my_evalue);
        // Only the type of the started screen is checked here; nothing on the evaluations screen
        // is asserted.
        next(card, WorkerEvalueRootActivity.class);
    }
}
