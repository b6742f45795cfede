/*
 * Binds the instruction page's four views after the base activity binding has run, and clears them
 * in unbind before delegating to the base unbind.
 */
package com.elvalia.dingdangmall.ui.keeper;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureListView;

public class KeeperInstructionActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private KeeperInstructionActivity target;

    @UiThread
    public KeeperInstructionActivity_ViewBinding(KeeperInstructionActivity target) {
        // With no explicit source, the window's decor view is searched, which holds the whole
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeeperInstructionActivity_ViewBinding(KeeperInstructionActivity target, View source) {
        // The base binding runs first, before this class records its own target.
        super(target, source);

        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", MyMesureListView.class);
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    }

    @Override
    public void unbind() {
        KeeperInstructionActivity target = this.target;
        // A second unbind throws before the base unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mLvContent = null;
        target.mScroll = null;

        super.unbind();
    }
}
