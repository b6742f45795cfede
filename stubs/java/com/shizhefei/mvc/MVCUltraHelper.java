/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: MVCUltraHelper, an MVCHelper over an ultra-ptr pull-to-refresh layout. */
package com.shizhefei.mvc;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * MVCUltraHelper: a pull on the layout refreshes; the layout's content view (a list, grid or
 * RecyclerView) loads more at its end.
 */
public class MVCUltraHelper<T> extends MVCHelper<T> {

    public MVCUltraHelper(PtrClassicFrameLayout refreshLayout) {
        super(null, refreshLayout);
    }
}
