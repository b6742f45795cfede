/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: MVCUltraHelper under its real name. */
package com.shizhefei.mvc;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/** MVCUltraHelper: an MVCHelper over an ultra-ptr pull-to-refresh layout (see com.shizhefei.b.i). */
public class MVCUltraHelper<T> extends MVCHelper<T> {

    public MVCUltraHelper(PtrClassicFrameLayout refreshLayout) {
        super(null, refreshLayout);
    }
}
