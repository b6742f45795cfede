package com.elvalia.dingdangmall.ui;

import android.app.Activity;
import android.content.Intent;

import com.elvalia.dingdangmall.util.PreferenceHelper;

/**
 * 说明:商家端主页面, the business role's tabs in the same pager as the buyer's main screen.
 */
public class BusinessMainActivity extends UserMainActivity {

    public static void start(Activity activity) {
        PreferenceHelper.putValue(activity, "login_user_type", 2);
        activity.startActivity(new Intent(activity, BusinessMainActivity.class));
    }

    @Override
    protected void addTabs() {
    }
}
