/*
 * Shows a pull-to-refresh list of wallet orders under a header of three totals, built from paged
 * server responses parsed with WalletDongjie.getAll. initViews builds the list, its header and an
 * adapter. The adapter's notifyDataChanged fills the header, appends orders and stores page info
 * in the HttpDataSource, which loadData creates before starting the MVCUltraHelper. Tapping an
 * order opens WalletInfoActivity with the order and type 1, and the warning view opens
 * WalletDongjieInfoActivity. initViews must run before loadData, since the adapter's callback uses
 * dataSource.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.elvalia.dingdangmall.model.WalletDongjie;
import com.elvalia.dingdangmall.model.WalletOrder;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 钱包-冻结账户金
 */
public class WalletDongjieActivity extends BaseActivity {

    private TextView titleText;
    private TextView btnText;

    private ListView listView;
    private View headerView;
    private PtrClassicFrameLayout refreshLayout;

    private TextView accountText;
    private TextView payText;
    private TextView dongjieText;
    /**
     * Shared by the adapter and the click listener; because of the single list header, position p
     * shows orders.get(p - 1).
     */
    private List<WalletOrder> orders = new ArrayList<WalletOrder>();

    private BaseListAdapter adapter;
    /**
     * Last parsed response; each load replaces it.
     */
    private WalletDongjie dongjie;

    private MVCHelper<String> loader;
    /**
     * Kept as a field so the adapter can store each response's page info in it.
     */
    private HttpDataSource dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_dongjie);
        initViews();
        loadData();
    }

    private void initViews(){
        titleText = (TextView) findViewById(R.id.activity_title);
        titleText.setText("冻结账户金");
        btnText = (TextView) findViewById(R.id.activity_btn);

        listView = (ListView) findViewById(R.id.wallet_dongjie_list);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.wallet_dongjie_ptr);
        // The header is linked both ways with refreshLayout, so it receives the frame's pull and
        // refresh callbacks.
        MaterialHeader header = new MaterialHeader(app);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(refreshLayout);
        // In milliseconds: loading shows for at least 800 ms, and closing the header takes 800 ms.
        refreshLayout.setLoadingMinTime(800);
        refreshLayout.setDurationToCloseHeader(800);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        headerView = LayoutInflater.from(this).inflate(R.layout.head_wallet_dongjie,null,false);
        // The header is added before any adapter is set, which addHeaderView requires on older
        // Android versions.
        listView.addHeaderView(headerView);

        accountText = (TextView) headerView.findViewById(R.id.wallet_dongjie_account);
        payText = (TextView) headerView.findViewById(R.id.wallet_dongjie_pay);
        dongjieText = (TextView) headerView.findViewById(R.id.wallet_dongjie_dongjie);
        // Rows use the same item layout as the other wallet order list, but here the status and
        // both pay-amount views are tinted cyan_8d on every bind.
        adapter = new BaseListAdapter<WalletOrder>(this,R.layout.item_wallet,orders) {

            @Override
            public void convert(ViewHolder viewHolder, WalletOrder bean) {
                viewHolder.setImageUrl(R.id.wallet_user_head,bean.getUserHeadIcon(),22,22);
                viewHolder.setText(R.id.wallet_user_name,bean.getUserName());
                viewHolder.setTextColor(R.id.wallet_status,getResources().getColor(R.color.cyan_8d));
                viewHolder.setImageUrl(R.id.wallet_server_head,bean.getReceiverHeadIcon(),64,64);
                viewHolder.setText(R.id.wallet_name,bean.getIndustryName());
                viewHolder.setText(R.id.wallet_price,bean.getPrice() + bean.getUnit());
                viewHolder.setText(R.id.wallet_date,bean.getDoorTime());
                viewHolder.setRating(R.id.wallet_evalue_rating,bean.getStar());
                viewHolder.setText(R.id.wallet_order_no,bean.getOrderNo());
                viewHolder.setText(R.id.wallet_price_heji,bean.getAmount());
                viewHolder.setText(R.id.wallet_price_peifu,bean.getAmountPay());
                viewHolder.setTextColor(R.id.wallet_price_peifu_before,getResources().getColor(R.color.cyan_8d));
                viewHolder.setTextColor(R.id.wallet_price_peifu,getResources().getColor(R.color.cyan_8d));
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String s, boolean first) {
                // Until this first call the list has no adapter, so neither the rows nor the
                // header show. Later pages keep the existing orders and append.
                if (first){
                    orders.clear();
                    listView.setAdapter(adapter);
                }
                // The header totals are rewritten from each page's summary, so the latest page
                // decides what they show.
                dongjie = WalletDongjie.getAll(s);
                accountText.setText(dongjie.getTo_amount_seller());
                payText.setText(dongjie.getAmounted_seller());
                dongjieText.setText(dongjie.getTo_amount_seller());

                // Orders are appended and page info stored before notifyDataSetChanged redraws the
                // list.
                orders.addAll(dongjie.getOrders());
                dataSource.setPageInfo(dongjie.getPageInfo());
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                if (position == 0){
                    return;
                }
                Intent intent = new Intent(WalletDongjieActivity.this,WalletInfoActivity.class);
                // The order goes out as a Serializable extra, so WalletOrder must implement
                // Serializable or the cast throws. For example, position 2 opens orders.get(1).
                intent.putExtra("order",(Serializable)orders.get(position - 1));
                // WalletInfoActivity receives type 1 from this screen, while
                // WalletChengxinActivity sends 2.
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
    }

    private void loadData(){
        Map<String,Object> data = new HashMap<String, Object>();
        data.put("loginUserId", UserSession.getLoginUserId(app));
        // Page size 15 and page 1 are sent as strings for the first request, along with the
        // session's user id.
        data.put("pageSize","15");
        data.put("currPage","1");
        // The endpoint constant and the base url looked up under the matching key form the
        // request.
        dataSource = new HttpDataSource(new ApiRequest(ApiUrls.WALLET_DONGJIE,data,app.getApiUrl(ApiKeys.WALLET_DONGJIE)),app);

        // The loader drives refreshLayout; it needs the source and the adapter set before refresh()
        // runs the first load.
        loader = new MVCUltraHelper<String>(refreshLayout);
        loader.setDataSource(dataSource);
        loader.setAdapter(adapter);
        loader.refresh();
    }

    @Override
    public void onEvent(Object... obj) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the warning view is handled; any other clicked view does nothing.
            case R.id.wallet_dongjie_warning:
                startActivity(new Intent(this,WalletDongjieInfoActivity.class));
                break;
        }
    }
}
