/*
 * Shows the order-frozen funds (type 1, the default) or the platform integrity compensation (type
 * 2) for one order taken from the launching Intent. onCreate must call initViews first, because
 * loadDetails hands its adapter and refresh layout to the paging helper and bindOrderData fills
 * the header views it inflates. The header shows the order fields and a summary panel chosen by
 * type. Below it, a pull-to-refresh list shows the order's transaction entries. Each server
 * response reaches the adapter's notifyDataChanged, which parses it into details and passes the
 * response's page info back to dataLoader.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.BaseListAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiKeys;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.HttpDataSource;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.WalletInfoDetail;
import com.elvalia.dingdangmall.model.WalletInfoDetailAll;
import com.elvalia.dingdangmall.model.WalletOrder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单冻结金与诚信赔付金明细
 */

public class WalletInfoActivity extends BaseActivity {

    /**
     * Order passed in as a Serializable extra under "order"; bindOrderData and loadDetails both
     * read it.
     */
    private WalletOrder order;
    /**
     * 1 selects frozen funds and 2 selects compensation; it picks the title and colours and is
     * also sent to the server as a request parameter.
     */
    private int type = 0;

    /**
     * Backing list for the adapter; cleared on refresh and appended to page by page.
     */
    private List<WalletInfoDetail> details = new ArrayList<WalletInfoDetail>();
    private BaseListAdapter detailAdapter;
    private ListView listView;
    private PtrClassicFrameLayout refreshLayout;
    private HttpDataSource dataLoader;
    private MVCHelper<String> refreshHelper;
    private View headerView;

    private SimpleDraweeView userHeadView;
    private TextView userNameView;
    private TextView statusView;
    private SimpleDraweeView serverHeadView;
    private TextView serverNameView;
    private TextView priceView;
    private TextView dateView;
    private RatingBar ratingBar;
    private TextView orderNoView;
    private TextView totalPriceView;
    private TextView beforeAdjustPriceView;
    private TextView adjustPriceView;

    private LinearLayout priceLayout;
    private TextView priceAllView;
    private TextView pricePayView;

    private LinearLayout completeLayout;
    private TextView completeView;

    private WalletInfoDetailAll detailAll;

