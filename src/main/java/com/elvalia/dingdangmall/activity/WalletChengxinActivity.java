/*
 * Shows a pull-to-refresh list of wallet orders beneath a header of three totals, loaded page by
 * page from the server. initViews builds the views and an adapter. That adapter's
 * notifyDataChanged parses each response string with WalletDongjie.getAll, writes the header
 * totals, appends the orders and hands page info back to the HttpDataSource. loadData then creates
 * that source and an MVCUltraHelper over the refresh layout and starts the first load. Because
 * notifyDataChanged uses dataSource, initViews must run before loadData, and the source must exist
 * before refresh(). Tapping an order row opens WalletInfoActivity with that order and type 2.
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
import com.elvalia.dingdangmall.ui.common.AdvertActivity;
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
 * 钱包-诚信
 */
public class WalletChengxinActivity extends BaseActivity {

    private TextView titleText;
    private TextView btnText;

    private ListView listView;
    private View headerView;
    private PtrClassicFrameLayout refreshLayout;

    private TextView accountText;
    private TextView backText;
    private TextView peifuText;

    private BaseListAdapter adapter;
    /**
     * Shared by the adapter and the click listener. It is cleared on the first page and appended
     * to on later ones, and the single list header shifts positions by one.
     */
    private List<WalletOrder> orders = new ArrayList<WalletOrder>();
    /**
     * Latest parsed response; each load replaces it, so it reflects only the most recent page.
     */
    private WalletDongjie dongjie;

    private MVCHelper<String> loader;
    /**
     * Kept as a field because the adapter writes page info into it after every response.
     */
    private HttpDataSource dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_chengxin);
        initViews();
        loadData();
    }

    private void initViews(){
        titleText = (TextView) findViewById(R.id.activity_title);
        titleText.setText("冻结账户金");
        btnText = (TextView) findViewById(R.id.activity_btn);

        listView = (ListView) findViewById(R.id.wallet_chengxin_list);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.wallet_chengxin_ptr);
        // The header is built from the application context and linked both ways with
        // refreshLayout. setPtrFrameLayout gives it the frame, and addPtrUIHandler lets it receive
        // the pull and refresh callbacks.
        MaterialHeader header = new MaterialHeader(app);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(refreshLayout);
        // Both values are in milliseconds: the header stays in its loading state for at least 800
        // ms even if data arrives sooner, then takes 800 ms to close.
        refreshLayout.setLoadingMinTime(800);
        refreshLayout.setDurationToCloseHeader(800);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        // Inflated without a parent and added as list item 0, so it scrolls together with the
        // orders.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_wallet_chengxin,null,false);
        // Added before any adapter is set on the list, which addHeaderView requires on older
        // Android versions.
        listView.addHeaderView(headerView);

        accountText = (TextView) headerView.findViewById(R.id.wallet_chengxin_account);
        backText = (TextView) headerView.findViewById(R.id.wallet_chengxin_back);
        peifuText = (TextView) headerView.findViewById(R.id.wallet_chengxin_peifu);

        adapter = new BaseListAdapter<WalletOrder>(this,R.layout.item_wallet,orders) {
            @Override
            public void convert(ViewHolder viewHolder, WalletOrder bean) {
                viewHolder.setImageUrl(R.id.wallet_user_head,bean.getUserHeadIcon(),22,22);
                viewHolder.setText(R.id.wallet_user_name,bean.getUserName());
                viewHolder.setTextColor(R.id.wallet_status,getResources().getColor(R.color.theme_orange));
                viewHolder.setImageUrl(R.id.wallet_server_head,bean.getReceiverHeadIcon(),64,64);
                viewHolder.setText(R.id.wallet_name,bean.getIndustryName());
                viewHolder.setText(R.id.wallet_price,bean.getPrice() + bean.getUnit());
                viewHolder.setText(R.id.wallet_date,bean.getDoorTime());
                viewHolder.setRating(R.id.wallet_evalue_rating,bean.getStar());
                viewHolder.setText(R.id.wallet_order_no,bean.getOrderNo());
                viewHolder.setText(R.id.wallet_price_heji,bean.getAmount());
                viewHolder.setText(R.id.wallet_price_peifu,bean.getAmountPay());
                viewHolder.setTextColor(R.id.wallet_price_peifu_before,getResources().getColor(R.color.theme_orange));
                viewHolder.setTextColor(R.id.wallet_price_peifu,getResources().getColor(R.color.theme_orange));
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String s, boolean first) {
                // The list has no adapter until this point, so nothing shows, header included,
                // until the first response arrives; later pages skip the clear and append instead.
                if (first){
                    orders.clear();
                    listView.setAdapter(adapter);
                }
                // The header texts are rewritten from every page's summary, so a later page
                // overwrites them with its own values.
                dongjie = WalletDongjie.getAll(s);
                accountText.setText(dongjie.getTo_amount_seller());
                backText.setText(dongjie.getAmounted_seller());
                peifuText.setText(dongjie.getTo_amount_seller());

                // This page's orders are appended and its page info stored before
                // notifyDataSetChanged redraws the rows.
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
                Intent intent = new Intent(WalletChengxinActivity.this,WalletInfoActivity.class);
                // The order goes out as a Serializable extra, so WalletOrder must implement
                // Serializable or the cast throws. The first order row is position 1 and maps to
                // orders.get(0).
                intent.putExtra("order",(Serializable)orders.get(position - 1));
                // WalletInfoActivity receives type 2 from this screen, while WalletDongjieActivity
                // sends 1 with the same order extra.
                intent.putExtra("type",2);
                startActivity(intent);
            }
        });
    }

    private void loadData(){
        Map<String,Object> data = new HashMap<String, Object>();
        data.put("loginUserId", UserSession.getLoginUserId(app));
        // Page size 15 and page 1 are sent as strings and describe only the first request; the
        // user id comes from the stored session.
        data.put("pageSize","15");
        data.put("currPage","1");
        // The ApiRequest pairs the endpoint constant with the base url looked up under the
        // matching key.
        dataSource = new HttpDataSource(new ApiRequest(ApiUrls.WALLET_CHENGXIN,data,app.getApiUrl(ApiKeys.WALLET_CHENGXIN)),app);

        // The loader is tied to refreshLayout, then given the source and the adapter before refresh()
        // starts the first load.
        loader = new MVCUltraHelper<String>(refreshLayout);
        loader.setDataSource(dataSource);
        loader.setAdapter(adapter);
        loader.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wallet_chengxin_banner:
                // The banner opens ServersSearchActivity with an empty id and content and type 1.
                Intent intent = new Intent(this,ServersSearchActivity.class);
                intent.putExtra("id","");
                intent.putExtra("content","");
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.wallet_chengxin_warning:
                // The warning view passes a fixed address and the title "详情" to AdvertActivity.a.
                AdvertActivity.a(this, "http://shop.example//Home/static/activityCredit","详情");
                break;
        }
    }

    @Override
    public void onEvent(Object... obj) {

    }
}
