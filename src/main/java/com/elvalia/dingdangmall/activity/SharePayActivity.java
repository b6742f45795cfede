/*
 * Runs checkout for one share order: it reads the share, the user's credit info and the quantity
 * from the intent, shows the item, and lets the user pick a trade method and a payment method. The
 * total is the share amount plus the mail fee, and it is weighed against the remaining credit and
 * the personal credit ceiling. That comparison decides whether the user may pay with credit alone,
 * must pay 1 yuan by WeChat or Alipay to be granted the shortfall, or can only share the order to
 * ask friends for credit. The fields payMethod, doorType, expressFee and address are shared by
 * refreshPayInfo, onClick and the three request builders. Every server reply goes through
 * requestCallback10 and is routed by request type (131 credit, 132 Alipay, 133 WeChat). The Alipay
 * result comes back through payHandler, and the WeChat result arrives as a PayEvent of type 3.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.AddrInfo;
import com.elvalia.dingdangmall.model.AlipayDetail;
import com.elvalia.dingdangmall.model.PayEvent;
import com.elvalia.dingdangmall.model.PayResult;
import com.elvalia.dingdangmall.model.Share;
import com.elvalia.dingdangmall.model.ShareScore;
import com.elvalia.dingdangmall.model.WechatPay;
import com.elvalia.dingdangmall.wxapi.WXPayEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付
 */
public class SharePayActivity extends BaseActivity {
    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 共享图片
     */
    private SimpleDraweeView shareImage;
    /**
     * 共享名称
     */
    private TextView nameView;
    /**
     * 共享价格
     */
    private TextView priceView;
    /**
     * 参考市价
     */
    private TextView referencePriceView;
    /**
     * 购买份数
     */
    private TextView numView;
    /**
     * 创建时间
     */
    private TextView dateView;

    /**
     * 支持线上交易
     */
    private LinearLayout netLayout;
    /**
     * 线上交易按钮
     */
    private RadioButton netRadio;
    /**
     * 支持邮寄交易
     */
    private LinearLayout expressLayout;
    /**
     * 邮寄交易按钮
     */
    private RadioButton expressRadio;
    /**
     * 邮寄地址
     */
    private TextView expressAddressView;
    /**
     * 支持上门交易
     */
    private LinearLayout updoorLayout;
    /**
     * 上门交易按钮
     */
    private RadioButton updoorRadio;
    /**
     * 上门地址
     */
    private TextView updoorAddressView;

    /**
     * 支付份数
     */
    private TextView payNumView;
    /**
     * 剩余诚信分
     */
    private TextView payScoreView;
    /**
     * 使用分数支付按钮
     */
    private RadioButton scoreRadio;
    /**
     * 使用其他方式支付
     */
    private LinearLayout otherLayout;
    /**
     * 使用微信支付
     */
    private TextView wechatView;
    /**
     * 微信支付按钮
     */
    private RadioButton wechatRadio;
    /**
     * 使用阿里支付
     */
    private TextView alipayView;
    /**
     * 阿里支付按钮
     */
    private RadioButton alipayRadio;

    /**
     * 支付详情（分数支付）
     */
    private TextView detailScoreView;
    /**
     * 支付详情（微信或阿里）
     */
    private TextView detailOtherView;
    /**
     * 支付详情（邮费）
     */
    private TextView detailExpressView;
    /**
     * 支付详情（总价）
     */
    private TextView detailAllView;

    /**
     * 支付金额
     */
    private TextView moneyView;

    /**
     * 立即支付按钮
     */
    private TextView payButton;

    /**
     * Value of Message.what used by the Alipay worker thread when it posts the SDK result map to
     * payHandler.
     */
    private static final int ALIPAY_MESSAGE = 1;

    private static final int SECOND_PAY_MODE = 2;
    /**
     * 支付结果处理
     */
    private LocationHandler payHandler;

