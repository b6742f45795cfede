/*
 * Shows the details of one cleaning order and drives its cancel flow. The order is passed in
 * through the arguments and each field is copied into the bound views, with rows hidden or shown
 * by the amount, cancel-fee and clean-tool values. A status switch sets the status text and
 * whether the cancel button shows; status 10 instead runs a payment countdown. The cancel button
 * asks the presenter to submit the order id, and any error opens a confirm dialog. Dialog results
 * come back through handleEvent to choose or type a reason, which is sent with the id; success
 * closes the activity with result 1.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.model.CleaningOrder;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.TextContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.CancelOrderPresenter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one cleaning order passed in through the arguments and lets the user cancel it; the
 * presenter reports back through the TextContract.TextView2 callbacks.
 */
public class CleaningInfoFragment extends BaseMvpFragment<CancelOrderPresenter> implements TextContract.TextView2 {
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.iv_user_head)
    SimpleDraweeView mIvUserHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_service_date)
    TextView mTvServiceDate;
    @BindView(R.id.tv_service_type)
    TextView mTvServiceType;
    @BindView(R.id.tv_service_num)
    TextView mTvServiceNum;
    @BindView(R.id.tv_service_type_name)
    TextView mTvServiceTypeName;
    @BindView(R.id.tv_service_type_num)
    TextView mTvServiceTypeNum;
    @BindView(R.id.tv_service_money)
    TextView mTvServiceMoney;
    @BindView(R.id.tv_service_charge)
    TextView mTvServiceCharge;
    @BindView(R.id.tv_service_charge_reason)
    TextView mTvServiceChargeReason;
    @BindView(R.id.ll_service_charge)
    LinearLayout mLlServiceCharge;
    @BindView(R.id.ll_service_charge_reason)
    LinearLayout mLlServiceChargeReason;
    @BindView(R.id.ll_cleantool)
    LinearLayout mLlCleantool;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.ll_service_money)
    LinearLayout mLlServiceMoney;

    /**
     * Read back from the arguments in initData; every later handler uses its id, so they rely on
     * initData having run first.
     */
    private CleaningOrder order;
    /**
     * Formats the remaining countdown milliseconds as minutes and seconds for the status line.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm分ss秒");
    /**
     * Stays null unless the order is unpaid with time left; onDestroy checks it before cancelling.
     */
    private PaymentCountDownTimer countDownTimer = null;


    /**
     * Stores the order under the "order" key that initData reads back, so the order must be
     * Serializable.
     */
    public static CleaningInfoFragment newInstance(CleaningOrder order) {
        Bundle bundle = new Bundle();
        CleaningInfoFragment fragment = new CleaningInfoFragment();
        bundle.putSerializable("order", order);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_cleaning_info;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // Reads the order that newInstance stored.
        order = (CleaningOrder) getArguments().getSerializable("order");
        mIvUserHead.setController(ImageUtils.buildDraweeController(activity, mIvUserHead,
                Uri.parse(order.getUserHeadIcon()), 20, 20));
        mTvServiceName.setText(order.getCategory());
        mTvOrderNo.setText(order.getOrder_no());
        mTvName.setText(order.getOrderContact());
        mTvPhone.setText(order.getOrderPhone());
        // The address and its detail are joined with no separator.
        mTvAddress.setText(order.getAddress() + order.getAddressDetail());

        mTvServiceDate.setText(order.getStartTime());
        mTvServiceType.setText("按" + order.getServiceType() + "服务");
        mTvServiceNum.setText(order.getReqSkillNum() + "位");
        mTvServiceTypeName.setText(order.getServiceType());
        mTvServiceTypeNum.setText(order.getListName());

        // A zero amount hides the whole money row, even though the text below is still set.
        if (order.getAmount() == 0) {
            mLlServiceMoney.setVisibility(View.GONE);
        } else {
            mLlServiceMoney.setVisibility(View.VISIBLE);
        }

        mTvServiceMoney.setText(order.getAmount() + "元");

        // An empty cancel amount hides both the fee row and the reason row, so the two are always
        // shown or hidden together.
        if (order.getCancelAmount().equals("")) {
            mLlServiceCharge.setVisibility(View.GONE);
            mLlServiceChargeReason.setVisibility(View.GONE);
        } else {
            mLlServiceCharge.setVisibility(View.VISIBLE);
            mLlServiceChargeReason.setVisibility(View.VISIBLE);
            mTvServiceCharge.setText(order.getCancelAmount());
            mTvServiceChargeReason.setText(order.getCancelInfo());
        }

        /*---------当"isCleanTool"值为【1】时为提供清扫工具   ------ */

        if (order.getIsCleanTool() == 1) {
            mLlCleantool.setVisibility(View.VISIBLE);
        } else {
            mLlCleantool.setVisibility(View.GONE);
        }

        switch (order.getStatus()) {
            case 10:
                // The deadline is the parsed create time plus cancelSecond turned into
                // milliseconds; for example, a 900-second allowance on an order made 810 seconds
                // ago leaves 90.
                int remainingSeconds=TimeUtils.secondsUntil(TimeUtils.parseDate(order.getCreateTime(),0).getTime()+order.getCancelSecond()*1000);
                if (remainingSeconds>0){
                    // Seconds are turned back into milliseconds with one-second ticks, so 90
                    // remaining seconds run as a 90000 ms timer that updates the status about
                    // every second.
                    countDownTimer=new PaymentCountDownTimer(remainingSeconds*1000,1000);
                    countDownTimer.start();
                }else{
                    // Once the deadline has passed no timer starts and the status reads as unpaid.
                    mTvOrderStatus.setText("未支付");
                }
                mBtnCancel.setVisibility(View.GONE);
                break;
            case 11:
            case 12:
            case 13:
            case 14:
                // Only statuses 11 to 14 leave the cancel button visible.
                mBtnCancel.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("待服务");
                break;
            case 15:
            case 16:
                mBtnCancel.setVisibility(View.GONE);
                // For statuses 15 and 16, the isTag value chooses between the in-service text and
                // the face-to-face inspection text.
                switch (order.getIsTag()) {
                    case 0:
                    case 2:
                        mTvOrderStatus.setText("服务中");
                        break;
                    case 1:
                        mTvOrderStatus.setText("当面质检(48小时未质检将自动完成)");
                        break;
                }
                break;
            case 17:
                mBtnCancel.setVisibility(View.GONE);
                mTvOrderStatus.setText("未评价");
                break;
            case 18:
            case 20:
                mBtnCancel.setVisibility(View.GONE);
                mTvOrderStatus.setText("已评价");
                break;
            case 19:
                mBtnCancel.setVisibility(View.GONE);
                mTvOrderStatus.setText("已取消");
                break;
        }
    }


    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return new CancelOrderPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... params) {
        // params[0] is the dialog tag; the index that holds the result differs by tag, as each
        // case below reads it.
        switch ((String) params[0]) {
            case "cancel":
                // params[1] is the confirm dialog's result; only a positive answer opens the list
                // of cancel reasons.
                if ((boolean) params[1]) {
                    activityHelper.showListDialogWithTitle("cancel_reason", "请选择取消的理由", AppConstants.changeReasonLabels);
                }
                break;
            case "cancel_reason":
                // 选择"其他原因"时改为手动填写理由
                if (((String) params[2]).equals("其他原因")) {
                    activityHelper.showInputDialogWithMaxLength("other_reason", "请填写取消的理由", "", "", 50);
                } else {
                    // A preset reason is sent at once together with the order id.
                    presenter.submitTextPair(order.getId(), (String) params[2]);
                }
                break;
            case "other_reason":
                // For the typed reason the text arrives in params[1], not params[2], and is capped
                // at 50 characters by the input dialog.
                presenter.submitTextPair(order.getId(), (String) params[1]);
                break;
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onViewClicked() {
        // Starts the cancel request with only the id; reporting an error leads into the reason
        // dialogs through showTextError.
        presenter.submitText(order.getId());
    }

    @Override
    public void showTextError(String error) {
        // The confirm dialog is tagged "cancel", so its answer comes back to handleEvent's
        // "cancel" case.
        activityHelper.showConfirmDialog("cancel", error);
    }

    @Override
    public void getRefreshLayout2() {
        // Posts the "cancel_success" event before finishing, so other EventBus subscribers can
        // react to the cancellation.
        EventBus.getDefault().post("cancel_success");
        activity.setResult(1);
        activity.finish();
    }

    @Override
    public void onDestroy() {
        // Stops the timer so that no later tick or finish runs after the fragment is gone.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    class PaymentCountDownTimer extends CountDownTimer {
        public PaymentCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The activity can be gone by the time the countdown ends, so finishing is skipped
            // then.
            if (activity != null) {
                // Time ran out, so the activity closes with the same result 1 used after a
                // successful cancel.
                activity.setResult(1);
                activity.finish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activity != null) {
                mTvOrderStatus.setText("待支付剩余时间："+timeFormat.format(millisUntilFinished));
            }
        }
    }
}
