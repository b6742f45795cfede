/*
 * Base presenter that holds the bound view and the loaders tied to it. attachView must run first:
 * it stores the view and creates a fresh TaskHelper, which detachView later destroys along with
 * the optional refresher before dropping both references. refresh and notifyPageChanged forward to
 * the refresher and page data source, but only when a subclass has set them.
 */
package com.elvalia.dingdangmall.ui.base;

import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.Page;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.task.TaskHelper;

import java.util.ConcurrentModificationException;

public class BasePresenter<T extends BaseContract.View2> implements BaseContract.Presenter<T> {

    protected T mView;

    /**
     * These three public fields start null; subclasses assign the ones they use, and the null
     * checks below skip those left unset.
     */
    public AppContext mAppContext;
    public TaskHelper<Object> mLoadManager;
    public PostPageDataSource mPageCallback;
    public MVCHelper<String> mRefresher;

    @Override
    public void attachView(T v) {
        mView = v;
        // A new TaskHelper is made on each attach, so a presenter re-attached after detachView
        // gets a usable loader again.
        mLoadManager = new TaskHelper<>();
    }

    @Override
    public void detachView() {
        if(mRefresher!=null){
            mRefresher.destory();
        }
        // A ConcurrentModificationException while destroying the tasks is printed and swallowed,
        // so the loader and view references are still cleared afterwards.
        try {
            mLoadManager.destory();
        }catch (ConcurrentModificationException e){
            ThrowableExtension.printStackTrace(e);
        }
        mLoadManager = null;
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void notifyPageChanged(Page page) {
        if(mPageCallback!=null) mPageCallback.setPage(page);
    }

    @Override
    public void refresh() {
        if(mRefresher!=null){
            mRefresher.refresh();
        }
    }
}
