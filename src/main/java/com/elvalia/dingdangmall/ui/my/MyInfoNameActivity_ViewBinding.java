/*
 * Butter Knife binding for MyInfoNameActivity. It assigns the name field, the two radio buttons,
 * the radio group and the submit button. It sends clicks on the button to the activity's
 * no-argument onViewClicked. unbind clears these fields and the listener exactly once.
 */
package com.elvalia.dingdangmall.ui.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class MyInfoNameActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    private MyInfoNameActivity target;
    /**
     * Kept only so that unbind can detach the button's click listener.
     */
    private View submitView;

    @UiThread
    public MyInfoNameActivity_ViewBinding(MyInfoNameActivity target) {
        // Searches the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInfoNameActivity_ViewBinding(final MyInfoNameActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
        target.mRbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'mRbWoman'", RadioButton.class);
        target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", RadioGroup.class);
        // Throws at bind time if the button id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
        submitView = view;
        // Debouncing drops a quick second tap, which helps prevent two submits from one press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyInfoNameActivity target = this.target;
        // Throws on a repeated unbind because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mRbMan = null;
        target.mRbWoman = null;
        target.mGroup = null;
        target.mBtn = null;

        submitView.setOnClickListener(null);
        submitView = null;

        // The parent class clears its own bindings last.
        super.unbind();
    }
}
