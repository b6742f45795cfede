/*
 * Shows an unpaid order, lets the user pick a coupon and a payment method, and submits the
 * payment. onCreate reads the order id and wallet from the intent, then loads the order through an
 * MVC page loader. Its adapter parses the order, computes the totals and fetches coupons, then
 * splits the amount between credit, wallet and an outside payment. The pay button acts on
 * selectedPayIndex: wallet after a password check, WeChat through a prepay id, or Alipay through
 * server parameters. Every payment path that succeeds ends in onPaySuccess, and all upload
 * requests share requestCallback4, which routes each response by the request's type tag.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.Coupon;
import com.elvalia.dingdangmall.model.CouponAll;
import com.elvalia.dingdangmall.model.OrderInfo;
import com.elvalia.dingdangmall.model.PayEvent;
import com.elvalia.dingdangmall.model.PayResult;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.model.WechatPay;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.elvalia.dingdangmall.wxapi.WXPayEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Title: OrderPayActivity
 *         订单支付
 */
@SuppressWarnings("unchecked")
public class OrderPayActivity extends BaseActivity {

    //请求码
    private static final int COUPON_REQUEST_CODE = 0x01;
    private static final int COUPON_RESULT_CODE = 0x02;
    /**
     * The three arrays share one order, and the adapter indexes the icon arrays by row position.
     * That position is also the selectedPayIndex value: 0 wallet, 1 WeChat, 2 Alipay.
     */
    private String[] payNames = new String[]{"我的钱包","微信支付","支付宝支付"};
    private int[] payIcons = new int[]{R.drawable.ic_vector_pay_yue,R.drawable.ic_vector_pay_weixin,R.drawable.ic_vector_pay_alipay};
    private int[] payIconsUnselected = new int[]{R.drawable.ic_vector_pay_yue_un,R.drawable.ic_vector_pay_weixin_un,R.drawable.ic_vector_pay_alipay_un};

    /**
     * Matches the list row position. showPayOptions forces this to 0 when the wallet balance
     * covers the payable amount, and moves it from 0 to 1 when it does not.
     */
    private int selectedPayIndex = 0;
    private String orderId;
    private OrderInfo orderInfo;
    private List<Coupon> coupons = new ArrayList<>();
    /**
     * -1 means no coupon is chosen, and the payment requests then send couponsPublishType "0". Any
     * other value is an index into coupons.
     */
    private int selectedCouponIndex = -1;
    /**
     * Comes from the "wallet" intent extra. Its amount string is parsed with Float.parseFloat in
     * the adapter, the click listener and showPayOptions, so it must be present before the order
     * loads.
     */
    private WalletInfo walletInfo;
    /**
     * Always two decimals, e.g. 12.5 gives "12.50" and 0.3 gives "0.30".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#0.00");

    private TextView titleText;
    private ScrollView scrollView;
    private TextView orderNoText;
    private TextView serviceTypeText;
    private SimpleDraweeView headImage;
    private TextView nameText;
    private TextView ageText;
    private TextView serviceText;
    private TextView numText;
    private TextView dateText;
    private TextView addressText;
    private LinearLayout addressLayout;
    private TextView couponNumText;
    private TextView couponPriceText;
    private TextView payMoneyText;
    private TextView creditPayText;
    private TextView balancePayText;
    private TextView couponPayText;
    private TextView morePayText;
    private MyMesureListView payList;
    private CommonAdapter payAdapter;
    private Button payButton;

    private float totalPrice = 0;// 支付总金额
    /**
     * Total minus any coupon minus the credit amount, so it can be zero or negative. Example:
     * price 50, quantity 2, credit 30 gives total 100 and payable 70.
     */
    private float payableAmount = 0;// 待付金额
    private String totalAmountText = "0";// 总金额字符
    /**
     * Only updated when the wallet falls short of payableAmount; otherwise it keeps its last
     * value. It is sent as shouldAmount for WeChat and Alipay.
     */
    private String shouldPayText = "0";// 待支付金额（需付金额）字符

