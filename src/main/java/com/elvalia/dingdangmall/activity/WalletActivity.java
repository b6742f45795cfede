/*
 * Shows a read-only wallet summary of four figures from the wallet-info request, with rows that
 * open three detail screens. loadWallet binds an MVCNormalHelper to the scroll view, and its
 * refresh delivers the response to walletCallback, which parses it into walletInfo and fills the
 * text views. The screen has no other requests, and tapping a row only starts another activity.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.HttpDataSource;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiKeys;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;

import java.util.HashMap;
import java.util.Map;

public class WalletActivity extends BaseActivity{

    private TextView titleView;
    private ScrollView scrollView;

    private TextView accountView;
    private TextView balanceView;
    private TextView frozenView;
    private TextView creditView;

    private HttpDataSource dataSource;
    private MVCHelper<String> loader;

    private WalletInfo walletInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        initViews();
        loadWallet();
    }

    private void initViews(){
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("我的钱包");

        scrollView = (ScrollView) findViewById(R.id.wallet_scroll);

        accountView = (TextView) findViewById(R.id.wallet_account);
        balanceView = (TextView) findViewById(R.id.wallet_yue);
        frozenView = (TextView) findViewById(R.id.wallet_dongjie);
        creditView = (TextView) findViewById(R.id.wallet_chengxin);
    }

    //加载钱包信息
    private void loadWallet(){
        Map<String,Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(application));
        dataSource = new HttpDataSource(new ApiRequest(ApiUrls.WALLET_INFO,params,application.getApiUrl(ApiKeys.WALLET_INFO)),application);
        // The helper is bound to scrollView and passes the response to walletCallback.
        loader = new MVCNormalHelper<>(scrollView);
        loader.setDataSource(dataSource);
        loader.setAdapter(walletCallback);
        loader.refresh();
    }

    private com.shizhefei.mvc.IDataAdapter<String> walletCallback = new com.shizhefei.mvc.IDataAdapter<String>() {

        String data;

        @Override
        public void notifyDataChanged(String data, boolean isRefresh) {
            this.data = data;
            walletInfo = WalletInfo.getDetail(data);
            // Both the account figure and the balance figure show the same amount field.
            accountView.setText(walletInfo.getAmount());
            balanceView.setText(walletInfo.getAmount());
            // The frozen row shows the seller's to-amount, and the credit row shows the buyer's
            // amounted value.
            frozenView.setText(walletInfo.getTo_amount_seller());
            creditView.setText(walletInfo.getAmounted_buyer());
        }

        @Override
        public String getData() {
            return data;
        }

        @Override
        public boolean isEmpty() {
            // Reports empty until the first response has been stored.
            return null == data;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The balance row opens the full wallet screen with the account lists and withdrawal.
            case R.id.wallet_yue_ll:
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            case R.id.wallet_dongjie_ll:
                startActivity(new Intent(this, WalletDongjieActivity.class));
                break;
            case R.id.wallet_chengxin_ll:
                startActivity(new Intent(this, WalletChengxinActivity.class));
                break;
        }
    }

    @Override
    public void onExtraData(Object... extraData) {

    }
}
