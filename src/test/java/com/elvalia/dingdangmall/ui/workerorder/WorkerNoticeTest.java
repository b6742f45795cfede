/*
 * Opens the notice tab of the worker main screen and follows its three rows: a notice with its
 * comments, then the week and month rankings with their rules. openNotices waits until the list
 * has three rows. open() clicks a row and returns the screen that main started. The assertions
 * compare the shown texts with what the backend store holds, such as the article's view count and
 * saved comments.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.WorkerTest;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Notices and their comments, the week and month rankings and their rules. */
public class WorkerNoticeTest extends WorkerTest {

    /**
     * Set by openNotices; open() needs it.
     */
    private ListView notices;

    private void openNotices() {
        certifiedWorker();
        start();
        notices = fragment(main, WorkerNoticeFragment.class).getView().findViewById(R.id.lv_worker_notice);
        // Row 0 is the notice, and rows 1 and 2 open the week and month rankings.
        waitFor(() -> notices.getAdapter().getCount() == 3);
    }

    private <T extends Activity> T open(int position, Class<T> screen) {
        notices.performItemClick(row(notices, position), position, position);
        return next(main, screen);
    }

    @Test
    public void readANoticeAndCommentOnIt() {
        openNotices();
        assertTrue(texts(row(notices, 0)).containsAll(Arrays.asList("春节期间接单安排", "叮当速洁", "阅读", "12", "评论", "0")));
        WorkerNoticeDetailActivity detail = open(0, WorkerNoticeDetailActivity.class);
        // Opening the notice raises article 1's viewCount from the 12 shown in its row to 13.
        waitFor(() -> backend.store().get("articles", 1).getIntValue("viewCount") == 13);

        click(detail, R.id.ll_evalue);
        WorkerNoticeEvalueActivity comments = next(detail, WorkerNoticeEvalueActivity.class);
        // The comment list starts empty.
        list(comments, R.id.lv_worker_notice_evalue, 0);
        click(comments, R.id.ll_evalue);
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.et_evalue)).setText("收到，春节照常接单");
        click(write.findViewById(R.id.btn));
        ListView list = list(comments, R.id.lv_worker_notice_evalue, 1);
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("用户0001", "收到，春节照常接单")));
        // The saved comment is found by articleId given as the string "1", and it must belong to
        // this worker.
        assertEquals(worker.getLoginUserId(), backend.store().find("articleComments", "articleId", "1").getString("userId"));
    }

    @Test
    public void theRankingsAndTheirRules() {
        openNotices();
        WorkerRankWeekActivity week = open(1, WorkerRankWeekActivity.class);
        assertTrue(texts(week).containsAll(Arrays.asList("2024-01-15~2024-01-21", "钱师傅", "¥200.00", "赵阿姨", "¥300.00", "孙阿姨", "¥100.00")));
        // Row 0 of lv_rank is NO.4, so the list starts after the three leaders shown above it.
        assertEquals(Arrays.asList("NO.4", "李师傅", "北京市"), texts(row(list(week, R.id.lv_rank, 1), 0)));

        WorkerRankMonthActivity month = open(2, WorkerRankMonthActivity.class);
        assertTrue(texts(month).containsAll(Arrays.asList("2024-01-01~2024-01-31", "钱师傅", "¥800.00")));

        // The rules are opened from the week screen, which is still live even though the month
        // screen was opened after it.
        click(week, R.id.tv_rule);
        WorkerRankRuleActivity rules = next(week, WorkerRankRuleActivity.class);
        assertEquals(Arrays.asList("排行榜怎么排名？", "按统计周期内完成服务的工时排名，工时相同按服务分排名"),
                texts(row(list(rules, R.id.lv_rule, 2), 0)));
    }
}
