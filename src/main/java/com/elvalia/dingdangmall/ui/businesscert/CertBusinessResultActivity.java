/*
 * Shows the result of an enterprise certification from a CertInfo passed in the intent. It first
 * fills the company details and whether a licence image exists. The payment setup value then picks
 * the pay row and button: 0 means none, 1 means Alipay and 2 means bank card. Review status 5 or 6
 * overrides that with an approved or rejected message. The screen has no presenter, and clicks
 * open the licence photo popup, the bank screen, the payment screen or a new certification.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.CertInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  企业认证-认证结果
 */
public class CertBusinessResultActivity extends BaseNormalActivity {

    /* UI references */
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_num)
    TextView mTvBankNum;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.tv_img)
    TextView mTvImg;
    @BindView(R.id.ll_img)
    LinearLayout mLlImg;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_pay_see)
    TextView mTvPaySee;
    @BindView(R.id.ll_pay)
    LinearLayout mLlPay;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.btn)
    Button mBtn;

    /* variables */
    private CertInfo certInfo;

    public static void start(Activity activity, CertInfo certInfo) {
        Intent intent = new Intent(activity, CertBusinessResultActivity.class);
        intent.putExtra("info", certInfo);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // Every field below is read through getQiyeInfo, so the "info" extra and its company info
        // must be present or this throws.
        certInfo = (CertInfo) getIntent().getSerializableExtra("info");
        mTvName.setText(certInfo.getQiyeInfo().getCompany_name());
        // The ID is passed through TimeUtils.formatId before it is displayed.
        mTvId.setText(TimeUtils.formatId(certInfo.getQiyeInfo().getId()));
        mTvAddress.setText(certInfo.getQiyeInfo().getAddress());
        mTvBankName.setText(certInfo.getQiyeInfo().getBank());
        mTvBankNum.setText(certInfo.getQiyeInfo().getCard_no());
        // An empty image path shows "未上传", and any other value shows "已上传".
        if(certInfo.getQiyeInfo().getImg_path().equals("")){
            mTvImg.setText("未上传");
        } else {
            mTvImg.setText("已上传");
        }
        // A value of 0 hides the pay row and offers the "去支付" button. Values 1 and 2 show the row
        // and hide the button, and any other value leaves the layout defaults.
        switch (certInfo.getMerchantPayInfo()) {
            case 0:
                mLlPay.setVisibility(View.GONE);
                mTvPay.setText("请进行支付设置，以完成身份认证");
                mBtn.setVisibility(View.VISIBLE);
                mBtn.setText("去支付");
                break;
            case 1:
                mLlPay.setVisibility(View.VISIBLE);
                mTvPay.setText("支付宝支付");
                mTvPaySee.setText("已支付");
                mTvPay.setText("支付已设置，正在审核中");
                mBtn.setVisibility(View.GONE);
                break;
            case 2:
                mLlPay.setVisibility(View.VISIBLE);
                mTvPay.setText("银行卡支付");
                mTvPaySee.setText("查看");
                mTvPay.setText("支付已设置，正在审核中");
                mBtn.setVisibility(View.GONE);
                break;
        }

        // This check runs after the pay switch, so status 5 or 6 replaces its text and button. For
        // example, pay value 1 with status 6 shows the failure reason and "再次认证".
        if (certInfo.getMerchantStatus() == 5) {
            mTvPay.setText("审核通过！");
            mTvInfo.setVisibility(View.VISIBLE);
            mTvInfo.setText("恭喜通过审核！接下来设置一些基本的店铺信息就可以开店啦~");
            mBtn.setVisibility(View.VISIBLE);
            mBtn.setText("进入我的店铺");
        } else if (certInfo.getMerchantStatus() == 6) {
            mTvPay.setText("认证失败：" + certInfo.getReason_qiye());
            mTvInfo.setVisibility(View.VISIBLE);
            mTvInfo.setText("很抱歉您没有通过审核，您可以修改信息再次认证~");
            mBtn.setVisibility(View.VISIBLE);
            mBtn.setText("再次认证");
        }
    }

    @Override
    public void handleEvent(Object... obj) {}

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // The screen has no presenter, because it only displays the CertInfo it was given.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cert_business_result;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {}

    @OnClick({R.id.ll_img, R.id.ll_pay, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_img:
                // A list with one URL lets the popup open at index 0 on the licence image.
                List<String> urls = new ArrayList<>();
                urls.add(certInfo.getQiyeInfo().getImg_path());
                viewHelper.createStringPhotoPopup(urls, 0).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_pay:
                // Only a bank-card setup (2) opens the bank screen, in mode 1, and tapping the row
                // for Alipay does nothing.
                if (certInfo.getMerchantPayInfo() == 2) {
                    CertBusinessBankActivity.launch(this, 1);
                }
                break;
            case R.id.btn:
                // Pay value 0 is checked first, so the button goes to payment regardless of
                // status. Otherwise status 6 starts certification again.
                if (certInfo.getMerchantPayInfo() == 0) {
                    CertBusinessPayActivity.start(this);
                } else if (certInfo.getMerchantStatus() == 5) {

                } else if (certInfo.getMerchantStatus() == 6) {
                    CertActivity.launch(this);
                }
                break;
        }
    }
}
