/*
 * Shows two lists for the signed-in user: the packages that still have uses left, and the full
 * catalogue of Taocan items. The presenter fills them through showTaocanAppoints and
 * showTaocanList. Both methods copy results into the lists that the adapters already hold, so both
 * depend on the adapters that initView creates. Tapping a remaining package opens
 * TaocanAppointmentActivity with that package's id, and tapping a catalogue row opens
 * CleaningDescribeActivity with that Taocan. Two bus codes make the presenter refresh.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.Taocan;
import com.elvalia.dingdangmall.model.TaocanAppoint;
import com.elvalia.dingdangmall.model.TaocanAppointItem;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.ui.placeorder.contract.TaocanAppointContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.PlaceOrderTaocanPresenter;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureListView;

import java.util.ArrayList;
import java.util.List;

public class TaocanActivity extends BaseNormalActivity<PlaceOrderTaocanPresenter> implements TaocanAppointContract.TaocanAppointView {


    @BindView(R.id.ll_null)
    LinearLayout mLlNull;
    @BindView(R.id.lv_taocan_left)
    MyMesureListView mLvTaocanLeft;
    @BindView(R.id.ll_taocan_left)
    LinearLayout mLlTaocanLeft;
    @BindView(R.id.lv_taocan)
    MyMesureListView mLvTaocan;
    @BindView(R.id.scroll)
    ScrollView mScroll;

    //已有剩余的套餐
    private List<TaocanAppoint> appointments = new ArrayList<>();
    /**
     * Adapter over appointments. It reads that same list object, so showTaocanAppoints refills the
     * list in place instead of assigning a new one.
     */
    private CommonAdapter leftAdapter;

    //所有的套餐
    private List<Taocan> taocans = new ArrayList<Taocan>();
    /**
     * Adapter over taocans. Like leftAdapter it reads the list object itself, so showTaocanList
     * changes its contents rather than replacing it.
     */
    private CommonAdapter taocanAdapter;

    @Override
    public void handleEvent(Object... args) {

    }

    /**
     * Opens this screen only when UserSession.isSkillAvailable returns true for the calling
     * activity; otherwise the user is sent to LoginActivity.
     */
    public static void start(Activity activity) {
        if (UserSession.isSkillAvailable(activity)) {
            Intent intent = new Intent(activity, TaocanActivity.class);
            activity.startActivity(intent);
        } else {
            LoginActivity.start(activity);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_taocan;
    }

    @Override
    public void initView(final View view, Bundle savedInstanceState) {
        // Each row renders one remaining package: its tag, its total count from getAllTime, and a
        // nested list of its items.
        leftAdapter = new CommonAdapter<TaocanAppoint>(appContext,R.layout.item_taocan_left,appointments) {
            @Override
            public void convert(ViewHolder holder, TaocanAppoint appoint) {
                holder.setText(R.id.tv_name, appoint.getTag());
                holder.setText(R.id.tv_times, "" + appoint.getAllTime());
                // A new inner adapter is built on every bind, so a reused row view always shows
                // the info of the package now bound to it, not the previous one.
                CommonAdapter adapter = new CommonAdapter<TaocanAppointItem>(appContext, R.layout.item_taocan_item, appoint.getInfo()) {
                    @Override
                    public void convert(ViewHolder holder, TaocanAppointItem data) {
                        holder.setText(R.id.tv_content, data.getName());
                        holder.setText(R.id.tv_content_times, data.getTimes() + "次");
                    }

                    @Override
                    public String getData() {
                        return null;
                    }

                    @Override
                    public void notifyDataChanged(String key, boolean checked) {
                    }
                };
                holder.setAdapter(R.id.lv_detail, adapter);
                // This row's package id goes to TaocanAppointmentActivity, which reads it back
                // from the "id" extra.
                holder.setOnClickListener(R.id.ll_to_appointment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaocanAppointmentActivity.start(TaocanActivity.this, appoint.getId());
                    }
                });
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String key, boolean checked) {
            }
        };

        taocanAdapter = new CommonAdapter<Taocan>(appContext,R.layout.item_taocan,taocans) {
            @Override
            public void convert(ViewHolder holder, Taocan taocan) {
                holder.setImageUrl(R.id.iv_taocan, taocan.getImg(), 80, 80);
                holder.setText(R.id.tv_name, taocan.getName());
                holder.setText(R.id.tv_taocan_type, taocan.getTag());
                holder.setText(R.id.tv_content, taocan.getContent());
                holder.setText(R.id.tv_price, "¥" + taocan.getPrice());
                // Any isRecom value other than 0 shows the recommend badge. Both branches set
                // visibility, so a reused row never keeps the badge state of an earlier item.
                if (taocan.getIsRecom() == 0) {
                    holder.setVisible(R.id.tv_recommend, false);
                } else {
                    holder.setVisible(R.id.tv_recommend, true);
                }
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String key, boolean checked) {
            }
        };
        mLvTaocan.setAdapter(taocanAdapter);
        mLvTaocan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header view is added to mLvTaocan, so the click position indexes taocans
                // directly.
                CleaningDescribeActivity.start(TaocanActivity.this, taocans.get(position));
            }
        });
    }

    @Override
    public void initData() {
        // Loads first, then refreshes; both feed showTaocanAppoints and showTaocanList through the view
        // contract.
        presenter.loadTaocanAppointments();
        presenter.refreshTaocanAppointments();
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new PlaceOrderTaocanPresenter(appContext);
    }

    @Override
    public ViewGroup getContainer() {
        // Hands the scroll view to the base class as this screen's container.
        return mScroll;
    }


    @Override
    public void showTaocanAppoints(List<TaocanAppoint> list) {
        // Refills the list in place so that leftAdapter, which holds it, sees the new entries.
        appointments.clear();
        appointments.addAll(list);
        // An empty result shows the ll_null placeholder and hides the remaining-package section;
        // otherwise the reverse happens, and the adapter is reattached so the list rebuilds from
        // the new contents.
        if (appointments.size() == 0) {
            mLlNull.setVisibility(View.VISIBLE);
            mLlTaocanLeft.setVisibility(View.GONE);
        } else {
            mLlNull.setVisibility(View.GONE);
            mLlTaocanLeft.setVisibility(View.VISIBLE);
            mLvTaocanLeft.setAdapter(leftAdapter);
        }
    }

    @Override
    public void showTaocanList(List<Taocan> list) {
        taocans.clear();
        taocans.addAll(list);
        // Unlike the remaining-package list, the catalogue stays attached and is only told that
        // its data changed.
        taocanAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(String code) {
        super.onEventMainThread(code);
        // A placed order or a successful check can change the remaining counts, so either code
        // reloads through the presenter; every code is passed to super first.
        switch (code) {
            case "place_success":
            case "taocan_check_success":
                presenter.refresh();
                break;
        }
    }
}
