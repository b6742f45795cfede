/*
 * Shows either a login screen or OrderUserRootFragment in R.id.ll_include, depending on the user
 * session. initView loads both as root fragments of the container. initData calls start3 with the
 * one matching UserSession.isSkillAvailable. Afterwards the "login" and "logout" string events
 * switch between them the same way.
 */
package com.elvalia.dingdangmall.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.login.LoginFragment;
import com.elvalia.dingdangmall.util.UserSession;

import me.yokeyword.fragmentation.ISupportFragment;

public class OrderUserFragment extends BaseMvpFragment {

    private OrderUserRootFragment rootFragment;
    private LoginFragment loginFragment;

    public static OrderUserFragment newInstance() {
        OrderUserFragment fragment = new OrderUserFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        rootFragment = OrderUserRootFragment.newInstance();
        loginFragment = LoginFragment.getRefreshLayout2();
        // Both fragments must be loaded here before initData or an event hands one to start3. Show
        // position 0 makes loginFragment the one displayed at first.
        loadMultipleRootFragments(R.id.ll_include, 0, new ISupportFragment[]{loginFragment, rootFragment});


    }

    @Override
    public void initData() {
        if (UserSession.isSkillAvailable(appContext)) {
            start3(rootFragment);
        } else {
            start3(loginFragment);
        }
    }

    @Override
    public void handleEvent(Object... param) {

    }

    @Override
    public void onEventMainThread(String event) {
        // The base handler runs first; event strings other than "login" and "logout" change
        // nothing here.
        super.onEventMainThread(event);
        switch (event) {
            case "login":
                start3(rootFragment);
                break;
            case "logout":
                start3(loginFragment);
                break;
        }
    }


    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_user;
    }


}
