/*
 * Shows the nanny service options from the launching intent as a grid of checkable items and
 * passes the chosen set on to NannyRecommendActivity. start packs a Cleaning and a
 * CleaningInfoNanny as extras. initData reads them back and copies the info's image list into
 * nannyTypes, the same list the grid adapter was built on. Tapping a cell flips that item's check
 * flag and redraws the grid. The button moves on only when at least one item is checked, and a
 * "nanny_finish" event closes the screen; NannyRecommendActivity posts that event when it leaves
 * the flow.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.Cleaning;
import com.elvalia.dingdangmall.model.CleaningInfoNanny;
import com.elvalia.dingdangmall.model.NannyType;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.EmptyContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.CouponPresenter2;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.view.MyMesureGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 阿姨
 */
public class NannyActivity extends BaseNormalActivity<CouponPresenter2> implements EmptyContract.EmptyView {

    @BindView(R.id.gv_nanny)
    MyMesureGridView mGvNanny;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Built in initView and refreshed in initData, so initData depends on initView having run
     * first or it would call notifyDataSetChanged on null.
     */
    private CommonAdapter adapter;
    /**
     * The adapter is constructed with this list, so initData refills it in place instead of
     * assigning a new list.
     */
    private List<NannyType> nannyTypes = new ArrayList<>();
    /**
     * Only its name is used here, for the title, and it is forwarded unchanged to the next screen.
     */
    private Cleaning cleaning;
    private CleaningInfoNanny nannyInfo;

    /**
     * The extra keys "cleaning" and "info" must match the ones initData reads with
     * getSerializableExtra, so both model types travel as Serializable extras.
     */
    public static void start(Activity activity, Cleaning cleaning, CleaningInfoNanny info) {
        Intent intent = new Intent(activity, NannyActivity.class);
        intent.putExtra("cleaning", cleaning);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nanny;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new CommonAdapter(this, R.layout.item_nanny, nannyTypes) {
            @Override
            public void convert(ViewHolder holder, Object o) {
                // The cast holds because the only items ever added come from nannyInfo.getImgs()
                // as NannyType.
                bindItem(holder, (NannyType) o);
            }

            @Override
            public void notifyDataChanged(String o, boolean isChecked) {
                onItemChecked(o, isChecked);
            }

            @Override
            public String getData() {
                return getHint();
            }

            public void bindItem(ViewHolder holder, NannyType data) {
                holder.setImageUrl(R.id.iv_nanny, data.getUrl(), 92, 92);
                holder.setText(R.id.tv_nanny, data.getName());
                // The icon is chosen from the model's check flag on every bind, so any change to
                // the flag shows after the next notifyDataSetChanged.
                if (data.isCheck()) {
                    holder.setImageResource(R.id.iv_nanny_select, R.drawable.ic_vector_gou_on);
                } else {
                    holder.setImageResource(R.id.iv_nanny_select, R.drawable.ic_vector_gou_un);
                }
            }

            public String getHint() {
                return null;
            }

            public void onItemChecked(String key, boolean isChecked) {

            }
        };
        mGvNanny.setAdapter(adapter);

        mGvNanny.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Inverts the flag of the tapped item, the same as setCheck(!isCheck()); the
                // position indexes nannyTypes directly.
                if (nannyTypes.get(position).isCheck()) {
                    nannyTypes.get(position).setCheck(false);
                } else {
                    nannyTypes.get(position).setCheck(true);
                }
                // Without this redraw the flag would change but the check icon would stay as it
                // was.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        // If the activity is started without these extras, cleaning or nannyInfo is null and the
        // next lines throw.
        cleaning= (Cleaning) getIntent().getSerializableExtra("cleaning");
        nannyInfo= (CleaningInfoNanny) getIntent().getSerializableExtra("info");
        // For a cleaning named "X" the title reads "X服务".
        mTitle.setText(cleaning.getName()+"服务");
        // Clearing first keeps a repeated initData call from adding the same items twice.
        nannyTypes.clear();
        nannyTypes.addAll(nannyInfo.getImgs());

        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new CouponPresenter2(appContext);
    }

    @Override
    public void handleEvent(Object... objs) {
    }

    /**
     * The base handling runs first; only "nanny_finish" closes this screen and every other event
     * string falls through without effect.
     */
    @Override
    public void onEventMainThread(String type) {
        super.onEventMainThread(type);
        switch (type){
            case "nanny_finish":
                finish();
                break;
        }
    }

    /**
     * Stops scanning at the first checked item; an empty list, or one with nothing checked, leaves
     * flag false and shows the toast. The whole list, unchecked items included, is passed on, and
     * the next screen filters it by isCheck.
     */
    @OnClick(R.id.btn)
    public void onViewClicked() {
        boolean flag=false;
        for (NannyType nanny:nannyTypes){
            if (nanny.isCheck()){
                flag=true;
                break;
            }
        }
        if (flag){
            NannyRecommendActivity.start(this,cleaning,nannyTypes);
        }else {
            ToastUtil.show(appContext,"至少选择一项服务内容");
        }
    }
}
