/*
 * Gives list adapters a static autoSize hook that leaves every view as it was inflated; both
 * classes are static holders and cannot be instantiated.
 */
package com.elvalia.dingdangmall.view.autolayout;

import android.view.View;

/** Holder of AutoLayoutHelper, the size-adaptation hook the list adapters call on each new row view. */
public final class AutoLayoutUtils {

    /**
     * Private, so only the static members are ever used.
     */
    private AutoLayoutUtils() {
    }

    public static final class AutoLayoutHelper {

        private AutoLayoutHelper() {
        }

        /**
         * AutoLayout rescales only sizes written in px in the layout files (design pixels, against
         * a design_width/design_height declared in the manifest). This project's layouts give
         * every size in dp or sp, which Android already scales by screen density, and the
         * manifest declares no design size, so there is nothing to rescale: the view is left as
         * it was inflated.
         */
        public static void autoSize(View view) {
        }
    }
}
