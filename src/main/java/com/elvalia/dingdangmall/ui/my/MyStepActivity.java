/*
 * Shows the merchant's three setup steps, shop photos, shop description and shop phone, each as
 * either a pending row or a completed row chosen from the session user's data. initData reads the
 * user, fills shopParams and picks which row of each pair to show. Tapping either row of a step
 * opens that step's screen, and the description and phone screens also receive shopParams.
 */
package com.elvalia.dingdangmall.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.CertInfo;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.model.WorkerCertInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businessshop.ShopDescribeActivity;
import com.elvalia.dingdangmall.ui.businessshop.ShopPhoneActivity;
import com.elvalia.dingdangmall.ui.businessshop.ShopPhotoActivity;
import com.elvalia.dingdangmall.ui.my.account.WorkerCertPresenter;
import com.elvalia.dingdangmall.ui.my.contract.CertContract;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家信息设置步骤页面
 */
public class MyStepActivity extends BaseNormalActivity<WorkerCertPresenter> implements CertContract.View2 {

    @BindView(R.id.ll_shopimg)
    LinearLayout mLlShopimg;
    @BindView(R.id.ll_shopimg_complete)
    LinearLayout mLlShopimgComplete;
    @BindView(R.id.ll_shopinfo)
    LinearLayout mLlShopinfo;
    @BindView(R.id.ll_shopinfo_complete)
    LinearLayout mLlShopinfoComplete;
    @BindView(R.id.ll_shopphone)
    LinearLayout mLlShopphone;
    @BindView(R.id.ll_shopphone_complete)
    LinearLayout mLlShopphoneComplete;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;

    private UserInfo userInfo;
    /**
     * Built once in initData from the session values; the same map object is passed to both the
     * description and phone screens.
     */
    private Map<String, Object> shopParams = new HashMap<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyStepActivity.class));
    }

    @Override
    public void initData() {
        // getWallImgs, getPersonalDesc and getWorkTel must be non-null, since each is dereferenced
        // below. An empty image list or an empty string counts as not done.
        userInfo = UserSession.getUserInfo(appContext);
        shopParams.put("loginUserId", UserSession.getLoginUserId(appContext));
        shopParams.put("workTime", userInfo.getWorkTime());
        shopParams.put("workTel", userInfo.getWorkTel());
        shopParams.put("introduce", userInfo.getPersonalDesc());
        shopParams.put("isInvoice", userInfo.getIsInvoice());
        // Exactly one row of each pair is shown. Example: two wall images, an empty description
        // and a set phone show photos complete, description pending and phone complete.
        if (userInfo.getWallImgs().size() > 0) {
            mLlShopimg.setVisibility(View.GONE);
            mLlShopimgComplete.setVisibility(View.VISIBLE);
        } else {
            mLlShopimg.setVisibility(View.VISIBLE);
            mLlShopimgComplete.setVisibility(View.GONE);
        }
        if (userInfo.getPersonalDesc().equals("")) {
            mLlShopinfo.setVisibility(View.VISIBLE);
            mLlShopinfoComplete.setVisibility(View.GONE);
        } else {
            mLlShopinfo.setVisibility(View.GONE);
            mLlShopinfoComplete.setVisibility(View.VISIBLE);
        }
        if (userInfo.getWorkTel().equals("")) {
            mLlShopphone.setVisibility(View.VISIBLE);
            mLlShopphoneComplete.setVisibility(View.GONE);
        } else {
            mLlShopphone.setVisibility(View.GONE);
            mLlShopphoneComplete.setVisibility(View.VISIBLE);
        }
        // The tv_complete prompt is hidden only when all three steps pass; in the example above,
        // the empty description keeps it visible.
        if (userInfo.getWallImgs().size() > 0 && !userInfo.getPersonalDesc().equals("") && !userInfo.getWorkTel().equals("")) {
            mTvComplete.setVisibility(View.GONE);
        } else {
            mTvComplete.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new WorkerCertPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... event) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_step;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void showWorkerCertInfo(WorkerCertInfo workerCertInfo) {

    }

    @Override
    public void showCertInfo(CertInfo certInfo) {

    }

    /**
     * The pending and completed rows of a step open the same screen, so a finished step can be
     * opened again from its completed row.
     */
    @OnClick({R.id.ll_shopimg, R.id.ll_shopimg_complete, R.id.ll_shopinfo, R.id.ll_shopinfo_complete, R.id.ll_shopphone, R.id.ll_shopphone_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shopimg:
            case R.id.ll_shopimg_complete:
                ShopPhotoActivity.start(this);
                break;
            case R.id.ll_shopinfo:
            case R.id.ll_shopinfo_complete:
                ShopDescribeActivity.start(this, 1, shopParams);
                break;
            case R.id.ll_shopphone:
            case R.id.ll_shopphone_complete:
                ShopPhoneActivity.start(this, 1, shopParams);
                break;
        }
    }
}
