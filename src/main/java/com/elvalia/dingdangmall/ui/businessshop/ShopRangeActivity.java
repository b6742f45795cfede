/*
 * Lists the shop's service ranges and lets the user add, edit or delete them through dialogs and
 * the presenter. The intent's "type" picks the mode: 0 shows the bottom button that moves on to
 * ShopTimeActivity, 1 hides it. Ranges arrive in showRanges, which fills the shared list, attaches
 * the adapter and saves them into the session's UserInfo. Both the add row and item clicks open
 * the same dialog with the event tag "range", and handleEvent turns the returned Range into
 * request parameters for submitRange.
 */
package com.elvalia.dingdangmall.ui.businessshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.model.Range;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businessshop.contract.RangeContract;
import com.elvalia.dingdangmall.ui.businessshop.presenter.RangePresenterImpl;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopRangeActivity extends BaseNormalActivity<RangePresenterImpl> implements RangeContract.RangeView {

    @BindView(R.id.lv_range)
    MyMesureListView mLvRange;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;

    private CommonAdapter<Range> rangeAdapter;

    private UserInfo userInfo;
    /**
     * Backing list for rangeAdapter; showRanges replaces its contents in place so the adapter
     * keeps the same list.
     */
    private List<Range> ranges = new ArrayList<>();
    private int rangeType;

    public static void start(Activity activity, int type) {
        Intent it = new Intent(activity, ShopRangeActivity.class);
        it.putExtra("type", type);
        activity.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_range2;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        rangeAdapter = new CommonAdapter<Range>(this, R.layout.item_range, ranges) {
            @Override
            public void convert(ViewHolder holder, final Range range) {
                // A -1 id means "whole area" at that level: pro_id -1 is nationwide, city_id -1
                // the whole province, county_id -1 the whole city, and otherwise the full county
                // with its radius label.
                if (range.getPro_id() == -1) {
                    holder.setText(R.id.tv_range, "全国");
                } else if (range.getCity_id() == -1) {
                    // Province ids above 4 get the "全省" suffix and ids 1 to 4 get "全市"; e.g.
                    // pro_id 3 with city_id -1 shows the name plus "全市".
                    if (range.getPro_id() > 4)
                        holder.setText(R.id.tv_range, range.getPro_name() + "全省");
                    else
                        holder.setText(R.id.tv_range, range.getPro_name() + "全市");
                } else if (range.getCounty_id() == -1) {
                    holder.setText(R.id.tv_range, range.getPro_name() + range.getCity_name() + "全市");
                } else {
                    holder.setText(R.id.tv_range, range.getPro_name() + range.getCity_name() + range.getCounty_name() + range.getRadius());
                }

                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.deleteRange(range.getId());
                    }
                });
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String key, boolean selected) {
            }

            // Reporting never empty means the list view treats it as having content even when
            // ranges holds no items.
            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        mLvRange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Editing an existing item uses the same dialog and event tag as adding a new one;
                // handleEvent tells them apart only by whether the Range has an id.
                dialogFactory.showShopRangeDialog("range", ranges.get(position));
            }
        });

    }

    @Override
    public void initData() {
        userInfo = UserSession.getUserInfo(appContext);
        rangeType = getIntent().getIntExtra("type", 0);
        // The load request is sent before the mode is applied; results come back through
        // showRanges.
        presenter.load();

        // Type values other than 0 and 1 leave the button bar as the layout defines it.
        switch (rangeType) {
            case 0:
                mLlBtn.setVisibility(View.VISIBLE);
                break;
            case 1:
                mLlBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return new RangePresenterImpl(appContext);
    }

    @Override
    public void handleEvent(Object... objects) {
        switch ((String) objects[0]) {
            case "range":
                Range range = (Range) objects[1];
                Map<String, Object> params = new HashMap<>();
                // The id is sent only when present, so a Range without one is submitted without an
                // "id" key.
                if (range.getId() != null)
                    params.put("id", range.getId());
                params.put("loginUserId", UserSession.getLoginUserId(appContext));
                params.put("proId", range.getPro_id());
                params.put("proName", range.getPro_name());
                params.put("cityId", range.getCity_id());
                params.put("cityName", range.getCity_name());
                params.put("countyId", range.getCounty_id());
                params.put("countyName", range.getCounty_name());
                // Maps the radius label to the numeric limit at the same index in distanceLimits;
                // if no label matches, "radius" is left out, and if several match the last one
                // wins.
                for (int i = 0; i < AppConstants.distanceLabels.length; i++) {
                    if (AppConstants.distanceLabels[i].equals(range.getRadius())) {
                        params.put("radius", AppConstants.distanceLimits[i]);
                    }
                }
                presenter.submitRange(params);
                break;
        }
    }

    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public void showRanges(List<Range> ranges) {
        this.ranges.clear();
        this.ranges.addAll(ranges);
        // The adapter is attached here rather than in initView, so the list has no adapter until
        // the first load returns.
        mLvRange.setAdapter(rangeAdapter);

        // The loaded ranges are also stored on the session user and saved, so other screens see
        // the current list.
        userInfo.setRadius(this.ranges);
        UserSession.saveUserInfoAndNotify(appContext, userInfo);
    }

    @OnClick({R.id.ll_add, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                dialogFactory.showShopRangeDialog("range", new Range());
                break;
            case R.id.btn:
                // The button only acts in type 0; type 1 hides its bar in initData, so nothing is
                // handled here.
                switch (rangeType) {
                    case 0:
                        // Starts the next setup step with an empty parameter map that
                        // ShopTimeActivity fills further.
                        ShopTimeActivity.start(ShopRangeActivity.this, 0, new HashMap<String, Object>());
                        break;
                }
                break;
        }
    }
}