    private TextView titleView;
    private TextView buttonView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_info);
        order = (WalletOrder) getIntent().getSerializableExtra("order");
        // Falls back to 1, so a missing extra opens the frozen-funds view.
        type = getIntent().getIntExtra("type", 1);
        initViews();
        loadDetails();
        bindOrderData();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        // Any other value leaves the title as the layout sets it.
        switch (type) {
            case 1:
                titleView.setText("冻结账户金");
                break;
            case 2:
                titleView.setText("诚信赔付金");
                break;
        }
        buttonView = (TextView) findViewById(R.id.activity_btn);
        buttonView.setText("交易明细");

        listView = (ListView) findViewById(R.id.wallet_info_list);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.wallet_info_ptr);
        MaterialHeader header = new MaterialHeader(context);
        // Full width, height fitted to the header content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Vertical padding in pixels around the refresh spinner.
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(refreshLayout);
        // Keeps the spinner visible at least 800 ms and takes 800 ms to close it, so a fast
        // response does not make it flash.
        refreshLayout.setLoadingMinTime(800);
        refreshLayout.setDurationToCloseHeader(800);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        // Inflated without a parent and added before any adapter is set on the ListView, so it
        // scrolls with the entries as the first list row.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_wallet_info, null, false);
        listView.addHeaderView(headerView);

        userHeadView = (SimpleDraweeView) headerView.findViewById(R.id.wallet_user_head);
        userNameView = (TextView) headerView.findViewById(R.id.wallet_user_name);
        statusView = (TextView) headerView.findViewById(R.id.wallet_status);
        serverHeadView = (SimpleDraweeView) headerView.findViewById(R.id.wallet_server_head);
        serverNameView = (TextView) headerView.findViewById(R.id.wallet_name);
        priceView = (TextView) headerView.findViewById(R.id.wallet_price);
        dateView = (TextView) headerView.findViewById(R.id.wallet_date);
        ratingBar = (RatingBar) headerView.findViewById(R.id.wallet_evalue_rating);
        orderNoView = (TextView) headerView.findViewById(R.id.wallet_order_no);
        totalPriceView = (TextView) headerView.findViewById(R.id.wallet_price_heji);
        beforeAdjustPriceView = (TextView) headerView.findViewById(R.id.wallet_price_peifu_before);
        adjustPriceView = (TextView) headerView.findViewById(R.id.wallet_price_peifu);

        priceLayout = (LinearLayout) headerView.findViewById(R.id.wallet_info_price_ll);
        priceAllView = (TextView) headerView.findViewById(R.id.wallet_info_price_all);
        pricePayView = (TextView) headerView.findViewById(R.id.wallet_info_price_pay);

        completeLayout = (LinearLayout) headerView.findViewById(R.id.wallet_info_complete_ll);
        completeView = (TextView) headerView.findViewById(R.id.wallet_info_complete);

        // Rows use item_wallet_info; convert fills one row from a WalletInfoDetail.
        detailAdapter = new BaseListAdapter(this, R.layout.item_wallet_info, details) {
            @Override
            public boolean isEmpty() {
                // Reports non-empty even when details holds no entries, so code that checks
                // isEmpty treats the list as having content.
                return false;
            }

            @Override
            public void convert(ViewHolder holder, Object item1) {
                WalletInfoDetail item = (WalletInfoDetail) item1;
                holder.setText(R.id.wallet_info_type, item.getTradingDesc());
                holder.setText(R.id.wallet_info_date, item.getTradingTime());
                // Shows the amount already received, with the balance below prefixed by "+".
                holder.setText(R.id.wallet_info_have, "已收款:" + item.getAmounted());
                holder.setText(R.id.wallet_info_money, "+" + item.getBalance());
            }

            @Override
            public Object getData() {
                // Returns no snapshot; the entries live only in details.
                return null;
            }

            // 收到一页数据；刷新时先清空列表
            @Override
            public void notifyDataChanged(Object responseString, boolean clear) {
                String response = (String) responseString;
                if (clear) {
                    details.clear();
                    // This is the only place the adapter is attached to the ListView, so the
                    // header and rows appear once the first clearing refresh answers.
                    listView.setAdapter(detailAdapter);
                }
                // Parses the raw response string into the entry list and its page info.
                detailAll = WalletInfoDetailAll.getAll(response);
                details.addAll(detailAll.getList());
                // Stores this response's page info on the data source.
                dataLoader.setPageInfo(detailAll.getPageInfo());
                detailAdapter.notifyDataSetChanged();
            }
        };
    }

    private void bindOrderData() {
        // Head icon URLs are parsed as URIs and loaded by the Fresco views.
        userHeadView.setImageURI(Uri.parse(order.getUserHeadIcon()));
        userNameView.setText(order.getUserName());
        serverHeadView.setImageURI(Uri.parse(order.getReceiverHeadIcon()));
        serverNameView.setText(order.getIndustryName());
        // Price and unit are joined with no separator.
        priceView.setText(order.getPrice() + order.getUnit());
        dateView.setText(order.getDoorTime());
        ratingBar.setRating(order.getStar());
        orderNoView.setText(order.getOrderNo());
        totalPriceView.setText(order.getAmount());
        // Both the adjusted-price line and the returned or paid amounts use getAmountPay.
        adjustPriceView.setText(order.getAmountPay());

        switch (type) {
            case 1:
                statusView.setTextColor(getResources().getColor(R.color.cyan_8d));
                beforeAdjustPriceView.setTextColor(getResources().getColor(R.color.cyan_8d));
                adjustPriceView.setTextColor(getResources().getColor(R.color.cyan_8d));
                // The empty check comes first, so parseFloat never sees "". "0" and "0.00" both
                // count as zero and show the completed message, while "5" shows the frozen and
                // returned amounts.
                if (order.getDjAmount().equals("") || (!order.getDjAmount().equals("0") && Float.parseFloat(order.getDjAmount()) != 0)) {
                    priceLayout.setVisibility(View.VISIBLE);
                    completeLayout.setVisibility(View.GONE);
                    priceAllView.setText("冻结金额¥" + order.getDjAmount());
                    pricePayView.setText("已返还冻结金额¥" + order.getAmountPay());
                } else {
                    priceLayout.setVisibility(View.GONE);
                    completeLayout.setVisibility(View.VISIBLE);
                    completeView.setText("本次订单冻结金已全部到账 您可以");
                }
                break;
            case 2:
                statusView.setTextColor(getResources().getColor(R.color.theme_orange));
                beforeAdjustPriceView.setTextColor(getResources().getColor(R.color.theme_orange));
                adjustPriceView.setTextColor(getResources().getColor(R.color.theme_orange));
                // Shows the amount panel while either value is empty or the two values differ both
                // as text and as floats. For example, "10" against "10.0" counts as fully paid out
                // and shows the completed message.
                if (order.getAmount().equals("") || order.getAmountPay().equals("") || (!order.getAmount().equals(order.getAmountPay()) && Float.parseFloat(order.getAmount()) != Float.parseFloat(order.getAmountPay()))) {
                    priceLayout.setVisibility(View.VISIBLE);
                    completeLayout.setVisibility(View.GONE);
                    priceAllView.setText("平台诚信赔付¥" + order.getCxpfAmount());
                    pricePayView.setText("平台诚信赔付金已到账¥" + order.getAmountPay());
                } else {
                    priceLayout.setVisibility(View.GONE);
                    completeLayout.setVisibility(View.VISIBLE);
                    completeView.setText("本次订单赔付金已全部到账 您可以");
                }
                break;
        }
    }

    private void loadDetails() {
        // Requests the first page of 15 entries for this user, order and type.
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(context));
        params.put("type", type);
        params.put("orderId", order.getId());
        params.put("pageSize", "15");
        params.put("currPage", "1");
        // Wraps the request in the data source whose page info notifyDataChanged updates.
        dataLoader = new HttpDataSource(new ApiRequest(ApiUrls.WALLET_ORDER_DETAIL, params, context.getApiUrl(ApiKeys.WALLET_ORDER_DETAIL)), context);
        // Ties pull-to-refresh on refreshLayout to the data source and the adapter.
        refreshHelper = new MVCUltraHelper<>(refreshLayout);
        refreshHelper.setDataSource(dataLoader);
        refreshHelper.setAdapter(detailAdapter);
        // Starts the first load right away, without waiting for a pull.
        refreshHelper.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the wallet screen from the header's withdraw control.
            case R.id.wallet_info_tixian:
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
        }
    }

    @Override
    public void onCallback(Object... param) {

    }
}
