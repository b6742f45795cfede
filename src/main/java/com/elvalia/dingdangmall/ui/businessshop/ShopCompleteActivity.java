/*
 * Final screen of shop set-up, opened from ShopInvoiceActivity after a first-time submit. It
 * offers two onward routes: tapping the ll_add row opens MyShopActivity, and tapping ll_not opens
 * BusinessMainActivity. The toolbar's back arrow closes the screen.
 */
package com.elvalia.dingdangmall.ui.businessshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.BusinessMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.MyShopActivity;

public class ShopCompleteActivity extends BaseMvpActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R.id.ll_not)
    LinearLayout mLlNot;


    //通用 启动
    public static void launch(Activity launcher) {
        launcher.startActivity(new Intent(launcher, ShopCompleteActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_complete;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Back navigation only finishes this activity, returning to the screen that launched it.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void handleEvent(Object... message) {

    }

    @OnClick({R.id.ll_add, R.id.ll_not})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                MyShopActivity.start(this);
                break;
            case R.id.ll_not:
                BusinessMainActivity.start(this);
                break;
        }
    }
}
