/*
 * Shows one day's time slots as a grid and lets the user pick a free one. Its arguments give the
 * day number, the occupied slots and the minimum minutes of notice. The adapter greys out occupied
 * slots and, on today's page only, slots too soon to book. A tap on a free slot writes
 * CleaningTimeActivity.selectedSlot and posts "cleaning_time". Each fragment redraws on that
 * event, so only the new pick is highlighted.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.presenter.OvertimePresenter;
import com.elvalia.dingdangmall.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：选择时间
 */
public class CleaningTimeFragment extends BaseMvpFragment {
    private String dateNo;
    private List<String> listTime;
    private List<String> timeLabels = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Minimum minutes from now to a slot on today's page; the argument replaces this default, and
     * a missing argument gives 0.
     */
    private int refundTime = 90;

    @BindView(R.id.gv_time) GridView mGvTime;

    public static CleaningTimeFragment newInstance(String dateno, List<String> listTime, int tuichitime) {
        Bundle args = new Bundle();
        CleaningTimeFragment fragment = new CleaningTimeFragment();
        args.putString("date_no", dateno);
        args.putSerializable("list_time", (Serializable) listTime);
        args.putInt("tuichitime", tuichitime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cleaning_time;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Made in initView but set on the grid in initData, so initView must run first.
        adapter = new CommonAdapter(activity, R.layout.item_cleaning_time, timeLabels) {
            @Override
            public void convert(ViewHolder holder, Object item) {
                String text = (String) item;
                String timeSlot = dateNo + "_" + (holder.getItemPosition() + 1);

                holder.setText(R.id.tv_cleaning_time, text);
                // Every row starts from the free style because grid rows are recycled; the checks
                // below only override it.
                holder.setBackgroundRes(R.id.ll_cleaning_time, R.drawable.block_1_3_24_orange_white);
                holder.setTextColorRes(R.id.tv_cleaning_time, R.color.grey_33);
                holder.setTextColorRes(R.id.tv_overtime, R.color.grey_33);
                // Rows from the 23rd on show the overtime mark, the same slots the activity
                // charges for when the slot number is above 22.
                if (holder.getItemPosition() > 21) {
                    holder.setVisible(R.id.tv_overtime, true);
                } else {
                    holder.setVisible(R.id.tv_overtime, false);
                }
                // The pick is highlighted here, but an occupied or too-soon check below wins over
                // it.
                if (timeSlot.equals(CleaningTimeActivity.selectedSlot)) {
                    holder.setBackgroundRes(R.id.ll_cleaning_time, R.drawable.block_2_24_orange);
                    holder.setTextColorRes(R.id.tv_cleaning_time, R.color.white);
                    holder.setTextColorRes(R.id.tv_overtime, R.color.white);
                }
                for (String time : listTime) {
                    if (time.equals(timeSlot)) {
                        holder.setBackgroundRes(R.id.ll_cleaning_time, R.drawable.block_2_24_ee);
                        holder.setTextColorRes(R.id.tv_cleaning_time, R.color.grey_cc);
                        holder.setTextColorRes(R.id.tv_overtime, R.color.grey_cc);
                        holder.setText(R.id.tv_cleaning_time, "约满");
                        break;
                    }
                }
                // Only day "1", today, has a notice limit; e.g. with a limit of 90, a slot 60
                // minutes away shows as full.
                if (dateNo.equals("1")) {
                    int tuiDay = TimeUtils.minutesUntil(TimeUtils.formatNow(2) + " " + text);
                    if (tuiDay < refundTime) {
                        holder.setBackgroundRes(R.id.ll_cleaning_time, R.drawable.block_2_24_ee);
                        holder.setTextColorRes(R.id.tv_cleaning_time, R.color.grey_cc);
                        holder.setTextColorRes(R.id.tv_overtime, R.color.grey_cc);
                        holder.setText(R.id.tv_cleaning_time, "约满");
                    }
                }
            }

            @Override
            public void notifyDataChanged(String item, boolean checked) {
            }

            @Override
            public String getData() {
                return null;
            }

        };
        // Repeats the adapter's checks so a greyed slot cannot be picked; such taps return with no
        // change.
        mGvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String timeSlot = dateNo + "_" + (position + 1);

                for (String time : listTime) {
                    if (time.equals(timeSlot)) {
                        return;
                    }
                }
                if (dateNo.equals("1")) {
                    int tuiDay = TimeUtils.minutesUntil(TimeUtils.formatNow(2) + " " + timeLabels.get(position));
                    if (tuiDay < refundTime) {
                        return;
                    }
                }
                CleaningTimeActivity.selectedSlot = timeSlot;
                // Each fragment that receives this event redraws, which clears the old highlight
                // on other days.
                EventBus.getDefault().post("cleaning_time");
            }
        });
    }

    @Override
    public void initData() {
        dateNo = getArguments().getString("date_no");
        // Occupied slots in the same day_slot form, e.g. "1_3".
        listTime = (List<String>) getArguments().getSerializable("list_time");
        refundTime = getArguments().getInt("tuichitime");
        getRefreshLayout2();
    }

    /**
     * 加载时间段并设置适配器
     */
    private void getRefreshLayout2() {
        // Cleared first so a second call does not double the labels.
        timeLabels.clear();
        timeLabels.addAll(TimeUtils.toList(AppConstants.timeSlotLabels));
        mGvTime.setAdapter(adapter);
        Log.v("adapter", "adapter" + dateNo);
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Override
    public void onEventMainThread(String tag) {
        super.onEventMainThread(tag);
        switch (tag) {
            case "cleaning_time":
                // adapter is null until initView runs, so an early event is ignored.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new OvertimePresenter(appContext);
    }
}
