/*
 * Shows a pull-to-refresh, paged list of WalletOrder records under a list header that sums up
 * amounts, and opens a detail screen for a tapped order. initView builds the refresh header,
 * inflates the list header and its views, and creates the CommonAdapter over the shared orders
 * list. initData then gives that adapter to the RecordPresenter through loadRecords. JSON passed
 * to the adapter's notifyDataChanged is parsed as WalletDongjie, which fills the header texts,
 * appends the page's orders and hands the page info back to the presenter. The activity itself
 * handles clicks on the header's warning icon and its banner.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.activity.ServersSearchActivity;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WalletDongjie;
import com.elvalia.dingdangmall.model.WalletOrder;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.common.AdvertActivity;
import com.elvalia.dingdangmall.ui.wallet.contract.RecordContract;
import com.elvalia.dingdangmall.ui.wallet.presenter.RecordPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class WalletChengxinActivity extends BaseMvpActivity<RecordPresenter> implements View.OnClickListener,RecordContract.View2{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.lv_chengxin)
    ListView mLvChengxin;
    @BindView(R.id.ptr_chengxin)
    PtrClassicFrameLayout mPtrChengxin;

    TextView accountText;
    ImageView iconWarning;
    TextView backText;
    TextView peifuText;
    ImageView bannerView;

    private View headerView;
    private CommonAdapter adapter;
    /**
     * orders is the list the adapter is built over; notifyDataChanged and the item click both
     * index into it.
     */
    private List<WalletOrder> orders = new ArrayList<>();
    public static void start(Activity context) {
        Intent starter = new Intent(context, WalletChengxinActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_chengxin;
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
        header.setPtrFrameLayout(mPtrChengxin);
        // The header stays at least 800 ms while loading and takes 800 ms to close, so a fast
        // response still shows a visible refresh.
        mPtrChengxin.setLoadingMinTime(800);
        mPtrChengxin.setDurationToCloseHeader(800);
        mPtrChengxin.setHeaderView(header);
        // Registering the header as a UI handler lets it animate with the pull and refresh state;
        // setHeaderView alone only places it.
        mPtrChengxin.addPtrUIHandler(header);


        // With a null parent, the layout_ attributes on the header's root are not applied.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_wallet_chengxin,null,false);
        // The header is added before any adapter is set, and it takes list position 0, so every
        // order sits one position later.
        mLvChengxin.addHeaderView(headerView);
        accountText = (TextView) headerView.findViewById(R.id.tv_account);
        iconWarning = (ImageView) headerView.findViewById(R.id.iv_warning);
        backText = (TextView) headerView.findViewById(R.id.tv_back);
        peifuText = (TextView) headerView.findViewById(R.id.tv_peifu);
        bannerView = (ImageView) headerView.findViewById(R.id.iv_banner);

        iconWarning.setOnClickListener(this);
        bannerView.setOnClickListener(this);

        adapter = new CommonAdapter(this,R.layout.item_wallet,orders) {
            @Override
            public void convert(ViewHolder helper, Object bean) {
                WalletOrder order = (WalletOrder) bean;
                helper.setImageUrl(R.id.iv_user_head,order.getUserHeadIcon(),22,22);
                helper.setText(R.id.tv_user_name,order.getUserName());
                helper.setTextColor(R.id.tv_status,getResources().getColor(R.color.theme_orange));
                helper.setImageUrl(R.id.iv_server_head,order.getReceiverHeadIcon(),64,64);
                helper.setText(R.id.tv_name,order.getIndustryName());
                helper.setText(R.id.tv_price,order.getPrice()+order.getUnit());
                helper.setText(R.id.tv_date,order.getDoorTime());
                helper.setRating(R.id.rt_evalue,order.getStar());
                helper.setText(R.id.tv_order_no,order.getOrderNo());
                helper.setText(R.id.tv_price_heji,order.getAmount());
                helper.setText(R.id.tv_price_peifu,order.getAmountPay());
                helper.setTextColor(R.id.tv_price_peifu_before,getResources().getColor(R.color.theme_orange));
                helper.setTextColor(R.id.tv_price_peifu,getResources().getColor(R.color.theme_orange));
            }

            @Override
            public void notifyDataChanged(String json, boolean rebuild) {
                // A rebuild marks a fresh first page: orders is emptied and the adapter
                // reattached, which returns the ListView to its top. Otherwise the page is
                // appended.
                if (rebuild){
                    orders.clear();
                    mLvChengxin.setAdapter(adapter);
                }

                // The header totals are replaced on every page, not only on a rebuild, so they
                // show the latest response's values.
                WalletDongjie dongjie =WalletDongjie.getAll(json);
                accountText.setText(dongjie.getTo_amount_seller());
                backText.setText(dongjie.getAmounted_seller());
                peifuText.setText(dongjie.getTo_amount_seller());
                orders.addAll(dongjie.getOrders());
                // The page info goes back to the presenter, and notifyDataSetChanged comes last so
                // the list redraws once after orders holds the new page.
                presenter.notifyPageChanged(dongjie.getPageInfo());
                adapter.notifyDataSetChanged();
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };

        mLvChengxin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                if (position == 0)return;
                // For example, tapping position 3 opens orders.get(2). The final 2 is passed on to
                // WalletInfoActivity.start.
                WalletInfoActivity.start(WalletChengxinActivity.this,orders.get(position - 1),2);
            }
        });
    }

    @Override
    public void initData() {
        // The adapter, not this activity, receives the loaded JSON through notifyDataChanged.
        presenter.loadRecords(adapter);
    }

    @Override
    @Nullable
    public BasePresenter createPresenter() {
        return new RecordPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... events) {

    }

    @Override
    public PtrClassicFrameLayout getRefreshLayout() {
        return mPtrChengxin;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_warning:
                AdvertActivity.start(this,"http://shop.example//Home/static/activityCredit","详情");
                break;
            case R.id.iv_banner:
                Intent intent = new Intent(this,ServersSearchActivity.class);
                intent.putExtra("id", "");
                intent.putExtra("content", "");
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }
}
