/*
 * One page of the business order list, filtered by a status code string that newInstance stores in
 * the arguments and initData reads back. initView configures the pull-to-refresh header and
 * creates an adapter over orders. initData passes that adapter and the type to
 * OrderListPresenter.loadOrders. Each response string reaches notifyDataChanged, is parsed into
 * OrderListInfo and appended to orders. The ListView is given the adapter only inside
 * notifyDataChanged, when isInit is true. convert fills one row from an OrderInfo and points the
 * list's item clicks at BusinessOrderDetailActivity.
 */
package com.elvalia.dingdangmall.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.activity.BusinessOrderDetailActivity;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.OrderInfo;
import com.elvalia.dingdangmall.model.OrderListInfo;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.home.contract.OrderListContract;
import com.elvalia.dingdangmall.ui.home.presenter.OrderListPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderBusinessFragment extends BaseMvpFragment<OrderListPresenter> implements OrderListContract.View2 {

    @BindView(R.id.lv_order)
    ListView mLvOrder;
    @BindView(R.id.ptr_order)
    PtrClassicFrameLayout mPtrOrder;

    private CommonAdapter orderAdapter;
    private List<OrderInfo> orders = new ArrayList<>();
    private OrderListInfo orderListInfo;
    /**
     * The "all orders" tab in OrderBusinessRootFragment passes the empty string as its type.
     */
    private String type = "";

    /**
     * The pattern always gives two decimals and at least one integer digit: 12.5 becomes "12.50"
     * and 0.3 becomes "0.30".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");

    /**
     * The type is kept in the fragment arguments under "type", which persist with the fragment;
     * initData reads them back.
     */
    public static OrderBusinessFragment newInstance(String type) {
        OrderBusinessFragment fragment = new OrderBusinessFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Like the list header in MsgListActivity: full width, 15 px vertical padding and 800 ms
        // for both the minimum loading time and the close animation.
        MaterialHeader header = new MaterialHeader(appContext);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(mPtrOrder);
        mPtrOrder.setLoadingMinTime(800);
        mPtrOrder.setDurationToCloseHeader(800);
        mPtrOrder.setHeaderView(header);
        mPtrOrder.addPtrUIHandler(header);

        orderAdapter = new CommonAdapter<OrderInfo>(activity, R.layout.item_order2, orders) {
            @Override
            public void notifyDataChanged(String str, boolean isInit) {
                // Because initView never sets the adapter on mLvOrder, a call with isInit true is
                // what first attaches it; later calls append a page.
                if (isInit) {
                    orders.clear();
                    mLvOrder.setAdapter(orderAdapter);
                }
                // The field always holds the most recently parsed page response.
                orderListInfo = OrderListInfo.getAll(str);
                orders.addAll(orderListInfo.getData());
                presenter.notifyPageChanged(orderListInfo.getPage());
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void convert(ViewHolder holder, OrderInfo item) {
                holder.setText(R.id.tv_no, item.getOrderNo());
                holder.setImageUrl(R.id.iv_user_head, item.getUserSmallHeadIcon(), 20, 20);
                holder.setText(R.id.tv_user_name, item.getUserNickName());
                holder.setText(R.id.tv_date, item.getDoorTime());
                holder.setText(R.id.tv_address, item.getAddress());
                holder.setText(R.id.tv_service_name, item.getIndustryName());
                // An empty price is shown as-is. Otherwise the amount is unit price times
                // quantity, for example "12.5" and 3 give 37.5, shown as "37.50". A non-numeric
                // price makes parseFloat throw.
                if (item.getPrice().equals("")) {
                    holder.setText(R.id.tv_amount, item.getPrice());
                } else {
                    holder.setText(R.id.tv_amount, priceFormat.format(Float.parseFloat(item.getPrice()) * item.getOrderNum()));
                }
                // Door types 1 and 2 show the address row and type 4 hides it; any other code
                // changes neither the label nor the row visibility.
                switch (item.getDoorType()) {
                    case 1:
                        holder.setText(R.id.tv_type, "上门服务");
                        holder.setVisible(R.id.ll_address, true);
                        break;
                    case 2:
                        holder.setText(R.id.tv_type, "到店服务");
                        holder.setVisible(R.id.ll_address, true);
                        break;
                    case 4:
                        holder.setText(R.id.tv_type, "网上服务");
                        holder.setVisible(R.id.ll_address, false);
                        break;
                }
                holder.setText(R.id.tv_num_name, "购买数量");
                holder.setText(R.id.tv_num, item.getOrderNum() + "");

                // This list shows the unit-price row but hides the type, worker, status and button
                // rows for every order.
                holder.setVisible(R.id.ll_type, false);
                holder.setVisible(R.id.ll_worker, false);

                holder.setVisible(R.id.ll_price, true);
                holder.setText(R.id.tv_price, item.getPrice());

                holder.setVisible(R.id.ll_status, false);
                holder.setVisible(R.id.ll_worker, false);

                holder.setVisible(R.id.ll_btn, false);
                // Status codes 1 to 7 each get their own label; every other value, including 0 or
                // negatives, takes the default label.
                switch (item.getOrderStatus()) {
                    case 1:
                        holder.setText(R.id.tv_order_status, "未支付");
                        break;
                    case 2:
                        holder.setText(R.id.tv_order_status, "服务中");
                        break;
                    case 3:
                        holder.setText(R.id.tv_order_status, "待接单");
                        break;
                    case 4:
                        holder.setText(R.id.tv_order_status, "待评价");
                        break;
                    case 5:
                        holder.setText(R.id.tv_order_status, "已完成");
                        break;
                    case 6:
                        holder.setText(R.id.tv_order_status, "申请取消");
                        break;
                    case 7:
                        holder.setText(R.id.tv_order_status, "商家拒接");
                        break;
                    default:
                        holder.setText(R.id.tv_order_status, "已取消");
                        break;
                }

                // The listener belongs to the whole ListView and is set again each time a row is
                // bound. Position i indexes orders directly, and request code 19 tags the detail
                // screen's result.
                mLvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(getActivity(), BusinessOrderDetailActivity.class);
                        intent.putExtra("order_id", orders.get(i).getOrderId());
                        startActivityForResult(intent, 19);
                    }
                });
            }
        };

    }

    @Override
    public void initData() {
        type = getArguments().getString("type");
        // The type read just above selects which orders the presenter requests for this page.
        presenter.loadOrders(orderAdapter, type);
    }

    @Override
    public void handleEvent(Object... param) {

    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new OrderListPresenter(appContext);
    }

    @Override
    public PtrClassicFrameLayout getRefreshLayout() {
        return mPtrOrder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_business;
    }


}
