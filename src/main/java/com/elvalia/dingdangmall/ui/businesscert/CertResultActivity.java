/*
 * Shows the outcome of personal or company certification based on the status code passed in the
 * "status" extra. initData reads the user's name, ID number and company name from UserSession,
 * then picks the title, icon, message and visible fields. Codes 1 and 2 are personal pending and
 * success, and 4 and 5 are company pending and success; any other value leaves the layout as
 * inflated. Long-pressing the bank row copies a fixed card-number string to the clipboard.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

public class CertResultActivity extends BaseNormalActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.ll_bank)
    LinearLayout mLlBank;
    /**
     * Defaults to 0 when the extra is missing, and 0 matches no case.
     */
    private int status = 0;

    private String userName;//用户名
    private String certificateNo;//身份证号
    private String companyName;//公司名称


    public static void start(Activity activity, int status) {
        Intent intent = new Intent(activity, CertResultActivity.class);
        intent.putExtra("status", status);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cert_result;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        status = getIntent().getIntExtra("status", 0);
        // User details are read once here, so the screen does not follow later session changes.
        userName = UserSession.getUserInfo(appContext).getUserName();
        certificateNo = UserSession.getUserInfo(appContext).getCertificateNo();
        companyName = UserSession.getUserInfo(appContext).getCompanyName();

        // The listener is attached for every status, but the row is only visible for status 4.
        mLlBank.setOnLongClickListener(new View.OnLongClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public boolean onLongClick(View v) {
                // The copied text is a fixed literal, not text read from the screen.
                ClipboardManager clipboardManager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText("1234 5678 9012 3456 7890");
                ToastUtil.show(appContext, "卡号已复制到粘贴板");
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        switch (status) {
            case 1://个人认证审核中
                mTvTitle.setText("个人认证");
                mIvImg.setImageResource(R.mipmap.icon_certification);
                mTvStatus.setText("信息审核中，结果将在1个工作日内通知您");

                mTvName.setText(userName);
                // Masks the ID by keeping the first three characters and everything from index 15
                // on, with eight asterisks between. For example, "ABCDEFGHIJKLMNOPQR" becomes
                // "ABC********PQR". A null value, or one of 15 characters or fewer, leaves mTvId
                // unset.
                if (certificateNo!=null && certificateNo.length()>15) {
                    mTvId.setText(certificateNo.substring(0,3)+"********"+certificateNo.substring(15,certificateNo.length()));
                }

                mLlBank.setVisibility(View.GONE);
                break;
            case 2://个人认证成功
                mTvTitle.setText("个人认证");
                mIvImg.setImageResource(R.mipmap.icon_certification_success);
                mTvStatus.setText("恭喜您个人认证成功");

                mTvName.setText(userName);
                if (certificateNo!=null && certificateNo.length()>15) {
                    mTvId.setText(certificateNo.substring(0,3)+"********"+certificateNo.substring(15,certificateNo.length()));
                }

                mLlBank.setVisibility(View.GONE);
                break;
            case 4://企业认证审核中
                mTvTitle.setText("企业认证");
                mIvImg.setImageResource(R.mipmap.icon_certification);
                mTvStatus.setText("信息审核中，结果将在1个工作日内通知您");

                // The company name goes into the name field, and the ID field is not set for
                // company statuses.
                if (companyName!=null) {
                    mTvName.setText(companyName);
                }
                // The bank row is shown only while company certification is pending.
                mLlBank.setVisibility(View.VISIBLE);
                break;
            case 5://企业认证成功
                mTvTitle.setText("企业认证");
                mIvImg.setImageResource(R.mipmap.icon_certification_success);
                mTvStatus.setText("恭喜您企业认证成功");

                if (companyName!=null) {
                    mTvName.setText(companyName);
                }
                mLlBank.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void handleEvent(Object... objs) {

    }

    @Override
    @Nullable
    public BasePresenter createPresenter() {
        return null;
    }

}
