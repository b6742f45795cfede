/*
 * Shows one wallet's bill history as a pull-to-refresh list grouped by month. The wallet id comes
 * from the "wallet_id" intent extra and is sent with the user id and paging values. Each response
 * string is parsed by WalletDetailAll.getAll; its month groups are appended to details and its
 * page info is stored back in the HttpDataSource. Each month row binds a nested adapter over that
 * month's bills, which picks the shown name and the sign of the amount from the bill's trading and
 * bill types. initViews must run before loadData, because the adapter handed to the loader is
 * built there.
 */
package com.elvalia.dingdangmall.activity;

import android.os.Bundle;
import android.view.View;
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
import com.elvalia.dingdangmall.model.WalletBill;
import com.elvalia.dingdangmall.model.WalletDetail;
import com.elvalia.dingdangmall.model.WalletDetailAll;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletDetailActivity extends BaseActivity {

    /**
     * Read in onCreate before loadData runs, and sent as the walletId request parameter.
     */
    private String walletId;

    private TextView titleText;
    private ListView detailList;
    private PtrClassicFrameLayout refreshLayout;

    /**
     * Last parsed response; each load replaces it.
     */
    private WalletDetailAll detailAll;
    private BaseListAdapter adapter;
    /**
     * Month groups in display order; the first page clears them, and later pages append.
     */
    private List<WalletDetail> details = new ArrayList<WalletDetail>();

    private MVCHelper<String> loader;
    private HttpDataSource dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        walletId = getIntent().getStringExtra("wallet_id");
        initViews();
        loadData();
    }

    private void initViews(){
        titleText = (TextView) findViewById(R.id.activity_title);
        titleText.setText("明细");

        detailList = (ListView) findViewById(R.id.wallet_detail_list);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.wallet_detail_ptr);
        MaterialHeader header = new MaterialHeader(app);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(refreshLayout);
        refreshLayout.setLoadingMinTime(800);
        refreshLayout.setDurationToCloseHeader(800);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        adapter = new BaseListAdapter<WalletDetail>(this,R.layout.item_wallet_detail,details) {
            @Override
            public void convert(ViewHolder viewHolder, WalletDetail bean) {
                viewHolder.setText(R.id.wallet_detail_month,bean.getMonthName());
                // A fresh inner adapter is built on each bind of a month row and attached to the
                // list view inside that row, so the row shows the bills of the bean being bound.
                viewHolder.setAdapter(R.id.wallet_detail_list,new BaseListAdapter<WalletBill>(WalletDetailActivity.this,R.layout.item_wallet_bill,bean.getBillList()){
                    @Override
                    public void convert(ViewHolder viewHolder, WalletBill bean) {
                        // Trading types 1 and 3 show the other party's nickname: bill type 1 shows
                        // the payer and any other bill type the receiver. Type 2 and all other
                        // types show the trading type name. For example, trading type 3 with bill
                        // type 2 shows getReceiverNickName().
                        switch (bean.getTradingType()){
                            case 1:
                            case 3:
                                if (bean.getBillType() == 1){
                                    viewHolder.setText(R.id.wallet_bill_name,bean.getPayerNickName());
                                }else {
                                    viewHolder.setText(R.id.wallet_bill_name,bean.getReceiverNickName());
                                }
                                break;
                            case 2:
                            default:
                                viewHolder.setText(R.id.wallet_bill_name,bean.getTradingTypeName());
                                break;
                        }
                        // Bill type 1 gets a plus sign and every other type a minus. For example,
                        // amount "12.50" shows as "+12.50" with bill type 1 and "-12.50" with bill
                        // type 2.
                        if (bean.getBillType()==1){
                            viewHolder.setText(R.id.wallet_bill_money,"+" + bean.getAmount());
                        }else {
                            viewHolder.setText(R.id.wallet_bill_money,"-" + bean.getAmount());
                        }
                        viewHolder.setText(R.id.wallet_bill_type,bean.getTradingDesc());
                        viewHolder.setText(R.id.wallet_bill_job,bean.getIndustryName());
                        viewHolder.setText(R.id.wallet_bill_date,bean.getTradingDay());
                    }

                    @Override
                    public String getData() {
                        return "";
                    }

                    // The inner rows come only from the bill list passed to the constructor; this
                    // override takes no loader data.
                    @Override
                    public void notifyDataChanged(String s, boolean first) {
                    }
                });
            }

            @Override
            public String getData() {
                return "";
            }

            @Override
            public void notifyDataChanged(String s, boolean first) {
                // On the first page the old months are dropped and the adapter is set again, which
                // resets the list's scroll position.
                if (first){
                    details.clear();
                    detailList.setAdapter(adapter);
                }
                detailAll = WalletDetailAll.getAll(s);
                details.addAll(detailAll.getData());
                // Page info from the response is stored in the data source after the months are
                // appended and before the rows are redrawn.
                dataSource.setPageInfo(detailAll.getPage());
                adapter.notifyDataSetChanged();
            }

        };

        // The adapter is also attached here, so the list is bound before the first response
        // arrives.
        detailList.setAdapter(adapter);
    }

    private void loadData(){
        Map<String,Object> data = new HashMap<String, Object>();
        data.put("loginUserId", UserSession.getLoginUserId(app));
        data.put("walletId",walletId);
        // Page size 15 and page 1 are sent as strings for the first request.
        data.put("pageSize","15");
        data.put("currPage","1");
        // The source is created before the loader starts, because notifyDataChanged writes page
        // info into it. The request pairs the WALLET_DETAIL endpoint with the base url stored
        // under the same key.
        dataSource = new HttpDataSource(new ApiRequest(ApiUrls.WALLET_DETAIL,data,app.getApiUrl(ApiKeys.WALLET_DETAIL)),app);

        // The loader is tied to the refresh layout and needs its source and adapter before
        // refresh() runs the first load.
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

    }
}
