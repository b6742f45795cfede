/*
 * Declares the setup hooks a screen supplies: a layout resource id, the view built from it, a
 * presenter, and two initialisation steps.
 */
package com.elvalia.dingdangmall.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvalia.dingdangmall.ui.base.BasePresenter;

/**
 * The steps every MVP screen goes through when it is created: its layout, its content view, its
 * presenter, then its views and its data.
 */
public interface BaseView {

    int getLayoutId();

    View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    View getView();

    BasePresenter createPresenter();

    /**
     * Takes the view that createContentView returned together with the saved state.
     */
    void initView(View view, Bundle savedInstanceState);

    void initData();
}
