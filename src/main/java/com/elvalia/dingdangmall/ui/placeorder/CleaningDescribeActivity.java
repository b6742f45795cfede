/*
 * Shows the details of a package passed in as the "taocan" extra and leads into paying for it.
 * initData reads the package, asks the presenter about paying for it, and shows its price. The
 * presenter reports back through showCleaningDescribe, which adds a description fragment, and
 * through showTaocanPay, which opens the payment screen and closes this one. The button asks the
 * presenter to check payment only when the session allows it, and otherwise opens login.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.CleaningDescribe;
import com.elvalia.dingdangmall.model.Taocan;
import com.elvalia.dingdangmall.model.TaocanPay;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.ui.placeorder.contract.TaocanPayContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.TaocanPayPresenter;
import com.elvalia.dingdangmall.util.UserSession;

public class CleaningDescribeActivity extends BaseNormalActivity<TaocanPayPresenter> implements TaocanPayContract.TaocanPayView {
    @BindView(R.id.ll_include)
    LinearLayout mLlInclude;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;

    private Taocan taocan;

    public static void start(Activity p, Taocan taocan) {
        Intent intent = new Intent(p, CleaningDescribeActivity.class);
        intent.putExtra("taocan", taocan);
        p.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cleaning_describe;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // The extra must be present. If it is missing, taocan is null and the next line throws.
        taocan = (Taocan) getIntent().getSerializableExtra("taocan");
        presenter.submitTaocanPay(taocan.getId());
        mTvPrice.setText(taocan.getPrice());
    }

    @Override
    public void handleEvent(Object... objects) {

    }

    @Override
    public
    @NonNull
    BasePresenter createPresenter() {
        return new TaocanPayPresenter(appContext);
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // The gate is UserSession.isSkillAvailable. When it returns false, the user is sent to
        // LoginActivity instead of the payment check.
        if (UserSession.isSkillAvailable(mContext)) {
            presenter.checkTaocanPay(taocan.getId());
        } else {
            LoginActivity.start(this);
        }
    }

    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public void showCleaningDescribe(CleaningDescribe cleaningDescribe) {
        // The description fragment is added to ll_include; each delivered load adds one.
        loadRootFragment(R.id.ll_include, CleaningDescribeFragment.newInstance(cleaningDescribe, taocan.getName()));
    }

    @Override
    public void showTaocanPay(TaocanPay taocanPay) {
        // Finishing right after starting the payment screen means going back from payment skips
        // this screen.
        TaocanPayActivity.start8(this, taocan, taocanPay);
        finish();
    }
}
