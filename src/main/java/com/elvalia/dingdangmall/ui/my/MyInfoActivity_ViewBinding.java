/*
 * Butter Knife binding for MyInfoActivity. It looks up the avatar, camera, name and age views in
 * the window's view tree and stores them in the activity's fields. It sends clicks on the camera
 * icon and on the name and age rows to onViewClicked. unbind undoes all of this once, in reverse.
 */
package com.elvalia.dingdangmall.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyInfoActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private MyInfoActivity target;
    /**
     * Kept so that unbind can remove the click listeners after the activity's fields have been
     * cleared.
     */
    private View cameraView;
    private View nameView;
    private View ageView;

    @UiThread
    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        // With no root view given, the activity's decor view is searched, so this must run after
        // the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, so a layout
        // change shows up at bind time.
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
        View view = Utils.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onViewClicked'");
        target.mIvCamera = Utils.castView(view, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
        cameraView = view;
        // The debouncing listener drops a rapid second click, so one tap cannot open two pickers
        // or start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name, "field 'mLlName' and method 'onViewClicked'");
        target.mLlName = Utils.castView(view, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_age, "field 'mLlAge' and method 'onViewClicked'");
        target.mLlAge = Utils.castView(view, R.id.ll_age, "field 'mLlAge'", LinearLayout.class);
        ageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MyInfoActivity target = this.target;
        // A second unbind call fails fast because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHead = null;
        target.mIvCamera = null;
        target.mTvName = null;
        target.mLlName = null;
        target.mTvAge = null;
        target.mLlAge = null;

        // Detaching the listeners lets the views stop holding references to the activity.
        cameraView.setOnClickListener(null);
        cameraView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        ageView.setOnClickListener(null);
        ageView = null;

        // The superclass unbind runs last, after this class's own bindings are cleared.
        super.unbind();
    }
}
