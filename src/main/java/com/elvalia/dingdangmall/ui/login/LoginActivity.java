/*
 * Hosts the login screen. The activity inflates a layout with a container, loads a LoginFragment
 * into that container, and closes itself when a "login" string event arrives on the main thread.
 * LoginFragment and RegisterActivity post that event after saving the session.
 */
package com.elvalia.dingdangmall.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.login.presenter.LoginPresenterImpl;

public class LoginActivity extends BaseNormalActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity,LoginActivity.class));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Location permission is requested only while the inherited lastLocation is still null, so
        // a screen opened after a location was already obtained skips the prompt.
        if(lastLocation == null) {
            requestLocationPermission();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login2;
    }

    @Override
    public void initData() {
        // The fragment handles all of the input and the login request; this activity only supplies
        // the container for it.
        loadRootFragment(R.id.ll_include, LoginFragment.getRefreshLayout2());
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new LoginPresenterImpl(appContext);
    }

    @Override
    public void onEventMainThread(String eventkey) {
        super.onEventMainThread(eventkey);
        switch (eventkey) {
            // The key posted by LoginFragment.showUser and RegisterActivity.showUser. Finishing
            // here returns the user to whichever screen started LoginActivity.
            case "login"://登录成功
                finish();
                break;
        }
    }
}
