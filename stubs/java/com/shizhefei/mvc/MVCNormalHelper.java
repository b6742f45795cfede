/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: MVCNormalHelper, an MVCHelper over a plain content view. */
package com.shizhefei.mvc;

import android.view.View;

/** MVCNormalHelper: loads into the given content view; lists and grids load more at their end. */
public class MVCNormalHelper<T> extends MVCHelper<T> {

    public MVCNormalHelper(View contentView) {
        super(contentView, null);
    }
}
