/*
 * Lets the user pick a service day and time slot from 30 days of tabbed pages. It then either
 * returns the pick to the caller or writes it into the order parameters and opens the payment
 * screen. Startup loads the overtime settings through the presenter. showOvertime then builds the
 * pages at once from occupied slots passed in the intent (type 1), or sends an overtime request
 * for the order (types 2 to 4). Fragments record the pick in the static selectedSlot, and the
 * confirm button turns it into a start time in seconds, adding an overtime fee for late slots.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.model.CleaningTime;
import com.elvalia.dingdangmall.model.Overtime;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.OvertimeContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.OvertimePresenter;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.shizhefei.view.indicator.RecyclerIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 描述：选择时间
 */
public class CleaningTimeActivity extends BaseNormalActivity<OvertimePresenter> implements OvertimeContract.OvertimeView{

    /**
     * Joins the tab indicator and the pager; its adapter is set only when occupied times arrive,
     * so no day pages show before then.
     */
    private IndicatorViewPager indicatorHelper;
    @BindView(R.id.indicator) RecyclerIndicatorView mIndicator;
    @BindView(R.id.viewpager) ViewPager mViewpager;
    @BindView(R.id.btn) TextView mBtn;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;

    /**
     * Filled side by side with timeSlots in buildDayPages, so index i in both lists is the same
     * day, whose day number is i + 1.
     */
    private List<Fragment> fragments = new ArrayList<>();                   // Fragment列表
    private List<String> occupiedTimes = new ArrayList<>();                 // 已被占用的时间段
    private List<CleaningTime> timeSlots = new ArrayList<>();               // 所有日期
    private Calendar calendar;
    private Overtime overtime = null;
    /**
     * Fee for a late slot: the service time rounded up to whole hours, times the hourly rate. It
     * is set back to 0 when an earlier slot is confirmed.
     */
    private double overTimeAmount = 0; // 加班价格
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private String serviceTime;//服务时长
    /**
     * 1 returns the pick to the caller as an activity result; 2, 3 and 4 add it to params and go
     * on to the payment screen.
     */
    private int type; //来源
    private String skillId;
    private Map<String, Object> params;
    /**
     * Pick as day number and slot number, both counting from 1, joined by an underscore; e.g.
     * "3_24" is the 24th slot two days after today. Static so the fragments can write it and
     * highlight against it. Types 2 to 4 clear it on load; type 1 keeps any earlier pick.
     */
    public static String selectedSlot = "";                               // 选中的时间段

