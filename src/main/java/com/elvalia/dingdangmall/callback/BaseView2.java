/*
 * Implemented by screens, whose handleEvent switches on the String tag in objects[0].
 */
package com.elvalia.dingdangmall.callback;

/**
 * What dialogs, popups and permission requests report back to their screen: one event, its name
 * first, then its values.
 */
public interface BaseView2 {
    void handleEvent(Object... objects);
}
