/*
 * Shows the chat list screen layout with its title set, and handles no events or clicks.
 */
package com.elvalia.dingdangmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.BaseActivity;

/**
 * 聊天列表
 */
public class ConversationListActivity extends BaseActivity {

    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        titleText = findViewById(R.id.activity_title);
        titleText.setText("聊天列表");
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