    /**
     * refreshPayInfo overrides this: it becomes 1 when credit falls short while still 0, and is
     * forced back to 0 when credit covers the total, so a WeChat or Alipay choice survives only in
     * the third-party tier.
     */
    private int payMethod = 0;// 支付方式，0-诚信分，1-微信，2-支付宝
    /**
     * Stays 0 until the user picks a method, and the pay button refuses 0. It becomes 3 only in
     * onActivityResult, together with a non-null address.
     */
    private int doorType = 0;// 交易方式，0-不选，1-线上，2-上门，3-邮寄
    /**
     * Set only when the address screen returns resultCode 1. The request builders read it only
     * when doorType is 3.
     */
    private AddrInfo address;// 收货地址
    /**
     * 15 for mail and 0 for the other trade methods. It is added to shareAmount in every total.
     */
    private int expressFee = 0;// 物流费用
    private int creditValue = 0;// 剩余诚信分
    /**
     * Unit amount times quantity, computed once in onCreate; for example, amount 30 and num 2 give
     * 60.
     */
    private int shareAmount = 0;// 共享金额

    private Share share;// 待支付共享
    private ShareScore shareScore;// 诚信分信息

    private int num;// 购买数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_pay);
        // getSerializableExtra returns null when an extra is missing, and shareScore is used right
        // away, so an intent without "score" (or "share") makes onCreate throw a
        // NullPointerException.
        share = (Share) getIntent().getSerializableExtra("share");
        shareScore = (ShareScore) getIntent().getSerializableExtra("score");
        num = getIntent().getIntExtra("num",1);
        creditValue = shareScore.getValue();
        shareAmount = share.getAmount()*num;
        // Views must be bound before showShareInfo and refreshPayInfo fill them, and payHandler
        // must exist before any Alipay result can be posted.
        initViews();
        showShareInfo();
        initPayHandler();
        refreshPayInfo();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("支付");
        shareImage = (SimpleDraweeView) findViewById(R.id.share_img);
        nameView = (TextView) findViewById(R.id.share_name);
        priceView = (TextView) findViewById(R.id.share_price);
        referencePriceView = (TextView) findViewById(R.id.share_reference_price);
        numView = (TextView) findViewById(R.id.share_num);
        dateView = (TextView) findViewById(R.id.share_date);

        netLayout = (LinearLayout) findViewById(R.id.share_pay_net_ll);
        netRadio = (RadioButton) findViewById(R.id.share_pay_net_radio);
        expressLayout = (LinearLayout) findViewById(R.id.share_pay_express_ll);
        expressRadio = (RadioButton) findViewById(R.id.share_pay_express_radio);
        expressAddressView = (TextView) findViewById(R.id.share_pay_express_address);
        updoorLayout = (LinearLayout) findViewById(R.id.share_pay_updoor_ll);
        updoorRadio = (RadioButton) findViewById(R.id.share_pay_updoor_radio);
        updoorAddressView = (TextView) findViewById(R.id.share_pay_updoor_address);

        payNumView = (TextView) findViewById(R.id.share_pay_num);
        payScoreView = (TextView) findViewById(R.id.share_pay_score);
        scoreRadio = (RadioButton) findViewById(R.id.share_pay_score_radio);
        otherLayout = (LinearLayout) findViewById(R.id.share_pay_other_ll);
        wechatView = (TextView) findViewById(R.id.share_pay_wechat);
        wechatRadio = (RadioButton) findViewById(R.id.share_pay_wechat_radio);
        alipayView = (TextView) findViewById(R.id.share_pay_alipay);
        alipayRadio = (RadioButton) findViewById(R.id.share_pay_alipay_radio);

        detailScoreView = (TextView) findViewById(R.id.share_pay_detail_score);
        detailOtherView = (TextView) findViewById(R.id.share_pay_detail_other);
        detailExpressView = (TextView) findViewById(R.id.share_pay_detail_express);
        detailAllView = (TextView) findViewById(R.id.share_pay_detail_all);

        moneyView = (TextView) findViewById(R.id.share_pay_money);

