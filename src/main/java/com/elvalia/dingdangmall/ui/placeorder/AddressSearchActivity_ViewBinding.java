/*
 * Butter Knife binding for AddressSearchActivity: copies the search box, toolbar and list view
 * from the root into the activity's fields and nulls them on unbind. It sets no listeners, since
 * the activity wires those itself in initView.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;

public class AddressSearchActivity_ViewBinding implements Unbinder {
    private AddressSearchActivity target;

    @UiThread
    public AddressSearchActivity_ViewBinding(AddressSearchActivity target) {
        // Defaults the root to the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressSearchActivity_ViewBinding(AddressSearchActivity target, View source) {
        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLvLocation = Utils.findRequiredViewAsType(source, R.id.lv_location, "field 'mLvLocation'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressSearchActivity target = this.target;
        // A second unbind call throws, because the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mToolbar = null;
        target.mLvLocation = null;
    }
}
