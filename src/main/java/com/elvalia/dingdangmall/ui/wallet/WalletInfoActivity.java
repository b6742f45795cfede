/*
 * Shows one wallet order in detail: a list header filled from the WalletOrder passed in the
 * intent, above a pull-to-refresh list of transaction records loaded by OrderTypeListPresenter.
 * initView builds the header widgets and an adapter whose notifyDataChanged parses each response
 * into rows. initData then reads the order and type extras, starts the load with the order id and
 * fills the header. The type extra picks the title, the accent colour and whether the header shows
 * amount rows or a completion note, and types 1 and 2 check different amount fields. initData
 * depends on everything initView creates, so initView must run first.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WalletInfoDetail;
import com.elvalia.dingdangmall.model.WalletInfoDetailAll;
import com.elvalia.dingdangmall.model.WalletOrder;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.wallet.contract.OrderTypeListContract;
import com.elvalia.dingdangmall.ui.wallet.presenter.OrderTypeListPresenter;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class WalletInfoActivity extends BaseNormalActivity<OrderTypeListPresenter> implements View.OnClickListener, OrderTypeListContract.View2 {

    //________________________________________view_list
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv_info)
    ListView mLvInfo;
    @BindView(R.id.ptr_info)
    PtrClassicFrameLayout mPtrInfo;

    //________________________________________temp_object
    private CommonAdapter adapter;
    /**
     * Backing rows for the adapter. Refresh calls clear it and every load appends to it.
     */
    private List<WalletInfoDetail> details = new ArrayList<>();

    /**
     * The order is read back with getSerializableExtra in initData and must be present. Types 1
     * and 2 are the only values with their own title and styling.
     */
    public static void start(Activity mContext, WalletOrder order, int type) {
        Intent intent = new Intent(mContext, WalletInfoActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    /**
     * Header widgets, all found in headerView during initView and null before then.
     */
    private View headerView;
    SimpleDraweeView userHeadView;
    TextView userNameView;
    TextView statusView;
    SimpleDraweeView serverHeadView;
    TextView nameView;
    TextView priceView;
    TextView dateView;
    RatingBar evalueBar;

    TextView orderNoView;
    TextView totalPriceView;
    TextView payBeforeView;
    TextView payView;

    TextView allPriceView;
    TextView pricePayView;
    LinearLayout priceLayout;

    TextView completeView;
    TextView withdrawView;
    LinearLayout completeLayout;

    /**
     * Both are set from the intent in initData, and type keeps its 0 default only until then.
     */
    private WalletOrder order;
    private int type = 0;

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // 下拉刷新头部
        MaterialHeader header = new MaterialHeader(appContext);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Padding is in raw pixels and is not scaled for screen density.
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(mPtrInfo);
        // Uses the same 800 ms minimum loading time and header-close time as
        // WalletDongjieActivity.
        mPtrInfo.setLoadingMinTime(800);
        mPtrInfo.setDurationToCloseHeader(800);
        mPtrInfo.setHeaderView(header);
        mPtrInfo.addPtrUIHandler(header);

        // Added before any setAdapter call, so the header sits at list position 0 above the
        // records.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_wallet_info, null, false);
        mLvInfo.addHeaderView(headerView);

        userHeadView = (SimpleDraweeView) headerView.findViewById(R.id.iv_user_head);
        userNameView = (TextView) headerView.findViewById(R.id.tv_user_name);
        statusView = (TextView) headerView.findViewById(R.id.tv_status);
        serverHeadView = (SimpleDraweeView) headerView.findViewById(R.id.iv_server_head);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        priceView = (TextView) headerView.findViewById(R.id.tv_price);
        dateView = (TextView) headerView.findViewById(R.id.tv_date);
        evalueBar = (RatingBar) headerView.findViewById(R.id.rt_evalue);

        orderNoView = (TextView) headerView.findViewById(R.id.tv_order_no);
        totalPriceView = (TextView) headerView.findViewById(R.id.tv_price_heji);
        payBeforeView = (TextView) headerView.findViewById(R.id.tv_price_peifu_before);
        payView = (TextView) headerView.findViewById(R.id.tv_price_peifu);

        allPriceView = (TextView) headerView.findViewById(R.id.tv_price_all);
        pricePayView = (TextView) headerView.findViewById(R.id.tv_price_pay);
        priceLayout = (LinearLayout) headerView.findViewById(R.id.ll_price);

        completeView = (TextView) headerView.findViewById(R.id.tv_complete);
        withdrawView = (TextView) headerView.findViewById(R.id.tv_tixian);
        completeLayout = (LinearLayout) headerView.findViewById(R.id.ll_complete);

        // Only withdrawView uses this listener, and onClick opens WalletActivity.
        withdrawView.setOnClickListener(this);


        adapter = new CommonAdapter<WalletInfoDetail>(this, R.layout.item_wallet_info, details) {
            public void notifyDataChanged(String param, boolean isRefresh) {
                // A refresh clears the records and attaches the adapter. This is the only
                // setAdapter call in this activity, so records appear only after a refresh-mode
                // response.
                if (isRefresh) {
                    details.clear();
                    mLvInfo.setAdapter(adapter);
                }
                // Records accumulate across calls, so each later page is appended after the
                // earlier ones. Page info goes back to the presenter before the list is redrawn.
                WalletInfoDetailAll data = WalletInfoDetailAll.getAll(param);
                details.addAll(data.getList());
                presenter.notifyPageChanged(data.getPageInfo());
                adapter.notifyDataSetChanged();
            }

            public void convert(ViewHolder holder, WalletInfoDetail data) {
                holder.setText(R.id.wallet_info_type, data.getTradingDesc());
                holder.setText(R.id.wallet_info_date, data.getTradingTime());
                // Amounted gets a fixed text label and balance gets a leading plus sign, both
                // added as plain text.
                holder.setText(R.id.wallet_info_have, "已收款:" + data.getAmounted());
                holder.setText(R.id.wallet_info_money, "+" + data.getBalance());
            }

            // Always reports non-empty, regardless of the size of details.
            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public String getData() {
                return null;
            }
        };

    }

    /**
     * getSerializableExtra returns null when no order was passed, and every later step
     * dereferences order, so the extra is required.
     */
    @Override
    public void initData() {
        order = (WalletOrder) getIntent().getSerializableExtra("order");
        // A missing type falls back to 1, the same value WalletDongjieActivity passes.
        type = getIntent().getIntExtra("type",1);

        // The load uses the order id and the type. It starts before the header is filled, and its
        // results arrive through the adapter's notifyDataChanged.
        presenter.loadOrderTypes(adapter, order.getId(), type);

        // Any type other than 1 or 2 keeps the title from the layout.
        switch (type) {
            case 1:
                mTvTitle.setText("冻结账户金");
                break;
            case 2:
                mTvTitle.setText("诚信赔付金");
                break;
        }

        // Uri.parse throws on null, so both head icon URLs must be non-null.
        userHeadView.setImageURI(Uri.parse(order.getUserHeadIcon()));
        userNameView.setText(order.getUserName());

        serverHeadView.setImageURI(Uri.parse(order.getReceiverHeadIcon()));
        nameView.setText(order.getIndustryName());
        priceView.setText(order.getPrice() + order.getUnit());
        dateView.setText(order.getDoorTime());
        evalueBar.setRating(order.getStar());

        orderNoView.setText(order.getOrderNo());
        totalPriceView.setText(order.getAmount());
        payView.setText(order.getAmountPay());



        // Any other type skips both branches, leaving colours, amount rows and the completion note
        // as the layout defines them.
        switch (type) {
            case 1:

                statusView.setTextColor(getResources().getColor(R.color.cyan_8d));
                payBeforeView.setTextColor(getResources().getColor(R.color.cyan_8d));
                payView.setTextColor(getResources().getColor(R.color.cyan_8d));

                // Amount rows show when djAmount is empty or a non-zero number. The empty check
                // comes first so parseFloat never sees an empty string. "12.5" shows the rows; "0"
                // skips parsing and shows the note; "0.00" parses to 0 and shows the note; ""
                // shows the rows with an empty amount. Any other non-numeric text makes parseFloat
                // throw.
                if(order.getDjAmount().equals("")||(!order.getDjAmount().equals("0")&&Float.parseFloat(order.getDjAmount())!=0)){
                    priceLayout.setVisibility(View.VISIBLE);
                    completeLayout.setVisibility(View.GONE);
                    // Both rows put a currency sign before the amount, and amountPay is also what
                    // payView shows.
                    allPriceView.setText("冻结金额¥" + order.getDjAmount());
                    pricePayView.setText("已返还冻结金额¥" + order.getAmountPay());

                }else{
                    priceLayout.setVisibility(View.GONE);
                    completeLayout.setVisibility(View.VISIBLE);

                    completeView.setText("本次订单冻结金已全部到账 您可以");
                }


                break;

            case 2:

                // Type 2 uses theme_orange instead of the type 1 cyan on the same three views.
                statusView.setTextColor(getResources().getColor(R.color.theme_orange));
                payBeforeView.setTextColor(getResources().getColor(R.color.theme_orange));
                payView.setTextColor(getResources().getColor(R.color.theme_orange));

                // The note shows only when amount and amountPay are both non-empty and equal,
                // either as strings or as numbers. The empty checks keep parseFloat away from
                // empty strings, and string equality skips the parse when it matches. "100" and
                // "100.0" differ as text but both parse to 100.0, so the note shows; "100" and
                // "40" show the rows.
                if(!order.getAmount().equals("")&&!order.getAmountPay().equals("")&&(order.getAmount().equals(order.getAmountPay())||Float.parseFloat(order.getAmount())==Float.parseFloat(order.getAmountPay()))){
                    priceLayout.setVisibility(View.GONE);
                    completeLayout.setVisibility(View.VISIBLE);

                    completeView.setText("本次订单赔付金已全部到账 您可以");
                }else{
                    priceLayout.setVisibility(View.VISIBLE);
                    completeLayout.setVisibility(View.GONE);

                    // The total row reads cxpfAmount, while the received row reuses amountPay.
                    allPriceView.setText("平台诚信赔付¥" + order.getCxpfAmount());
                    pricePayView.setText("平台诚信赔付金已到账¥" + order.getAmountPay());
                }

                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new OrderTypeListPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... param) {

    }

    /**
     * Supplies the refresh frame that the base activity or the View2 contract asks for.
     */
    @Override
    public PtrClassicFrameLayout getRefreshLayout() {
        return mPtrInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_info;
    }

    /**
     * Only withdrawView registers this listener, so the single case covers every click it
     * receives.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tixian:
                WalletActivity.start(WalletInfoActivity.this,0);
                break;
        }
    }
}
