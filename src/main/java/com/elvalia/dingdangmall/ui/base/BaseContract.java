/*
 * Declares the contract between screens and presenters: a view shows loading, error, empty and
 * content states and messages, and supplies an Rx lifecycle transformer, while a presenter is
 * bound to such a view and handles refresh and paging.
 */
package com.elvalia.dingdangmall.ui.base;

import com.elvalia.dingdangmall.model.Page;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseContract {
    interface View2 {
        void showLoading();
        void showError();
        void showEmpty();
        void showContent();
        void hideLoading();

        void showMessage(String message);

        <T> LifecycleTransformer<T> bindToLifecycle();
    }

    interface Presenter<T extends View2> {
        /**
         * presenter与view绑定
         */
        void attachView(T v);

        /**
         * presenter与view解除绑定
         */
        void detachView();

        void refresh();

        /**
         * 通知分页已改变
         */
        void notifyPageChanged(Page page);
    }
}
