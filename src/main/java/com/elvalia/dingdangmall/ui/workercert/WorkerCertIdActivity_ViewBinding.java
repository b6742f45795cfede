/*
 * Binds the ID-card screen's EditText, two photo views and button to WorkerCertIdActivity. The two
 * photo views and the button all forward clicks to the activity's single onViewClicked(View).
 * unbind() nulls the fields and detaches the three listeners. The constructor must run before
 * unbind(), and unbind() may run only once.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class WorkerCertIdActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    /**
     * Becomes null after unbind(), which is how a repeated unbind() is detected.
     */
    private WorkerCertIdActivity target;

    /**
     * These three references outlive the activity's nulled fields so their listeners can still be
     * removed in unbind().
     */
    private View ivIdBView;
    private View ivIdPView;
    private View btnView;

    @UiThread
    public WorkerCertIdActivity_ViewBinding(WorkerCertIdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkerCertIdActivity_ViewBinding(final WorkerCertIdActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mEtId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mEtId'", EditText.class);
        View view;
        // The view is first fetched uncast so the same reference can be stored for unbinding and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.iv_id_p, "field 'mIvIdP' and method 'onViewClicked'");
        target.mIvIdP = Utils.castView(view, R.id.iv_id_p, "field 'mIvIdP'", SimpleDraweeView.class);
        ivIdPView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through because the activity's handler switches on
                // its id. All three listeners share that one handler.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_b, "field 'mIvIdB' and method 'onViewClicked'");
        target.mIvIdB = Utils.castView(view, R.id.iv_id_b, "field 'mIvIdB'", SimpleDraweeView.class);
        ivIdBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WorkerCertIdActivity target = this.target;
        // A repeated unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtId = null;
        target.mIvIdP = null;
        target.mIvIdB = null;
        target.mBtn = null;

        // Removing each listener breaks the link from the view back to the captured activity.
        ivIdPView.setOnClickListener(null);
        ivIdPView = null;
        ivIdBView.setOnClickListener(null);
        ivIdBView = null;
        btnView.setOnClickListener(null);
        btnView = null;

        // The parent binding is cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
