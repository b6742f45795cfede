/*
 * Shows the details of one nanny-service order. initData reads the order id from the launching
 * intent and asks the presenter to load it. The presenter answers through showOrder, which stores
 * the order and then fills the text views from it. The wallet, close, event and cancel callbacks
 * of the contract do nothing here, and getContainer hands the root layout to the base class.
 */
package com.elvalia.dingdangmall.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.CleaningOrder;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.order.contract.CleaningOrderContract;
import com.elvalia.dingdangmall.ui.order.presenter.CleaningOrderPresenter;

public class NannyDetailActivity extends BaseNormalActivity<CleaningOrderPresenter> implements CleaningOrderContract.View2 {

    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_service_type)
    TextView mTvServiceType;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;

    private CleaningOrder cleaningOrder;

    private String orderId;

    /**
     * Starts the screen for a result with request code 26, so the caller's onActivityResult sees
     * that code. The id travels under the key "orderId", which initData reads back.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, NannyDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, 26);
    }

    /**
     * Same as start, but the fragment launches it, so the result goes to the fragment's
     * onActivityResult; the activity only builds the intent.
     */
    public static void startFromFragment(Activity activity, Fragment fragment, String orderId) {
        Intent intent = new Intent(activity, NannyDetailActivity.class);
        intent.putExtra("orderId", orderId);
        fragment.startActivityForResult(intent, 26);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nanny_detail;

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // getStringExtra gives null when the extra is absent, and that null is then passed on to
        // the presenter.
        orderId = getIntent().getStringExtra("orderId");
        presenter.loadOrder(orderId);

    }

    /**
     * Needs cleaningOrder to be set first, which showOrder does. The number line joins category
     * and order number with a hyphen, so category "A" and number "100" show as "A-100".
     */
    private void showOrderDetail() {
        mTvOrderNo.setText(cleaningOrder.getCategory() + "-" + cleaningOrder.getOrder_no());
        mTvName.setText(cleaningOrder.getUsername());
        mTvPhone.setText(cleaningOrder.getOrderPhone());
        mTvCity.setText(cleaningOrder.getBaomucity());
        mTvServiceType.setText(cleaningOrder.getCategory());
        // Only the values 1 and 2 set a status text; any other value leaves the status view as it
        // was.
        switch (cleaningOrder.getBaomustatus()) {
            case 1:
                mTvOrderStatus.setText("等待电话回访");
                break;
            case 2:
                mTvOrderStatus.setText("已电话回访");
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new CleaningOrderPresenter(appContext);
    }

    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public void showOrder(CleaningOrder cleaningOrder) {
        // Stored before rendering because showOrderDetail reads the field rather than taking a
        // parameter.
        this.cleaningOrder = cleaningOrder;
        showOrderDetail();
    }

    @Override
    public void showWallet(WalletInfo walletInfo) {
    }

    @Override
    public void closeWithResult() {

    }

    @Override
    public void handleEvent(Object... msg) {
    }

    @Override
    public void onOrderCancelled() {
    }
}