        payButton = (TextView) findViewById(R.id.share_pay_btn);

    }

    /**
     * 显示共享信息
     */
    private void showShareInfo() {
        shareImage.setImageURI(Uri.parse(share.getSmallHeadIcon()));
        nameView.setText(share.getName());
        priceView.setText(share.getAmount()+"");
        referencePriceView.setText("市场参考价格："+share.getPrice()+"元");
        dateView.setText(share.getCreateTime());
        numView.setText("x"+num);
        payNumView.setText("x"+num);

        // getDoorType is a string checked for each digit, 1 online, 2 door and 3 mail; for example
        // "1,3" shows the online and mail rows and hides the door row.
        if(share.getDoorType().contains("1")){
            netLayout.setVisibility(View.VISIBLE);
        }else {
            netLayout.setVisibility(View.GONE);
        }

        if(share.getDoorType().contains("2")){
            updoorLayout.setVisibility(View.VISIBLE);
            // The door row shows the share's own address, not the buyer's.
            updoorAddressView.setText(share.getAddress());
        }else {
            updoorLayout.setVisibility(View.GONE);
        }

        if(share.getDoorType().contains("3")){
            expressLayout.setVisibility(View.VISIBLE);
        }else {
            expressLayout.setVisibility(View.GONE);
        }

        payScoreView.setText("诚信分剩余"+creditValue+"个");


    }

    /**
     * 刷新支付信息
     */
    private void refreshPayInfo() {
        // Evaluation runs left to right, so the ints are added before the string is appended;
        // expressFee 15 and shareAmount 60 give "75", not "1560".
        detailAllView.setText(expressFee+shareAmount+"");
        moneyView.setText(expressFee+shareAmount+"");
        if (expressFee == 0) {
            detailExpressView.setVisibility(View.GONE);
        }else {
            detailExpressView.setVisibility(View.VISIBLE);
        }
        // Three tiers. With creditValue 50 and a ceiling of 20, a total of 75 exceeds 70 and only
        // sharing is offered; a total of 60 needs third-party payment granting 10; a total of 40
        // is paid with credit alone. onClick repeats this check when the button is pressed.
        if(expressFee+shareAmount > creditValue+shareScore.getPersonCreditValueMax()){//若信用分不满足，提示完成共享
            otherLayout.setVisibility(View.GONE);
            scoreRadio.setChecked(false);
            payButton.setText("诚信分不足  就分享");
            detailOtherView.setVisibility(View.GONE);
            detailScoreView.setVisibility(View.VISIBLE);
            detailScoreView.setText("无");
        }else {
            payButton.setText("立即支付");
            if(expressFee+shareAmount > creditValue){//若信用分不足，显示第三方选项
                otherLayout.setVisibility(View.VISIBLE);
                detailOtherView.setVisibility(View.VISIBLE);
                // Defaults to WeChat only when the method is still credit, so a WeChat or Alipay
                // choice made earlier is kept.
                if(payMethod ==0){
                    payMethod = 1;
                    scoreRadio.setChecked(false);
                    wechatRadio.setChecked(true);
                    alipayRadio.setChecked(false);
                }
                // With positive credit, only the shortfall is granted (60 - 50 = 10) and the
                // credit is spent too; with zero or negative credit, the whole total is granted
                // and the credit line is hidden.
                if(creditValue>0){
                    wechatView.setText("支付1元钱平台授信"+(expressFee+shareAmount-creditValue)+"个诚信分");
                    alipayView.setText("支付1元钱平台授信"+(expressFee+shareAmount-creditValue)+"个诚信分");
                    detailOtherView.setText("微信或支付宝：1.00元透支"+(expressFee+shareAmount-creditValue)+"个诚信分");
                    detailScoreView.setVisibility(View.VISIBLE);
                    detailScoreView.setText("诚信分支付："+creditValue+"诚信分");
                }else {
                    wechatView.setText("支付1元钱平台授信"+(expressFee+shareAmount)+"个诚信分");
                    alipayView.setText("支付1元钱平台授信"+(expressFee+shareAmount)+"个诚信分");
                    detailOtherView.setText("微信或支付宝：1.00元透支"+(expressFee+shareAmount)+"个诚信分");
                    detailScoreView.setVisibility(View.GONE);
                }
            } else {//若信用分够用，显示仅积分支付
                otherLayout.setVisibility(View.GONE);
                // Credit alone covers the total here, so any third-party choice is dropped and the
                // credit radio is ticked.
                if(payMethod >0){
                    payMethod = 0;
                }
                scoreRadio.setChecked(true);
                wechatRadio.setChecked(false);
                alipayRadio.setChecked(false);
                detailScoreView.setVisibility(View.VISIBLE);
                detailScoreView.setText("诚信分支付："+(expressFee+shareAmount)+"诚信分");
            }
        }
    }

    /**
     * 发起支付宝支付
     */
    private void requestAlipay() {
        // Builds the same parameters as requestWechatPay. price is always 1, matching the 1-yuan
        // text, and sysAmount repeats the grant shown by refreshPayInfo for the same creditValue
        // test.
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("shareOrderId", share.getShareOrderId());
        params.put("doorType", doorType);
        params.put("num", num);
        params.put("price",1);
        if(creditValue>0){
            params.put("sysAmount",expressFee+shareAmount-creditValue);
        }else {
            params.put("sysAmount",expressFee+shareAmount);
        }
        // Buyer details are sent only for mail. doorType reaches 3 only once an address has been
        // stored, so address is non-null here.
        if(doorType == 3){
            params.put("buyerAddress", address.getAreaDesc() + address.getAddrDesc());
            params.put("buyerName", address.getName());
            params.put("buyerPhone", address.getPhone());
        }
        // Type 132 routes the reply to the Alipay branch of requestCallback10, which starts the
        // SDK payment on a worker thread.
        ApiRequest request = new ApiRequest(ApiUrls.shareAliPayPath, params, appContext.getApiUrl(ApiPaths.apiShareAliPay), 132);
        requestQueue.execute(new PostUploadDataSource(request, appContext), requestCallback10);
    }
    /**
     * 发起微信支付
     */
    private void requestWechatPay() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("shareOrderId", share.getShareOrderId());
        params.put("doorType", doorType);
        params.put("num", num);
        params.put("price",1);
        if(creditValue>0){
            params.put("sysAmount",expressFee+shareAmount-creditValue);
        }else {
            params.put("sysAmount",expressFee+shareAmount);
        }
        if(doorType == 3){
            params.put("buyerAddress", address.getAreaDesc() + address.getAddrDesc());
            params.put("buyerName", address.getName());
            params.put("buyerPhone", address.getPhone());
        }
        // Type 133 routes the reply to the WeChat branch, which hands the prepay id to the WeChat
        // payment flow.
        ApiRequest request = new ApiRequest(ApiUrls.shareWxPayPath, params, appContext.getApiUrl(ApiPaths.apiShareWxPay), 133);
        requestQueue.execute(new PostUploadDataSource(request, appContext), requestCallback10);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 诚信分支付
     */
    private void payWithCredit() {
        // Reached only from handleEvent after the password matches. No price or sysAmount is sent
        // because credit covers the whole total in this tier.
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("shareOrderId", share.getShareOrderId());
        params.put("doorType", doorType);
        params.put("num", num);
        if(doorType == 3){
            params.put("buyerAddress", address.getAreaDesc() + address.getAddrDesc());
            params.put("buyerName", address.getName());
            params.put("buyerPhone", address.getPhone());
        }
        // Type 131 makes a successful reply count as a finished payment and leave for the share
        // screen.
        ApiRequest request = new ApiRequest(ApiUrls.payCreditValuePath, params, appContext.getApiUrl(ApiPaths.apiPayCreditValue), 131);
        requestQueue.execute(new PostUploadDataSource(request, appContext), requestCallback10);
        loadingView.setVisibility(View.VISIBLE);
    }


    /**
     * 支付系统回调
     */
    private void initPayHandler(){
        // Receives messages on the handler's thread; the Alipay branch gets the result map that
        // the worker thread posted.
        payHandler = new LocationHandler(this){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case ALIPAY_MESSAGE:
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // Only status "9000" counts as success and leads to the share screen;
                        // every other status shows a failure toast and leaves the user on this
                        // page to retry.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show(appContext, "支付成功");
                            goToShareActivity();
                        } else {
                            ToastUtil.show(appContext, "支付失败");
                        }
                        break;
                    // A message with what set to -1 carries plain text that is shown as a toast.
                    case -1:
                        ToastUtil.show(appContext,(String) msg.obj);
                        break;
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the address screen started from the mail row in onClick.
        if (requestCode == 1) {
            // A returned address switches to mail with the fixed fee of 15 and refreshes the
            // totals. The extra fee can move the order into a higher tier, for example from
            // credit-only to third-party.
            if (resultCode == 1) {
                address = (AddrInfo) data.getSerializableExtra("address");
                doorType = 3;
                expressFee = 15;
                netRadio.setChecked(false);
                expressRadio.setChecked(true);
                updoorRadio.setChecked(false);
                expressAddressView.setText(address.getAreaDesc() + address.getAddrDesc());
                refreshPayInfo();
            } else if (resultCode == 0) {
                if (address == null) {
                    expressRadio.setChecked(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The row and its radio share one case, so tapping either selects the method.
            case R.id.share_pay_net_ll:
            case R.id.share_pay_net_radio:
                doorType = 1;
                expressFee = 0;
                netRadio.setChecked(true);
                expressRadio.setChecked(false);
                updoorRadio.setChecked(false);
                refreshPayInfo();
                break;
            case R.id.share_pay_updoor_ll:
            case R.id.share_pay_updoor_radio:
                doorType = 2;
                expressFee = 0;
                netRadio.setChecked(false);
                expressRadio.setChecked(false);
                updoorRadio.setChecked(true);
                refreshPayInfo();
                break;
            // Mail is not selected here: doorType and the fee change only when the address screen
            // returns an address.
            case R.id.share_pay_express_ll:
            case R.id.share_pay_express_radio:
                Intent intent = new Intent(this,AddressAddActivity.class);
                intent.putExtra("from",-3);
                if(address!=null){
                    intent.putExtra("address", address);
                }
                startActivityForResult(intent,1);
                break;
            // Switching between WeChat and Alipay does not refresh totals; these rows are visible
            // only in the third-party tier.
            case R.id.share_pay_wechat_ll:
            case R.id.share_pay_wechat_radio:
                payMethod = 1;
                scoreRadio.setChecked(false);
                wechatRadio.setChecked(true);
                alipayRadio.setChecked(false);
                break;
            case R.id.share_pay_alipay_ll:
            case R.id.share_pay_alipay_radio:
                payMethod = 2;
                scoreRadio.setChecked(false);
                wechatRadio.setChecked(false);
                alipayRadio.setChecked(true);
                break;
            case R.id.share_pay_btn:
                // Same test as refreshPayInfo. It runs before the doorType check, so the share
                // dialog opens even when no trade method is chosen.
                if(expressFee+shareAmount > creditValue+shareScore.getPersonCreditValueMax()){//若信用分不满足，提示完成共享
                    progressHelper.showPayShareDialog("share");
                    return;
                }
                if (doorType == 0) {
                    ToastUtil.show(appContext, "请选择交易方式");
                    return;
                }
                switch (payMethod){
                    case 0:
                        // Credit payment first asks for the login password; the entered text comes
                        // back through handleEvent with the tag "password".
                        progressHelper.showLengthInputDialog("password", "请输入您的登录密码", "", "");
                        break;
                    case 1:
                        requestWechatPay();
                        break;
                    case 2:
                        requestAlipay();
                        break;
                }
                break;
        }
    }

    @Override
    public void handleEvent(Object... params) {
        // params[0] is a tag string. For "share", params[1] is the chosen SHARE_MEDIA; for
        // "password", params[1] is the typed text.
        switch ((String) params[0]) {
            case "share":
                // Shares a link built from the user's id and this order's id, so friends who open
                // it can grant credit toward this order.
                shareWebLinkToPlatform(UserSession.getUserInfo(appContext).getNickName() + "邀请您开启诚信共享生活", "我正在免费兑换［" + share.getName() + "］请帮我授信", new UMImage(this, R.mipmap.icon_logo_share), ApiUrls.shareOrderUrl(UserSession.getUserInfo(appContext).getLoginUserId(), share.getShareOrderId()), (SHARE_MEDIA) params[1]);
                break;
            case "password":
                String password = (String) PreferenceHelper.getValue(appContext,"password","");
                // The typed password is MD5-hashed and compared with the value stored under
                // "password"; only a match sends the credit payment.
                if(password.equals(Md5Utils.md5((String)params[1]))){
                    payWithCredit();
                }else{
                    ToastUtil.show(appContext,"您输入的密码不正确");
                }
                break;
        }
    }

    /**
     * 后台交互回调
     */
    private ICallback<String> requestCallback10 = new ICallback<String>() {

        @Override
        public void onPreExecute(Object dataSource) {
            PostUploadDataSource dataSource1 = (PostUploadDataSource) dataSource;
        }

        @Override
        public void onProgress(Object dataSource, int current, long total, long speed, Object monitor) {

        }

        @Override
        public void onPostExecute(Object dataSource, Code loadingResultType, Exception exception, String result) {
            PostUploadDataSource ds = (PostUploadDataSource) dataSource;
            // Loading is hidden for every outcome; the WeChat branch shows it again until the
            // PayEvent arrives.
            loadingView.setVisibility(View.GONE);
            switch (loadingResultType) {
                // Only EXCEPTION and SUCCESS are handled; any other Code just hides the loading
                // view.
                case EXCEPTION:
                    ToastUtil.show(appContext, exception.getMessage());
                    break;
                case SUCCESS:
                    switch (ds.getRequest().getType()) {
                        case 131:
                            ToastUtil.show(appContext, "支付成功");
                            goToShareActivity();
                            break;
                        case 132:
                            final AlipayDetail alipayDetail = AlipayDetail.getDetail(result);
                            // payV2 runs on a new thread so the main thread is not held while
                            // Alipay works. Its result map is posted to payHandler, which shows
                            // toasts and starts activities.
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(SharePayActivity.this);
                                    Map<String, String> result = alipay.payV2(alipayDetail.getStr(), true);

                                    Message msg = new Message();
                                    msg.what = ALIPAY_MESSAGE;
                                    msg.obj = result;
                                    payHandler.sendMessage(msg);
                                }
                            };
                            Thread threadPay = new Thread(runnable);
                            threadPay.start();
                            break;
                        case 133:
                            loadingView.setVisibility(View.VISIBLE);
                            // Set to 3, the same type that onEventMainThread accepts, so that
                            // WeChat results for this screen are recognised.
                            WXPayEntryActivity.payType =3;
                            WechatPay detail = WechatPay.getDetail(result);
                            // The prepay id from the server is passed on first; the WeChat request
                            // is sent after it.
                            weChatPay(detail.getPrepayId());
                            sendWeChatPayRequest();
                            break;
                    }
                    break;
            }
        }

    };

    /**
     * 跳转共享页面
     */
    private void goToShareActivity(){
        // finish removes this page from the back stack, so Back does not return to an order that
        // is already paid.
        startActivity(new Intent(this, ShareActivity.class));
        finish();
    }

    /**
     * Runs on the main thread. Only events of type 3 are handled, and code 0 means success; a
     * failure keeps the page open for a retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        if(event.getType()==3){
            loadingView.setVisibility(View.GONE);
            if(event.getCode()==0){
                ToastUtil.show(appContext, "支付成功");
                goToShareActivity();
            }else {
                ToastUtil.show(appContext, "支付失败，请重试");
            }
        }
    }
}
