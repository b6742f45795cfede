/*
 * Drives the worker's 我的 tab inside the main screen that start() opens, tapping its rows and
 * following each screen they lead to. openMyTab must run after the worker is set up, because it
 * stores the WorkerMyFragment that tap() clicks on. tap() then expects the named activity to be
 * started from main. finished() creates this worker's orders with status 17 and a chosen
 * finishTime, and its counter books each one on a later morning so no two share a slot. The tests
 * check both what the screens show and what the backend store recorded.
 */
package com.elvalia.dingdangmall.ui.workermy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.WorkerTest;
import com.elvalia.dingdangmall.ui.my.MyInfoActivity;
import com.elvalia.dingdangmall.ui.my.MyInfoNameActivity;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The worker's "我的" tab: dashboard, income, service points, evaluations, skills, log out, profile, switch role. */
public class WorkerMyTest extends WorkerTest {

    /**
     * Set only by openMyTab, so it is null until the tab is opened. tap() and the nickname test
     * read its view.
     */
    private WorkerMyFragment myTab;

    private void openMyTab() {
        start();
        myTab = fragment(main, WorkerMyFragment.class);
    }

    private <T extends Activity> T tap(int id, Class<T> screen) {
        // The click goes to a view in the tab's own layout. The activity it started from main is
        // returned as the expected class.
        click(myTab.getView().findViewById(id));
        return next(main, screen);
    }

    /**
     * Day offset for the next finished order. It grows by one per call, so successive orders are
     * booked on successive mornings.
     */
    private int booked;

    /** A 空调清洗 order of this worker (each booked for another morning), finished at that time in ms. */
    private JSONObject finished(long finishTime) {
        // tomorrowAt is in seconds, so each call adds 86400 per earlier order. For example, the
        // third call books tomorrowAt(9) + 172800, two days after the first.
        JSONObject order = paidOrder("空调清洗", tomorrowAt(9) + 86400 * booked++, 1, worker.getLoginUserId());
        order.put("status", 17);
        order.put("finishTime", finishTime);
        return order;
    }

    @Test
    public void dashboardMonthlyIncomeAndServicePoints() {
        certifiedWorker();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.setTimeInMillis(todayAt(12) * 1000);
        // This is noon today minus one calendar month, which puts the first order in last month's
        // row and the second in this month's. Calendar clamps the day when last month is shorter;
        // for example, the 31st of a month after a 30-day month becomes the 30th.
        lastMonth.add(Calendar.MONTH, -1);
        JSONObject before = finished(lastMonth.getTimeInMillis());
        finished(todayAt(12) * 1000);
        openMyTab();
        // Points count both orders (4), while the week's hours count only the one finished today
        // (3). The wait checks both texts so the dashboard has fully loaded.
        waitFor(() -> texts(myTab.getView()).containsAll(Arrays.asList("当前服务分4分", "本周工时3小时")));

        WorkerIncomeMonthActivity months = tap(R.id.ll_shouyi, WorkerIncomeMonthActivity.class);
        ListView list = list(months, R.id.lv_month, 2);
        // The current month's label is the year, then the zero-based MONTH plus one, then 出账中. For
        // example, a MONTH of 2 prints 3月.
        String now = String.format("%1$tY年%2$d月（出账中）", Calendar.getInstance(), Calendar.getInstance().get(Calendar.MONTH) + 1);
        // Row 0 is the unsettled current month. Only today's order counts in its hours and points,
        // and its reward is zero.
        assertEquals(Arrays.asList(now, "未结算", "收益", "3小时", "工时", "2分", "服务分(当前)", "¥0.00", "奖励", "本月收益将于下月10日结算"), texts(row(list, 0)));
        String last = String.format("%1$tY年%2$d月", lastMonth, lastMonth.get(Calendar.MONTH) + 1);
        // Only the first three texts of last month's row are compared: its label, the 72.00 of the
        // earlier order and the 收益 caption.
        assertEquals(Arrays.asList(last, "¥72.00", "收益"), texts(row(list, 1)).subList(0, 3));
        list.performItemClick(row(list, 1), 1, 1);
        WorkerIncomeDetailActivity detail = next(months, WorkerIncomeDetailActivity.class);
        ListView lines = list(detail, R.id.lv_income, 2);
        assertEquals(Arrays.asList(last + "收益：", "72.00元"), texts(row(lines, 0)));
        // The detail line carries the order_no of last month's order, so the detail is limited to
        // the clicked month rather than listing both orders.
        assertTrue(texts(row(lines, 1)).containsAll(Arrays.asList("空调清洗", "订单号：" + before.getString("order_no"), "+72.00")));

        WorkerFwfActivity points = tap(R.id.ll_score, WorkerFwfActivity.class);
        // The first service-point row credits +2 for one finished 空调清洗 service.
        assertTrue(texts(row(list(points, R.id.lv_fwf, 2), 0)).containsAll(Arrays.asList("完成空调清洗服务", "+2")));
    }

