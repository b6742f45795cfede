/*
 * Binds CertPersonalActivity's two image views and its button from the layout and routes clicks on
 * all three to onViewClicked(View). The clicked view is passed along so the activity can switch on
 * its id. The three views are kept so unbind can detach their listeners; unbind may run only once,
 * and a second call throws.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class CertPersonalActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

    private CertPersonalActivity target;
    private View ivIdPView;
    private View ivIdBView;
    private View btnView;

    @UiThread
    public CertPersonalActivity_ViewBinding(CertPersonalActivity target) {
        // This form binds against the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertPersonalActivity_ViewBinding(final CertPersonalActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails at bind time if the id is missing from the layout, and the
        // message names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_id_p, "field 'mIvIdP' and method 'onViewClicked'");
        target.mIvIdP = Utils.castView(view, R.id.iv_id_p, "field 'mIvIdP'", SimpleDraweeView.class);
        ivIdPView = view;
        // Each click goes through doClick, and the view itself is forwarded so one handler can
        // tell the three ids apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_b, "field 'mIvIdB' and method 'onViewClicked'");
        target.mIvIdB = Utils.castView(view, R.id.iv_id_b, "field 'mIvIdB'", SimpleDraweeView.class);
        ivIdBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the field be cleared first; a null target means unbind already ran.
        CertPersonalActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIvIdP = null;
            target.mIvIdB = null;
            target.mBtn = null;
            // Each listener is removed before its reference is dropped, so no detached view can
            // call back into the activity.
            ivIdPView.setOnClickListener(null);
            ivIdPView = null;
            ivIdBView.setOnClickListener(null);
            ivIdBView = null;
            btnView.setOnClickListener(null);
            btnView = null;
            // The base class releases its own bindings last.
            super.unbind();
        }
    }
}
