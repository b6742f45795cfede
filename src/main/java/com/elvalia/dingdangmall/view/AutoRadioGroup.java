/*
 * A RadioGroup subclass that adds no behavior of its own.
 */
package com.elvalia.dingdangmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The AutoLayout flavour of RadioGroup. AutoLayout only rescales sizes written in px, and this
 * project's layouts use dp, so it behaves as a plain RadioGroup.
 */
public class AutoRadioGroup extends RadioGroup {

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
