/*
 * ButterKnife binding that finds the title TextView, the message ListView and the refresh layout
 * by id and assigns them to MsgListActivity's fields, then nulls them again in unbind. It extends
 * the base activity's binding, so the superclass binds its own fields first and unbinds them last.
 */
package com.elvalia.dingdangmall.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MsgListActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private MsgListActivity target;

    @UiThread
    public MsgListActivity_ViewBinding(MsgListActivity target) {
        // The window's decor view is used as the root, so ids anywhere in the activity's content
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type, and
        // the quoted field name appears in that message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLvMsg = Utils.findRequiredViewAsType(source, R.id.lv_msg, "field 'mLvMsg'", ListView.class);
        target.mPtrMsg = Utils.findRequiredViewAsType(source, R.id.ptr_msg, "field 'mPtrMsg'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        MsgListActivity target = this.target;
        // unbind may run only once; the target is nulled below, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mLvMsg = null;
        target.mPtrMsg = null;

        super.unbind();
    }
}
