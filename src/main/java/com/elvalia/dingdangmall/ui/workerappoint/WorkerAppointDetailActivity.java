/*
 * Lists the purchase options of one cleaning service and opens the unit time dialog for the option
 * the user taps. start passes the service and its option list as serializable extras, and initData
 * reads them back, fills cleaningInfos in place and attaches the adapter. Each row's button stores
 * its row index in selectedIndex before opening the dialog. handleEvent then combines that
 * option's pay name with the dialog's positional results into the request for the info screen. The
 * screen uses no presenter.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.Cleaning;
import com.elvalia.dingdangmall.model.CleaningInfo;
import com.elvalia.dingdangmall.model.CleaningPayInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkerAppointDetailActivity extends BaseNormalActivity {

    /**
     * Read from the intent in initData and null until then.
     */
    private Cleaning cleaning;
    /**
     * Backs appointAdapter, so it is refilled in place rather than replaced.
     */
    private List<CleaningInfo> cleaningInfos = new ArrayList<>();
    private CommonAdapter appointAdapter;
    /**
     * Remembers which row opened the dialog so handleEvent can read that option's pay name.
     */
    private int selectedIndex;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.lv_appoint)
    MyMesureListView mLvAppoint;

    public static void start(Activity from, Cleaning cleaning, List<CleaningInfo> cleaningInfos) {
        Intent intent = new Intent(from, WorkerAppointDetailActivity.class);
        intent.putExtra("cleaning", cleaning);
        // The list travels as one serializable extra and is read back with getSerializableExtra in
        // initData.
        intent.putExtra("list_info", (Serializable) cleaningInfos);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_appoint_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        appointAdapter = new CommonAdapter<CleaningInfo>(appContext, R.layout.item_worker_appoint, cleaningInfos) {
            @Override
            public void convert(ViewHolder holder, CleaningInfo info) {

                // Rows are numbered from one, so position 0 shows as 方式1：.
                int index = holder.getItemPosition();
                holder.setText(R.id.tv_no, "方式" + (index + 1) + "：");
                holder.setText(R.id.tv_type, "按" + info.getName() + "购买");
                holder.setText(R.id.tv_btn, "按" + info.getName() + "购买");
                if (info.getPay_type() == 1) {

                    CleaningPayInfo payInfo = info.getPay_info();
                    // Joins the unit price and the minimum quantity in one line; price 50, unit U
                    // and num 2 give 单价50元/U 2U起.
                    holder.setText(R.id.tv_content, "单价" + payInfo.getPrice() + "元/" + payInfo.getUnit() + " "
                            + payInfo.getNum() + payInfo.getUnit() + "起");

                    // The icon follows the unit string: the hour unit gets the time icon, the
                    // square-meter unit the meter icon, and any other unit the generic one.
                    switch (info.getPay_info().getUnit()) {
                        case "小时":
                            holder.setImageResource(R.id.iv_btn, R.drawable.ic_vector_worker_appoint_time);
                            break;
                        case "平米":
                            holder.setImageResource(R.id.iv_btn, R.drawable.ic_vector_worker_appoint_meter);
                            break;
                        default:
                            holder.setImageResource(R.id.iv_btn, R.drawable.ic_vector_worker_appoint_other);
                            break;
                    }
                } else {

                    // Options with any pay type other than 1 show the not-supported text and the
                    // generic icon, and their button only shows a toast.
                    holder.setText(R.id.tv_content, "该服务方式暂不支持预约，敬请期待");
                    holder.setImageResource(R.id.iv_btn, R.drawable.ic_vector_worker_appoint_other);
                }

                holder.setOnClickListener(R.id.ll_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (info.getPay_type() == 1) {

                            // The position is read from the holder at click time, so it names the
                            // row the button belongs to when it is tapped.
                            selectedIndex = holder.getItemPosition();
                            // cleaning must already be set by initData, since its name titles the
                            // dialog.
                            dialogFactory.showCleaningTimeDialog("unit", info.getPay_info(), cleaning.getName(), 1);
                        } else {

                            ToastUtil.show(appContext, "该服务方式暂不支持预约，敬请期待");
                        }
                    }
                });
            }

            @Override
            public void notifyDataChanged(String result, boolean refresh) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
    }

    @Override
    public void initData() {
        // cleaning must be set before any dialog opens, since the click handler and
        // handleEvent read it.
        cleaning = (Cleaning) getIntent().getSerializableExtra("cleaning");
        cleaningInfos.clear();
        // addAll needs a non-null list, so the list extra must be present.
        cleaningInfos.addAll((List<CleaningInfo>) getIntent().getSerializableExtra("list_info"));
        // Attached after the list is filled, so the first draw already has every option.
        mLvAppoint.setAdapter(appointAdapter);
        mTvName.setText(cleaning.getName());
    }

    @Override
    public void handleEvent(Object... params) {

        String type = (String) params[0];

        switch (type) {
            case "unit":

                Map<String, Object> params3 = new HashMap<>();
                params3.put("loginUserId", UserSession.getLoginUserId(appContext));
                params3.put("skillId", cleaning.getId());
                // The pay name comes from the option at selectedIndex, the row whose button opened
                // this dialog.
                params3.put("serviceType", cleaningInfos.get(selectedIndex).getPay_name());
                // Same layout as the main screen's unit event: [1] amount, [4] quantity, [5] unit,
                // [6] times as an Integer. For ("unit", "150", …, "3", U, 2) the map holds num
                // "3", unit U, times 2 and amount "150", and the info screen opens with mode 1,
                // titled with the service name.
                params3.put("num", (String) params[4]);
                params3.put("unit", (String) params[5]);
                params3.put("times", ((Integer) params[6]).intValue());
                params3.put("amount", (String) params[1]);
                WorkerAppointInfoActivity.start(this, params3, cleaning.getName(), 1);
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; all data on this screen comes from the intent.
        return null;
    }
}
