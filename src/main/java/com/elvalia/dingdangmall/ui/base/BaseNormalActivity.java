/*
 * Adds a context field and wires an optional toolbar's navigation button to finish the screen.
 */
package com.elvalia.dingdangmall.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;

/**
 * Base of the ordinary screens: a BaseMvpActivity whose layout may have a toolbar with a back
 * button.
 */
public abstract class BaseNormalActivity<T extends BaseContract.Presenter> extends BaseMvpActivity<T> {

    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so code reached from the base class's creation steps can
        // already use mContext.
        mContext = this;
        super.onCreate(savedInstanceState);
        // Layouts without a toolbar leave mToolbar null and get no navigation handler.
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