    private MVCHelper<String> pageLoader;
    /**
     * Holds the order-detail request; its result reaches orderLoaderAdapter, not requestCallback4.
     */
    private PostPageDataSource requestLoader;

    /**
     * Receives the Alipay result posted from the background payment thread.
     */
    private BaseActivity.LocationHandler payHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        orderId = getIntent().getStringExtra("order_id");
        walletInfo = (WalletInfo) getIntent().getSerializableExtra("wallet");
        // Views and the handler must exist before the load starts, because the load's result
        // writes to the views and attaches payAdapter.
        initViews();
        initPayHandler();
        loadOrderInfo();
    }

    /**
     * 初始化视图
     */
    private void initViews(){
        titleText = (TextView) findViewById(R.id.activity_title);
        titleText.setText("待支付");
        scrollView = (ScrollView) findViewById(R.id.order_pay_scroll);
        orderNoText = (TextView) findViewById(R.id.order_no);
        serviceTypeText = (TextView) findViewById(R.id.order_service_type);
        headImage = (SimpleDraweeView) findViewById(R.id.order_head);
        nameText = (TextView) findViewById(R.id.order_name);
        ageText = (TextView) findViewById(R.id.order_age);
        serviceText = (TextView) findViewById(R.id.order_service);
        numText = (TextView) findViewById(R.id.order_num);
        dateText = (TextView) findViewById(R.id.order_date);
        addressLayout = (LinearLayout) findViewById(R.id.order_address_ll);
        addressText = (TextView) findViewById(R.id.order_address);
        couponNumText = (TextView) findViewById(R.id.order_coupon_num);
        couponPriceText = (TextView) findViewById(R.id.order_coupon_price);
        payMoneyText = (TextView) findViewById(R.id.order_pay_money);
        creditPayText = (TextView) findViewById(R.id.order_pay_money_chengxin);
        balancePayText = (TextView) findViewById(R.id.order_pay_money_yue);
        couponPayText = (TextView) findViewById(R.id.order_pay_money_coupon);
        morePayText = (TextView) findViewById(R.id.order_pay_money_more);
        payList = (MyMesureListView) findViewById(R.id.order_pay_list);
        payButton = (Button) findViewById(R.id.order_pay_btn);

        // convert picks each row's state by comparing the wallet balance with payableAmount. If
        // the balance covers it, only the wallet row is enabled; otherwise the wallet row is
        // greyed out and the two outside methods show the split. Example: balance 20, payable 70
        // and shouldPayText "50.00" gives the WeChat row "余额支付20元，微信支付50.00元".
        payAdapter = new CommonAdapter<String>(this,R.layout.item_pay, TimeUtils.toList(payNames)) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setText(R.id.pay_name,s);
                // Checked again on every bind, so notifyDataSetChanged after a coupon choice
                // refreshes which rows are enabled.
                if(Float.parseFloat(walletInfo.getAmount()) >= payableAmount){
                    if(s.equals("我的钱包")){
                        holder.setTextColor(R.id.pay_name, getResources().getColor(R.color.grey_33));
                        holder.setTextColor(R.id.pay_info, getResources().getColor(R.color.grey_99));
                        holder.setText(R.id.pay_info,"余额剩余"+walletInfo.getAmount()+"元");
                        holder.setImageResource(R.id.pay_img, payIcons[holder.getItemPosition()]);
                        holder.setEnabled(R.id.pay_radio, true);
                    }else{
                        holder.setTextColor(R.id.pay_name, getResources().getColor(R.color.grey_99));
                        holder.setTextColor(R.id.pay_info, getResources().getColor(R.color.grey_cc));
                        holder.setText(R.id.pay_info,"余额充足，请用余额支付");
                        holder.setImageResource(R.id.pay_img, payIconsUnselected[holder.getItemPosition()]);
                        holder.setEnabled(R.id.pay_radio, false);
                    }
                }else{
                    if(s.equals("我的钱包")){
                        holder.setTextColor(R.id.pay_name, getResources().getColor(R.color.grey_99));
                        holder.setTextColor(R.id.pay_info, getResources().getColor(R.color.grey_cc));
                        holder.setText(R.id.pay_info,"余额剩余"+walletInfo.getAmount()+"元");
                        holder.setImageResource(R.id.pay_img, payIconsUnselected[holder.getItemPosition()]);
                        holder.setEnabled(R.id.pay_radio, false);
                    }else{
                        holder.setTextColor(R.id.pay_name, getResources().getColor(R.color.grey_33));
                        holder.setTextColor(R.id.pay_info, getResources().getColor(R.color.grey_99));
                        // The combined wallet-plus-outside text appears only when the balance is
                        // above zero. With a zero balance the row shows just the outside amount.
                        if(Float.parseFloat(walletInfo.getAmount()) > 0){
                            holder.setText(R.id.pay_info,"余额支付"+walletInfo.getAmount()+"元，"+s+shouldPayText+"元");
                        }else{
                            holder.setText(R.id.pay_info,s+shouldPayText+"元");
                        }
                        holder.setImageResource(R.id.pay_img, payIcons[holder.getItemPosition()]);
                        holder.setEnabled(R.id.pay_radio, true);
                    }
                }
                // The rows are not a radio group, so each bind sets or clears its radio from
                // selectedPayIndex.
                if(holder.getItemPosition() == selectedPayIndex){
                    holder.setChecked(R.id.pay_radio, true);
                }else{
                    holder.setChecked(R.id.pay_radio, false);
                }
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String s, boolean isCache) {
            }
        };

        // Clicks act only on rows after the wallet row, and only while the balance is short.
        // Otherwise showPayOptions has already fixed the selection to the wallet.
        payList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position > 0 && Float.parseFloat(walletInfo.getAmount()) < payableAmount){
                    selectedPayIndex = position;
                    payAdapter.notifyDataSetChanged();
                    switch (selectedPayIndex){
                        case 1:
                            // Example: payable 70 and balance 20 give "微信支付：50.00元".
                            morePayText.setText("微信支付："+moneyFormat.format(payableAmount - Float.parseFloat(walletInfo.getAmount())) + "元");
                            break;
                        case 2:
                            morePayText.setText("支付宝支付："+moneyFormat.format(payableAmount - Float.parseFloat(walletInfo.getAmount())) + "元");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 按订单信息构建视图
     */
    private void showOrderInfo(){
        // The pay button appears only once order data has arrived.
        payButton.setVisibility(View.VISIBLE);
        orderNoText.setText(orderInfo.getOrderNo());
        // doorType 1 and 2 show the address row and 4 hides it. Any other value leaves the service
        // label and the address visibility as they are.
        switch (orderInfo.getDoorType()){
            case 1:
                serviceTypeText.setText("上门服务");
                addressLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                serviceTypeText.setText("到店服务");
                addressLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                serviceTypeText.setText("网上服务");
                addressLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        headImage.setImageURI(Uri.parse(orderInfo.getServiceUserSamllHeadIcon()));
        nameText.setText(orderInfo.getServiceUserNickName());
        ageText.setText(orderInfo.getServiceUserAgeGroup()+"后");
        serviceText.setText(orderInfo.getIndustryName()+" "+orderInfo.getPrice()+orderInfo.getUnit());
        numText.setText("x"+orderInfo.getOrderNum());
        dateText.setText(orderInfo.getDoorTime());
        addressText.setText(orderInfo.getAddress());

        // The price is a string parsed to float. Example: "50" × 2 = 100.
        totalPrice = Float.parseFloat(orderInfo.getPrice()) * orderInfo.getOrderNum();// 计算总额
        payMoneyText.setText(moneyFormat.format(totalPrice));

        totalAmountText = moneyFormat.format(totalPrice);// 总金额
        // No coupon is applied yet; onActivityResult recomputes this once a coupon is picked.
        payableAmount = totalPrice - orderInfo.getCreditAmount();// 减去诚信金后待付余额
        // 载入优惠券信息
        loadCoupons(moneyFormat.format(totalPrice));
    }

    /**
     * 构建支付选项
     */
    private void showPayOptions(){
        /*
          构造支付选项参数
         */
        if (totalAmountText.equals("")) {
            return;
        }
        // The credit covers the whole amount, e.g. total 100 and credit 120 give payable -20. The
        // selection falls back to the wallet, and only the credit line is filled.
        if (payableAmount <= 0) {
            if (selectedPayIndex > 0) {
                selectedPayIndex = 0;
            }
            // Shows totalAmountText, which is the whole amount after any coupon, as paid by
            // credit.
            creditPayText.setText("诚信金支付：" + totalAmountText + "元");
            balancePayText.setVisibility(View.GONE);// 余额支付
            morePayText.setVisibility(View.GONE);// 更多支付
            return;
        }
        // The wallet alone can cover the rest, so the outside-payment line is hidden.
        if (Float.parseFloat(walletInfo.getAmount()) >= payableAmount)// 余额是否不小于待付金额
        {
            if (selectedPayIndex > 0) {
                selectedPayIndex = 0;
            }
            creditPayText.setText("诚信金支付：" + orderInfo.getCreditAmount() + "元");
            balancePayText.setVisibility(View.VISIBLE);// 余额支付
            // Prints the raw float, e.g. 70.0 shows as "70.0", not through moneyFormat.
            balancePayText.setText("余额支付：" + payableAmount + "元");
            morePayText.setVisibility(View.GONE);// 更多支付
        } else {
            // The balance is short, so WeChat becomes the default; a user's earlier Alipay choice
            // (2) is kept.
            if (selectedPayIndex == 0) {
                selectedPayIndex = 1;
            }
            // Example: payable 70 and balance 20 give "50.00", which is also used in the adapter
            // rows and sent as shouldAmount.
            shouldPayText = moneyFormat.format(payableAmount - Float.parseFloat(walletInfo.getAmount()));
            balancePayText.setText("余额支付：" + walletInfo.getAmount() + "元");
            morePayText.setVisibility(View.VISIBLE);// 更多支付
            // The label starts as WeChat; the row click listener rewrites it when another outside
            // method is picked.
            morePayText.setText("微信支付：" + shouldPayText + "元");
        }
    }

    /**
     * 初始化异步请求器
     */
    private void loadOrderInfo(){
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // Carries no type tag, because this request goes through the page loader instead of
        // requestQueue.
        ApiRequest request = new ApiRequest(ApiUrls.getOrderInfoPath, params,
                appContext.getApiUrl(ApiPaths.apiGetOrderInfo));
        requestLoader = new PostPageDataSource(request, appContext);
        pageLoader = new MVCNormalHelper<>(scrollView);
        pageLoader.setDataSource(requestLoader);
        pageLoader.setAdapter(orderLoaderAdapter);
        // Starts the fetch; a successful result arrives in orderLoaderAdapter.notifyDataChanged.
        pageLoader.refresh();
    }

    /**
     * 载入优惠券列表
     */
    private void loadCoupons(String money) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", orderInfo.getUserId());
        params.put("serviceUserId", orderInfo.getServiceUserId());
        params.put("amount", money);
        ApiRequest request = new ApiRequest(ApiUrls.getMyCouponsListPath, params,
                appContext.getApiUrl(ApiPaths.apiGetMyCouponsList), 68);
        PostUploadDataSource dataSource = new PostUploadDataSource(request, appContext);
        requestQueue.execute(dataSource, requestCallback4);
    }

    /**
     * 获取支付宝支付参数
     */
    private void requestAlipayParams(){
        // The same parameter set is built by all three payment requests. Here shouldAmount is
        // shouldPayText, the part left after the wallet.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderInfo.getOrderId());
        params.put("userId", orderInfo.getUserId());
        params.put("serviceUserId", orderInfo.getServiceUserId());
        params.put("totalAmount", moneyFormat.format(totalPrice));
        params.put("shouldAmount", shouldPayText);
        params.put("cooperateAmount", orderInfo.getCreditAmount());
        params.put("tradeType", "1");
        // Coupon fields are added only when a coupon was chosen; otherwise just publish type "0"
        // is sent.
        if (selectedCouponIndex == -1) {
            params.put("couponsPublishType", "0");
        } else {
            params.put("couponsPublishType", coupons.get(selectedCouponIndex).getCouponsPublishType());
            params.put("couponsDetailId", coupons.get(selectedCouponIndex).getCouponsDetailId());
            params.put("couponsAmount", coupons.get(selectedCouponIndex).getCouponsPar());
        }
        ApiRequest request = new ApiRequest(ApiUrls.alipayParamsPath, params,
                appContext.getApiUrl(ApiPaths.apiAlipayParamet), 48);
        PostUploadDataSource dataSource = new PostUploadDataSource(request, appContext);
        requestQueue.execute(dataSource, requestCallback4);
    }

    /**
     * 获取微信支付参数
     */
    private void requestPrepayId(){
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderInfo.getOrderId());
        params.put("userId", orderInfo.getUserId());
        params.put("serviceUserId", orderInfo.getServiceUserId());
        params.put("totalAmount", moneyFormat.format(totalPrice));
        params.put("shouldAmount", shouldPayText);
        params.put("cooperateAmount", orderInfo.getCreditAmount());
        params.put("tradeType", "1");
        if (selectedCouponIndex == -1) {
            params.put("couponsPublishType", "0");
        } else {
            params.put("couponsPublishType", coupons.get(selectedCouponIndex).getCouponsPublishType());
            params.put("couponsDetailId", coupons.get(selectedCouponIndex).getCouponsDetailId());
            params.put("couponsAmount", coupons.get(selectedCouponIndex).getCouponsPar());
        }
        ApiRequest request = new ApiRequest(ApiUrls.getPrepayIdPath, params,
                appContext.getApiUrl(ApiPaths.apiGetPrepayId), 95);
        PostUploadDataSource dataSource = new PostUploadDataSource(request, appContext);
        requestQueue.execute(dataSource, requestCallback4);
        // Stays visible until requestCallback4 hides it, and for WeChat again until the PayEvent
        // arrives.
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 钱包支付请求
     */
    private void payByWallet(){
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderInfo.getOrderId());
        params.put("userId", orderInfo.getUserId());
        params.put("serviceUserId", orderInfo.getServiceUserId());
        params.put("totalAmount", moneyFormat.format(totalPrice));
        // The wallet pays all of payableAmount, clamped to 0 when the credit exceeds the total.
        // Example: payable -20 is sent as 0.
        if (payableAmount < 0) {
            params.put("shouldAmount", 0);
        } else {
            params.put("shouldAmount", payableAmount);
        }
        params.put("cooperateAmount", orderInfo.getCreditAmount());
        params.put("tradeType", "1");
        if (selectedCouponIndex == -1) {
            params.put("couponsPublishType", "0");
        } else {
            params.put("couponsPublishType", coupons.get(selectedCouponIndex).getCouponsPublishType());
            params.put("couponsDetailId", coupons.get(selectedCouponIndex).getCouponsDetailId());
            params.put("couponsAmount", coupons.get(selectedCouponIndex).getCouponsPar());
        }
        ApiRequest request = new ApiRequest(ApiUrls.paidOrderByWalletPath, params,
                appContext.getApiUrl(ApiPaths.apiPaidOrderByWallet), 47);
        PostUploadDataSource dataSource = new PostUploadDataSource(request, appContext);
        requestQueue.execute(dataSource, requestCallback4);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 支付宝支付结果处理
     */
    private void initPayHandler(){
        // Runs on the thread that created it. A what of -1 toasts msg.obj as text; a what of 1
        // treats msg.obj as the Alipay result map.
        payHandler = new BaseActivity.LocationHandler(this){

            @SuppressWarnings("unused")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case -1:
                        ToastUtil.show(appContext, (String) msg.obj);
                        break;
                    case 1:
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // Only status "9000" counts as success. Any other status only shows a
                        // toast, so the page stays open for another try.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show(appContext, "支付成功");
                            onPaySuccess();
                        } else {
                            ToastUtil.show(appContext, "支付失败");
                        }
                        break;
                    default:
                        break;
                }
            }

        };
    }

    /**
     * 回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only result code 1 from the coupon picker. The returned list replaces coupons,
        // and "position" must be a valid index into it.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == COUPON_REQUEST_CODE && resultCode == 1){
            coupons = (List<Coupon>) data.getSerializableExtra("list");
            selectedCouponIndex = data.getIntExtra("position", -1);
            couponNumText.setVisibility(View.GONE);
            couponPriceText.setText("已选优惠券金额"+coupons.get(selectedCouponIndex).getCouponsPar()+"元");
            couponPayText.setVisibility(View.VISIBLE);
            couponPayText.setText("优惠券支付："+coupons.get(selectedCouponIndex).getCouponsPar()+"元");
            // Example: total 100 and coupon "10" give totalAmountText "90.00". With credit 30,
            // payable then becomes 60.
            totalAmountText = moneyFormat.format (totalPrice - Float.parseFloat(coupons.get(selectedCouponIndex).getCouponsPar()));
            payableAmount = Float.parseFloat(totalAmountText) - orderInfo.getCreditAmount();
            // Runs before notifyDataSetChanged, so the rebound rows see the new selection and
            // shouldPayText.
            showPayOptions();
            payAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 页面监听器
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.order_head:// 查看服务人员资料
                Intent intent = new Intent(this, PersonalActivity.class);
                intent.putExtra("merchant_id", orderInfo.getServiceUserId());
                startActivity(intent);
                break;
            case R.id.order_phone:// 拨打电话
                Intent phoneIntent =  new Intent("android.intent.action.DIAL", Uri.parse("tel:"+orderInfo.getServiceUserPhone()));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;
            case R.id.order_coupon_ll:// 选择优惠券
                // The picker opens only after coupons have loaded and at least one exists.
                if(coupons.size() > 0){
                    Intent couponIntent = new Intent(this, OrderCouponActivity.class);
                    couponIntent.putExtra("list", (Serializable) coupons);
                    startActivityForResult(couponIntent, COUPON_REQUEST_CODE);
                }
                break;
            case R.id.order_pay_btn:// 支付按钮
                // The wallet path waits for the password dialog, whose input comes back through
                // handleEvent.
                switch (selectedPayIndex){// 0：余额，1：微信，2：支付宝
                    case 0:
                        // The "password" tag comes back as params[0] in handleEvent.
                        progressHelper.showLengthInputDialog("password","请输入您的登录密码","","");
                        break;
                    case 1:
                        requestPrepayId();
                        break;
                    case 2:
                        requestAlipayParams();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 余额支付，密码确认
     */
    @Override
    public void handleEvent(Object... params) {
        // params[0] is the dialog tag and params[1] the entered text. The MD5 of the entry is
        // compared with the stored "password" preference, and only a match pays from the wallet.
        String viewId = (String) params[0];
        switch (viewId) {
            case "password":
                String oldPassword = (String) PreferenceHelper.getValue(appContext, "password", "");
                if (oldPassword.equals(Md5Utils.md5((String) params[1]))) {
                    payByWallet();
                } else {
                    ToastUtil.show(appContext, "您输入的密码不正确");
                }
                break;
        }
    }

    /**
     * 支付成功
     */
    private void onPaySuccess(){
        // Posts the string "pay" to EventBus subscribers, then opens the user main screen and
        // closes this one.
        EventBus.getDefault().post("pay");
        UserMainActivity.start(this);
        finish();
    }

    /**
     * 微信支付回调
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event){
        // Type 2 matches WXPayEntryActivity.payType, which is set to 2 before this screen sends
        // its WeChat request; code 0 is success.
        if(event.getType() == 2){
            loadingView.setVisibility(View.GONE);
            if(event.getCode() == 0){
                ToastUtil.show(appContext, "支付成功");
                onPaySuccess();
            }else{
                ToastUtil.show(appContext, "支付失败，请重试");
            }
        }
    }

    /**
     * Keeps the raw response so getData and isEmpty can report it; a null value means nothing has
     * loaded yet.
     */
    private IDataAdapter<String> orderLoaderAdapter = new IDataAdapter<String>() {

        String value;

        @Override
        public void notifyDataChanged(String result, boolean 是否是缓存) {
            value = result;
            // The order must be parsed before both show methods run. The adapter is attached last
            // so its first bind sees the final payableAmount and selection.
            orderInfo = OrderInfo.getDetail(result);
            showOrderInfo();
            showPayOptions();
            payList.setAdapter(payAdapter);
        }

        @Override
        public String getData() {
            return value;
        }

        @Override
        public boolean isEmpty() {
            return value == null;
        }
    };

    // 全局请求回调
    private ICallback<String> requestCallback4 = new ICallback<String>() {
        @Override
        public void onPreExecute(Object s) {
            PostUploadDataSource ds = (PostUploadDataSource) s;
        }

        @Override
        public void onProgress(Object s, int currentSize, long totalSize, long progress, Object 不用 ) {

        }

        @Override
        public void onPostExecute(Object s, Code resultType, Exception e, String content) {

            PostUploadDataSource ds = (PostUploadDataSource) s;
            // The loading view is hidden for every outcome; the WeChat branch shows it again.
            loadingView.setVisibility(View.GONE);

            switch (resultType) {
                case SUCCESS:
                    switch (ds.getRequest().getType())
                    {
                        case 68:
                            // Replaces the list instead of appending to it, so a repeated load
                            // does not duplicate coupons.
                            coupons.clear();
                            coupons.addAll(CouponAll.getAll(content).getData());
                            if(coupons.size() > 0){
                                couponNumText.setText("您有"+coupons.size()+"张可用优惠券");
                            }else{
                                couponNumText.setText("无可用优惠券！");
                            }
                            break;
                        case 47:
                            ToastUtil.show(appContext, "支付成功");
                            onPaySuccess();
                            break;
                        case 48:
                            // This local shadows the orderInfo field; it holds the server's
                            // response body, passed as the Alipay order string.
                            final String orderInfo = content;
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks, so it runs on its own thread. Its result map
                                    // returns to payHandler as what 1.
                                    PayTask alipay = new PayTask(OrderPayActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    payHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            break;
                        case 95:
                            loadingView.setVisibility(View.VISIBLE);
                            // Marks this screen as the source of the payment, so that
                            // onEventMainThread accepts the resulting PayEvent.
                            WXPayEntryActivity.payType = 2;
                            WechatPay wechatPay = WechatPay.getDetail(content);
                            // The prepay id is handed to weChatPay before sendWeChatPayRequest
                            // runs.
                            weChatPay(wechatPay.getPrepayId());
                            sendWeChatPayRequest();
                            break;
                        default:
                            break;
                    }
                    break;
                case EXCEPTION:
                    // Shows the exception's message as a toast; the page stays as it was.
                    ToastUtil.show(appContext, e.getMessage());
                    break;
                default:
                    break;
            }
        }
    };

}
