/*
 * Runs the check step for a cleaning record. start passes the record id, category, order number
 * and worker list, which initData reads back before it asks the presenter for the check items.
 * showCheckAll merges the room items and the object items into one list shown in the list view.
 * The button submits the check, and onCheckSubmitted posts an event, opens the evaluation screen
 * with the same record and workers, and closes this one.
 */
package com.elvalia.dingdangmall.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.CleaningCheck;
import com.elvalia.dingdangmall.model.CleaningCheckAll;
import com.elvalia.dingdangmall.model.WorkerInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.order.contract.CleaningCheckContract;
import com.elvalia.dingdangmall.ui.order.presenter.CleaningCheckPresenter;
import com.elvalia.dingdangmall.view.MyMesureListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderCheckActivity extends BaseNormalActivity<CleaningCheckPresenter> implements CleaningCheckContract.View2 {

    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.lv_check)
    MyMesureListView mLvCheck;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    /**
     * Filled in place by showCheckAll; this same list object is handed to the adapter in initView.
     */
    private List<CleaningCheck> checkList = new ArrayList<>();
    private CommonAdapter adapter;
    private String recordId;

    /**
     * 检查
     *
     * @param recordId 记录id
     * @param category 服务类型
     * @param order_no 单号
     * @param list 员工
     */
    public static void start(Activity activity, String recordId, String category, String order_no, List<WorkerInfo> list) {
        Intent intent = new Intent(activity, OrderCheckActivity.class);
        intent.putExtra("id", recordId);
        intent.putExtra("category", category);
        intent.putExtra("order_no", order_no);
        // The cast requires a Serializable list such as ArrayList; any other List type throws
        // ClassCastException here.
        intent.putExtra("list", (Serializable) list);
        // Request code 25 is what the caller's onActivityResult receives.
        activity.startActivityForResult(intent, 25);
    }

    private String category;
    private String orderNo;
    private List<WorkerInfo> workerList;

    public static void startFromFragment(Activity activity, Fragment fragment, String recordId, String category, String order_no, List<WorkerInfo> list) {
        Intent intent = new Intent(activity, OrderCheckActivity.class);
        intent.putExtra("id", recordId);
        intent.putExtra("category", category);
        intent.putExtra("order_no", order_no);
        intent.putExtra("list", (Serializable) list);
        fragment.startActivityForResult(intent, 25);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Built here, but it is attached to the list view only in showCheckAll, once data has
        // arrived.
        adapter = new CommonAdapter<CleaningCheck>(OrderCheckActivity.this, R.layout.item_order_check, checkList) {
            @Override
            public void convert(ViewHolder holder, CleaningCheck item) {
                // Each row shows the tag name, a star and the count, so name "Sofa" with count 2
                // shows "Sofa*2".
                holder.setText(R.id.tv_order_check_name, item.getTag_name() + "*" + item.getNum());
            }

            @Override
            public void notifyDataChanged(String value, boolean checked) {
            }

            @Override
            public String getData() {
                return null;
            }
        };

    }

    @Override
    public void initData() {
        recordId = getIntent().getStringExtra("id");
        category = getIntent().getStringExtra("category");
        orderNo = getIntent().getStringExtra("order_no");
        // Unchecked cast of the serialized list; it is null if the extra was not given.
        workerList = (List<WorkerInfo>) getIntent().getSerializableExtra("list");
        presenter.loadCheckAll(recordId);
        // The header is set right away from the intent and does not wait for the load to finish.
        mTvNo.setText(category+"-"+orderNo);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new CleaningCheckPresenter(appContext);
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Submits for the current record; success comes back through onCheckSubmitted.
        presenter.submitCheck(recordId);
    }

    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public void showCheckAll(CleaningCheckAll all) {
        // Clearing first keeps a repeated load from adding the items twice; room items come before
        // object items.
        checkList.clear();
        checkList.addAll(all.getRoom());
        checkList.addAll(all.getObje());
        // The adapter is set only after the list is filled, so the rows are built from the merged
        // data.
        mLvCheck.setAdapter(adapter);
    }

    @Override
    public void onCheckSubmitted() {
        // Posts the string "check_success" on the default EventBus before this screen closes, so
        // subscribers to String events can react.
        EventBus.getDefault().post("check_success");
        // The value 2, the record id and the workers from the intent are passed on to the
        // evaluation screen.
        OrderEvalueActivity.start(OrderCheckActivity.this, 2, recordId, workerList);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_check;
    }

    @Override
    public void handleEvent(Object... msg) {

    }
}
