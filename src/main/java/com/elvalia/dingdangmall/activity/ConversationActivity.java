/*
 * Shows the chat screen layout with its title set, and handles no events or clicks.
 */
package com.elvalia.dingdangmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.BaseActivity;

/**
 * 聊天
 */
public class ConversationActivity extends BaseActivity {

    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        titleText = findViewById(R.id.activity_title);
        titleText.setText("聊天");
    }

    /**
     * Empty: events passed to this screen are ignored. Clicks in onClick below are ignored too.
     */
    @Override
    public void handleEvent(Object... extras) {

    }

    @Override
    public void onClick(View view) {

    }
}
