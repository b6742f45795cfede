/*
 * Shows a static explanation screen: it loads the activity_wallet_dongjie_info layout and sets the
 * shared title view's text, with no data loading, event handling or click handling.
 */
package com.elvalia.dingdangmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.BaseActivity;

/**
 * 钱包-什么是冻结账户金
 */
public class WalletDongjieInfoActivity extends BaseActivity {

    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_dongjie_info);
        titleText = (TextView) findViewById(R.id.activity_title);
        titleText.setText("什么是冻结账户金");
    }

    @Override
    public void onEvent(Object... obj) {

    }

    @Override
    public void onClick(View v) {

    }
}
