/*
 * Shows one tab of the user's orders in a pull-to-refresh list. Each order is bound to one of two
 * row layouts, and the row buttons call into a wallet presenter. newInstance stores a status in
 * the arguments; initData reads it and asks the presenter to load pages through the adapter, whose
 * onLoad passes the JSON to showOrders, which appends the parsed orders and redraws. Unpaid orders
 * of types other than 1 get a per-row CountDownTimer, kept in timers under the hash code of the
 * row's status view, so rebinding and page resets can cancel old timers. Paying takes two steps:
 * the pay button records selectedIndex and requests the wallet, then showWallet opens the pay
 * screen for that order.
 */
package com.elvalia.dingdangmall.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.ItemTypeProvider;
import com.elvalia.dingdangmall.adapter.OrderListAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.UserOrder;
import com.elvalia.dingdangmall.model.UserOrderAll;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.model.WorkerInfo;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.order.contract.WalletContract;
import com.elvalia.dingdangmall.ui.order.presenter.WalletPresenter;
import com.elvalia.dingdangmall.ui.placeorder.PayActivity;
import com.elvalia.dingdangmall.util.TimeUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment side of WalletContract.View2; the presenter comes from createPresenter and the
 * pull-to-refresh layout is handed out through getRefreshLayout2.
 */
public class OrderFragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View2 {
    /**
     * Backing list shared with orderAdapter and changed in place by showOrders, so the adapter
     * sees the same instance and only needs notifyDataSetChanged; the click handlers index into it
     * by position.
     */
    private List<UserOrder> orders = new ArrayList<>();
    @BindView(R.id.ptr_order)
    PtrClassicFrameLayout mPtrOrder;
    @BindView(R.id.lv_order)
    ListView mLvOrder;
    private OrderListAdapter orderAdapter;
    /**
     * Status filter read from the arguments in initData and passed back to the presenter on the
     * first load and on the login event.
     */
    private int status;
    /**
     * Formats the remaining milliseconds of a countdown as minutes and seconds; for example,
     * 125000 ms prints as 02分05秒.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm分ss秒");
    private List<OrderCountDownTimer> countDownTimers = new ArrayList<>();
    /**
     * Row position of the order whose pay button was pressed; it is set before
     * presenter.loadWallet() so that showWallet can find the order when the wallet arrives.
     */
    private int selectedIndex;
    /**
     * Two-decimal price format; for example, a price of 12.5 with a service number of 3 prints as
     * 37.50.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private ItemTypeProvider itemTypeProvider;
    /**
     * Running countdowns, keyed by the hash code of a row's order-status TextView, so a recycled
     * row can find and cancel the timer it was showing before it is rebound.
     */
    private SparseArray<CountDownTimer> timers = new SparseArray<>();

