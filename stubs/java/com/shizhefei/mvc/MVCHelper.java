/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: MVCHelper under its real method names, over com.shizhefei.b.g. */
package com.shizhefei.mvc;

import android.view.View;

import com.shizhefei.b.a_2;
import com.shizhefei.b.b_2;
import com.shizhefei.b.g;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** MVCHelper: setDataSource, setAdapter and refresh as in com.shizhefei.b.g. */
public class MVCHelper<T> extends g<T> {

    protected MVCHelper(View contentView, PtrFrameLayout refreshLayout) {
        super(contentView, refreshLayout);
    }

    public void setDataSource(a_2<T> dataSource) {
        a(dataSource);
    }

    public void setAdapter(b_2<T> adapter) {
        a(adapter);
    }

    public void refresh() {
        a();
    }
}
