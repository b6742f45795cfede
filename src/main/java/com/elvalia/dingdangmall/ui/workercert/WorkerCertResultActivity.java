/*
 * Shows a worker's certification status and sends the two action buttons to the step that fits
 * that status. initData asks the presenter to load. showCertInfo then stores the WorkerCertInfo it
 * receives and sets the icon, texts, sections and button labels from its status code. Clicks read
 * the stored certInfo again, so they depend on showCertInfo having run. Several paths call
 * loadCities, and onCitiesLoaded then opens the info form with the cities and the current
 * certInfo.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.WorkerCertInfo;
import com.elvalia.dingdangmall.model.WorkerCity;
import com.elvalia.dingdangmall.ui.WorkerMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.WorkerCertContract;
import com.elvalia.dingdangmall.ui.workercert.presenter.WorkerCertInfoPresenter;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkerCertResultActivity extends BaseNormalActivity<WorkerCertInfoPresenter> implements WorkerCertContract.WorkerCertView {


    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_status_content)
    TextView mTvStatusContent;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_sign_place)
    TextView mTvSignPlace;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.ll_kefu)
    LinearLayout mLlKefu;
    @BindView(R.id.btn_1)
    Button mBtn1;
    @BindView(R.id.btn_2)
    Button mBtn2;
    @BindView(R.id.scroll)
    ScrollView mScroll;

    /**
     * Null until showCertInfo runs. onViewClicked reads its status for both buttons, so they
     * expect the info to have arrived.
     */
    private WorkerCertInfo certInfo;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WorkerCertResultActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_cert_result;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        presenter.load();
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new WorkerCertInfoPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... event) {

    }

    @OnClick({R.id.ll_kefu, R.id.btn_1, R.id.btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_kefu:
                // ACTION_DIAL only opens the dialer with the support number filled in; it does not
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.kefu_phone)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.btn_1:
                // The status picks the next step. Statuses -1, 0, 1, 4 and any unlisted code load
                // cities for the info form. Status 2 opens face recognition with the city, 3 just
                // closes, and 5 or 6 open the map screen with the city and 0.
                switch (certInfo.getStatus()) {
                    case -1:
                    // Unverified: the city list is loaded and onCitiesLoaded opens the info form.
                    case 0:
                        presenter.loadCities();
                        break;
                    case 2:
                        FaceActivity.start(this,certInfo.getCity());
                        finish();
                        break;
                    case 3://等待审核
                        finish();
                        break;
                    case 5:
                    case 6://设置服务区域
                        WorkerMapActivity.start(this,certInfo.getCity(),0);
                        finish();
                        break;
                    // Status 1, status 4 and any unknown code are handled the same way as -1 and
                    // 0.
                    case 1:
                    case 4:
                    default:
                        presenter.loadCities();
                        break;
                }
                break;
            case R.id.btn_2:
                // Only statuses 1 and 4 act here, which are also the only statuses for which
                // showCertInfo shows btn_2. A reCert of 0 blocks resubmission with a toast saying
                // re-certification is not possible now and to contact support.
                switch (certInfo.getStatus()) {
                    case 1:case 4:
                        if(certInfo.getReCert() == 0){
                            ToastUtil.show(appContext, "当前无法重新认证，请联系客服");
                            return;
                        }
                        presenter.loadCities();
                        break;
                }
                break;
        }
    }

    /**
     * Hands the scroll view to the base activity as this screen's container.
     */
    @Override
    public ViewGroup getContainer() {
        return mScroll;
    }

    @Override
    public void showCertInfo(WorkerCertInfo certInfo) {
        this.certInfo = certInfo;
        // Each status sets the icon, title, message, the info and support sections, and which
        // button shows with what label. For example, status 2 shows the success icon, the info
        // section and btn_1 labelled "next step". The info section uses INVISIBLE rather than
        // GONE, so it keeps its space even when hidden.
        switch (certInfo.getStatus()) {
            case -1:
            case 0:
                mIvStatus.setImageResource(R.drawable.ic_vector_worker_cert_submit);
                mTvStatus.setText("未认证");
                mTvStatusContent.setText("未认证");
                mLlInfo.setVisibility(View.INVISIBLE);
                mLlKefu.setVisibility(View.GONE);
                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setText("去认证");
                mBtn2.setVisibility(View.GONE);
                break;
            case 1:
            case 4:
                mIvStatus.setImageResource(R.drawable.ic_vector_worker_cert_submit);
                mTvStatus.setText("审核未通过");
                // For a rejection, the message is the reason taken from the info.
                mTvStatusContent.setText(certInfo.getReason_f());
                mLlInfo.setVisibility(View.INVISIBLE);
                mLlKefu.setVisibility(View.VISIBLE);
                mBtn1.setVisibility(View.GONE);
                mBtn2.setVisibility(View.VISIBLE);
                mBtn2.setText("重新提交");
                break;
            case 2:
                mIvStatus.setImageResource(R.drawable.ic_vector_worker_cert_success);
                mTvStatus.setText("提交成功");
                mTvStatusContent.setText("资料已成功提交！快去进行人脸识别吧~");
                mLlInfo.setVisibility(View.VISIBLE);
                mLlKefu.setVisibility(View.GONE);
                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setText("下一步");
                mBtn2.setVisibility(View.GONE);
                break;
            case 3://等待审核
                mIvStatus.setImageResource(R.drawable.ic_vector_worker_cert_submit);
                mTvStatus.setText("提交成功");
                mTvStatusContent.setText("资料审核中，等待系统确认");
                mLlInfo.setVisibility(View.INVISIBLE);
                mLlKefu.setVisibility(View.VISIBLE);
                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setText("确定");
                mBtn2.setVisibility(View.GONE);
                break;
            case 5:
            case 6://设置服务区域
                mIvStatus.setImageResource(R.drawable.ic_vector_worker_cert_success);
                mTvStatus.setText("通过人脸识别");
                mTvStatusContent.setText("技师已通过人脸识别，设置服务区域，通过审核后就可以接单了！");
                mLlInfo.setVisibility(View.VISIBLE);
                mLlKefu.setVisibility(View.VISIBLE);
                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setText("设置服务区域");
                mBtn2.setVisibility(View.GONE);
                break;
            // Unknown codes get the same layout as -1 and 0, which matches how btn_1 treats them.
            default:
                mIvStatus.setImageResource(R.drawable.ic_vector_worker_cert_submit);
                mTvStatus.setText("未认证");
                mTvStatusContent.setText("未认证");
                mLlInfo.setVisibility(View.INVISIBLE);
                mLlKefu.setVisibility(View.GONE);
                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setText("去认证");
                mBtn2.setVisibility(View.GONE);
                break;
        }
        // The detail fields are filled for every status, even when the info section is hidden.
        mTvName.setText(certInfo.getName());
        // getSex must not be null here. "1" shows male, and any other value shows female.
        if (certInfo.getSex().equals("1")) {
            mTvSex.setText("男");
        } else {
            mTvSex.setText("女");
        }
        mTvCity.setText(certInfo.getCity());
        mTvPhone.setText(certInfo.getPhone());
        mTvBirthday.setText(certInfo.getBirth());
        mTvAddress.setText(certInfo.getOrigo());
        mTvId.setText(certInfo.getCardNo());
        mTvSignPlace.setText(certInfo.getFrom());
        mTvTime.setText(certInfo.getValideDate());
    }

    @Override
    public void onCitiesLoaded(List<WorkerCity> list) {
        // Passes the loaded cities and the current info on to the form, then closes this screen.
        WorkerCertInfoActivity.start(this, list, certInfo);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request 29 with result code 1 is handled. It opens the worker main screen,
            // posts "index_finish" on the default EventBus and closes this screen. Any other
            // result is ignored.
            case 29:
                if (resultCode == 1) {
                    WorkerMainActivity.start(this);
                    EventBus.getDefault().post("index_finish");
                    finish();
                }
                break;
        }
    }
}