    /**
     * Puts the status filter in the arguments under the key status, which initData reads back;
     * Android keeps fragment arguments when it recreates a fragment, which it does not do for
     * constructor fields.
     */
    public static OrderFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        OrderFragment orderFragment = new OrderFragment();
        bundle.putInt("status", status);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order2;
    }

    @Override
    public void handleEvent(Object... objects) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The Material header is set as the layout's header view and also added as a UI handler,
        // so it both fills the header slot and animates as the pull progresses.
        MaterialHeader header = new MaterialHeader(appContext);
        PtrFrameLayout.LayoutParams lp = new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(lp);
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(mPtrOrder);
        // Keeps the loading state on screen for at least 800 ms and closes the header over 800 ms,
        // so a fast reply does not make the indicator flash.
        mPtrOrder.setLoadingMinTime(800);
        mPtrOrder.setDurationToCloseHeader(800);
        mPtrOrder.setHeaderView(header);
        mPtrOrder.addPtrUIHandler(header);

        // Maps order type to layout and view type: types 1, 3 and 5 use item_order2 (view type 1),
        // types 2 and 4 use item_order_nanny (view type 0), and any other type falls back to
        // item_order2.
        itemTypeProvider = new ItemTypeProvider<UserOrder>() {
            @Override
            public int getItemLayoutId(int position, UserOrder item) {
                switch (item.getType()) {
                    case 1:
                    case 3:
                    case 5:
                        return R.layout.item_order2;
                    case 2:
                    case 4:
                        return R.layout.item_order_nanny;
                }
                return R.layout.item_order2;
            }

            @Override
            public int getItemViewType(int position, UserOrder item) {
                switch (item.getType()) {
                    case 1:
                    case 3:
                    case 5:
                        return 1;
                    case 2:
                    case 4:
                        return 0;
                }
                return 1;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }
        };

        // The adapter binds rows through bindOrder and takes each loaded page through onLoad;
        // getExtra returns null by way of extra().
        orderAdapter = new OrderListAdapter(activity, orders, itemTypeProvider) {
            public String extra() {
                return null;
            }

            @Override
            public void convert(ViewHolder holder, Object o) {
                bindOrder(holder, (UserOrder) o);
            }

            @Override
            public void onLoad(Object data, boolean reset) {
                showOrders((String) data, reset);
            }

            @Override
            public Object getExtra() {
                return extra();
            }

            public void showOrders(String json, boolean reset) {
                // On reset the old rows are dropped, the adapter is set on the list again, and
                // every running countdown is cancelled, so no timer keeps writing into rows that
                // now show other orders.
                if (reset) {
                    orders.clear();
                    mLvOrder.setAdapter(orderAdapter);
                    cancelAllTimers();
                }
                // Parses the page and appends its orders, gives the page info to the presenter for
                // paging, then redraws; the same page object is also posted on the EventBus for
                // any subscriber.
                UserOrderAll orderAll = UserOrderAll.getAll(json);
                orders.addAll(orderAll.getData());
                presenter.notifyPageChanged(orderAll.getPage());
                orderAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(orderAll.getPage());
            }

            // Binds one order into a row that may be recycled from any other order. That is why
            // each branch sets every text and visibility that differs between states; a view left
            // out keeps what the previous order put there.
            public void bindOrder(final ViewHolder holder, final UserOrder item) {
                holder.setText(R.id.tv_no, item.getOrderNo());
                // Types 2 and 4 show only city, category and a phone follow-up status; a follow-up
                // status other than 1 or 2 sets no status text.
                if (item.getType() == 2 || item.getType() == 4) {
                    holder.setText(R.id.tv_city, item.getBaomucity());
                    holder.setText(R.id.tv_type, item.getCategory());
                    switch (item.getBaomustatus()) {
                        case 1:
                            holder.setText(R.id.tv_status, "待电话回访");
                            break;
                        case 2:
                            holder.setText(R.id.tv_status, "已电话回访");
                            break;
                    }
                } else {
                    // Any countdown still tied to this row's status view is cancelled before
                    // rebinding; otherwise the previous order's timer would keep overwriting this
                    // order's status text.
                    CountDownTimer countDownTimer = timers.get(holder.getView(R.id.tv_order_status).hashCode());
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Type 1 orders are driven by getOrderStatus and getDoorType; the other types
                    // in this branch are driven by getStatus.
                    if (item.getType() == 1) {
                        holder.setImageUrl(R.id.iv_user_head, item.getUserSmallHeadIcon(), 20, 20);
                        holder.setText(R.id.tv_user_name, item.getUserNickName());
                        holder.setText(R.id.tv_date, item.getDoorTime());
                        holder.setText(R.id.tv_address, item.getAddress());
                        holder.setText(R.id.tv_service_name, item.getIndustryName());
                        holder.setVisible(R.id.ll_amount, true);

                        // An empty price is shown as it is rather than parsed, since
                        // Float.parseFloat throws on empty text. Otherwise the total is unit price
                        // times service number, formatted to two decimals.
                        if (item.getPrice().equals("")) {
                            holder.setText(R.id.tv_amount, item.getPrice());
                        } else {
                            holder.setText(R.id.tv_amount, priceFormat.format((Float.parseFloat(item.getPrice()) * item.getServiceNum())));
                        }
                        // Door types 1 and 2 show the address row and type 4 hides it; other door
                        // types set neither tv_type nor the address row here.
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
                        // The number row is shared with the other branch, so its label is set here
                        // to the purchase-quantity text and there to the head-count text.
                        holder.setText(R.id.tv_num_name, "购买数量");
                        holder.setText(R.id.tv_num, item.getServiceNum() + "");
                        holder.setVisible(R.id.ll_type, false);
                        holder.setVisible(R.id.ll_worker, false);
                        holder.setVisible(R.id.ll_price, true);
                        holder.setText(R.id.tv_price, item.getPrice());
                        holder.setVisible(R.id.ll_status, false);
                        holder.setVisible(R.id.ll_worker, false);
                        holder.setVisible(R.id.btn_left, false);
                        // Order status picks the status label, its colour, whether the button bar
                        // shows and the right button's label. Status 6 splits further on cancel
                        // status, and any status not listed shows as cancelled with a delete
                        // button.
                        switch (item.getOrderStatus()) {
                            case 1:
                                holder.setText(R.id.tv_order_status, "未支付");
                                holder.setTextColorRes(R.id.tv_order_status, R.color.theme_orange);
                                holder.setVisible(R.id.ll_btn, false);
                                holder.setText(R.id.btn_right, "支付");
                                break;
                            case 2:
                                holder.setText(R.id.tv_order_status, "服务中");
                                holder.setTextColorRes(R.id.tv_order_status, R.color.theme_orange);
                                holder.setVisible(R.id.ll_btn, true);
                                holder.setText(R.id.btn_right, "确认完成");
                                break;
                            case 3:
                                holder.setText(R.id.tv_order_status, "待接单");
                                holder.setTextColorRes(R.id.tv_order_status, R.color.theme_orange);
                                holder.setVisible(R.id.ll_btn, false);
                                break;
                            case 4:
                                holder.setText(R.id.tv_order_status, "待评价");
                                holder.setTextColorRes(R.id.tv_order_status, R.color.theme_orange);
                                holder.setVisible(R.id.ll_btn, true);
                                holder.setText(R.id.btn_right, "评价");
                                break;
                            case 5:
                                holder.setText(R.id.tv_order_status, "已完成");
                                holder.setTextColorRes(R.id.tv_order_status, R.color.grey_99);
                                holder.setVisible(R.id.ll_btn, false);
                                break;
                            case 6:
                                // Cancel status 2 shows a cancelling label, 3 a cancelled label
                                // with a delete button, and 4 a failed label; any other value sets
                                // no status text.
                                switch (item.getCancelStatus()) {
                                    case 2:
                                        holder.setText(R.id.tv_order_status, "订单取消中");
                                        holder.setTextColorRes(R.id.tv_order_status, R.color.theme_orange);
                                        holder.setVisible(R.id.ll_btn, false);
                                        break;
                                    case 3:
                                        holder.setText(R.id.tv_order_status, "订单已取消");
                                        holder.setTextColorRes(R.id.tv_order_status, R.color.grey_99);
                                        holder.setVisible(R.id.ll_btn, true);
                                        holder.setText(R.id.btn_right, "删除");
                                        break;
                                    case 4:
                                        holder.setText(R.id.tv_order_status, "取消失败");
                                        holder.setTextColorRes(R.id.tv_order_status, R.color.theme_orange);
                                        holder.setVisible(R.id.ll_btn, false);
                                        break;
                                }
                                break;
                            case 7:
                                holder.setText(R.id.tv_order_status, "商家拒接");
                                holder.setTextColorRes(R.id.tv_order_status, R.color.grey_99);
                                holder.setVisible(R.id.ll_btn, true);
                                holder.setText(R.id.btn_right, "删除");
                                break;
                            default:
                                holder.setText(R.id.tv_order_status, "已取消");
                                holder.setTextColorRes(R.id.tv_order_status, R.color.grey_99);
                                holder.setVisible(R.id.ll_btn, true);
                                holder.setText(R.id.btn_right, "删除");
                                break;
                        }
                    } else {
                        // Orders of other types use status codes from 10 to 20 and show the worker
                        // details and the service summary.
                        holder.setImageUrl(R.id.iv_user_head, item.getUserHeadIcon(), 20, 20);
                        holder.setText(R.id.tv_user_name, item.getUserName());
                        holder.setText(R.id.tv_date, item.getStartTime());
                        holder.setText(R.id.tv_address, item.getAddress());
                        // The amount row is hidden when the amount is zero; its text is set in
                        // either case so the row is correct whenever it shows.
                        if (item.getAmount() == 0 || item.getAmount() == 0.0) {
                            holder.setVisible(R.id.ll_amount, false);
                        } else {
                            holder.setVisible(R.id.ll_amount, true);
                        }
                        holder.setText(R.id.tv_amount, item.getAmount() + "");
                        holder.setText(R.id.tv_service_name, item.getCategory());
                        // The service type text is placed between 按 and 服务 to form the type label.
                        holder.setText(R.id.tv_type, "按" + item.getServiceType() + "服务");
                        holder.setText(R.id.tv_num_name, "服务人数");
                        holder.setText(R.id.tv_num, item.getReqSkillNum() + "位");
                        holder.setVisible(R.id.ll_type, true);
                        holder.setText(R.id.tv_type_name, item.getServiceType());
                        holder.setText(R.id.tv_type_num, item.getListName());
                        holder.setVisible(R.id.ll_price, false);
                        holder.setVisible(R.id.ll_status, true);
                        // Worker names and phones are filled for every status except 10 and 19.
                        // Each entry is followed by a space, so two workers named A and B give "A
                        // B ".
                        if (item.getStatus() != 10 && item.getStatus() != 19) {
                            holder.setImageUrl(R.id.iv_worker_head, item.getReceiverHeadIcon(), 45, 45);
                            StringBuilder stringBuilder1 = new StringBuilder();
                            StringBuilder stringBuilder2 = new StringBuilder();
                            for (WorkerInfo workerInfo : item.getReceivers()) {
                                stringBuilder1.append(workerInfo.getName() + " ");
                            }
                            for (WorkerInfo workerInfo : item.getReceivers()) {
                                stringBuilder2.append(workerInfo.getPhone() + " ");
                            }
                            holder.setText(R.id.tv_worker_name, stringBuilder1.toString());
                            holder.setText(R.id.tv_worker_phone, stringBuilder2.toString());
                        }
                        switch (item.getStatus()) {
                            case 10:
                                // The deadline is the parsed creation time plus getCancelSecond()
                                // seconds, and cancelTime is the seconds left until then. For
                                // example, 90 seconds left starts a 90000 ms timer that ticks
                                // every 1000 ms.
                                int cancelTime = TimeUtils.secondsUntil(TimeUtils.parseDate(item.getCreateTime(), 0).getTime() + item.getCancelSecond() * 1000);
                                // Only a deadline still in the future gets a timer; at zero or
                                // below, the row simply reads as unpaid.
                                if (cancelTime > 0) {
                                    CountDownTimer countDownTimer1 = new CountDownTimer(cancelTime * 1000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // Each tick writes through the captured holder, which
                                            // is why the timer has to be cancelled when this
                                            // holder is rebound to another order.
                                            holder.setText(R.id.tv_order_status, "待支付剩余时间：" + timeFormat.format(millisUntilFinished));
                                        }

                                        @Override
                                        public void onFinish() {
                                            // When the countdown ends, the list is reloaded, but
                                            // only while the fragment still has its activity.
                                            if (activity != null) {
                                                presenter.refresh();
                                            }
                                        }
                                    }.start();
                                    // Stored under the status view's hash code, the same key
                                    // looked up at the top of this branch and walked by
                                    // cancelAllTimers.
                                    timers.put(holder.getView(R.id.tv_order_status).hashCode(), countDownTimer1);
                                } else {
                                    holder.setText(R.id.tv_order_status, "未支付");
                                }
                                // Unpaid rows show both buttons: the left one cancels the order
                                // and the right one starts payment.
                                holder.setTextColorRes(R.id.tv_order_status, R.color.theme_orange);
                                holder.setText(R.id.tv_status, "未支付");
                                holder.setVisible(R.id.btn_evalue, false);
                                holder.setVisible(R.id.iv_status_arrow, true);
                                holder.setVisible(R.id.ll_worker, false);
                                holder.setVisible(R.id.ll_btn, true);
                                holder.setVisible(R.id.btn_left, true);

                                holder.setText(R.id.btn_left, "取消订单");
                                holder.setText(R.id.btn_right, "支付");

                                break;
                            // Statuses 11/12 and 13/14 differ only in the worker status line: it
                            // is empty for the first pair and set for the second.
                            case 11:
                            case 12:
                                holder.setText(R.id.tv_order_status, "待服务");
                                holder.setTextColorRes(R.id.tv_order_status, R.color.theme_orange);
                                holder.setText(R.id.tv_status, "支付成功，待服务");
                                holder.setVisible(R.id.btn_evalue, false);
                                holder.setVisible(R.id.iv_status_arrow, true);
                                holder.setVisible(R.id.ll_worker, true);
                                holder.setVisible(R.id.ll_btn, false);
                                holder.setText(R.id.tv_worker_status, "");
                                break;
                            case 13:
                            case 14:
                                holder.setText(R.id.tv_order_status, "待服务");
                                holder.setTextColorRes(R.id.tv_order_status, R.color.theme_orange);
                                holder.setText(R.id.tv_status, "支付成功，待服务");
                                holder.setVisible(R.id.btn_evalue, false);
                                holder.setVisible(R.id.iv_status_arrow, true);
                                holder.setVisible(R.id.ll_worker, true);
                                holder.setVisible(R.id.ll_btn, false);
                                holder.setText(R.id.tv_worker_status, "正在赶往服务地点");
                                break;
                            case 17:
                                holder.setText(R.id.tv_order_status, "待评价");
                                holder.setTextColorRes(R.id.tv_order_status, R.color.theme_orange);
                                holder.setText(R.id.tv_status, "服务完成，未评价");
                                holder.setVisible(R.id.btn_evalue, true);
                                holder.setText(R.id.btn_evalue, "去评价");
                                holder.setVisible(R.id.iv_status_arrow, false);
                                holder.setVisible(R.id.ll_worker, false);
                                holder.setVisible(R.id.ll_btn, false);
                                break;
                            case 18:
                                holder.setText(R.id.tv_order_status, "已完成");
                                holder.setTextColorRes(R.id.tv_order_status, R.color.grey_99);
                                holder.setText(R.id.tv_status, "服务完成，已评价");
                                holder.setVisible(R.id.btn_evalue, true);
                                holder.setText(R.id.btn_evalue, "追加评价");
                                holder.setVisible(R.id.iv_status_arrow, false);
                                holder.setVisible(R.id.ll_worker, false);
                                holder.setVisible(R.id.ll_btn, false);
                                break;
                            case 20:
                                holder.setText(R.id.tv_order_status, "已完成");
                                holder.setTextColorRes(R.id.tv_order_status, R.color.grey_99);
                                holder.setText(R.id.tv_status, "服务完成，已评价");
                                holder.setVisible(R.id.btn_evalue, true);
                                holder.setText(R.id.btn_evalue, "查看评价");
                                holder.setVisible(R.id.iv_status_arrow, false);
                                holder.setVisible(R.id.ll_worker, false);
                                holder.setVisible(R.id.ll_btn, false);
                                break;
                            case 19:
                                holder.setText(R.id.tv_order_status, "已取消");
                                holder.setTextColorRes(R.id.tv_order_status, R.color.grey_99);
                                holder.setText(R.id.tv_status, "已取消");
                                holder.setVisible(R.id.btn_evalue, false);
                                holder.setVisible(R.id.iv_status_arrow, true);
                                holder.setVisible(R.id.ll_worker, false);
                                holder.setVisible(R.id.ll_btn, true);
                                holder.setVisible(R.id.btn_left, false);
                                holder.setText(R.id.btn_right, "删除");
                                break;
                            // In-service statuses split on getIsTag. Tag 1 asks for a face-to-face
                            // quality check and shows the check button, tags 0 and 2 show the
                            // worker as serving, and other tag values set none of these fields.
                            case 15:
                            case 16:
                                switch (item.getIsTag()) {
                                    case 0:
                                    case 2:
                                        holder.setText(R.id.tv_order_status, "服务中");
                                        holder.setTextColorRes(R.id.tv_order_status, R.color.theme_orange);
                                        holder.setText(R.id.tv_status, "服务中");
                                        holder.setVisible(R.id.btn_evalue, false);
                                        holder.setVisible(R.id.iv_status_arrow, true);
                                        holder.setVisible(R.id.ll_worker, true);
                                        holder.setVisible(R.id.ll_btn, false);
                                        holder.setText(R.id.tv_worker_status, "正在为您服务");
                                        break;
                                    case 1:
                                        holder.setText(R.id.tv_order_status, "服务中");
                                        holder.setTextColorRes(R.id.tv_order_status, R.color.theme_orange);
                                        holder.setText(R.id.tv_status, "当面质检(48小时未质检将自动完成)");
                                        holder.setVisible(R.id.btn_evalue, false);
                                        holder.setVisible(R.id.iv_status_arrow, true);
                                        holder.setVisible(R.id.ll_worker, false);
                                        holder.setVisible(R.id.ll_btn, true);
                                        holder.setVisible(R.id.btn_left, false);
                                        holder.setText(R.id.btn_right, "质量检查");
                                        break;
                                }
                                break;
                        }
                    }
                    // The listeners are attached again on every bind so they capture this row's
                    // item and replace those of the order the row showed before.
                    holder.setOnClickListener(R.id.iv_worker_call, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the receiver's number filled in
                            // but does not place the call.
                            Intent intent = new Intent(
                                    Intent.ACTION_DIAL, Uri.parse("tel:" + item.getReceiverPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    holder.setOnClickListener(R.id.btn_left, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only orders with status 10 are cancelled from the left button; it is
                            // only made visible for that status in this branch.
                            if (item.getStatus() == 10) {
                                presenter.cancelOrder(item.getId());
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.btn_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The right button's action uses the same codes that chose its label:
                            // type 1 orders switch on order status, all others on status.
                            if (item.getType() == 1) {
                                switch (item.getOrderStatus()) {
                                    // Status 1 labels the button for payment but hides the button
                                    // bar, so nothing happens here.
                                    case 1:
                                        break;
                                    // Orders in service or awaiting review open the detail screen
                                    // with request code 18, which onActivityResult turns into a
                                    // refresh when the result is 1.
                                    case 2:
                                    case 4:
                                        Intent intent = new Intent(activity, com.elvalia.dingdangmall.activity.OrderDetailActivity.class);
                                        intent.putExtra("order_id", item.getOrderId());
                                        startActivityForResult(intent, 18);
                                        break;
                                    // Cancelled orders with cancel status 3, and the default
                                    // branch that covers refused and cancelled orders, carry the
                                    // delete label; they call confirmReceipt with getOrderId().
                                    case 6:
                                        if (item.getCancelStatus() == 3) {
                                            presenter.confirmReceipt(item.getOrderId());
                                        }
                                        break;
                                    default:
                                        presenter.confirmReceipt(item.getOrderId());
                                        break;
                                }
                            } else {
                                switch (item.getStatus()) {
                                    // First step of the pay flow: the row position is saved before
                                    // the wallet is requested, because showWallet reads it when
                                    // the presenter answers.
                                    case 10:
                                        selectedIndex = holder.getItemPosition();
                                        presenter.loadWallet();
                                        break;
                                    case 15:
                                    case 16:
                                        if (item.getIsTag() == 1) {
                                            OrderCheckActivity.startFromFragment(activity, OrderFragment.this, item.getId(), item.getCategory(), item.getOrderNo(), item.getReceivers());
                                        }
                                        break;
                                    // Status 19 carries the delete label here and calls
                                    // confirmReceipt with getId(), whereas type 1 orders pass
                                    // getOrderId().
                                    case 19:
                                        presenter.confirmReceipt(item.getId());
                                        break;
                                }
                            }
                        }
                    });
                    // The evaluate button opens the evaluation screen in mode 0 for status 17 and
                    // mode 1 for status 18, and opens the detail screen for status 20.
                    holder.setOnClickListener(R.id.btn_evalue, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (item.getStatus()) {
                                case 17:
                                    OrderEvalueActivity.start(activity, 0, item.getId(), item.getReceivers());
                                    break;
                                case 18:
                                    OrderEvalueActivity.start(activity, 1, item.getId(), item.getReceivers());
                                    break;
                                case 20:
                                    OrderDetailActivity.startForFragment(activity, OrderFragment.this, item.getId());
                                    break;
                            }
                        }
                    });
                }
            }
        };
        // A row tap picks the detail screen by order type: type 1 opens the activity-package
        // detail screen with request code 18, types 2 and 4 open the nanny detail, and the rest
        // open this package's detail screen.
        mLvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (orders.get(position).getType() == 1) {
                    Intent intent = new Intent(activity, com.elvalia.dingdangmall.activity.OrderDetailActivity.class);
                    intent.putExtra("order_id", orders.get(position).getOrderId());
                    startActivityForResult(intent, 18);
                } else {
                    if (orders.get(position).getType() == 2 || orders.get(position).getType() == 4) {
                        NannyDetailActivity.startFromFragment(activity, OrderFragment.this, orders.get(position).getId());
                    } else {
                        OrderDetailActivity.startForFragment(activity, OrderFragment.this, orders.get(position).getId());
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Reads the status saved by newInstance, with 0 as default, then starts loading through
        // the adapter, whose onLoad receives the pages.
        status = getArguments().getInt("status", 0);
        presenter.loadWalletList(orderAdapter, status);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // The presenter is built from appContext.
        return new WalletPresenter(appContext);
    }

    @Override
    public PtrClassicFrameLayout getRefreshLayout2() {
        return mPtrOrder;
    }

    @Override
    public void showWallet(WalletInfo walletInfo) {
        PayActivity.start(activity, orders.get(selectedIndex).getId(), walletInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 18, 25, 26 and 27 follow one rule: a result code of 1 reloads the list,
        // and anything else is ignored.
        switch (requestCode) {
            case 26:
            case 25:
            case 27:
            case 18:
                if (resultCode == 1) {
                    presenter.refresh();
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        switch (event) {
            case "login":
                presenter.refreshWalletList(status);
                break;
            case "pay_success":
            case "evalue_success":
            case "place_success":
            case "cancel_success":
            case "check_success":
                presenter.refresh();
                break;
        }
    }

    /**
     * Countdown tied to a TextView and a list position. Each tick shows the remaining time, and
     * when it finishes it removes the order at that position, or reloads if the position is out of
     * range.
     */
    class OrderCountDownTimer extends CountDownTimer {

        TextView textView = null;
        int position = 0;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public OrderCountDownTimer(long millisInFuture, long countDownInterval, TextView view, int position) {
            super(millisInFuture, countDownInterval);
            this.textView = view;
            this.position = position;
        }

        @Override
        public void onFinish() {
            if (activity != null) {
                // The position is checked against the current size, because the list may have
                // shrunk since the timer started.
                if (orders.size() > position) {
                    orders.remove(position);
                    orderAdapter.notifyDataSetChanged();
                } else {
                    presenter.refresh();
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Uses the same minute-and-second format as the per-row timers in bindOrder.
            textView.setText("待支付剩余时间：" + timeFormat.format(millisUntilFinished));
        }
    }

    /**
     * Cancels every timer in the array; the entries stay in it, and a second cancel on an already
     * cancelled CountDownTimer does nothing.
     */
    private void cancelAllTimers() {
        if (timers == null) {
            return;
        }
        int size = timers.size();
        // Walks the entries by index with keyAt, since a SparseArray is indexed by key rather than
        // by position.
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = timers.get(timers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    public void onDestroy() {
        cancelAllTimers();
        super.onDestroy();
    }

}
