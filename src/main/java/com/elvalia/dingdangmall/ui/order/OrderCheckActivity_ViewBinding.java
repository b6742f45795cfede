/*
 * Binds OrderCheckActivity's view fields by id, and wires the btn view to onViewClicked through a
 * debouncing click listener. unbind nulls the fields, detaches the listener and then releases the
 * base bindings. Each lookup throws if its id is missing or has the wrong type.
 */
package com.elvalia.dingdangmall.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureListView;

public class OrderCheckActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private OrderCheckActivity target;
    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View buttonView;

    @UiThread
    public OrderCheckActivity_ViewBinding(OrderCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCheckActivity_ViewBinding(final OrderCheckActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mLvCheck = Utils.findRequiredViewAsType(source, R.id.lv_check, "field 'mLvCheck'", MyMesureListView.class);
        // Found as a plain View first and cast separately, so the raw view stays available for the
        // listener.
        buttonView = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(buttonView, R.id.btn, "field 'mBtn'", TextView.class);
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not submit
        // twice.
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderCheckActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvNo = null;
        target.mTvStatus = null;
        target.mLvCheck = null;
        target.mBtn = null;
        target.mLlAll = null;

        // Detaching the listener stops a late click from reaching onViewClicked after the fields
        // have been set to null.
        buttonView.setOnClickListener(null);
        buttonView = null;

        super.unbind();

    }
}
