/*
 * Wires NannyActivity's grid, button and title to their layout views by id, and sends button
 * clicks to onViewClicked through a debouncing listener; unbind clears those fields, detaches the
 * listener and then lets the base binding clean up its own part.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.MyMesureGridView;

public class NannyActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    private NannyActivity target;
    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View btnView;

    @UiThread
    public NannyActivity_ViewBinding(NannyActivity target) {
        // Uses the window's decor view as the root to search for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NannyActivity_ViewBinding(final NannyActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has the wrong type, so a layout
        // change surfaces at bind time.
        target.mGvNanny = Utils.findRequiredViewAsType(source, R.id.gv_nanny, "field 'mGvNanny'", MyMesureGridView.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
        btnView = view;
        // Repeated taps in quick succession reach onViewClicked once, which keeps the next screen
        // from opening twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NannyActivity target = this.target;
        // A second unbind fails loudly instead of touching already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGvNanny = null;
        target.mBtn = null;
        target.mTitle = null;

        // The listener is removed before the reference is dropped so the view no longer calls into
        // the activity.
        btnView.setOnClickListener(null);
        btnView = null;

        super.unbind();
    }
}
