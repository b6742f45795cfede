/*
 * Shows the result of a withdrawal and returns the user to a main screen. start passes only the
 * type; initView reads it, styles the status bar and hooks up the toolbar. backToMain then uses
 * the type to choose the business main screen for type 4 and the user main screen for every other
 * type.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.BusinessMainActivity;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

/**
 * Final screen after a withdrawal. Both toolbar navigation and the back key go through
 * backToMain instead of returning to the withdraw screens.
 */
public class WithdrawSuccessActivity extends BaseMvpActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Falls back to 1 when the extra is missing, which leads to the user main screen.
     */
    private int type = 1;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, WithdrawSuccessActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 1);
        // Gives a white status bar with the light flag so its icons draw dark; this is applied
        // only from API 23, where that flag exists.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMain();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void handleEvent(Object... param) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 reacts only to the first event of a held key, and returning true consumes
        // it, so the default back handling does not close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backToMain();
            return true;
        }
        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    // returns to the business or user main screen depending on the account type
    private void backToMain() {
        // For example, type 4 opens BusinessMainActivity and types 1 or 3 open UserMainActivity;
        // this screen itself is not finished here.
        if (type == 4) {
            BusinessMainActivity.start(this);
        } else {
            UserMainActivity.start(this);
        }
    }
}