    @Test
    public void customerEvaluationsGoodAndBad() {
        certifiedWorker();
        String me = worker.getLoginUserId();
        // pjInfo is an evaluation stored on the order. Here receiverId is this worker alone, so
        // both star fields hold single values.
        finished(todayAt(12) * 1000).put("pjInfo", JSON.parseObject("{\"content\":\"准时到，很仔细\",\"zsddstar\":\"5\",\"mycdstar\":\"4.5\","
                + "\"receiverId\":\"" + me + "\",\"addTime\":\"2024-03-01 10:00:00\",\"img\":[],\"s_content\":\"\",\"zpimg\":[]}"));
        // This evaluation has two receivers, 8001 and this worker, so each star field holds one
        // comma-separated value per receiver in that order. The detail screen later shows 1 and 2,
        // the values in this worker's position.
        finished(todayAt(12) * 1000).put("pjInfo", JSON.parseObject("{\"content\":\"来晚了\",\"zsddstar\":\"5,1\",\"mycdstar\":\"5,2\","
                + "\"receiverId\":\"8001," + me + "\",\"addTime\":\"2024-03-02 10:00:00\",\"img\":[],\"s_content\":\"\",\"zpimg\":[]}"));
        openMyTab();
        WorkerIncomeMonthActivity months = tap(R.id.ll_shouyi, WorkerIncomeMonthActivity.class);
        click(months, R.id.tv_evalue);
        WorkerEvalueRootActivity evaluations = next(months, WorkerEvalueRootActivity.class);
        ListView good = null;
        ListView bad = null;
        // The evaluations screen holds one fragment per tab. The one whose type argument is 1 is
        // taken as the good list and any other as the bad list.
        for (Fragment tab : evaluations.getSupportFragmentManager().getFragments()) {
            ListView list = tab.getView().findViewById(R.id.lv_evalue);
            if (tab.getArguments().getInt("type") == 1) {
                good = list;
            } else {
                bad = list;
            }
        }
        // These are copied into final locals so the waitFor lambda can read them.
        final ListView goodList = good;
        final ListView badList = bad;
        // Each list must have its adapter and exactly one row, so each evaluation lands in only
        // one of the two lists.
        waitFor(() -> goodList.getAdapter() != null && goodList.getCount() == 1 && badList.getAdapter() != null && badList.getCount() == 1);
        // A row shows a label, only the date part of addTime, and the content.
        assertEquals(Arrays.asList("满意度", "2024-03-01", "准时到，很仔细"), texts(row(good, 0)));
        assertEquals(Arrays.asList("满意度", "2024-03-02", "来晚了"), texts(row(bad, 0)));
        bad.performItemClick(row(bad, 0), 0, 0);
        WorkerEvalueDetailActivity detail = next(evaluations, WorkerEvalueDetailActivity.class);
        assertTrue(texts(detail).contains("来晚了"));
        // zsddstar feeds rating_ontime and mycdstar feeds rating_satisfaction, each taking this
        // worker's second value: "5,1" gives 1 and "5,2" gives 2.
        assertEquals(1f, ((RatingBar) detail.findViewById(R.id.rating_ontime)).getRating(), 0f);
        assertEquals(2f, ((RatingBar) detail.findViewById(R.id.rating_satisfaction)).getRating(), 0f);
    }

