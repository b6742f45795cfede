/*
 * Hosts one WorkerOrderFragment created with type 0 in its ll_include container and has no
 * presenter, data or events of its own.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

/**
 * 今日页面
 */

public class WorkerOrderTodayFragment extends BaseMvpFragment {

    /**
     * Factory that attaches an empty argument bundle.
     */
    public static WorkerOrderTodayFragment getRefreshLayout2() {
        Bundle args = new Bundle();

        WorkerOrderTodayFragment fragment = new WorkerOrderTodayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_worker_order_today;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // When the child comes back with restored state it is already attached, so this check
        // keeps a second copy from being loaded when the view is recreated.
        if (findChildFragment(WorkerOrderFragment.class) == null) {
            loadRootFragment(R.id.ll_include, WorkerOrderFragment.newInstance(0));
        }
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void handleEvent(Object... objArr) {

    }
}
