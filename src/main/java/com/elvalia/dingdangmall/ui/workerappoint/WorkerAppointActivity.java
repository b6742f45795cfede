/*
 * Shows the cleaning services in a grid and the service packages in a list, and turns a tap on
 * either into an appointment request for the info screen. initData asks the presenter for both
 * lists, and showCleanings and showTaocans copy each result into cleaningList or taocanList, which
 * back the two adapters. A package tap opens the times dialog at once. A service tap goes through
 * onCleaningClicked, which picks a dialog, the detail screen, the type screen or a toast by the
 * service's type. A dialog's result returns through handleEvent, which reads its positional params
 * and, on the unit path, the selectedCleaning stored before the dialog opened.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.Cleaning;
import com.elvalia.dingdangmall.model.CleaningInfo;
import com.elvalia.dingdangmall.model.Taocan;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.CleaningTypeActivity;
import com.elvalia.dingdangmall.ui.workerappoint.contract.WorkerAppointContract;
import com.elvalia.dingdangmall.ui.workerappoint.presenter.CleaningPresenterImpl;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of cleaning services plus a list of packages; both lead to the appointment info screen
 * through handleEvent.
 */
public class WorkerAppointActivity extends BaseNormalActivity<CleaningPresenterImpl>
        implements WorkerAppointContract.CleaningView {

    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.gv_service)
    MyMesureGridView mGvService;
    @BindView(R.id.lv_taocan)
    MyMesureListView mLvTaocan;
    @BindView(R.id.scroll)
    ScrollView mScroll;

    /**
     * Both adapters keep references to the lists below, so the lists are changed in place and
     * never reassigned.
     */
    private CommonAdapter serviceAdapter;
    private CommonAdapter taocanAdapter;
    private List<Cleaning> cleaningList = new ArrayList<>();
    private List<Taocan> taocanList = new ArrayList<>();
    /**
     * Set only when a type 1 service with pay type 1 opens the unit dialog; handleEvent's unit
     * branch reads its id, info and name.
     */
    private Cleaning selectedCleaning;

    /**
     * No extras are passed; the screen loads everything itself through the presenter in initData.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, WorkerAppointActivity.class);

        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_appoint;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Icons load at 20 by 20; the list this adapter wraps is still empty here and is filled by
        // showCleanings.
        serviceAdapter = new CommonAdapter<Cleaning>(appContext, R.layout.item_home_industry2, cleaningList) {
            @Override
            public void convert(ViewHolder holder, Cleaning cleaning) {

                holder.setImageUrl(R.id.home_industry_img, cleaning.getIcon(), 20, 20);
                holder.setText(R.id.home_industry_name, cleaning.getName());
            }

            @Override
            public void notifyDataChanged(String result, boolean refresh) {
            }

            @Override
            public String getData() {
                return null;
            }
        };

        // The grid adapter is not attached here; showCleanings attaches it once the filtered list
        // is ready.
        mGvService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions index cleaningList, which showCleanings fills with the same filtered
                // items the grid shows, so they line up.
                onCleaningClicked(cleaningList.get(position));
            }
        });

        taocanAdapter = new CommonAdapter<Taocan>(appContext, R.layout.item_taocan, taocanList) {
            @Override
            public void convert(ViewHolder holder, Taocan taocan) {

                holder.setImageUrl(R.id.iv_taocan, taocan.getImg(), 80, 80);
                holder.setText(R.id.tv_name, taocan.getName());
                holder.setText(R.id.tv_taocan_type, taocan.getTag());
                holder.setText(R.id.tv_content, taocan.getContent());
                // The price gets a yuan sign in front, so a price of 99 shows as ¥99.
                holder.setText(R.id.tv_price, "¥" + taocan.getPrice());

                // An isRecom of 0 hides the recommend badge, and any other value shows it.
                if (taocan.getIsRecom() == 0) {
                    holder.setVisible(R.id.tv_recommend, false);
                } else {
                    holder.setVisible(R.id.tv_recommend, true);
                }
            }

            @Override
            public void notifyDataChanged(String result, boolean refresh) {
            }

            @Override
            public String getData() {
                return null;
            }
        };

        // Attached right away, unlike the grid, so showTaocans only has to notify it after
        // refilling taocanList.
        mLvTaocan.setAdapter(taocanAdapter);

        mLvTaocan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog receives the whole package; "appoint" comes back as params[0] in
                // handleEvent.
                dialogFactory.showAppointTimesDialog("appoint", taocanList.get(position));
            }
        });
    }

    @Override
    public void initData() {
        // The two requests share no state here; each has its own list and its own show method.
        presenter.loadCleaning();
        presenter.loadTaocan();
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new CleaningPresenterImpl(appContext);
    }

    @Override
    public void handleEvent(Object... params) {

        // params[0] 为类型：unit 按单位预约，appoint 按套餐预约
        String type = (String) params[0];

        // Any other type string falls through with no action.
        switch (type) {
            case "appoint":

                // Appoint params are [1] amount, [2] times as an Integer, [3] package id and [4]
                // title. For example ("appoint", "199", 3, "12", "Deep clean") builds loginUserId,
                // packageId "12", times 3 and amount "199", and opens the info screen titled "Deep
                // clean" with mode 2.
                Map<String, Object> params1 = new HashMap<>();
                params1.put("loginUserId", UserSession.getLoginUserId(appContext));
                params1.put("packageId", (String) params[3]);
                params1.put("times", ((Integer) params[2]).intValue());
                params1.put("amount", (String) params[1]);
                WorkerAppointInfoActivity.start(this, params1, (String) params[4], 2);
                break;

            case "unit":

                // Unit params are [1] amount, [4] quantity, [5] unit and [6] times as an Integer;
                // [2] and [3] are not read. The skill id and name come from selectedCleaning, and
                // serviceType is the pay name parsed again from its info string. The info screen
                // opens with mode 1.
                Map<String, Object> params3 = new HashMap<>();
                params3.put("loginUserId", UserSession.getLoginUserId(appContext));
                params3.put("skillId", selectedCleaning.getId());
                params3.put("serviceType", CleaningInfo.getDetail(selectedCleaning.getInfo()).getPay_name());
                params3.put("num", (String) params[4]);
                params3.put("unit", (String) params[5]);
                params3.put("times", ((Integer) params[6]).intValue());
                params3.put("amount", (String) params[1]);
                WorkerAppointInfoActivity.start(this, params3, selectedCleaning.getName(), 1);
                break;
        }
    }

    @OnClick(R.id.tv_history)
    public void onViewClicked() {

        WorkerAppointHistoryActivity.start(this);
    }

    private void onCleaningClicked(Cleaning cleaning) {

        Log.v("info", cleaning.getInfo());
        // The type picks the flow: 1 parses one option from info, 2 opens the detail screen with a
        // list of options, 3 shows a toast, 4 opens the cleaning type screen, and any other value
        // shows a different toast.
        switch (cleaning.getType()) {
            case 1:

                CleaningInfo detail = CleaningInfo.getDetail(cleaning.getInfo());
                if (detail.getPay_type() == 1) {

                    // Stored before the dialog opens, because the dialog's result reaches
                    // handleEvent with no reference to the service.
                    selectedCleaning = cleaning;
                    // Only pay type 1 opens the dialog; every other pay type gets the
                    // not-supported toast.
                    dialogFactory.showCleaningTimeDialog("unit", detail.getPay_info(), cleaning.getName(), 1);
                } else {

                    ToastUtil.show(appContext, "该服务暂不支持预约，敬请期待");
                }
                break;
            case 2:

                // The same info string is parsed here as a list, one entry per purchase option on
                // the detail screen.
                WorkerAppointDetailActivity.start(this, cleaning, CleaningInfo.getList(cleaning.getInfo()));
                break;
            case 3:

                ToastUtil.show(appContext, "该服务暂不支持预约，敬请期待");
                break;
            case 4:

                CleaningTypeActivity.start(this, cleaning, 1);
                break;
            default:

                ToastUtil.show(appContext, "该服务尚未开通，敬请期待");
                break;
        }
    }

    @Override
    public ViewGroup getContainer() {
        // The scroll view is handed to the base class as this screen's container.
        return mScroll;
    }

    @Override
    public void showCleanings(List<Cleaning> cleanings) {

        // Cleared and refilled rather than replaced, because serviceAdapter keeps this list.
        cleaningList.clear();
        for (Cleaning cleaning : cleanings) {

            // One service with a fixed name is left out. With five services where one has that
            // name, the grid shows four, and positions 0 to 3 map to them.
            if (!cleaning.getName().equals("速洁管家")) {
                cleaningList.add(cleaning);
            }
        }

        // Setting the adapter again makes the grid redraw from the refilled list.
        mGvService.setAdapter(serviceAdapter);
    }

    @Override
    public void showTaocans(List<Taocan> taocans) {

        // Replaced in full, so a second call shows only the newest packages.
        taocanList.clear();
        taocanList.addAll(taocans);

        taocanAdapter.notifyDataSetChanged();
    }
}
