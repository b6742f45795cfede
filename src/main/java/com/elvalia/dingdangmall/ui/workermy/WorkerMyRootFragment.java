/*
 * Hosts the worker "my" screen as a container fragment: when its view is set up, it places the
 * fragment returned by WorkerMyFragment.getRefreshLayout2() into fl_container. It has no presenter
 * and reacts to no events.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.os.Bundle;
import android.view.View;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

public class WorkerMyRootFragment extends BaseMvpFragment {

    public static WorkerMyRootFragment newInstance(){
        Bundle args = new Bundle();
        WorkerMyRootFragment fragment = new WorkerMyRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_worker_my_root;
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Loading is skipped when a WorkerMyFragment child already exists, so a restored container
        // does not stack a second copy.
        if (findChildFragment(WorkerMyFragment.class) == null){
            loadRootFragment(R.id.fl_container, WorkerMyFragment.getRefreshLayout2());
        }
    }
}
