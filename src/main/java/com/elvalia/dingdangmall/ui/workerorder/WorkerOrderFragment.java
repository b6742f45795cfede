/*
 * Shows one page of a technician's work orders in a pull-to-refresh list, draws each order card
 * and its buttons from the order's status code, and submits status changes only once a location
 * fix arrives. initView builds the header and the list adapter. initData must then run to hand
 * that adapter and the page type to the presenter, which feeds pages back through the adapter's
 * notifyDataChanged. A tap on the right button stores the new status in the shared params map and
 * asks the activity for location. The "location" event adds latitude and longitude and calls
 * presenter.changeStatus. Push messages, a "worker_new_order" event and a matching activity result
 * each trigger presenter.refresh.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.RecyclerCommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.PushContent;
import com.elvalia.dingdangmall.model.WorkerInfo;
import com.elvalia.dingdangmall.model.WorkerOrder;
import com.elvalia.dingdangmall.model.WorkerOrderAll;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.PageContract;
import com.elvalia.dingdangmall.ui.workerorder.presenter.WorkerOrderPresenter2;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkerOrderFragment extends BaseMvpFragment<WorkerOrderPresenter2> implements PageContract.PageView {

    /**
     * Backing list shared by reference with the adapter: a refresh clears it and every loaded page
     * is appended to it, so the adapter must be notified after each change.
     */
    private List<WorkerOrder> orders = new ArrayList<>();
    private CommonAdapter<WorkerOrder> adapter;

    private int pageType;
    /**
     * One request map reused for every status change: loginUserId is set once in initData, and
     * orderId, status, lat and lng are overwritten on each tap or fix, so the last values written
     * are the ones sent.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Adapter position of the order waiting for a location fix, with -1 meaning none; it is only
     * ever compared against -1.
     */
    private int pendingStatus = -1;
    /**
     * Collapsed height of a long remark, in lines; the "more" toggle also uses it to tell whether
     * a remark is currently collapsed.
     */
    private int maxRemarkLines = 2;

    @BindView(R.id.lv_worker_order)
    ListView mLvWorkerOrder;
    @BindView(R.id.ptr_worker_order)
    PtrClassicFrameLayout ptr_worker_order;

    /**
     * The page type is stored under the "type" key, which initData reads back with a default of 0.
     */
    public static WorkerOrderFragment newInstance(int pageType) {
        Bundle bundle = new Bundle();
        WorkerOrderFragment fragment = new WorkerOrderFragment();
        bundle.putInt("type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The header is both the header view and a UI handler, so it follows the pull and refresh
        // states; an 800 ms minimum loading time keeps the spinner visible even when data returns
        // sooner.
        MaterialHeader header = new MaterialHeader(appContext);
        PtrFrameLayout.LayoutParams layoutParams = new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(layoutParams);
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(ptr_worker_order);
        ptr_worker_order.setLoadingMinTime(800);
        ptr_worker_order.setDurationToCloseHeader(800);
        ptr_worker_order.setHeaderView(header);
        ptr_worker_order.addPtrUIHandler(header);

        adapter = new CommonAdapter<WorkerOrder>(activity, R.layout.item_worker_order, orders) {
            @Override
            public void convert(ViewHolder holder, WorkerOrder order) {
                holder.setText(R.id.tv_category,order.getCategory());
                holder.setText(R.id.tv_no,order.getOrder_no());
                holder.setText(R.id.tv_time,order.getStartTime());                                                                           //启始时间
                // Address and detail are joined with no separator between them.
                holder.setText(R.id.tv_address,order.getAddress()+order.getAddressDetail());                                                               //地址
                holder.setText(R.id.tv_service_type,"按"+order.getServiceType()+"服务");
                holder.setText(R.id.tv_service_type_name,order.getServiceType());
                holder.setText(R.id.tv_service_type_num,order.getListName());
                holder.setText(R.id.tv_income,order.getShouYi()+"元");                                                                                //预期收益
                // Each optional field is set in both branches because list rows are recycled, and
                // a row would otherwise keep text or visibility left over from another order.
                if (order.getOverTimeAmount() > 0){
                    holder.setText(R.id.tv_overtime,"(含加班费"+order.getOverTimeAmount()+"元)");                                                       //加班费
                }else {
                    holder.setText(R.id.tv_overtime,"");
                }
                if (order.getIsVip() == 0){
                    holder.setVisible(R.id.iv_vip,false);                                                                                       //VIP标签
                }else{
                    holder.setVisible(R.id.iv_vip,true);
                }
                if (order.getIsCleanTool() == 0){
                    holder.setVisible(R.id.ll_cleantool,false);                                                                               //携带清洁工具标签
                }else{
                    holder.setVisible(R.id.ll_cleantool,true);
                }

                // One receiver or none gives a personal order. Two or more give a cooperative
                // order with a count, so three receivers show "合作工单：3位技师".
                if (order.getReceivers().size() <= 1) {
                    holder.setImageResource(R.id.iv_workers_flag,R.color.theme_orange);
                    holder.setText(R.id.tv_workers_type,"个人工单");
                    holder.setText(R.id.tv_workers_detail,"");
                } else {
                    holder.setImageResource(R.id.iv_workers_flag,R.color.cyan);
                    holder.setText(R.id.tv_workers_type,"合作工单："+order.getReceivers().size()+"位技师");
                    holder.setText(R.id.tv_workers_detail,"技师详情");
                }

                final TextView remarkView = (TextView) holder.getView(R.id.tv_remark);
                // An empty remark hides the whole remark block; a non-empty one starts fully
                // expanded, with the "more" link hidden until it has been measured.
                if (order.getRemark().equals("")){
                    holder.setVisible(R.id.ll_remark,false);
                }else{
                    holder.setVisible(R.id.ll_remark,true);
                    holder.setVisible(R.id.ll_remark_more,false);
                    // Lines are uncapped before setting the text so the posted check, which runs
                    // after layout, counts the full remark. A five-line remark exceeds 2, so it is
                    // cut to two lines and shows "更多" with a down arrow.
                    remarkView.setMaxLines(Integer.MAX_VALUE);
                    remarkView.setText(order.getRemark());
                    remarkView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (remarkView.getLineCount() > maxRemarkLines){
                                remarkView.setMaxLines(maxRemarkLines);
                                remarkView.setVisibility(View.VISIBLE);
                                holder.setVisible(R.id.ll_remark_more,true);
                                holder.setText(R.id.tv_remark_more,"更多");
                                holder.setImageResource(R.id.iv_remark_more, R.drawable.ic_vector_arrow_down2);
                            }else{
                                holder.setVisible(R.id.ll_remark_more,false);
                            }
                        }
                    });
                }

                // Status codes 11 to 16 keep the call button and show an orange next-step label,
                // except 16, which is grey; codes 17 to 20 hide the call button and show a grey
                // final label. Any other code leaves the buttons as the recycled row last had
                // them.
                switch (order.getStatus()) {
                    case 11:
                    case 12:
                        holder.setVisible(R.id.btn_left,true);
                        holder.setBackgroundRes(R.id.btn_right,R.drawable.button_2_6_orange);
                        holder.setText(R.id.btn_right,"现在出发");
                        break;
                    case 13:
                        holder.setVisible(R.id.btn_left,true);
                        holder.setBackgroundRes(R.id.btn_right,R.drawable.button_2_6_orange);
                        holder.setText(R.id.btn_right,"我已到达");
                        break;
                    case 14:
                        holder.setVisible(R.id.btn_left,true);
                        holder.setBackgroundRes(R.id.btn_right,R.drawable.button_2_6_orange);
                        holder.setText(R.id.btn_right,"开始服务");
                        break;
                    case 15:
                        holder.setVisible(R.id.btn_left,true);
                        holder.setBackgroundRes(R.id.btn_right,R.drawable.button_2_6_orange);
                        holder.setText(R.id.btn_right,"完成服务");
                        break;
                    case 16:
                        holder.setVisible(R.id.btn_left,true);
                        holder.setBackgroundRes(R.id.btn_right,R.drawable.button_2_6_cc);
                        holder.setText(R.id.btn_right,"已质检");
                        break;
                    case 17:
                        holder.setVisible(R.id.btn_left,false);
                        holder.setBackgroundRes(R.id.btn_right,R.drawable.button_2_6_cc);
                        holder.setText(R.id.btn_right,"已完成");
                        break;
                    case 18:
                    case 20:
                        holder.setVisible(R.id.btn_left,false);
                        holder.setBackgroundRes(R.id.btn_right,R.drawable.button_2_6_cc);
                        holder.setText(R.id.btn_right,"已评价");
                        break;
                    case 19:
                        holder.setVisible(R.id.btn_left,false);
                        holder.setBackgroundRes(R.id.btn_right,R.drawable.button_2_6_cc);
                        holder.setText(R.id.btn_right,"已取消");
                        break;
                    default:
                        break;
                }

                holder.setOnClickListener(R.id.btn_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the order's phone number filled in but
                        // does not place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+order.getOrderPhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.btn_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // orderId is written before the status check, so even a tap on a finished
                        // order overwrites orderId in params.
                        params.put("orderId", order.getId());
                        // The right button maps codes 11 or 12 to status 1, 13 to 2 and 14 to 3.
                        // Code 15 maps to 4 when isTag is 0 or 4; for any other isTag it opens the
                        // completion screen with this fragment as the result target. Other codes
                        // do nothing.
                        switch (order.getStatus()) {
                            case 11:
                            case 12:
                                WorkerOrderFragment.this.changeOrderStatus(1, holder.getItemPosition());
                                break;
                            case 13:            //已出发
                                WorkerOrderFragment.this.changeOrderStatus(2, holder.getItemPosition());
                                break;
                            case 14:            //已到达
                                WorkerOrderFragment.this.changeOrderStatus(3, holder.getItemPosition());
                                break;
                            case 15:            //服务中
                                if (order.getIsTag() == 0 || order.getIsTag() == 4){
                                    WorkerOrderFragment.this.changeOrderStatus(4, holder.getItemPosition());
                                }else{
                                    WorkerCompleteActivity.start(activity,WorkerOrderFragment.this,order.getId(),order.getIsTag());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv_location, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WorkerOrderMapActivity.start(activity,order);
                    }
                });
                holder.setOnClickListener(R.id.ll_remark_more, new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View v) {
                        // A remark whose max lines equal maxRemarkLines is treated as collapsed
                        // and is expanded to its measured line count; any other state collapses it
                        // again. getMaxLines is what needs API 16.
                        if (remarkView.getMaxLines() == maxRemarkLines){
                            remarkView.setMaxLines(remarkView.getLineCount());
                            holder.setText(R.id.tv_remark_more,"收起");
                            holder.setImageResource(R.id.iv_remark_more, R.drawable.ic_vector_arrow_up2);
                        }else{
                            remarkView.setMaxLines(maxRemarkLines);
                            holder.setText(R.id.tv_remark_more,"更多");
                            holder.setImageResource(R.id.iv_remark_more, R.drawable.ic_vector_arrow_down2);
                        }
                    }
                });
                holder.setOnClickListener(R.id.ll_workers, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Lists every receiver of the order in a dialog, one row each, with a
                        // single dismiss button.
                        new MaterialDialog.Builder(activity)
                                .title((CharSequence) "技师信息")
                                .adapter(new RecyclerCommonAdapter<WorkerInfo>(appContext,R.layout.item_worker_cooperation,order.getReceivers()) {
                                    @Override
                                    public void convert(ViewHolder holder, WorkerInfo data) {
                                        // Numbering is 1-based, so position 0 reads "技师1", with
                                        // "（主技师）" added when isMain is 1.
                                        if (data.getIsMain() == 1){
                                            holder.setText(R.id.tv_no,"技师"+(holder.getItemPosition()+1)+"（主技师）：");
                                        }else{
                                            holder.setText(R.id.tv_no,"技师"+(holder.getItemPosition()+1)+"：");
                                        }
                                        holder.setImageUrl(R.id.iv_head,data.getHeadIcon(),30,30);
                                        holder.setText(R.id.tv_name,data.getName());
                                        holder.setText(R.id.tv_phone,data.getPhone());
                                        // Each technician's status text comes from the order's
                                        // status, so every row in the dialog shows the same value;
                                        // codes 10 to 12 all read "已接单".
                                        switch (order.getStatus()){
                                            case 10:
                                            case 11:
                                            case 12:
                                                holder.setText(R.id.tv_status,"已接单");
                                                break;
                                            case 13:
                                                holder.setText(R.id.tv_status,"已出发");
                                                break;
                                            case 14:
                                                holder.setText(R.id.tv_status,"已到达");
                                                break;
                                            case 15:
                                                holder.setText(R.id.tv_status,"服务中");
                                                break;
                                            case 16:
                                                holder.setText(R.id.tv_status,"已质检");
                                                break;
                                            case 17:
                                                holder.setText(R.id.tv_status,"已完成");
                                                break;
                                            case 18:
                                            case 20:
                                                holder.setText(R.id.tv_status,"已评价");
                                                break;
                                            case 19:
                                                holder.setText(R.id.tv_status,"已取消");
                                                break;
                                            default:
                                                break;
                                        }
                                        // Only the last receiver row draws the bottom divider.
                                        if (holder.getItemPosition() == order.getReceivers().size() - 1){
                                            holder.setVisible(R.id.line_bottom,true);
                                        }else{
                                            holder.setVisible(R.id.line_bottom,false);
                                        }
                                    }

                                    // The dialog list is fixed to order.getReceivers(), so the
                                    // paging hooks below do nothing.
                                    @Override
                                    public void notifyDataChanged(String data, boolean isRefresh) {
                                    }

                                    @Override
                                    public String getData() {
                                        return null;
                                    }

                                    // As BaseAdapter.isEmpty: no rows.
                                    @Override
                                    public boolean isEmpty() {
                                        return getItemCount() == 0;
                                    }
                                },null)
                                .positiveText("我知道了")
                                .show();
                    }
                });
            }

            @Override
            public void notifyDataChanged(String data, boolean isRefresh) {
                // A refresh empties the list and re-attaches the adapter to the ListView, which
                // returns the list to its top before the new first page is added.
                if (isRefresh){
                    orders.clear();
                    if (mLvWorkerOrder != null && adapter != null){
                        mLvWorkerOrder.setAdapter(adapter);
                    }
                }
                // Parses the page with WorkerOrderAll.getAll, appends its orders, and reports its
                // page info to the presenter for the next load before redrawing.
                WorkerOrderAll workerOrderAll = WorkerOrderAll.getAll(data);
                orders.addAll(workerOrderAll.getData());
                presenter.notifyPageChanged(workerOrderAll.getPage());
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean isEmpty() {
                // Empty means no orders are loaded at all, across every page so far.
                return orders.size() == 0;
            }

            @Override
            public String getData() {
                return null;
            }
        };
        mLvWorkerOrder.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Must run after initView, since the presenter gets the adapter built there.
        pageType = getArguments().getInt("type",0);
        // The page type decides which orders this list holds; the presenter receives it together
        // with the adapter it fills.
        presenter.init(adapter,pageType);
        // The login user id is added once and then goes out with every later status change.
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // The presenter is built from the application context, not the activity.
        return new WorkerOrderPresenter2(appContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_worker_order;
    }

    @Override
    public PtrClassicFrameLayout getRefreshLayout2() {
        // Hands the pull-to-refresh layout to whatever drives refreshing through the page
        // contract.
        return ptr_worker_order;
    }

    @Override
    public void handleEvent(Object... args) {

    }

    // Remembers the pending status change and waits for a location fix before submitting it
    private void changeOrderStatus(int status, int position) {
        // Only the status is queued here; orderId was already put into params by the click
        // handler, and the fix coordinates are added when the "location" event arrives.
        params.put("status", status);
        // The position is stored only so the "location" event can tell that a change is waiting.
        pendingStatus = position;
        activity.requestLocationPermission();
        showMessage("定位中...");
    }

    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        switch (event) {
            case "location":
                // A location event submits only when a change is pending, and pendingStatus is
                // reset afterwards so a later fix does not send the same change twice.
                if (pendingStatus > -1) {
                    hideLoading();
                    // Coordinates are read from the static lastLocation shared through
                    // BaseMvpActivity.
                    params.put("lat", BaseMvpActivity.lastLocation.getLatitude());
                    params.put("lng", BaseMvpActivity.lastLocation.getLongitude());
                    presenter.changeStatus(params);
                    pendingStatus = -1;
                }
                break;
            // A failed fix hides loading and shows a toast but leaves pendingStatus set, so a
            // later successful fix would still submit the stored status.
            case "location_failed":
                hideLoading();
                ToastUtil.show(appContext,"定位失败");
                break;
            // A new order for the worker reloads the list.
            case "worker_new_order":
                presenter.refresh();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushContent content) {
        // Only pushes with user type "3" whose page is "today", "/tomorrow/comment" or
        // "/tomorrow/one" reload the list; all others are ignored.
        if (content.getUserType().equals("3")){
            switch (content.getPage()){
                case "today":
                case "/tomorrow/comment":
                case "/tomorrow/one":
                    presenter.refresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list only for request code 24 returning result code 1; any other result
        // leaves the list as it is.
        if (requestCode == 24 && resultCode == 1){
            presenter.refresh();
        }
    }
}
