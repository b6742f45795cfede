/*
 * Lets the user pick which items of one remaining package to book, how many times each, and which
 * variant to use. The chosen values then go as order parameters to AddressActivity. initData reads
 * the package id and asks the presenter for its items, which arrive in showTaocanItems and refill
 * the list held by the adapter. Row controls change the Taocan objects directly and call
 * notifyDataSetChanged to redraw. Variant choices come back through handleEvent, and onViewClicked
 * reads the same objects on submit.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.Taocan;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.TaocanContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.TaocanInfoPresenter;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaocanAppointmentActivity extends BaseNormalActivity<TaocanInfoPresenter> implements TaocanContract.TaocanView {


    @BindView(R.id.lv_taocan)
    ListView mLvTaocan;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;

    private String userId;
    private List<Taocan> taocans = new ArrayList<Taocan>();
    private CommonAdapter taocanAdapter;

    private View headerView;
    private TextView leftText;

    /**
     * Expects args in this order: a tag, then for "taocan_change" the row index into taocans, then
     * the chosen position within that row's getSelected() list. The stored changePosition later
     * decides both the variant shown in the row and the key sent on submit.
     */
    @Override
    public void handleEvent(Object... args) {
        String tag = (String) args[0];
        switch (tag) {
            case "taocan_change":
                taocans.get((Integer) args[1]).setChangePosition((Integer) args[2]);
                taocanAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The id extra is read back in initData as userId and sent as skillForUserId.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, TaocanAppointmentActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_taocan_appointment;
    }

    @Override
    public void initView(final View view, Bundle savedInstanceState) {
        // The header holds the summary of remaining counts. leftText keeps a handle to it so that
        // showTaocanItems can fill it in later.
        headerView = LayoutInflater.from(appContext).inflate(R.layout.head_taocan_appointment, null, false);
        mLvTaocan.addHeaderView(headerView);
        leftText = (TextView) headerView.findViewById(R.id.tv_left);
        taocanAdapter = new CommonAdapter<Taocan>(appContext,R.layout.item_taocan_appointment,taocans) {
            @Override
            public void convert(final ViewHolder holder, final Taocan taocan) {
                //是否选择
                if (taocan.getIsSelect() == 0) {
                    holder.setImageResource(R.id.iv_check, R.drawable.ic_vector_gou_un);
                } else {
                    holder.setImageResource(R.id.iv_check, R.drawable.ic_vector_gou_on);
                }
                holder.setImageUrl(R.id.iv_taocan, taocan.getImg(), 80, 80);
                holder.setText(R.id.tv_name, taocan.getName());
                holder.setText(R.id.tv_content, taocan.getDuration_name());
                //替换项
                if (taocan.getSelected().size() == 0) {
                    holder.setVisible(R.id.ll_change, false);
                } else {
                    holder.setVisible(R.id.ll_change, true);
                    // Requires changePosition to be a valid index into getSelected() whenever that
                    // list is non-empty.
                    holder.setText(R.id.tv_change, taocan.getSelected().get(taocan.getChangePosition()).getShortName());
                }
                //预约次数
                holder.setText(R.id.tv_num, taocan.getTimesNow() + "次");
                //减号
                if (taocan.getTimesNow() == 1) {
                    // Minus is drawn disabled at exactly one booking, and plus at or above
                    // getTimes(). This matches the limits that the click handlers enforce.
                    holder.setImageResource(R.id.iv_minus, R.drawable.ic_vector_minus_off);
                } else {
                    holder.setImageResource(R.id.iv_minus, R.drawable.ic_vector_minus_on);
                }
                //加号
                if (taocan.getTimesNow() >= taocan.getTimes()) {
                    holder.setImageResource(R.id.iv_plus, R.drawable.ic_vector_plus_off);
                } else {
                    holder.setImageResource(R.id.iv_plus, R.drawable.ic_vector_plus_on);
                }
                holder.setOnClickListener(R.id.iv_check, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles isSelect between 0 and 1. onViewClicked treats only 1 as
                        // selected.
                        if (taocan.getIsSelect() == 0) {
                            taocan.setIsSelect(1);
                        } else {
                            taocan.setIsSelect(0);
                        }
                        taocanAdapter.notifyDataSetChanged();
                    }
                });
                holder.setOnClickListener(R.id.ll_change, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is given the row position so the chosen variant can come back
                        // through handleEvent.
                        viewHelper.createTaocanChangePopup(taocan.getSelected(), holder.getItemPosition()).showAsDropDown(holder.getView(R.id.ll_change));
                    }
                });
                holder.setOnClickListener(R.id.iv_minus, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Steps down only while the count is above 1, so a click never takes a row
                        // below one booking.
                        if (taocan.getTimesNow() > 1) {
                            taocan.setTimesNow(taocan.getTimesNow() - 1);
                            taocanAdapter.notifyDataSetChanged();
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv_plus, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Steps up only while the count is below getTimes(). For example, with 3
                        // remaining, taps go 1, 2, 3 and then stop.
                        if (taocan.getTimesNow() < taocan.getTimes()) {
                            taocan.setTimesNow(taocan.getTimesNow() + 1);
                            taocanAdapter.notifyDataSetChanged();
                        }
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
        mLvTaocan.setAdapter(taocanAdapter);
    }

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("id");
        // userId holds the id from the starting intent.
        presenter.selectTaocan(userId);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new TaocanInfoPresenter(appContext);
    }


    /**
     * Builds comma-separated lists over selected rows only, in list order. sid holds each original
     * sid; sid_new holds the chosen variant's key, or the sid when the row has no variants; times
     * holds each row's count. serviceTime sums duration times count: durations "3600" and "7200"
     * with counts 2 and 1 give 14400. listName is then 14400/3600 = 4 followed by the hour unit,
     * and any remainder is truncated.
     */
    @OnClick(R.id.btn)
    public void onViewClicked() {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb_new = new StringBuilder();
        StringBuilder times = new StringBuilder();
        StringBuilder category = new StringBuilder();
        Set<String> set = new HashSet<String>();
        int time = 0;
        for (Taocan t : taocans) {
            if (t.getIsSelect() == 1) {
                sb.append(t.getSid() + ",");
                if (t.getSelected().size() == 0) {
                    sb_new.append(t.getSid() + ",");
                    // Names are split on literal plus signs and merged into a set, so a name
                    // shared by several rows appears once. For example, "A+B" and "B+C" yield A, B
                    // and C.
                    String[] cate = t.getName().split("\\+");
                    for (String s : cate) {
                        set.add(s);
                    }
                } else {
                    sb_new.append(t.getSelected().get(t.getChangePosition()).getKey() + ",");
                    String[] cate = t.getSelected().get(t.getChangePosition()).getServiceName().split("\\+");
                    for (String s : cate) {
                        set.add(s);
                    }
                }
                times.append(t.getTimesNow() + ",");
                // getDuration must be a decimal integer string, or parseInt throws.
                time += Integer.parseInt(t.getDuration()) * t.getTimesNow();
            }
        }
        // If no row is selected, a toast asks the user to choose and nothing is submitted. Past
        // this point every builder has at least one entry, so each deleteCharAt removes a trailing
        // separator.
        if (sb.length() == 0) {
            ToastUtil.show(appContext, "请选择您要预约的项目");
            return;
        } else {
            // HashSet order is unspecified, so the order of names in category can differ from row
            // order.
            for (String s : set) {
                category.append(s + "+");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb_new.deleteCharAt(sb_new.length() - 1);
            times.deleteCharAt(times.length() - 1);
            category.deleteCharAt(category.length() - 1);

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("loginUserId", UserSession.getLoginUserId(appContext));
            map.put("skillForUserId", userId);
            map.put("sid", sb.toString());
            map.put("sid_new", sb_new.toString());
            map.put("times", times.toString());
            map.put("category", category.toString());
            map.put("serviceType", "服务时长");
            map.put("serviceTime", "" + time);
            map.put("unit", "小时");
            map.put("listName", (time/3600 + "小时"));
            map.put("reqSkillNum", "1");
            // Passes the parameter map, the sid_new list again and the fixed 3 to AddressActivity.
            AddressActivity.start(this, map, sb_new.toString(), 3);
        }
    }

    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public void showTaocanItems(List<Taocan> list) {
        taocans.clear();
        taocans.addAll(list);
        taocanAdapter.notifyDataSetChanged();

        // The header summary lists each item's remaining count and duration name, separated by
        // full-width commas. Counts 3 and 1 give "…3次X，1次Y", and an empty list leaves only the
        // prefix.
        StringBuilder sb = new StringBuilder();
        sb.append("您目前还剩余");
        for (int i=0;i<taocans.size();i++) {
            sb.append(taocans.get(i).getTimes() + "次" +taocans.get(i).getDuration_name());
            if (i != taocans.size()-1) {
                sb.append("，");
            }
        }
        leftText.setText(sb.toString());
    }

    @Override
    public void onEventMainThread(String code) {
        super.onEventMainThread(code);
        // A placed order changes the remaining counts, so the presenter reloads the items.
        switch (code) {
            case "place_success":
                presenter.refresh();
                break;
        }
    }
}
