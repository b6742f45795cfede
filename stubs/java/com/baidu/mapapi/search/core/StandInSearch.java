/* Stand-in for the Baidu Map SDK search services (network services that cannot be had): what the stand-in searches share — the listener, destroy(), and posting an answer to the main looper, delivered only if the search is not destroyed by then and has a listener. */
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

public abstract class StandInSearch<L> {
    protected L listener;
    protected boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    /** Posts the answer to the main looper; it runs only if, by then, not destroyed and a listener is set. */
    protected void post(final Runnable answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    answer.run();
                }
            }
        });
    }
}
