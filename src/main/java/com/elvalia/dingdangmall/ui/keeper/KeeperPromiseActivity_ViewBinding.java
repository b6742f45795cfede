/*
 * Fills the toolbar, progress bar and web view fields of KeeperPromiseActivity after the parent
 * binding has filled its own fields. The one-argument constructor searches the window's decor
 * view, so it needs an activity whose content view is already set. unbind clears these fields and
 * then hands over to the parent.
 */
package com.elvalia.dingdangmall.ui.keeper;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class KeeperPromiseActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private KeeperPromiseActivity target;

    @UiThread
    public KeeperPromiseActivity_ViewBinding(KeeperPromiseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeeperPromiseActivity_ViewBinding(KeeperPromiseActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    }

    @Override
    public void unbind() {
        // target is nulled before the fields are, so a second unbind throws instead of clearing
        // twice; super.unbind runs last so base fields are released after this class's.
        KeeperPromiseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mProgress = null;
        target.mWebview = null;

        super.unbind();
    }
}