    /**
     * Builds the cell's view from the adapter to click it, then returns the newest dialog. It
     * assumes the click shows a MaterialDialog.
     */
    private static MaterialDialog tapSkill(GridView skills, int position) {
        skills.performItemClick(skills.getAdapter().getView(position, null, skills), position, position);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void unlockASkillForReviewAndCancelOne() {
        certifiedWorker();
        openMyTab();
        final WorkerSkillActivity skills = tap(R.id.ll_worker_my_skill, WorkerSkillActivity.class);
        final GridView grid = skills.findViewById(R.id.gv_skill);
        // nothing under review yet
        waitFor(() -> grid.getAdapter() != null && grid.getCount() == 6 && skills.findViewById(R.id.ll_unlocking).getVisibility() == View.GONE);
        // This is the worker's live row in the store, so pendingSkills and skill are read after
        // each action without fetching again.
        JSONObject row = backend.store().get("workers", worker.getLoginUserId());

        // Cell 1 is a skill the worker lacks, so tapping it asks whether to unlock it.
        MaterialDialog unlock = tapSkill(grid, 1);
        assertEquals("您要解锁“深度保洁”这项技能吗？", unlock.getContentView().getText().toString());
        unlock.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> skills.findViewById(R.id.ll_unlocking).getVisibility() == View.VISIBLE);
        // The pending skill's text must match including its trailing space.
        assertTrue(texts(skills).contains("深度保洁 "));
        // Unlocking adds the skill's id as a string to pendingSkills; cell 1 gives "2".
        assertEquals("[\"2\"]", row.getJSONArray("pendingSkills").toJSONString());
        click(skills, R.id.ll_unlocking);
        next(skills, WorkerSkillResultActivity.class);

        // Cell 2 is a skill the worker already holds, so its dialog, titled 注销技能, removes it.
        MaterialDialog cancel = tapSkill(grid, 2);
        assertEquals("注销技能", cancel.getTitleView().getText().toString());
        cancel.getActionButton(DialogAction.POSITIVE).performClick();
        // After the cancel, the stored skill field holds only 日常保洁.
        waitFor(() -> "日常保洁".equals(row.getString("skill")));
    }

    @Test
    public void logOutFromTheSettingsToTheBuyersMainScreen() {
        certifiedWorker();
        openMyTab();
        final WorkerSetActivity set = tap(R.id.ll_worker_my_set, WorkerSetActivity.class);
        assertTrue(texts(set).contains("望京"));
        click(set, R.id.btn);
        waitFor(set::isFinishing);
        // The first recorded user/logout request must carry this worker's id in its body.
        assertEquals(worker.getLoginUserId(), backend.store().requests("user/logout").get(0).getJSONObject("body").getString("loginUserId"));
        // Logging out clears the local session and finishes the worker main screen, and then the
        // buyer's main screen is started from settings.
        assertNull(UserSession.getUserInfo(app));
        assertTrue(main.isFinishing());
        next(set, UserMainActivity.class);
    }

    @Test
    public void theEditedNicknameShowsOnTheWorkersTab() {
        certifiedWorker();
        openMyTab();
        MyInfoActivity info = tap(R.id.ll_user, MyInfoActivity.class);
        click(info, R.id.ll_name);
        final MyInfoNameActivity name = next(info, MyInfoNameActivity.class);
        type(name, R.id.et_name, "孙阿姨");
        click(name, R.id.btn);
        waitFor(name::isFinishing);
        assertEquals("孙阿姨", backend.store().find("users", "userPhone", "13800000001").getString("nickName"));
        // The tab is checked without being reopened, so it must pick up the new name once the edit
        // screen finishes.
        assertTrue(texts(myTab.getView()).contains("孙阿姨"));
    }

    @Test
    public void switchToTheBuyersMainScreen() {
        certifiedWorker();
        openMyTab();
        tap(R.id.ll_change, UserMainActivity.class);
        // Switching stores 1 as login_user_type (the 0 is only the default when nothing is stored)
        // and finishes the worker main screen.
        assertEquals(1, PreferenceHelper.getValue(app, "login_user_type", 0));
        assertTrue(main.isFinishing());
    }
}
