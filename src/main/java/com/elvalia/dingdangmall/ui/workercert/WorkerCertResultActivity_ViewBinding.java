/*
 * Assigns WorkerCertResultActivity's 17 view fields from a root view. It also attaches debounced
 * click listeners to ll_kefu, btn_1 and btn_2, each of which calls onViewClicked. unbind nulls
 * every field, removes those three listeners and then runs the base unbind. It can run only once.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class WorkerCertResultActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    /**
     * Cleared by unbind, which uses it to detect a repeated call.
     */
    private WorkerCertResultActivity target;
    /**
     * These three views are kept only so that unbind can detach their click listeners.
     */
    private View llKefuView;
    private View btn1View;
    private View btn2View;


    @UiThread
    public WorkerCertResultActivity_ViewBinding(WorkerCertResultActivity target) {
        // Uses the window's decor view as the root, so the layout must already be inflated into
        // the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkerCertResultActivity_ViewBinding(final WorkerCertResultActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the field if the id is missing or the
        // view has another type.
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvStatusContent = Utils.findRequiredViewAsType(source, R.id.tv_status_content, "field 'mTvStatusContent'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
        target.mTvSignPlace = Utils.findRequiredViewAsType(source, R.id.tv_sign_place, "field 'mTvSignPlace'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
        // The support row is both a field and a click target, so it is found once, cast, and then
        // given a listener.
        view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'mLlKefu' and method 'onViewClicked'");
        target.mLlKefu = Utils.castView(view, R.id.ll_kefu, "field 'mLlKefu'", LinearLayout.class);
        llKefuView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap dials or
        // navigates only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two buttons are wired to the same handler, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_1, "field 'mBtn1' and method 'onViewClicked'");
        target.mBtn1 = Utils.castView(view, R.id.btn_1, "field 'mBtn1'", Button.class);
        btn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_2, "field 'mBtn2' and method 'onViewClicked'");
        target.mBtn2 = Utils.castView(view, R.id.btn_2, "field 'mBtn2'", Button.class);
        btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The scroll view has no click handler and is only assigned.
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    }

    @Override
    public void unbind() {
        WorkerCertResultActivity target = this.target;
        // The target is nulled before any field, so a second unbind fails here instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvStatus = null;
        target.mTvStatus = null;
        target.mTvStatusContent = null;
        target.mTvName = null;
        target.mTvSex = null;
        target.mTvCity = null;
        target.mTvPhone = null;
        target.mTvBirthday = null;
        target.mTvAddress = null;
        target.mTvId = null;
        target.mTvSignPlace = null;
        target.mTvTime = null;
        target.mLlInfo = null;
        target.mLlKefu = null;
        target.mBtn1 = null;
        target.mBtn2 = null;
        target.mScroll = null;

        // The listeners are removed so that the released views no longer call into the activity.
        llKefuView.setOnClickListener(null);
        llKefuView = null;

        btn1View.setOnClickListener(null);
        btn1View = null;

        btn2View.setOnClickListener(null);
        btn2View = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
