/*
 * Shows the technicians for a service category and returns the one the user picks, after the
 * presenter checks that the technician is free at the requested time. initData reads the extras
 * and hands the adapter to the presenter. The adapter's notifyDataChanged hook refills
 * servicedList from CleaningServiced.getList(category) and reattaches the adapter. A row button
 * stores selectedPosition and asks the presenter to check the time. The reply in showServicedTime
 * either returns the technician or opens a confirm dialog whose answer reaches handleEvent, and
 * every exit path reads servicedList at selectedPosition and finishes with result code 1.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.CleaningServiced;
import com.elvalia.dingdangmall.model.CleaningServicedTime;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.ServicedTimeContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.ServiceTimePresenter;
import com.elvalia.dingdangmall.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class CleaningServicedActivity extends BaseNormalActivity<ServiceTimePresenter> implements ServicedTimeContract.ServicedTimeView {

    @BindView(R.id.lv_serviced)
    ListView mLvServiced;

    /**
     * Built in initView and handed to the presenter in initData, so it must exist before initData
     * runs.
     */
    private CommonAdapter adapter;
    private String category;
    private long startTime;
    private String serviceTime;
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter keeps the same
     * instance.
     */
    private List<CleaningServiced> servicedList = new ArrayList<>();

    /**
     * Latest availability reply; the change branch of handleEvent passes its data to the time
     * screen.
     */
    private CleaningServicedTime servicedTime;
    /**
     * -1 until a row button is tapped; every result path indexes servicedList with it.
     */
    private int selectedPosition = -1;

    public static void start(Activity activity, String category, long startTime, String serviceTime) {
        Intent intent = new Intent(activity, CleaningServicedActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("startTime", startTime);
        intent.putExtra("serviceTime", serviceTime);
        // Request code 30 identifies this screen's result in the caller.
        activity.startActivityForResult(intent, 30);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cleaning_serviced;
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return new ServiceTimePresenter(appContext);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        this.adapter = new CommonAdapter(CleaningServicedActivity.this, R.layout.item_cleaning_serviced, servicedList) {

            @Override
            public void convert(ViewHolder holder, Object obj) {
                bindItem(holder, (CleaningServiced) obj);
            }

            @Override
            public String getData() {
                return getCategoryName();
            }

            @Override
            public void notifyDataChanged(String category, boolean isRefesh) {
                fetchServiced(category, isRefesh);
            }

            public String getCategoryName() {
                return null;
            }

            public void fetchServiced(String category, boolean isRefesh) {
                // Clearing and refilling the same list, then setting the adapter again, makes the
                // ListView redraw from the new contents.
                servicedList.clear();
                servicedList.addAll(CleaningServiced.getList(category));
                mLvServiced.setAdapter(adapter);
            }

            public void bindItem(final ViewHolder holder, final CleaningServiced data) {
                holder.setImageUrl(R.id.iv_serviced, data.getHeadIcon(), 50, 50);
                holder.setText(R.id.tv_name, data.getName());
                // Only the first comma-separated skill is shown: "a,b" shows "a".
                holder.setText(R.id.tv_service_type, data.getSkill().split(",")[0]);
                holder.setText(R.id.tv_city, data.getCity());
                holder.setOnClickListener(R.id.tv_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row position is saved before the check because the reply arrives
                        // later in showServicedTime or onOrderTimeChanged.
                        selectedPosition = holder.getItemPosition();
                        // startTime is sent as its decimal string, so 1500 becomes "1500".
                        presenter.selectServicedTime(data.getUser_id(), startTime + "", serviceTime);
                    }
                });
            }
        };
    }

    @Override
    public void initData() {
        category = getIntent().getStringExtra("category");
        // A missing extra leaves startTime at 0.
        startTime = getIntent().getLongExtra("startTime", 0);
        serviceTime = getIntent().getStringExtra("serviceTime");
        presenter.bindTimeList(adapter, category);
    }

    @Override
    public void handleEvent(Object... args) {
        // args[0] names the dialog; actions other than change are ignored.
        String action = (String) args[0];
        switch (action) {
            case "change":
                // args[1] is the user's answer; true opens the time picker with the technician's
                // times from the last reply, false leaves the screen as it is.
                boolean flag = (boolean) args[1];
                if (flag) {
                    CleaningTimeActivity.startForResult(this, 1, servicedTime.getData(), "", serviceTime);
                } else {
                    return;
                }
                break;
        }
    }

    @Override
    public ViewGroup getContainer() {
        return mLvServiced;
    }

    @Override
    public void showServicedTime(CleaningServicedTime servicedTime) {
        this.servicedTime = servicedTime;
        // An isHaveTime of 1 means the technician is free; any other value leads to the dialog.
        if (servicedTime.getIsHaveTime() == 1) {
            Intent intent = new Intent();
            // The caller gets the chosen technician plus the original start time.
            intent.putExtra("serviced", servicedList.get(selectedPosition));
            intent.putExtra("startTime", startTime);
            setResult(1, intent);
            finish();
        } else {
            // The chosen time is taken; ask whether to switch to the technician's schedule
            dialogFactory.showConfirmDialogWithButtons("change",
                    "\u8be5\u6280\u5e08\u670d\u52a1\u65f6\u95f4\u88ab\u5360\u7528\u9700\u66f4\u6539\u65f6\u95f4\uff0c\u662f\u5426\u6309\u6280\u5e08\u65f6\u95f4\u66f4\u6539",
                    "是", "否");
        }
    }

    @Override
    public void onOrderTimeChanged() {
        Intent intent = new Intent();
        intent.putExtra("serviced", servicedList.get(selectedPosition));
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 22 with result code 1 ends this screen; other results leave it open for
        // another choice.
        if (requestCode == 22 && resultCode == 1) {
            Intent intent = new Intent();
            intent.putExtra("serviced", servicedList.get(selectedPosition));
            // The time arrives under start_time and leaves under startTime, defaulting to 0 when
            // absent.
            intent.putExtra("startTime", data.getLongExtra("start_time", 0));
            // overTimeAmount defaults to 0.0 when the returned Intent lacks it.
            intent.putExtra("overTimeAmount", data.getDoubleExtra("overTimeAmount", 0));
            setResult(1, intent);
            finish();
        }
    }
}
