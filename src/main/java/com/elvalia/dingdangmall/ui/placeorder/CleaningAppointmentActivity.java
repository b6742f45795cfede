/*
 * Shows the cleaning appointment entries the presenter loads and hands a tapped one on to the
 * address step of placing an order. initData asks the presenter to load entries, and it delivers
 * them to showAppointments. That method refills the appointments list shared with the adapter
 * built in initView, then attaches the adapter. Each row's tap packs the entry's fields into a
 * parameter map for AddressActivity. A "place_success" event makes the presenter refresh, so the
 * list is reloaded after an order is placed.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.CleaningAppointment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.placeorder.contract.AppointmentContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.CleaningAppointmentPresenter;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleaningAppointmentActivity extends BaseNormalActivity<CleaningAppointmentPresenter> implements AppointmentContract.AppointmentView {

    @BindView(R.id.lv_appointment)
    MyMesureListView mLvAppointment;
    @BindView(R.id.scroll)
    ScrollView mScroll;

    /**
     * Backing list shared with the adapter. showAppointments changes its contents in place rather
     * than replacing it, so the adapter keeps reading the same object it was built with.
     */
    private List<CleaningAppointment> appointments = new ArrayList<>();
    private CommonAdapter adapter;

    public static void start(Activity p) {
        p.startActivity(new Intent(p, CleaningAppointmentActivity.class));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter is only created here and not attached. It is first set on the list in
        // showAppointments, so no rows appear until the presenter delivers data.
        adapter = new CommonAdapter(mContext, R.layout.item_cleaning_appointment, appointments) {
            @Override
            public void convert(ViewHolder holder, Object o) {
                bindAppointment(holder, (CleaningAppointment) o);
            }

            public String getEmptyMessage() {
                return null;
            }

            @Override
            public void notifyDataChanged(String o, boolean isReLoad) {
                appendItems(o, isReLoad);
            }

            @Override
            public String getData() {
                return getEmptyMessage();
            }

            public void appendItems(String o, boolean isReLoad) {

            }

            public void bindAppointment(ViewHolder holder, final CleaningAppointment appointment) {
                holder.setText(R.id.tv_name,appointment.getSkillName());
                holder.setText(R.id.tv_times,appointment.getTimes()+"");
                // Name and amount are joined with two spaces, and the unit follows the number
                // directly. For example, num 2 and unit "h" give "<skill>  2h".
                holder.setText(R.id.tv_content,appointment.getSkillName() + "  " + appointment.getNum() + appointment.getUnit());
                holder.setText(R.id.tv_service_type,"服务方式：按" + appointment.getServiceType() + "服务");
                holder.setOnClickListener(R.id.ll_to_appointment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The map carries the order parameters for the address step. reqSkillNum
                        // is always "1", so each tap requests one unit of the entry. The skill id
                        // and the constant 4 are passed to AddressActivity.start alongside the
                        // map.
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("loginUserId", UserSession.getLoginUserId(CleaningAppointmentActivity.this.mContext));
                        map.put("skillForUserId", appointment.getId());
                        map.put("category", appointment.getSkillName());//技能名称
                        map.put("serviceType", appointment.getServiceType());//服务类型
                        map.put("serviceTime",appointment.getDuration());//服务时长，如1时
                        map.put("unit", appointment.getUnit());
                        map.put("listName",appointment.getNum()+"小时");//服务时长，如1时
                        map.put("reqSkillNum","1");//技能具体预约量
                        AddressActivity.start(CleaningAppointmentActivity.this, map, appointment.getSkillId(), 4);
                    }
                });
            }
        };
    }

    @Override
    public void initData() {
        presenter.loadAppointments();
    }

    @Override
    public
    @NonNull
    BasePresenter createPresenter() {
        return new CleaningAppointmentPresenter(appContext);
    }

    @Override
    public ViewGroup getContainer() {
        return mScroll;
    }

    @Override
    public void showAppointments(List<CleaningAppointment> appointments) {
        // Clearing and then adding keeps the list instance the adapter holds. Setting the adapter
        // again on every delivery makes the list rebuild all of its rows.
        this.appointments.clear();
        this.appointments.addAll(appointments);
        mLvAppointment.setAdapter(adapter);
    }

    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        // The base class sees every event first. Here only "place_success" is acted on, and any
        // other string is ignored.
        switch (event) {
            case "place_success":
                presenter.refresh();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cleaning_appointment;
    }

    @Override
    public void handleEvent(Object... objects) {

    }
}