    /**
     * Starts the order flow. The map must be Serializable at runtime and must hold serviceTime,
     * regionId and reqSkillNum as strings, which showOvertime casts to String.
     */
    public static void startWithParams(Activity activity, int type, Map<String, Object> params,String skillId) {
        Intent intent = new Intent(activity, CleaningTimeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("params", (Serializable) params);
        intent.putExtra("skillId", skillId);
        activity.startActivity(intent);
    }

    /**
     * Starts a pick for a result under request code 22. listTime holds occupied slots in the
     * selectedSlot form, and serviceTime is a number of seconds as text.
     */
    public static void startForResult(Activity activity, int type, List<String> listTime, String timeSelect,String serviceTime) {
        Intent intent = new Intent(activity, CleaningTimeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("list_time", (Serializable) listTime);
        intent.putExtra("time_select", timeSelect);
        intent.putExtra("serviceTime", serviceTime);
        activity.startActivityForResult(intent, 22);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mIndicator.setOnTransitionListener(new TabTransitionListener(getResources().getColor(R.color.white), getResources().getColor(R.color.grey_33)));
        // Keeps up to four pages on each side of the current one alive, so nearby days are not
        // rebuilt while swiping.
        mViewpager.setOffscreenPageLimit(4);            // 预先加载页面数量
        indicatorHelper = new IndicatorViewPager(mIndicator, mViewpager);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        // The rest of setup waits for the overtime settings: showOvertime carries it on, and
        // onOvertimeLoadFailed closes the screen.
        presenter.loadOvertime();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cleaning_time;
    }

    @Override
    public void handleEvent(Object... args) {
        String tag = (String) args[0];
        switch (tag){
            case "overtime":
                // Goes on only when the dialog reports true in the second argument; otherwise the
                // pick stays open for another choice.
                if ((boolean) args[1]) {
                    // serviceTime is read as seconds and rounded up to whole hours: "5400" gives
                    // 1.5, so 2 hours, and with a rate of 30 the fee is 60.0.
                    double cwmputeTime = Math.ceil(Double.parseDouble(serviceTime) / 3600d);
                    overTimeAmount = cwmputeTime * overtime.getOverTimeAmount();
                    switch (type) {
                        case 2:
                        case 3:
                        case 4:
                            params.put("overTimeAmount", overTimeAmount);
                            break;
                    }
                    confirmSelectedTime();
                }
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new OvertimePresenter(appContext);
    }

    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public void showOccupiedTimes(List<String> list) {
        occupiedTimes.clear();
        occupiedTimes.addAll(list);
        buildDayPages();
        indicatorHelper.setAdapter(new DayTabAdapter(getSupportFragmentManager()));       // 设置日期tab栏
        // Opens on the day of the current pick, e.g. "3_24" shows page index 2; with no pick it
        // opens on today.
        if (!selectedSlot.equals("")) {
            mViewpager.setCurrentItem(Integer.parseInt(selectedSlot.split("_")[0]) - 1);
        } else {
            mViewpager.setCurrentItem(0);
        }
    }

    @Override
    public void showOvertime(Overtime overtime) {
        this.overtime = overtime;
        switch (type) {
            case 1:
                // showOccupiedTimes must run before serviceTime is set here; its page building also
                // needs overtime, which is set just above.
                showOccupiedTimes((List<String>) getIntent().getSerializableExtra("list_time"));
                serviceTime = getIntent().getStringExtra("serviceTime");
                break;
            case 2:
            case 3:
            case 4:
                // Clears a pick left from an earlier visit, since the field is static and outlives
                // this screen.
                selectedSlot="";
                params = (Map<String, Object>) getIntent().getSerializableExtra("params");
                skillId = getIntent().getStringExtra("skillId");
                serviceTime =(String) params.get("serviceTime");
                //加班请求
                presenter.submitOvertime((String)params.get("regionId"),serviceTime,(String)params.get("reqSkillNum"),skillId);
                break;
        }


    }

    @Override
    public void onOvertimeLoadFailed() {
        // The day pages cannot be built without the settings, because every fragment takes its
        // notice limit from them, so the screen closes.
        finish();
    }

    @Override
    public void onEventMainThread(String tag) {
        super.onEventMainThread(tag);
        switch (tag) {
            case "place_success":
                // Types 2 to 4 stay open after opening the payment screen, so this event is what
                // closes them once the order is placed.
                finish();
                break;
        }
    }
    /**
     * 下单时预约时间
     */
    private void buildDayPages() {
        // Starts from the current moment so the first page is today; each pass of the loop moves
        // the calendar one day on.
        calendar = Calendar.getInstance();
        String dateNo;
        timeSlots.clear();
        fragments.clear();
        // Thirty days, numbered "1" to "30"; that number is what the fragments put before the
        // underscore in selectedSlot.
        for (int i = 0; i < 30; i++) {
            CleaningTime timeSlot = new CleaningTime();
            timeSlot.setDate(TimeUtils.formatDate(calendar.getTime(), 2));
            timeSlot.setDateMd(TimeUtils.formatDate(calendar.getTime(), 9));
            dateNo = i + 1 + "";
            timeSlot.setNo(dateNo);
            if (i == 0) {
                timeSlot.setWeekDay("今天");
            } else if (i == 1) {
                timeSlot.setWeekDay("明天");
            } else {
                timeSlot.setWeekDay(TimeUtils.getWeekName(calendar.get(Calendar.DAY_OF_WEEK)));
            }
            timeSlots.add(timeSlot);
            // Every fragment gets the same occupied list and the minimum minutes of notice from
            // the overtime settings, so overtime must be set before this runs.
            fragments.add(CleaningTimeFragment.newInstance(timeSlot.getNo(), occupiedTimes,overtime.getTuichiTime()));
            calendar.add(Calendar.DATE, 1);
        }
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        if (selectedSlot.equals("")) {
            ToastUtil.show(appContext, "请选择服务时间");
            return;
        }
        // The slot number after the underscore, counting from 1.
        int clickTime = Integer.parseInt(selectedSlot.split("_")[1]);
        // Slots 23 and up carry an overtime fee, the same ones the fragment marks at position 22
        // and up; the charge is applied only after the confirm dialog comes back through
        // handleEvent.
        if (clickTime > 22) {
            // Without settings no fee can be shown, so they are loaded again and the button has to
            // be pressed again.
            if (overtime == null) {
                // 重新加载加班费
                presenter.loadOvertime();
            } else {
                dialogFactory.showCenteredConfirmDialog("overtime", "此时间段会收取加班费\n是否继续", "选择6点之后服务会收取一定（约" + priceFormat.format(overtime.getOverTimeAmount()) + "元/小时）的加班费用", "下一步", "重新选择");
            }
        } else {
            // Earlier slots carry no fee; setting 0 here also clears a fee from a late pick
            // confirmed before.
            overTimeAmount = 0;
            switch (type) {
                case 2:
                case 3:
                case 4:
                    params.put("overTimeAmount", overTimeAmount);
                    break;
            }
            confirmSelectedTime();
        }
    }

    /**
     * Turns selectedSlot into date-time text: the day's date from timeSlots, a space, then the
     * slot's label from AppConstants.timeSlotLabels; e.g. "2_5" joins the second day's date with
     * the fifth label. That text is parsed with pattern 1 and sent on as seconds since the epoch.
     */
    private void confirmSelectedTime() {
        Intent intent;
        String one = "";
        String two = "";
        int index = Integer.parseInt(selectedSlot.split("_")[0]) - 1;
        one = timeSlots.get(index).getDate();
        String times = TimeUtils.toList(AppConstants.timeSlotLabels).get(Integer.parseInt(selectedSlot.split("_")[1]) - 1);
        two = " " + times;
        two = one + two;
        switch (type) {
            case 1:
                intent = new Intent();
                intent.putExtra("time_select", selectedSlot);
                long time = TimeUtils.parseDate(two, 1).getTime() / 1000;//单位 秒
                intent.putExtra("start_time", time);
                intent.putExtra("overTimeAmount", overTimeAmount);
                // Result code 1 carries the raw pick, the start time in seconds and the fee back
                // to the caller.
                setResult(1, intent);
                finish();
                break;
            case 2:
            case 3:
            case 4:
                params.put("startTime", TimeUtils.parseDate(two, 1).getTime() / 1000);
                // The day number as text, "1" for today.
                params.put("orderDay", selectedSlot.split("_")[0]);
                CleaningPayActivity.startCleaningPay(this, params,skillId,type);
                break;
        }
    }

    /**
     * 日期tab切换时的文字颜色与背景变化
     */
    private class TabTransitionListener extends com.shizhefei.view.indicator.transition.OnTransitionTextListener {
        /**
         * Maps a step from 0 to 100 onto colours from the unselected to the selected text colour.
         */
        private com.shizhefei.view.utils.ColorGradient colorEvaluator;

        /**
         * @param ticketColor        选中后的文字颜色
         * @param nonTicketTextColor 未选中的文字颜色
         */
        public TabTransitionListener(int ticketColor, int nonTicketTextColor) {
            // 渐变色计算器
            colorEvaluator = new com.shizhefei.view.utils.ColorGradient(nonTicketTextColor, ticketColor, 100);
        }

        @Override
        public void onTransition(View view, int position, float selectPercent) {
            TextView day, date;
            LinearLayout ll;
            day = (TextView) view.findViewById(R.id.tv_tab_day);
            date = (TextView) view.findViewById(R.id.tv_tab_date);
            ll = (LinearLayout) view.findViewById(R.id.ll_tab_time);
            if (colorEvaluator != null) {
                // selectPercent runs from 0 to 1 and is scaled to the gradient's 0 to 100 steps.
                day.setTextColor(colorEvaluator.getColor((int) (selectPercent * 100)));
                date.setTextColor(colorEvaluator.getColor((int) (selectPercent * 100)));
            }
            // Only a fully selected tab gets the orange block; a tab part way through a swipe
            // keeps the grey outline.
            if (selectPercent != 1) {
                ll.setBackgroundResource(R.drawable.block_1_3_2_cc);
            } else {
                ll.setBackgroundResource(R.drawable.block_2_2_orange);
            }
        }
    }

    /**
     * 日期tab adapter
     */
    private class DayTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        public DayTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // 30 after buildDayPages; showOccupiedTimes runs that before setting this adapter, so
            // the counts line up.
            return timeSlots.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup viewGroup) {
            TextView day;
            TextView date;
            // Reuses a recycled tab view when one is given; both texts are set every time so no
            // old day remains.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_cleaning_time, viewGroup, false);
            }
            day = (TextView) convertView.findViewById(R.id.tv_tab_day);
            date = (TextView) convertView.findViewById(R.id.tv_tab_date);
            day.setText(timeSlots.get(position).getWeekDay());
            date.setText(timeSlots.get(position).getDateMd());
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Hands back the fragment already built for that day instead of making a new one.
            return fragments.get(position);
        }
    }
}
