/*
 * Shows the logged-in user's share orders of one type in a pull-to-refresh list, with paging and
 * actions on each row. initData builds a paged POST data source from the login user id and the
 * type argument, and hands it to an MVCUltraHelper. The helper then feeds each response to the
 * adapter's notifyDataChanged, which parses it, appends rows and stores the next page number back
 * on the data source. Row buttons and item taps either post an off-shelf or accept request, whose
 * shared callback toasts and reloads the list, or open another screen whose result can also
 * trigger a reload. initViews must run before initData, because the helper needs the layout and
 * the adapter that initViews creates.
 */
package com.elvalia.dingdangmall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.activity.ShareAcceptActivity;
import com.elvalia.dingdangmall.activity.ShareEvalueActivity;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseFragment;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.ShareOrder;
import com.elvalia.dingdangmall.model.ShareOrderAll;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCUltraHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareOrderFragment extends BaseFragment {

    /**
     * Inflated layout; initViews looks up every child view through it.
     */
    private View rootView;

    private PtrClassicFrameLayout refreshLayout;
    private ListView listView;

    /**
     * Adapter over the orders list; the helper and both click paths read rows from orders, so the
     * two must stay the same list.
     */
    private CommonAdapter<ShareOrder> orderAdapter;
    private MVCHelper<String> listHelper;
    private PostPageDataSource dataSource;

    /**
     * Latest parsed response; notifyDataChanged replaces it on every load.
     */
    private ShareOrderAll orderResult;
    private List<ShareOrder> orders = new ArrayList<>();
    /**
     * Order type sent to the server as the "type" parameter; it stays "1" when the fragment has no
     * arguments.
     */
    private String type = "1";

    /**
     * Factory that stores the type in the arguments bundle, so onCreate can restore it when the
     * system recreates the fragment.
     */
    public static ShareOrderFragment newInstance(String type) {
        ShareOrderFragment fragment = new ShareOrderFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_share_order, container, false);

        initViews();
        initData();

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the evaluate screen and 2 from the accept screen. Both reload
        // the list only when the result code is exactly 1; any other code, a cancel included,
        // leaves the list as it is.
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    listHelper.refresh();
                }
                break;
            case 2:
                if (resultCode == 1) {
                    listHelper.refresh();
                }
                break;
        }
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.share_order_list);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.share_order_ptr);

        // Builds the pull header and links it to the layout both ways: the header knows its frame,
        // and the frame sends pull events to the header as a UI handler.
        final MaterialHeader header = new MaterialHeader(appContext);
        // The header spans the full width and wraps its content's height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(refreshLayout);
        // The loading state lasts at least 800 ms, and the header takes 800 ms to close, so a fast
        // response still shows a visible refresh.
        refreshLayout.setLoadingMinTime(800);
        refreshLayout.setDurationToCloseHeader(800);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        orderAdapter = new CommonAdapter<ShareOrder>(activity, R.layout.item_share_order, orders) {

            @Override
            public String getData() {
                // Always returns an empty string, so no cached data is exposed to the helper.
                return "";
            }

            //加载数据回调，刷新时先清空列表
            @Override
            public void notifyDataChanged(String key, boolean asc) {
                // asc true marks a refresh, so old rows are dropped before the first page is
                // added. For example, after one load-more there are 20 rows; a refresh clears them
                // and leaves only the new first page of 10.
                if (asc) {
                    orders.clear();
                    listView.setAdapter(orderAdapter);
                }
                orderResult = ShareOrderAll.getAll(key);
                orders.addAll(orderResult.getData());
                // Writes the server's page number back so the next load-more asks for the
                // following page.
                dataSource.setPage(orderResult.getPage());
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void convert(ViewHolder holder, final ShareOrder order) {
                //顶部订单编号、状态、按钮
                if (order.getShareOrderNo().equals("")) {
                    holder.setText(R.id.share_order_no, "");
                } else {
                    holder.setText(R.id.share_order_no, "订单编号：" + order.getShareOrderNo());
                }
                // Status picks the label and which controls appear. Status 0 shows the off-shelf
                // button and hides the transaction section. Status 1 shows the accept button only
                // to the seller, and status 2 shows the confirm button only to the buyer. Statuses
                // 3 and 4 show no button.
                switch (order.getStatus()) {
                    case 0:
                        //已发布:下架按钮
                        holder.setText(R.id.share_order_status, "已发布");
                        holder.setVisible(R.id.share_order_btn_ll, true);
                        holder.setText(R.id.share_order_btn, "下架");
                        holder.setVisible(R.id.share_order_transaction_ll, false);
                        break;
                    case 1:
                        //待接单:接单按钮
                        holder.setText(R.id.share_order_status, "待接单");
                        // The button appears only when the seller id equals the logged-in user id;
                        // other viewers see the row with no button.
                        if (order.getSellerUserId().equals(UserSession.getLoginUserId(appContext))) {
                            holder.setVisible(R.id.share_order_btn_ll, true);
                            holder.setText(R.id.share_order_btn, "接单");
                        } else {
                            holder.setVisible(R.id.share_order_btn_ll, false);
                        }
                        holder.setVisible(R.id.share_order_transaction_ll, true);
                        break;
                    case 2:
                        //交易中:确认完成按钮
                        holder.setText(R.id.share_order_status, "交易中");
                        if (order.getBuyUserId().equals(UserSession.getLoginUserId(appContext))) {
                            holder.setVisible(R.id.share_order_btn_ll, true);
                            holder.setText(R.id.share_order_btn, "确认完成");
                        } else {
                            holder.setVisible(R.id.share_order_btn_ll, false);
                        }
                        holder.setVisible(R.id.share_order_transaction_ll, true);
                        break;
                    case 3:
                        //交易完成
                        holder.setText(R.id.share_order_status, "交易完成");
                        holder.setVisible(R.id.share_order_btn_ll, false);
                        holder.setVisible(R.id.share_order_transaction_ll, true);
                        break;
                    case 4:
                        //交易失败
                        holder.setText(R.id.share_order_status, "交易失败");
                        holder.setVisible(R.id.share_order_btn_ll, false);
                        holder.setVisible(R.id.share_order_transaction_ll, true);
                        break;
                }
                //中间商品信息
                holder.setImageUrl(R.id.share_img, order.getSellerHeadIcon(), 64, 64);
                holder.setText(R.id.share_name, order.getName());
                // Concatenating with "" turns the numeric amount into text.
                holder.setText(R.id.share_price, "" + order.getAmount());
                holder.setText(R.id.share_reference_price, "市场参考价格：" + order.getPrice() + "元");
                holder.setText(R.id.share_num, "x" + order.getNum());
                holder.setText(R.id.share_date, order.getCreateTime());
                //底部交易方式
                switch (order.getDoorType()) {
                    case 1:
                        //网上交易
                        holder.setText(R.id.share_order_transaction_type, "网上交易");
                        holder.setText(R.id.share_order_transaction_content, "支付完成后卖家会将商品通过消息的方式发送");
                        break;
                    case 2:
                        //上门自取
                        holder.setText(R.id.share_order_transaction_type, "上门自取");
                        holder.setText(R.id.share_order_transaction_content, "地址：" + order.getSellerAddress());
                        break;
                    case 3:
                        //快递到家
                        holder.setText(R.id.share_order_transaction_type, "快递到家");
                        holder.setText(R.id.share_order_transaction_content, "地址：" + order.getBuyerAddress());
                        break;
                }
                //按钮单击
                holder.setOnClickListener(R.id.share_order_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the status when the button is clicked, using the same codes that
                        // decided the button's text: 0 takes the order off the shelf, 1 accepts
                        // it, and 2 opens the evaluate screen under request code 1.
                        switch (order.getStatus()) {
                            case 0:
                                offShelf(order.getShareOrderId());
                                break;
                            case 1:
                                acceptOrder(order.getShareOrderId());
                                break;
                            case 2:
                                Intent intent = new Intent(activity, ShareEvalueActivity.class);
                                intent.putExtra("order", order);
                                startActivityForResult(intent, 1);
                                break;
                        }
                    }
                });
            }
        };
        // Attaches the adapter now so the list is bound before the helper's first load calls back.
        listView.setAdapter(orderAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, ShareAcceptActivity.class);
                // Opens the accept screen for the tapped row under request code 2. The position
                // indexes orders directly, so orders must match what the adapter shows.
                intent.putExtra("order", (Serializable) orders.get(position));
                startActivityForResult(intent, 2);
            }
        });
    }

    private void initData() {
        // The list request carries the login user id and this fragment's type.
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("type", type);
        dataSource = new PostPageDataSource(new ApiRequest(ApiUrls.getMyShareOrderPath, params, appContext.getApiUrl(ApiPaths.apiGetMyShareOrder)), appContext);

        // The helper drives paging: it pulls from dataSource, feeds results to the adapter's
        // notifyDataChanged(key, asc), and the trailing refresh() starts the first load.
        listHelper = new MVCUltraHelper<>(refreshLayout);
        listHelper.setDataSource(dataSource);
        listHelper.setAdapter(orderAdapter);
        listHelper.refresh();
    }

    /**
     * Posts an off-shelf request tagged with type 135. The callback reads that tag to pick the
     * success toast, and shows the loading view until the result arrives.
     */
    private void offShelf(String shareOrderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("shareOrderId", shareOrderId);
        ApiRequest request = new ApiRequest(ApiUrls.downShareOrderPath, params, appContext.getApiUrl(ApiPaths.apiDownShareOrder), 135);
        refreshHelper.execute(new PostUploadDataSource(request, appContext), requestCallback);
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Posts an accept request tagged with type 134. The order's id is sent under the key
     * shareBuyerOrderId.
     */
    private void acceptOrder(String shareBuyerOrderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("shareBuyerOrderId", shareBuyerOrderId);
        ApiRequest request = new ApiRequest(ApiUrls.confirmShareOrderPath, params, appContext.getApiUrl(ApiPaths.apiConfirmShareOrder), 134);
        refreshHelper.execute(
                new PostUploadDataSource(request, appContext),
                requestCallback
        );
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Shared result handler for both row actions. The tag is the PostUploadDataSource passed to
     * execute, so its request type tells the two actions apart.
     */
    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onProgress(Object tag, int errorNo, long total, long current, Object info) {
        }

        @Override
        public void onPreExecute(Object tag) {
            PostUploadDataSource dataSource = (PostUploadDataSource) tag;
        }

        @Override
        public void onPostExecute(Object tag, Code resultType, Exception exception, String result) {
            PostUploadDataSource dataSource = (PostUploadDataSource) tag;
            // The loading view is hidden for every result before the result code is checked.
            activity.loadingView.setVisibility(View.GONE);
            // On success, either action shows its toast and reloads the list. On an exception, the
            // exception message is shown. Any other result code only hides the loading view.
            switch (resultType) {
                case SUCCESS:
                    switch (dataSource.getRequest().getType()) {
                        case 134:
                            ToastUtil.show(appContext, "接单成功");
                            listHelper.refresh();
                            break;
                        case 135:
                            ToastUtil.show(appContext, "下架成功");
                            listHelper.refresh();
                            break;
                    }
                    break;
                case EXCEPTION:
                    ToastUtil.show(appContext, exception.getMessage());
                    break;
            }
        }
    };

    /**
     * No events are handled here.
     */
    @Override
    public void handleEvent(Object... args) {

    }

}
