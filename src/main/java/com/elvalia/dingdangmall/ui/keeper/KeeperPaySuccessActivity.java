/*
 * Renders a result page from two extras: type picks the title, headline, content and whether the
 * add-address row shows, and info supplies the content text for types 0 and 2. Tapping the
 * add-address row opens AddressPlusActivity and closes this page; no presenter is used.
 */
package com.elvalia.dingdangmall.ui.keeper;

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
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.AddressPlusActivity;

/**
 * 支付或兑换成功后的结果页，type 为 0 兑换成功，1、2 用户支付成功
 */
public class KeeperPaySuccessActivity extends BaseNormalActivity{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;

    private String info;
    private int type = 0;

    /**
     * info may be null; TextView.setText then shows an empty content line.
     */
    public static void start(Activity activity, int type, String info) {
        Intent intent = new Intent(activity, KeeperPaySuccessActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_keeper_pay_success;
    }

    @Override
    public void initView(View view,Bundle bundle) {

    }

    @Override
    public void initData() {
        // A missing type extra reads as 0, the exchange layout.
        type = getIntent().getIntExtra("type", 0);
        info = getIntent().getStringExtra("info");
        switch (type) {
            case 0:
                mTvTitle.setText("兑换成功");
                mTvName.setText("兑换成功！");
                mTvContent.setText(info);
                mLlAdd.setVisibility(View.VISIBLE);
                break;
            // Type 1 ignores info and shows a fixed prompt to bind an address.
            case 1:
                mTvTitle.setText("用户支付成功");
                mTvName.setText("支付成功！");
                mTvContent.setText("绑定地址后下单即可享受管家式服务");
                mLlAdd.setVisibility(View.VISIBLE);
                break;
            // Type 2 is the only case that hides the add-address row; a type outside 0 to 2 leaves
            // every view as the layout defined it.
            case 2:
                mTvTitle.setText("用户支付成功");
                mTvName.setText("支付成功！");
                mTvContent.setText(info);
                mLlAdd.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @Nullable
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void handleEvent(Object... params) {

    }

    @OnClick(R.id.ll_add)
    public void onViewClicked() {
        AddressPlusActivity.start(this, "", 1);
        // finish runs right after starting the address page, so going back from there skips this
        // result page.
        finish();
    }
}
