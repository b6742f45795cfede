/*
 * Bank-transfer step of business certification, shown in one of two modes that the launching
 * screen picks with the from extra. In unpaid mode only the confirm button shows, and its click
 * asks StepPresenterImpl to submit; in paid mode a paid notice and a left button show, and that
 * button offers to pay again. Dialog answers come back through handleEvent as a tag plus values,
 * and the tag of the success dialog leads to the main screen.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businesscert.contract.CertStepContract;
import com.elvalia.dingdangmall.ui.businesscert.presenter.StepPresenterImpl;

public class CertBusinessBankActivity extends BaseNormalActivity<StepPresenterImpl> implements CertStepContract.StepView {

    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.btn_left)
    Button mBtnLeft;
    @BindView(R.id.tv_payed)
    TextView mTvPayed;

    /**
     * Values for the from extra; any other value leaves all three views as the layout defines
     * them.
     */
    public static final int FROM_UNPAID = 0;
    public static final int FROM_PAYED = 1;
    private int mFrom = FROM_UNPAID;

    public static void launch(Activity activity, int from) {
        Intent intent = new Intent(activity, CertBusinessBankActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // A missing extra falls back to FROM_UNPAID, for example when the screen is started
        // without launch.
        mFrom = getIntent().getIntExtra("from", FROM_UNPAID);
        switch (mFrom) {
            case FROM_UNPAID:
                mTvPayed.setVisibility(View.GONE);
                mBtnLeft.setVisibility(View.GONE);
                mBtn.setVisibility(View.VISIBLE);
                break;
            case FROM_PAYED:
                mTvPayed.setVisibility(View.VISIBLE);
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        // Unlike the earlier steps this screen has a presenter, typed as StepPresenterImpl through
        // the class's generic parameter.
        return new StepPresenterImpl(appContext);
    }

    @Override
    public void handleEvent(Object... args) {
        // args[0] must be the String tag the dialog was shown with; tags other than the two below
        // are ignored.
        switch ((String) args[0]) {
            case "pay_problem":
                // For the "pay_problem" dialog, args[1] holds the Boolean choice, and only true
                // starts payment again.
                if ((Boolean) args[1]) {
                    // 再次支付
                    CertBusinessPayActivity.start(this);
                    // finish drops this screen, so going back from the pay screen or the main
                    // screen does not return here.
                    finish();
                }
                break;
            case "tomain":
                UserMainActivity.start(this);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cert_business_bank;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void showImage(String imagePath) {
    }

    @Override
    public void onSubmitSuccess() {
        // The "tomain" tag ties this dialog to the matching case in handleEvent, which opens the
        // main screen.
        dialogFactory.showActionDialog("tomain", "确认成功，请耐心等待审核", "确定");
    }

    @OnClick({R.id.btn_left, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // The "pay_problem" tag links this dialog's answer to handleEvent.
                dialogFactory.showConfirmDialogWithButtons("pay_problem", "支付遇到问题，是否再次支付", "再次支付", "以后再说");
                break;
            case R.id.btn:
                // The presenter takes the confirmation; on success it calls back onSubmitSuccess.
                presenter.submit();
                break;
        }
    }
}
