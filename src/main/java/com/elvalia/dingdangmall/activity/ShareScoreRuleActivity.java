/*
 * Shows the credit grant amount passed in the "shouxin" extra and offers an invite button. The
 * button asks the base class for share permission, and the resulting "share" event opens
 * ShareShareActivity.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.BaseActivity;

/**
 * 诚信授信规则
 */
public class ShareScoreRuleActivity extends BaseActivity {
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 授信额度
     */
    private TextView creditView;

    private int credit;// 授信额度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_score_rule);
        // Defaults to 0 when the extra is missing, so the page then shows "0".
        credit = getIntent().getIntExtra("shouxin",0);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("诚信授信");
        creditView = (TextView) findViewById(R.id.share_score_rule_shouxin);
        creditView.setText(credit+"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_score_rule_btn:
                //进入邀请好友
                requestSharePermission();
                break;
        }
    }

    @Override
    public void handleEvent(Object... params) {
        // Only the "share" tag is acted on, by opening the invite screen; other tags are ignored.
        switch ((String) params[0]) {
            case "share":
                Intent intent = new Intent(this,ShareShareActivity.class);
                startActivity(intent);
                break;
        }
    }
}
