/*
 * Gives every screen that extends it a handleEvent that does nothing, so only screens that
 * override it react to events.
 */
package com.elvalia.dingdangmall.view.autolayout;

import android.support.v7.app.AppCompatActivity;

import com.elvalia.dingdangmall.callback.BaseView2;

/**
 * Root of the older screens (base.BaseActivity): an AppCompatActivity whose dialogs and permission
 * requests report back through handleEvent.
 */
public abstract class AutoLayoutActivity extends AppCompatActivity implements BaseView2 {

    /**
     * Every event is dropped here; a subclass that must react overrides this.
     */
    @Override
    public void handleEvent(Object... objects) {
    }
}
