/*
 * Runs the wallet screen, which shows the balance totals, the bound Alipay-type accounts and bank
 * cards, and the way into withdrawal. onCreate starts two separate loads: an MVCNormalHelper
 * refresh of wallet info, which walletCallback parses to refill both account lists and the totals,
 * and a tagged task for certification info, which certCallback handles. certCallback also handles
 * account deletions (tag 72) by refreshing the wallet loader, so a removed account disappears only
 * after that reload. A delete tap opens confirmDialog, and the answer comes back through
 * onExtraData under the tag "del" or "del_bank". Withdrawal needs certInfo; if it has not arrived
 * yet, the tap sets pendingWithdraw and reloads it, and the cert callback then carries the
 * withdrawal on.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.RequestTask;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiKeys;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.HttpDataSource;
import com.elvalia.dingdangmall.adapter.BaseListAdapter;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.AccountInfo;
import com.elvalia.dingdangmall.model.CertInfo;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.ICallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我的钱包
public class MyWalletActivity extends BaseActivity{

    private TextView titleView;
    private TextView rightButton;

    private ScrollView scrollView;

    private TextView accountNumView;      //账号余额
    private TextView incomeView;          //累计收入
    private TextView consumeView;        //累计消费
    private TextView withdrawalView;       //累计提现

    private LinearLayout addAlipayLayout;    //添加支付宝
    private MyMesureListView alipayListView;      //支付宝账号列表

    private LinearLayout addBankLayout;      //添加银行卡
    private MyMesureListView bankListView;        //银行卡列表

    private LinearLayout withdrawLayout;         //提现
    private Button withdrawButton;        //提现按钮

    private HttpDataSource dataSource;
    private MVCHelper<String> loader;

    private BaseListAdapter alipayAdapter;
    private BaseListAdapter bankAdapter;

    private WalletInfo walletInfo;        //钱包信息
    /**
     * Both lists are the adapters' backing lists, so walletCallback clears and refills them in
     * place instead of replacing them.
     */
    private List<AccountInfo> alipayAccounts = new ArrayList<>();       //支付宝账户列表
    private List<AccountInfo> bankAccounts = new ArrayList<>();          //银行卡账户..
    /**
     * Set from the tapped row when its delete icon is clicked, and read once the user confirms; it
     * indexes the list as it was at tap time.
     */
    private int selectedAlipayIndex;             //选中的支付宝账户
    private int selectedBankIndex;               //选中的银行卡..
    /**
     * Set to 1 when a withdraw tap arrives before certInfo, so the tag-65 result can go on to
     * startWithdraw.
     */
    private int pendingWithdraw = 0;       //待提现 0-无  1-有
    /**
     * Stays null until a tag-65 request succeeds; the withdraw paths check it or run only after it
     * is set.
     */
    private CertInfo certInfo;             //商家认证信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        initViews();
        // Neither load waits for the other, so either may finish first.
        loadWalletInfo();
        loadCertInfo();
    }

    private void initViews(){
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("我的钱包");
        rightButton = (TextView) findViewById(R.id.activity_btn);
        rightButton.setText("交易明细");

        scrollView = (ScrollView) findViewById(R.id.my_wallet_scroll);

        accountNumView = (TextView) findViewById(R.id.my_wallet_account_num);
        incomeView = (TextView) findViewById(R.id.my_wallet_income_num);
        consumeView = (TextView) findViewById(R.id.my_wallet_consume_num);
        withdrawalView = (TextView) findViewById(R.id.my_wallet_withdrawal_num);
        addAlipayLayout = (LinearLayout) findViewById(R.id.my_wallet_add_alipay);
        alipayListView = (MyMesureListView) findViewById(R.id.my_wallet_list_alipay);
        addBankLayout = (LinearLayout) findViewById(R.id.my_wallet_add_bank);
        bankListView = (MyMesureListView) findViewById(R.id.my_wallet_list_bank);
        withdrawLayout = (LinearLayout) findViewById(R.id.my_wallet_withdrawal_ll);
        withdrawButton = (Button) findViewById(R.id.btn_act_wallet_withdraw);

        // Binds each AccountInfo row: the icon follows account_type (1, 2 or 3), and any other
        // type sets no icon; name and account code are always written.
        alipayAdapter = new BaseListAdapter<AccountInfo,String>(this,R.layout.item_my_wallet,alipayAccounts) {
            @Override
            public void convert(ViewHolder holder, AccountInfo dataItem) {
                switch (dataItem.getAccount_type()){
                    case 1:
                        //支付宝
                        holder.setImageResource(R.id.my_wallet_img, R.drawable.ic_vector_pay_alipay);
                        break;
                    case 2:
                        //微信
                        holder.setImageResource(R.id.my_wallet_img, R.drawable.ic_vector_pay_weixin);
                        break;
                    case 3:
                        //银行
                        holder.setImageResource(R.id.my_wallet_img, R.mipmap.icon_wallet_bank);
                        break;
                }
                holder.setText(R.id.my_wallet_name,dataItem.getAccount_name());
                holder.setText(R.id.my_wallet_account,dataItem.getAccount_code());
                holder.setOnClickListener(R.id.my_wallet_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击删除
                        selectedAlipayIndex = holder.getPosition();
                        // The "del" tag sends the dialog's answer to the "del" case in
                        // onExtraData.
                        confirmDialog.show("del","确定删除吗？","删除","取消");
                    }
                });
            }

            @Override
            public void notifyDataChanged(String data, boolean isRefresh) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        alipayListView.setAdapter(alipayAdapter);

        // Same row layout and binding as the Alipay adapter, but backed by bankAccounts, and its
        // delete uses the "del_bank" tag.
        bankAdapter = new BaseListAdapter<AccountInfo,String>(this,R.layout.item_my_wallet,bankAccounts) {
            @Override
            public void convert(ViewHolder holder, AccountInfo dataItem) {
                switch (dataItem.getAccount_type()){
                    case 1:
                        //支付宝
                        holder.setImageResource(R.id.my_wallet_img, R.drawable.ic_vector_pay_alipay);
                        break;
                    case 2:
                        //微信
                        holder.setImageResource(R.id.my_wallet_img, R.drawable.ic_vector_pay_weixin);
                        break;
                    case 3:
                        //银行
                        holder.setImageResource(R.id.my_wallet_img, R.mipmap.icon_wallet_bank);
                        break;
                }
                holder.setText(R.id.my_wallet_name,dataItem.getAccount_name());
                holder.setText(R.id.my_wallet_account,dataItem.getAccount_code());
                holder.setOnClickListener(R.id.my_wallet_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击删除
                        selectedBankIndex = holder.getPosition();
                        confirmDialog.show("del_bank","确定删除吗？","删除","取消");
                    }
                });
            }

            @Override
            public void notifyDataChanged(String data, boolean isRefresh) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        bankListView.setAdapter(bankAdapter);
    }

    //展示钱包信息
    private void showWalletInfo(){
        // Null or empty income shows as "0", while the other three values are shown exactly as
        // received.
        incomeView.setText(walletInfo.getIncome() == null || walletInfo.getIncome().equals("") ? "0" : walletInfo.getIncome());
        consumeView.setText(walletInfo.getExpenditure());
        withdrawalView.setText(walletInfo.getFetch_amount());
        accountNumView.setText(walletInfo.getAmount());
    }

    //加载钱包信息
    private void loadWalletInfo(){
        Map<String,Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(application));
        // Each call builds a new data source and helper for WALLET_INFO, with the helper bound to
        // scrollView; later refreshes from results and deletions reuse this loader.
        dataSource = new HttpDataSource(new ApiRequest(ApiUrls.WALLET_INFO,params,application.getApiUrl(ApiKeys.WALLET_INFO)),application);
        loader = new MVCNormalHelper<>(scrollView);
        loader.setDataSource(dataSource);
        loader.setAdapter(walletCallback);
        // The response arrives in walletCallback.notifyDataChanged, which fills the lists and then
        // the totals.
        loader.refresh();
    }

    //删除支付宝账号
    private void deleteAlipayAccount(){
        Map<String,Object> params = new HashMap<>();
        // Tag 72 makes certCallback refresh the wallet once the delete succeeds, for example
        // removing the second Alipay row after selectedAlipayIndex was set to 1.
        params.put("accountId", alipayAccounts.get(selectedAlipayIndex).getAccount_id());
        params.put("loginUserId", UserSession.getLoginUserId(application));
        ApiRequest request = new ApiRequest(ApiUrls.DELETE_ACCOUNT,params,application.getApiUrl(ApiKeys.DELETE_ACCOUNT),72);
        taskHelper.execute(new RequestTask(request,application),certCallback);
        // The loading view stays up until certCallback.onPostExecute hides it, whatever the
        // outcome.
        loadingView.setVisibility(View.VISIBLE);
    }

    //删除银行账号
    private void deleteBankAccount(){
        Map<String,Object> params = new HashMap<>();
        params.put("accountId", bankAccounts.get(selectedBankIndex).getAccount_id());
        params.put("loginUserId", UserSession.getLoginUserId(application));
        ApiRequest request = new ApiRequest(ApiUrls.DELETE_ACCOUNT,params,application.getApiUrl(ApiKeys.DELETE_ACCOUNT),72);
        taskHelper.execute(new RequestTask(request,application),certCallback);
        loadingView.setVisibility(View.VISIBLE);
    }

    //加载认证信息
    private void loadCertInfo(){
        Map<String,Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(application));
        // Tag 65 routes the result to the certification branch of certCallback.
        ApiRequest request = new ApiRequest(ApiUrls.CERT_INFO,params,application.getApiUrl(ApiKeys.CERT_INFO),65);
        taskHelper.execute(new RequestTask(request,application),certCallback);
    }

    //开始提现
    private void startWithdraw(){
        // Merchant status 5 opens ExtractAlipayActivity with the wallet's own bank name and card
        // number. Any other status opens WalletWithdrawActivity with both account lists. Both
        // parse the amount text, for example "12.50" to 12.5, and a non-numeric amount throws
        // NumberFormatException. Request code 2 leads to a refresh when the result code is 1.
        if (certInfo.getMerchantStatus() == 5) {
            //商家状态为5时 ---点击展示提现表单
            Intent intent = new Intent(this, ExtractAlipayActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("name",walletInfo.getBank());
            intent.putExtra("account",walletInfo.getCardNo());
            intent.putExtra("amount", Double.parseDouble(walletInfo.getAmount()));
            startActivityForResult(intent,2);
        } else{
            Intent intent = new Intent(this, WalletWithdrawActivity.class);
            // The cast works because the lists are ArrayList instances, which are Serializable.
            intent.putExtra("alipay", (Serializable) alipayAccounts);
            intent.putExtra("bank", (Serializable) bankAccounts);
            intent.putExtra("amount", Double.parseDouble(walletInfo.getAmount()));
            startActivityForResult(intent,2);
        }
    }

    /**
     * Keeps the last raw response; isEmpty stays true until the first response has been stored.
     */
    private com.shizhefei.mvc.IDataAdapter<String> walletCallback = new com.shizhefei.mvc.IDataAdapter<String>() {

        String data;

        @Override
        public void notifyDataChanged(String data, boolean isRefresh) {
            this.data = data;
            walletInfo = WalletInfo.getDetail(data);
            alipayAccounts.clear();
            // Bound accounts fill the Alipay list and card accounts fill the bank list.
            alipayAccounts.addAll(walletInfo.getBound_account_list());
            alipayListView.setAdapter(alipayAdapter);
            alipayAdapter.notifyDataSetChanged();
            // The add entry is shown only when its list is empty, for example when the response
            // has no bound accounts.
            if (alipayAccounts.size() == 0){
                addAlipayLayout.setVisibility(View.VISIBLE);
            } else {
                addAlipayLayout.setVisibility(View.GONE);
            }
            bankAccounts.clear();
            bankAccounts.addAll(walletInfo.getCard_account_list());
            bankListView.setAdapter(bankAdapter);
            bankAdapter.notifyDataSetChanged();
            if (bankAccounts.size() == 0){
                addBankLayout.setVisibility(View.VISIBLE);
            } else {
                addBankLayout.setVisibility(View.GONE);
            }
            showWalletInfo();
        }

        @Override
        public String getData() {
            return data;
        }

        @Override
        public boolean isEmpty() {
            return null == data;
        }
    };

    /**
     * Handles both the certification load and the account deletions, telling them apart by the
     * request tag.
     */
    private ICallback<String> certCallback = new ICallback<String>() {

        @Override
        public void onPreExecute(Object requestInfo) {
            RequestTask task = (RequestTask) requestInfo;
        }

        @Override
        public void onProgress(Object requestInfo, int fromCache, long progress, long total, Object extraInfo) {
        }

        @Override
        public void onPostExecute(Object requestInfo, com.shizhefei.task.Code status, Exception exception, String data) {
            RequestTask task = (RequestTask) requestInfo;
            // Hidden for every outcome, including the cert load, which never showed it.
            loadingView.setVisibility(View.GONE);
            // Statuses other than SUCCESS and EXCEPTION do nothing here beyond hiding the loading
            // view.
            switch (status){
                case SUCCESS:
                    int tag = task.getRequest().getTag();
                    switch (tag){
                        case 65:
                            //获取认证信息
                            certInfo = CertInfo.getDetail(data);
                            // Status 5 shows only the single withdraw button, and any other status
                            // shows only the withdraw layout.
                            if (certInfo.getMerchantStatus() == 5) {
                                withdrawLayout.setVisibility(View.GONE);
                                withdrawButton.setVisibility(View.VISIBLE);
                            }else {
                                withdrawLayout.setVisibility(View.VISIBLE);
                                withdrawButton.setVisibility(View.GONE);
                            }
                            // Carries on a withdraw tap that arrived before certInfo existed.
                            if(pendingWithdraw == 1){
                                //有待提现
                                startWithdraw();
                            }
                            break;
                        case 72:
                            //删除账户 - 刷新页面
                            loader.refresh();
                            break;
                    }
                    break;
                case EXCEPTION:
                    //异常提示
                    ToastUtil.show(application,exception.getMessage());
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is adding an account and 2 is withdrawing; only result code 1 triggers a
        // reload, and any other result leaves the screen as it is.
        switch (requestCode){
            case 1:
                //添加账号
                if (resultCode == 1)loader.refresh();
                break;
            case 2:
                //提现
                if (resultCode == 1)loader.refresh();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_btn:
                //交易明细
                // Does nothing until walletInfo has been loaded.
                if (walletInfo == null) break;
                Intent intent_detail = new Intent(this, WalletDetailActivity.class);
                intent_detail.putExtra("wallet_id",walletInfo.getWallet_id());
                startActivity(intent_detail);
                break;
            case R.id.my_wallet_add_alipay:
                //添加支付宝
                Intent intent_alipay = new Intent(this, AccountAddActivity.class);
                intent_alipay.putExtra("type",1);
                startActivityForResult(intent_alipay,1);
                break;
            case R.id.my_wallet_add_bank:
                //添加银行卡
                Intent intent_bank = new Intent(this, AccountAddActivity.class);
                // Type 3 matches the bank account type used by the row icons.
                intent_bank.putExtra("type",3);
                intent_bank.putExtra("bank","");
                intent_bank.putExtra("name","");
                startActivityForResult(intent_bank,1);
                break;
            case R.id.btn_act_wallet_withdraw:
                //提现
                startWithdraw();
                break;
            case R.id.btn_act_wallet_withdrawal:
                //提现
                if (alipayAccounts.size()+bankAccounts.size() == 0){
                    //请先添加提现账号
                    ToastUtil.show(application,"请先添加提现账号");
                    return;
                }

                if (certInfo == null){
                    //认证信息未获取到
                    if (loadingView.getVisibility() == View.GONE) {
                        pendingWithdraw = 1;
                        loadCertInfo();
                    }
                    return;
                }
                startWithdraw();
                break;
        }
    }

    @Override
    public void onExtraData(Object... extraData) {
        // extraData[0] is the dialog tag and extraData[1] is whether the user confirmed.
        String tag = (String) extraData[0];
        switch (tag){
            case "del":
                boolean b = (boolean) extraData[1];
                if (b){
                    //删除支付宝账号
                    deleteAlipayAccount();
                }
                break;
            case "del_bank":
                boolean b2 = (boolean) extraData[1];
                if (b2){
                    //删除银行卡
                    deleteBankAccount();
                }
                break;
        }
    }
}
