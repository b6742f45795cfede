/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: MVCNormalHelper under its real name. */
package com.shizhefei.mvc;

import android.view.View;

/** MVCNormalHelper: an MVCHelper over a plain content view (see com.shizhefei.b.h). */
public class MVCNormalHelper<T> extends MVCHelper<T> {

    public MVCNormalHelper(View contentView) {
        super(contentView, null);
    }
}
