/*
 * Opens the calendar tab, takes the page for next month, and taps day cells to set a rest day, a
 * weekly rest day and the daily working hours. Each step is checked against both the cell labels
 * and the worker row in the store. nextMonth is the first day of the month after today, and day()
 * clones it, so every day number refers to that month. shown() and tapDay() turn a day number into
 * a grid position by skipping the blank cells before day 1.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.WorkerTest;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The calendar of the worker's orders, rest days and daily work hours. */
public class WorkerCalendarTest extends WorkerTest {

    private final Calendar nextMonth = Calendar.getInstance();
    /**
     * Grid of the next month's page, set by openNextMonth; it stays null before that runs or if no
     * page matches.
     */
    private GridView days;

    {
        // todayAt is in seconds. The date is moved to day 1 after adding the month, so day() can
        // set any day of that month.
        nextMonth.setTimeInMillis(todayAt(0) * 1000);
        nextMonth.add(Calendar.MONTH, 1);
        nextMonth.set(Calendar.DAY_OF_MONTH, 1);
    }

    private Calendar day(int day) {
        // It is cloned so that setting the day leaves nextMonth at day 1.
        Calendar c = (Calendar) nextMonth.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        return c;
    }

    /** The next month's page of the calendar tab, once it shows the worker's orders. */
    private void openNextMonth() {
        start();
        // Pages are matched by their month argument against the zero-based Calendar.MONTH of next
        // month.
        for (Fragment page : fragment(main, WorkerCalendarRootFragment.class).getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("month") == nextMonth.get(Calendar.MONTH)) {
                days = page.getView().findViewById(R.id.gv_calender);
            }
        }
        // The order on day 5 must show as 1单, which also means the page has loaded the worker's
        // orders.
        waitFor(() -> "1单".equals(shown(5)));
    }

    private String shown(int day) {
        // These are the blank cells before day 1 in a week that starts on Monday. DAY_OF_WEEK runs
        // from 1 (Sunday) to 7 (Saturday), so a month starting on Monday (2) gives (2+5)%7 = 0
        // blanks and one starting on Sunday (1) gives 6.
        int blanks = (nextMonth.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Day d sits at position blanks + d - 1; for example, with 3 blanks, day 5 is cell 7.
        TextView num = days.getAdapter().getView(blanks + day - 1, null, days).findViewById(R.id.tv_num);
        // A hidden tv_num counts as an empty label.
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    /** Taps a day and picks an entry of the list it offers. */
    private MaterialDialog tapDay(int day, int entry) {
        int position = (nextMonth.get(Calendar.DAY_OF_WEEK) + 5) % 7 + day - 1;
        days.performItemClick(days.getAdapter().getView(position, null, days), position, position);
        MaterialDialog choices = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The entry is selected by index and then confirmed with the positive button.
        choices.setSelectedIndex(entry);
        choices.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return choices;
    }

    @Test
    public void ordersOfADayRestDaysAndWorkHours() {
        certifiedWorker();
        // This is day 5 of next month at 9:00, in seconds.
        paidOrder("日常保洁", day(5).getTimeInMillis() / 1000 + 9 * 3600, 1, worker.getLoginUserId());
        openNextMonth();
        JSONObject row = backend.store().get("workers", worker.getLoginUserId());

        MaterialDialog choices = tapDay(10, 0);
        String date = (day(10).get(Calendar.MONTH) + 1) + "月10日";
        // The first entry names the tapped date with a one-based month; for example, a MONTH of 5
        // gives 6月10日.
        assertTrue(choices.getItems().get(0).toString(), choices.getItems().get(0).toString().contains(date));
        waitFor(() -> "休息".equals(shown(10)));
        // The rest day is stored as text: the four-digit year, the two-digit month and 10.
        assertEquals(String.format("[\"%1$tY%1$tm10\"]", day(10)), row.getJSONArray("restDays").toJSONString());

        tapDay(11, 1);
        // Entry 1 rests every week on the tapped weekday, so day 18, seven days after day 11,
        // shows 休息.
        waitFor(() -> "休息".equals(shown(18)));
        // restWeeks stores the weekday Monday-first and one-based as (DAY_OF_WEEK+5)%7+1, so
        // Monday is 1 and Sunday is 7.
        assertEquals("[\"" + ((day(11).get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1) + "\"]", row.getJSONArray("restWeeks").toJSONString());

        tapDay(12, 2);
        Dialog hours = ShadowDialog.getLatestDialog();
        ListView times = hours.findViewById(R.id.lv_time);
        times.performItemClick(null, 4, 4);
        // Time-list position 4 is the start pick 09:00, and position 15 below is the end pick
        // 17:30.
        assertEquals("09:00", ((TextView) hours.findViewById(R.id.tv_start)).getText().toString());
        times.performItemClick(null, 15, 15);
        waitFor(() -> texts(days.getRootView()).contains("每日工作时间：09:00-17:30"));
        // The store keeps hours and minutes unpadded, so 09:00 is saved as 9:0.
        assertEquals(Arrays.asList("9:0", "17:30"), Arrays.asList(row.getString("startTime"), row.getString("endTime")));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
