/*
 * Shows a list of wallet orders inside a pull-to-refresh frame, with a list header that shows
 * three wallet amounts. initView sets up the toolbar, the refresh header, the list header and an
 * adapter. The adapter's notifyDataChanged turns a response string into header text and list rows.
 * initData then hands that adapter to OrderListPresenter to start loading. Tapping a row opens
 * WalletInfoActivity for that order with type 1, and the header's warning icon opens
 * WalletDongjieInfoActivity. The adapter and the item click handler share the orders list, so list
 * positions and list indexes must stay in step.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WalletDongjie;
import com.elvalia.dingdangmall.model.WalletOrder;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.wallet.contract.OrderListContract;
import com.elvalia.dingdangmall.ui.wallet.presenter.OrderListPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class WalletDongjieActivity extends BaseMvpActivity<OrderListPresenter> implements View.OnClickListener, OrderListContract.View2 {

    //________________________________________view_list
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.lv_dongjie)
    ListView mLvDongjie;
    @BindView(R.id.ptr_dongjie)
    PtrClassicFrameLayout mPtrDongjie;

    //________________________________________temp_object
    private CommonAdapter adapter;
    /**
     * Backing rows for the adapter. Refresh calls clear it, every load appends to it, and the
     * click handler indexes into it.
     */
    private List<WalletOrder> orders = new ArrayList<>();


    /**
     * Takes no extras, because the screen loads everything itself through its presenter.
     */
    public static void start(Activity mContext) {
        mContext.startActivity(new Intent(mContext, WalletDongjieActivity.class));
    }

    /**
     * Header widgets looked up from headerView in initView. They are null before initView runs and
     * are written again on every notifyDataChanged call.
     */
    private View headerView;
    TextView accountView;
    ImageView warningIcon;
    TextView payView;
    TextView frozenView;
    @Override
    public void initView(View view, Bundle savedInstanceState) {

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 下拉刷新头部
        MaterialHeader header = new MaterialHeader(appContext);
        // The header fills the width and sizes to its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Padding is in raw pixels, so the 15 above and below is not scaled for screen density.
        header.setPadding(0, 15, 0, 15);
        // The header needs both the frame reference and the handler registration to react to pull
        // and refresh state.
        header.setPtrFrameLayout(mPtrDongjie);
        // Both times are 800 ms. The spinner stays at least that long even if loading finishes
        // sooner, and the header then takes that long to close.
        mPtrDongjie.setLoadingMinTime(800);
        mPtrDongjie.setDurationToCloseHeader(800);
        mPtrDongjie.setHeaderView(header);
        mPtrDongjie.addPtrUIHandler(header);

        // Inflated without a parent, so the root layout attributes of the header layout are not
        // applied and the list supplies its own.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_wallet_dongjie, null, false);
        // The header takes list position 0, which is why the click handler subtracts one.
        mLvDongjie.addHeaderView(headerView);

        accountView = (TextView)headerView.findViewById(R.id.tv_account);
        warningIcon = (ImageView)headerView.findViewById(R.id.iv_warning);
        payView = (TextView)headerView.findViewById(R.id.tv_pay);
        frozenView = (TextView)headerView.findViewById(R.id.tv_dongjie);

        // Clicks land in onClick, which opens WalletDongjieInfoActivity.
        warningIcon.setOnClickListener(this);

        // Rows are built from item_wallet over the shared orders list, and the presenter drives
        // this adapter through notifyDataChanged.
        adapter = new CommonAdapter<WalletOrder>(this, R.layout.item_wallet, orders) {
            public void notifyDataChanged(String param, boolean isRefresh) {
                // A refresh drops the old rows and reattaches the adapter. This is the only place
                // this activity attaches the adapter to the list, so rows appear only after a
                // refresh-mode call.
                if (isRefresh) {
                    orders.clear();
                    mLvDongjie.setAdapter(adapter);
                }
                // Each call parses the whole response string. The header amounts are overwritten
                // every time while orders accumulate, so a second page is appended after the
                // first.
                WalletDongjie data = WalletDongjie.getAll(param);
                accountView.setText(data.getTo_amount_seller());
                payView.setText(data.getAmounted_seller());
                frozenView.setText(data.getTo_amount_seller());
                orders.addAll(data.getOrders());
                // Page info from this response goes back to the presenter before the list is
                // redrawn.
                presenter.notifyPageChanged(data.getPageInfo());
                adapter.notifyDataSetChanged();
            }

            // Status and compensation texts always use cyan here, the same accent
            // WalletInfoActivity uses for type 1.
            public void convert(ViewHolder holder, WalletOrder data) {

                holder.setImageUrl(R.id.iv_user_head, data.getUserHeadIcon(), 22, 22);
                holder.setText(R.id.tv_user_name, data.getUserName());
                holder.setTextColor(R.id.tv_status, getResources().getColor(R.color.cyan_8d));

                holder.setImageUrl(R.id.iv_server_head, data.getReceiverHeadIcon(), 64, 64);
                holder.setText(R.id.tv_name, data.getIndustryName());
                // Price and unit are joined with no separator.
                holder.setText(R.id.tv_price, data.getPrice() + data.getUnit());
                holder.setText(R.id.tv_date, data.getDoorTime());
                holder.setRating(R.id.rt_evalue, data.getStar());

                holder.setText(R.id.tv_order_no, data.getOrderNo());
                holder.setText(R.id.tv_price_heji, data.getAmount());
                holder.setText(R.id.tv_price_peifu, data.getAmountPay());

                holder.setTextColor(R.id.tv_price_peifu_before, getResources().getColor(R.color.cyan_8d));
                holder.setTextColor(R.id.tv_price_peifu, getResources().getColor(R.color.cyan_8d));

            }

            // Always reports non-empty, whatever the size of orders.
            @Override
            public boolean isEmpty() {
                return false;
            }

            // Supplies no data string.
            @Override
            public String getData() {
                return null;
            }

        };

        mLvDongjie.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                if(position==0){
                    return;
                }
                // Subtracting one maps a list position to an orders index, so position 3 opens
                // orders.get(2). Type 1 selects the type 1 title, cyan colouring and djAmount
                // check in WalletInfoActivity.
                WalletInfoActivity.start(WalletDongjieActivity.this, orders.get(position-1),1);
            }
        });

    }

    /**
     * Must run after initView, because the presenter receives the adapter built there and reports
     * results through its notifyDataChanged.
     */
    @Override
    public void initData() {
        presenter.loadOrders(adapter);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new OrderListPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... param) {

    }

    /**
     * Supplies the refresh frame that the base activity or the View2 contract asks for.
     */
    @Override
    public PtrClassicFrameLayout getRefreshLayout() {
        return mPtrDongjie;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_dongjie;
    }

    /**
     * Only the warning icon registers this listener, so the single case covers every click it
     * receives.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_warning:
                WalletDongjieInfoActivity.start(WalletDongjieActivity.this);
                break;
        }
    }
}
