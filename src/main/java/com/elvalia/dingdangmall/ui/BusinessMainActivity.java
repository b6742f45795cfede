/*
 * Reuses the buyer's main screen and overrides only its tab list, so the pager, indicator, back
 * key and event handling all come from UserMainActivity. No keeper tab is added here, so keeperTab
 * stays -1 and selecting a page never posts tab_keeper.
 */
package com.elvalia.dingdangmall.ui;

import android.app.Activity;
import android.content.Intent;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.home.MsgFragment;
import com.elvalia.dingdangmall.ui.home.OrderBusinessRootFragment;
import com.elvalia.dingdangmall.ui.my.BusinessMyFragment;
import com.elvalia.dingdangmall.util.PreferenceHelper;

/**
 * 说明:商家端主页面, the business role's tabs in the same pager as the buyer's main screen.
 */
public class BusinessMainActivity extends UserMainActivity {

    public static void start(Activity activity) {
        // Stores user type 2 under the same key where UserMainActivity.start stores 1, so the
        // preference records which role was opened last.
        PreferenceHelper.putValue(activity, "login_user_type", 2);
        activity.startActivity(new Intent(activity, BusinessMainActivity.class));
    }

    @Override
    protected void addTabs() {
        // Tabs appear in call order: orders first, then messages, then my page.
        addTab(OrderBusinessRootFragment.newInstance(), "订单", R.drawable.tab_worker_order);
        addTab(MsgFragment.getRefreshLayout2(), "消息", R.drawable.tab_user_msg);
        addTab(BusinessMyFragment.getRefreshLayout2(), "我的", R.drawable.tab_user_my);
    }
}
