/*
 * Runs a fragment's setup in a fixed order: onAttach keeps the host activity and application,
 * onCreate subscribes to the event bus, and onCreateView inflates and binds the layout, builds the
 * dialog and popup helpers, creates and attaches the presenter, and calls initView.
 * onActivityCreated then calls initData. Teardown mirrors it: the presenter detaches and the views
 * unbind with the view, and the bus subscription ends only in onDestroy. Loading, error, empty and
 * content callbacks do nothing unless overridden, while hideLoading and showMessage go to the host
 * activity.
 */
package com.elvalia.dingdangmall.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.callback.BaseView2;
import com.elvalia.dingdangmall.util.DialogHelper;
import com.elvalia.dingdangmall.util.PopupFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment side of BaseMvpActivity: inflates its layout, binds its views, attaches its presenter,
 * then sets up its views and its data. It lives in a BaseMvpActivity.
 */
public abstract class BaseMvpFragment<T extends BaseContract.Presenter> extends SupportFragment implements BaseView2, BaseContract.View2 {

    protected T presenter;
    protected BaseMvpActivity activity;
    protected AppContext appContext;
    /** Dialogs of this fragment; their results come back to handleEvent. */
    protected DialogHelper activityHelper;
    protected PopupFactory fragmentHelper;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract BasePresenter createPresenter();

    public abstract void initView(View view, Bundle savedInstanceState);

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseMvpActivity; the application
        // must likewise be an AppContext.
        activity = (BaseMvpActivity) context;
        appContext = (AppContext) activity.getApplication();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy spans the whole fragment life, so string
        // events still arrive after onDestroyView, when the bound views are gone.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView, so the @BindView fields are ready there.
        unbinder = ButterKnife.bind(this, view);
        activityHelper = new DialogHelper(activity, this);
        fragmentHelper = new PopupFactory(activity, this);
        // A null presenter is allowed; it is then neither attached here nor detached in
        // onDestroyView.
        presenter = (T) createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Runs after the presenter is attached, so initView may already call into it.
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data loading waits until the host activity is created, which is after initView has run.
        initData();
    }

    @Override
    public void onDestroyView() {
        // Detaches before the views are unbound, so the presenter stops addressing views that are
        // about to be released.
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
    }

    @Override
    public void handleEvent(Object... objects) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void hideLoading() {
        // Loading and messages are shown by the host activity, not by the fragment.
        activity.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        activity.showMessage(message);
    }
}
