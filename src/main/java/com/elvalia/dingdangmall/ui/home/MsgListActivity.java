/*
 * Shows a pull-to-refresh list of messages for one message category, picked by the integer extra
 * "bigType" that start() puts in the launching intent. initView builds the refresh header and an
 * anonymous CommonAdapter over msgList. initData then reads the category, hands that adapter to
 * CategoryPresenter.loadByBigType and sets the title. Each string delivered to the adapter's
 * notifyDataChanged is parsed into MsgInfoAll, and its items are appended to msgList, which is the
 * same list convert draws rows from. The parsed page is then handed back to the presenter.
 */
package com.elvalia.dingdangmall.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.MsgInfo;
import com.elvalia.dingdangmall.model.MsgInfoAll;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.home.contract.CategoryContract;
import com.elvalia.dingdangmall.ui.home.presenter.CategoryPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class MsgListActivity extends BaseNormalActivity<CategoryPresenter> implements CategoryContract.View2 {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv_msg)
    ListView mLvMsg;
    @BindView(R.id.ptr_msg)
    PtrClassicFrameLayout mPtrMsg;

    private CommonAdapter msgAdapter;
    private List<MsgInfo> msgList = new ArrayList<>();

    private int bigType = 1;

    /**
     * The extra key "bigType" must match the one read in initData, where a missing extra falls
     * back to 1.
     */
    public static void start(Activity activity, int bigType) {
        Intent intent = new Intent(activity, MsgListActivity.class);
        intent.putExtra("bigType", bigType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        MaterialHeader header = new MaterialHeader(mContext);
        // Full width, height of the content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Padding values are in pixels: 15 above and 15 below the spinner, none at the sides.
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(mPtrMsg);
        // Both values are 800 ms, so even an instant response keeps the spinner visible for that
        // long, and the header then takes the same time to slide away.
        mPtrMsg.setLoadingMinTime(800);
        mPtrMsg.setDurationToCloseHeader(800);
        mPtrMsg.setHeaderView(header);
        // Setting the header view only places it; registering it as a UI handler as well is what
        // feeds it pull and refresh progress so it can animate.
        mPtrMsg.addPtrUIHandler(header);

        msgAdapter = new CommonAdapter<MsgInfo>(mContext, R.layout.item_msg, msgList) {
            @Override
            public void notifyDataChanged(String str, boolean isInit) {
                // A first page (isInit true) drops the old items and re-attaches the adapter; a
                // later page is simply appended to what is already shown.
                if (isInit) {
                    msgList.clear();
                    mLvMsg.setAdapter(msgAdapter);
                }
                MsgInfoAll all = MsgInfoAll.getAll(str);
                msgList.addAll(all.getData());
                presenter.notifyPageChanged(all.getPage());
                // Items are added before this call so that the ListView redraws with the complete
                // list, including the page just parsed.
                msgAdapter.notifyDataSetChanged();
            }

            @Override
            public void convert(ViewHolder holder, MsgInfo item) {
                holder.setText(R.id.msg_time, item.getUpdateTime());
                holder.setText(R.id.msg_content, item.getContent());
                // Here bigType is a String ("1", "2", "3"), unlike the int extra; any other value
                // sets no icon in this method.
                switch (item.getBigType()) {
                    case "1":
                        holder.setImageResource(R.id.msg_icon, R.mipmap.icon_msg_system);
                        break;
                    case "2":
                        holder.setImageResource(R.id.msg_icon, R.mipmap.icon_msg_account);
                        break;
                    case "3":
                        holder.setImageResource(R.id.msg_icon, R.mipmap.icon_msg_activity);
                        break;
                }
            }

            @Override
            public String getData() {
                return "";
            }
        };
        mLvMsg.setAdapter(msgAdapter);
    }


    @Override
    public void initData() {
        // Depends on initView having run first, because msgAdapter is created there and passed to
        // the loader.
        bigType = getIntent().getIntExtra("bigType", 1);
        // msgAdapter is the object the presenter's loaded data is pushed into, through
        // notifyDataChanged.
        presenter.loadByBigType(msgAdapter, bigType);
        // The title uses the same 1/2/3 codes as the row icons; any other value leaves the title
        // text as the layout defines it.
        switch (bigType) {
            case 1:
                mTvTitle.setText("系统消息");
                break;
            case 2:
                mTvTitle.setText("账户消息");
                break;
            case 3:
                mTvTitle.setText("活动通知");
                break;
        }
    }

    @Override
    public void handleEvent(Object... param) {

    }


    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new CategoryPresenter(appContext);
    }


    @Override
    public PtrClassicFrameLayout getRefreshLayout() {
        return mPtrMsg;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_list;
    }


}
