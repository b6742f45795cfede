/*
 * Shows a pull-to-refresh, paged wallet statement grouped by month, where each month row holds a
 * nested list of bills. initView sets up the refresh header and an outer CommonAdapter over
 * details. initData reads the wallet id from the launching intent and asks WalletListPresenter to
 * load records into that adapter. JSON handed to the adapter's notifyDataChanged is parsed as
 * WalletDetailAll; its months are appended to details and its page info is returned to the
 * presenter. mToolbar is not declared here and is inherited from BaseNormalActivity.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WalletBill;
import com.elvalia.dingdangmall.model.WalletDetail;
import com.elvalia.dingdangmall.model.WalletDetailAll;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.wallet.contract.WalletListContract;
import com.elvalia.dingdangmall.ui.wallet.presenter.WalletListPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailActivity extends BaseNormalActivity<WalletListPresenter> implements WalletListContract.View2 {

    @BindView(R.id.lv_wallet)
    ListView mLvWallet;
    @BindView(R.id.ptr_wallet)
    PtrClassicFrameLayout mPtrWallet;

    private CommonAdapter adapter;
    private List<WalletDetail> details = new ArrayList<>();
    /**
     * Set in initData from the intent, not in start, so it stays null until the first load.
     */
    private String walletId;

    /**
     * The wallet id travels as the "wallet_id" extra and is read again on every initData.
     */
    public static void start(Activity context,String walletId) {
        Intent starter = new Intent(context, WalletDetailActivity.class);
        starter.putExtra("wallet_id", walletId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        MaterialHeader header = new MaterialHeader(appContext);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(mPtrWallet);
        // Minimum loading and close times of 800 ms keep the refresh animation visible on fast
        // responses.
        mPtrWallet.setLoadingMinTime(800);
        mPtrWallet.setDurationToCloseHeader(800);
        mPtrWallet.setHeaderView(header);
        mPtrWallet.addPtrUIHandler(header);

        adapter = new CommonAdapter(this, R.layout.item_wallet_detail, details) {
            @Override
            public void convert(final ViewHolder helper, final Object bean) {
                final WalletDetail detail = (WalletDetail) bean;
                helper.setText(R.id.tv_month, detail.getMonthName());
                // Each time a month row is bound, it builds a fresh inner CommonAdapter over that
                // month's bill list.
                helper.setAdapter(R.id.lv_detail, new CommonAdapter(WalletDetailActivity.this,R.layout.item_wallet_bill,detail.getBillList()) {
                    @Override
                    public void convert(ViewHolder helper, Object bean) {
                        WalletBill bill = (WalletBill)bean;
                        // Only billType 1 counts as income and shows "+" in orange; any other
                        // value shows "-" in grey. For example, an amount of 12.50 with type 1
                        // renders as +12.50 followed by 元.
                        if (bill.getBillType() == 1){
                            helper.setText(R.id.tv_money,"+"+bill.getAmount()+"元");
                            helper.setTextColorRes(R.id.tv_money,R.color.theme_orange);
                        } else {
                            helper.setText(R.id.tv_money,"-"+bill.getAmount()+"元");
                            helper.setTextColorRes(R.id.tv_money,R.color.grey_33);
                        }

                        helper.setText(R.id.tv_type,bill.getTradingDesc());
                        helper.setText(R.id.tv_content,bill.getTradingDesc());
                        helper.setText(R.id.tv_date,bill.getTradingDay());
                    }

                    @Override
                    public void notifyDataChanged(String json, boolean rebuild) {

                    }

                    @Override
                    public String getData() {
                        return "";
                    }
                });
            }

            @Override
            public void notifyDataChanged(String json, boolean rebuild) {
                // A rebuild empties details and reattaches the adapter, which returns the list to
                // its top. Without a rebuild, the new months are appended after the existing ones.
                if (rebuild) {
                    details.clear();
                    mLvWallet.setAdapter(adapter);
                }

                // json is the String response.
                WalletDetailAll all = WalletDetailAll.getAll(json);
                // Months are appended as they arrive; nothing merges a month that is already in
                // details.
                details.addAll(all.getData());
                presenter.notifyPageChanged(all.getPage());
                adapter.notifyDataSetChanged();
            }

            @Override
            public String getData() {
                return "";
            }
        };
        // Setting the adapter here, before any data arrives, lets the list render empty until the
        // first response.
        mLvWallet.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // A missing extra yields null, which is passed on to the presenter unchanged.
        walletId = getIntent().getStringExtra("wallet_id");
        presenter.loadWalletRecords(adapter,walletId);
    }

    @Override
    public void handleEvent(Object... events) {

    }

    @Override
    public BasePresenter createPresenter() {
        return new WalletListPresenter(appContext);
    }

    @Override
    public PtrClassicFrameLayout getRefreshLayout() {
        return mPtrWallet;
    }

}
