/*
 * Shows one month of a worker's schedule as a Monday-first grid. initData reads the month and year
 * passed in and asks the presenter for that month. showDays then turns the returned per-day counts
 * into WorkerTime cells, padding the start of the grid with blank cells. Each cell's count decides
 * its look and what a tap offers: a positive count shows orders, a negative one marks a rest day,
 * and zero shows nothing. Tapping opens a list dialog whose choice comes back through handleEvent,
 * which asks the presenter to change a day or weekday flag or the work hours.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WorkerCalendarDay;
import com.elvalia.dingdangmall.model.WorkerDayTime;
import com.elvalia.dingdangmall.model.WorkerTime;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.DayContract;
import com.elvalia.dingdangmall.ui.workerorder.presenter.DayPresenterImpl;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.view.MyMesureGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @description 匠人日程安排day
 */

public class WorkerCalendarFragment extends BaseMvpFragment<DayPresenterImpl> implements DayContract.DayView {

    @BindView(R.id.gv_calender)
    MyMesureGridView mGvCalender;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    /**
     * The adapter reads days directly, so showDays refills that list in place and then sets the
     * adapter again.
     */
    private CommonAdapter calendarAdapter;
    /**
     * Grid cells in display order: leading blanks first, then one entry per day of the month; a
     * grid position indexes this list.
     */
    private List<WorkerTime> days = new ArrayList<>();

    /**
     * 0-based like Calendar.MONTH, so 0 is January.
     */
    private int month;//传入月份
    private int year;

    /**
     * today and currentMonth are read from the clock once in initData; past days are grayed only
     * when the shown month equals currentMonth.
     */
    private int today;//当月当天
    private int currentMonth;//当前月份

