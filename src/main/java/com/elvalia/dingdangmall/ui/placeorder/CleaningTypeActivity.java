/*
 * Lists the ways a cleaning service can be booked, parsed from the cleaning's info text, and opens
 * the next screen when one is tapped. The from value passed at start decides where. 0 opens the
 * cleaning detail with only the cleaning; 1 opens the worker appointment detail with the tapped
 * row's info. The screen closes on the "pay_success" event.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.Cleaning;
import com.elvalia.dingdangmall.model.CleaningType;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.StubContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.ReceiverPresenter;
import com.elvalia.dingdangmall.ui.workerappoint.WorkerAppointDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CleaningTypeActivity extends BaseNormalActivity<ReceiverPresenter> implements StubContract.StubView{

    @BindView(R.id.lv_cleaning_type) ListView mLvCleaningType;

    private CommonAdapter adapter;
    private Cleaning cleaning;

    private List<CleaningType> cleaningTypes = new ArrayList<>();
    private int fromType = 0;//0 打开清洁详情，1 打开预约详情

    public static void start(Activity activity, Cleaning cleaning,int from){
        Intent intent = new Intent(activity,CleaningTypeActivity.class);
        // Put in as Serializable; initData reads it back the same way.
        intent.putExtra("cleaning", cleaning);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new CommonAdapter(appContext, R.layout.item_cleaning_type, cleaningTypes) {
            @Override
            public void convert(ViewHolder holder, Object item) {
                CleaningType obj = (CleaningType) item;
                // Each row shows "按<name>服务" above the type's pay name.
                holder.setText(R.id.tv_name, "按" + obj.getName() + "服务");
                holder.setText(R.id.tv_info, obj.getPay_name());
            }

            @Override
            public void notifyDataChanged(String item, boolean checked) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        mLvCleaningType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (fromType) {
                    case 0:
                        // The tapped row is not passed on here, so every row leads to the same
                        // detail screen.
                        CleaningDetailActivity.start(CleaningTypeActivity.this, cleaning);
                        break;
                    case 1:
                        // Passes the tapped type's own info along with the cleaning.
                        WorkerAppointDetailActivity.start(CleaningTypeActivity.this, cleaning, cleaningTypes.get(i).getInfo());
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        cleaning = (Cleaning) getIntent().getSerializableExtra("cleaning");
        fromType = getIntent().getIntExtra("from", 0);
        Log.v("info",cleaning.getInfo());
        // Types are added before the adapter is set, so the list shows them when first drawn.
        cleaningTypes.addAll(CleaningType.getList(cleaning.getInfo()));
        mLvCleaningType.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cleaning_type;
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Override
    public void onEventMainThread(String tag) {
        super.onEventMainThread(tag);
        switch (tag) {
            // Closes this screen once payment completes further along the flow.
            case "pay_success":
                finish();
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new ReceiverPresenter(appContext);
    }
}
