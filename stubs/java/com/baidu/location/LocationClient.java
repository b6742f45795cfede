/*
 * Stand-in for the Baidu Location SDK (device service). There is no location device: the fix this
 * "device" reports is set from outside with the static hook
 *
 *     LocationClient.setDeviceLocation(BDLocation fix)   // null = no fix available (the default)
 *
 * called by a test or by the start program. Each start() of a client that is not already started
 * posts to the main looper a delivery of a copy of that fix to every listener registered at
 * delivery time, if the client is still started then. With no fix set, start() delivers nothing.
 * isStarted() reflects start()/stop(). The options are ignored (no periodic re-delivery).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static volatile BDLocation deviceLocation;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    /** Sets the fix that every client reports on start(); null means no fix is available. */
    public static void setDeviceLocation(BDLocation fix) {
        deviceLocation = fix;
    }

    public static BDLocation getDeviceLocation() {
        return deviceLocation;
    }

    /**
     * Unused; the real client needs it to reach the location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Unlike the real client, which keeps locating while started, the fix is read once here, so a
     * later setDeviceLocation reaches listeners only after stop() and start().
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        final BDLocation fix = deviceLocation;
        if (fix == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(new BDLocation(fix));
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