    /**
     * month is 0-based and is stored in the arguments so it is still there when the fragment is
     * recreated.
     */
    public static WorkerCalendarFragment newInstance(int month, int year) {
        WorkerCalendarFragment fragment = new WorkerCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("month", month);
        bundle.putInt("year", year);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        calendarAdapter = new CommonAdapter<WorkerTime>(activity, R.layout.item_worker_calendar, days) {
            @Override
            public void convert(ViewHolder holder, WorkerTime item) {
                bindDay(holder, item);
            }

            public void bindDay(ViewHolder holder, WorkerTime day) {
                // Blank cells are ruled out first because parsing their empty day text would
                // throw; a cell reads 今天 only in the current month on today's number.
                if (!day.getDay().equals("") && currentMonth == month && today == Integer.parseInt(day.getDay())) {
                    holder.setText(R.id.tv_day, "今天");
                    holder.setBackgroundRes(R.id.ll_day, R.drawable.circle_2_worker_calendar);
                } else {
                    holder.setText(R.id.tv_day, day.getDay());
                    holder.setBackgroundRes(R.id.ll_day, R.color.translate);
                }

                // Cell look by count: 0 hides the count, a negative count reads 休息, and a positive
                // one reads N单; past days of the current month are gray whatever their count.
                if (day.getDay().equals("")) {
                    holder.setVisible(R.id.tv_num, false);//星期前
                } else if (currentMonth == month && today > Integer.parseInt(day.getDay())) {
                    //今日之前都为灰
                    holder.setTextColorRes(R.id.tv_day, R.color.grey_cc);
                    holder.setTextColorRes(R.id.tv_num, R.color.grey_cc);
                    if (day.getNum() == 0) {
                        holder.setVisible(R.id.tv_num, false);
                    } else {
                        holder.setVisible(R.id.tv_num, true);
                        if (day.getNum() < 0) {
                            holder.setText(R.id.tv_num, "休息");
                        } else {
                            holder.setText(R.id.tv_num, day.getNum() + "单");
                        }
                    }
                } else {
                    // Today and later days with orders are shown in theme orange, e.g. num 3 shows
                    // 3单.
                    if (day.getNum() > 0) {
                        holder.setTextColorRes(R.id.tv_day, R.color.theme_orange);
                        holder.setTextColorRes(R.id.tv_num, R.color.theme_orange);
                        holder.setVisible(R.id.tv_num, true);
                        holder.setText(R.id.tv_num, day.getNum() + "单");
                    } else {
                        holder.setTextColorRes(R.id.tv_day, R.color.grey_33);
                        holder.setTextColorRes(R.id.tv_num, R.color.grey_33);
                        if (day.getNum() == 0) {
                            holder.setVisible(R.id.tv_num, false);
                        } else {
                            holder.setVisible(R.id.tv_num, true);
                            holder.setText(R.id.tv_num, "休息");
                        }
                    }
                }
            }

            @Override
            public void notifyDataChanged(String value, boolean fromActivity) {

            }

            @Override
            public String getData() {
                return null;
            }
        };
        // Blank cells and past days of the current month ignore taps; days with orders (num > 0)
        // open no dialog either.
        mGvCalender.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WorkerTime day = days.get(position);
                if (!day.getDay().equals("")) {
                    if (currentMonth == month && today > Integer.parseInt(day.getDay())) {
                        return;
                    }
                    // A free day (num 0) offers three choices under the tag setRest; the grid
                    // position is passed along, and handleEvent reads it from params[3].
                    if (day.getNum() == 0) {
                        String[] strings = {"将" + day.getData_zh() + "设为 休息日", "将每" + TimeUtils.getWeekName(day.getWeek()) + "设为 休息日", "自定义工作时间"};
                        activityHelper.showListDialogWithTag("setRest", strings, position);
                    } else if (day.getNum() < 0) {
                        String[] strings = new String[2];
                        // isDay equal to "1" leads to the single-date choice under cancelRestDay;
                        // any other value leads to the weekday choice under cancelRestWeek.
                        if (day.getIsDay().equals("1")) {//当天
                            strings[0] = "将" + day.getData_zh() + "设为 接单日";
                            strings[1] = "自定义工作时间";
                            activityHelper.showListDialogWithTag("cancelRestDay", strings, position);
                        } else {
                            strings[0] = "将每" + TimeUtils.getWeekName(day.getWeek()) + "设为 接单日";
                            strings[1] = "自定义工作时间";
                            activityHelper.showListDialogWithTag("cancelRestWeek", strings, position);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The arguments must hold month and year; calendar is created here and reused by showDays,
        // so showDays relies on initData having run.
        month = getArguments().getInt("month");
        year = getArguments().getInt("year");
        calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DAY_OF_MONTH);
        currentMonth = calendar.get(Calendar.MONTH);
        // Builds a yyyyMM key from the 0-based month: month 2 gives the year followed by "03", and
        // month 10 gives the year followed by "11". Below 9 the 1-based month has one digit and
        // needs the leading zero.
        if (month < 9) {
            presenter.loadMonth(year + "0" + (month + 1));
        } else {
            presenter.loadMonth(year + "" + (month + 1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the month counts and the work-hour detail every time the page resumes, not only
        // when it is created.
        presenter.refresh();
        presenter.loadDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_worker_calendar;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new DayPresenterImpl(appContext);
    }

    private Calendar calendar;

    @Override
    public void handleEvent(Object... params) {
        // params[0] is the dialog tag, params[1] the chosen index (or the start time for the time
        // tag), and params[3] the grid position passed when the dialog was shown.
        switch ((String) params[0]) {
            case "cancelRestDay":
                switch ((int) params[1]) {
                    default:
                        // Any index other than 1, normally 0, sets flag 2 (order taking) for this
                        // date, keyed by its stored date string with the dashes removed.
                        presenter.setDayFlag(days.get((int) params[3]).getData().replaceAll("-", ""), 2);//接单
                        break;
                    case 1:
                        activityHelper.showWorkerTimeDialog("time");
                        break;
                }
                break;
            case "cancelRestWeek":
                switch ((int) params[1]) {
                    default:
                        int d = days.get((int) params[3]).getWeek();
                        // Maps Calendar weekdays to a Monday-first number: Monday (2) gives 1,
                        // Saturday (7) gives 6, and Sunday (1) becomes 8 and gives 7.
                        if (d == Calendar.SUNDAY) d = 8;
                        presenter.setWeekFlag((d - 1) + "", 2);//接单
                        break;
                    case 1:
                        activityHelper.showWorkerTimeDialog("time");
                        break;
                }
                break;
            case "setRest":
                switch ((int) params[1]) {
                    case 0:
                        // Flag 1 here is the rest setting and flag 2 the order-taking setting, for
                        // both the single-date and the weekday calls.
                        presenter.setDayFlag(days.get((int) params[3]).getData().replaceAll("-", ""), 1);
                        break;
                    case 1:
                        int d = days.get((int) params[3]).getWeek();
                        if (d == Calendar.SUNDAY) d = 8;
                        presenter.setWeekFlag((d - 1) + "", 1);
                        break;
                    case 2:
                        activityHelper.showWorkerTimeDialog("time");
                        break;
                }
                break;
            case "time":
                // The start and end time strings from the time dialog go straight to the
                // presenter.
                presenter.setWorkTime((String) params[1], (String) params[2]);
                break;
        }

    }

    @Override
    public ViewGroup getCalendarContainer() {
        return mScroll;
    }

    @Override
    public void showDays(List<WorkerCalendarDay> dayList) {
        // Points calendar at day 1 of the shown month so that its weekday decides how many blanks
        // come first.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);

        days.clear();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int day_week = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday is moved to 8 so the week starts on Monday; the loop then adds day_week - 2
        // blanks, e.g. a month starting on Wednesday (4) gets 2 blanks and one starting on Sunday
        // gets 6.
        if (day_week == Calendar.SUNDAY) {
            day_week = 8;
        }
        if (day_week > 1) {
            for (int i = 2; i < day_week; i++) {
                WorkerTime day = new WorkerTime();
                days.add(day);
            }
        }

        // roll changes only the day field and wraps inside the month, so rolling back from day 1
        // lands on the last day and gives the month length, e.g. 30 for April. The first roll
        // forward in the loop wraps back to day 1, which keeps calendar in step with iday.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDate = calendar.get(Calendar.DAY_OF_MONTH);
        for (int iday = 1; iday <= maxDate; iday++) {
            calendar.roll(Calendar.DAY_OF_MONTH, 1);
            WorkerTime day = new WorkerTime();
            day.setDay(iday + "");
            day.setData(TimeUtils.formatDate(calendar.getTime(), 2));
            day.setData_zh(TimeUtils.formatDate(calendar.getTime(), 8));
            day.setWeek(calendar.get(Calendar.DAY_OF_WEEK));
            // Linear search per day: the first entry with a matching day number supplies num and
            // isDay, and days with no entry keep the WorkerTime defaults.
            for (WorkerCalendarDay item : dayList) {
                if (item.getDay() == iday) {
                    day.setNum(item.getNum());
                    day.setIsDay(item.getIsDay());
                    break;
                }
            }
            days.add(day);
        }
        // Setting the adapter again, rather than notifying it, redraws the grid from the refilled
        // list.
        mGvCalender.setAdapter(calendarAdapter);
    }

    @Override
    public void showDetail(WorkerDayTime time) {
        // Each time needs exactly one colon or the label is left unchanged. A one-digit hour gets
        // a leading zero and a one-digit minute a trailing zero, so "9:0" to "18:30" is shown as
        // 09:00-18:30.
        String[] strStart = time.getStartTime().split(":");
        if (strStart.length != 2) {
            return;
        }
        if (strStart[0].length() == 1) {
            strStart[0] = 0 + strStart[0];
        }
        if (strStart[1].length() == 1) {
            strStart[1] = strStart[1] + 0;
        }
        String[] strEnd = time.getEndTime().split(":");
        if (strEnd.length != 2) {
            return;
        }
        if (strEnd[0].length() == 1) {
            strEnd[0] = 0 + strEnd[0];
        }
        if (strEnd[1].length() == 1) {
            strEnd[1] = strEnd[1] + 0;
        }
        mTvTime.setText("每日工作时间：" + strStart[0] + ":" + strStart[1] + "-" + strEnd[0] + ":" + strEnd[1]);
    }

    @Override
    public void onEventMainThread(String command) {
        super.onEventMainThread(command);
        // The set_rest_day event reloads the month counts; any other command is only passed to the
        // base class.
        switch (command) {
            case "set_rest_day":
                presenter.refresh();
                break;
        }
    }
}
